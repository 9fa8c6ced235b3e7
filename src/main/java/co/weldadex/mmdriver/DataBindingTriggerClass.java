package co.weldadex.mmdriver;

/**
 * Empty marker class for data binding.
 */
public class DataBindingTriggerClass {
}

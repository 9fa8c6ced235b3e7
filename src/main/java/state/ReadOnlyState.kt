/*
 * Wraps a StateFlowImpl as a plain State that exposes only its current value for reading.
 */
package state

internal class ReadOnlyState<T>(source: StateFlowImpl<T>) : State<T> {
    @JvmField
    val source: State<T> = source

    override val value: T
        get() = source.value
}

/*
 * Event name string for button selection, kept as a compile-time constant.
 */
package co.weldadex.mmdriver.commons.utils.firebase

object Event {
    const val BUTTON_SELECTED_EVENT = "button_selected"
}

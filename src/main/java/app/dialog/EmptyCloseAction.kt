/*
 * Shared no-op callback, OneButtonDialog's default close-icon action.
 */
package app.dialog

object EmptyCloseAction : () -> Unit {
  override fun invoke() {}
}

/*
 * Shared no-op callback, used as OneButtonDialog's default action.
 */
package app.dialog

object EmptyAction : () -> Unit {
  override fun invoke() {}
}

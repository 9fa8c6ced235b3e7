/*
 * Holds a callback that takes a string and two booleans and does nothing.
 */
package safetycheck

val IgnoreFirstStringBooleans: (String, Boolean, Boolean) -> Unit = { _, _: Boolean, _: Boolean -> }

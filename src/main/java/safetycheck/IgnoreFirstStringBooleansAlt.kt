/*
 * Holds a no-op three-argument callback that behaves the same as IgnoreFirstStringBooleans.
 */
package safetycheck

val IgnoreFirstStringBooleansAlt: (String, Boolean, Boolean) -> Unit = { _, _: Boolean, _: Boolean -> }

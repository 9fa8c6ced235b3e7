/*
 * Extends State so its value can be set as well as read.
 */
package state

interface MutableState<T> : State<T> {
    override var value: T
}

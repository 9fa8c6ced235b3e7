/*
 * Holds one value that threads read and set under a lock, storing null as NullConstants.NULL;
 * setting an equal value changes nothing. The sequence is even when no update is running and odd
 * while one is. An update that arrives during another only raises the sequence by 2 and returns,
 * and the running update loops until the sequence stops changing.
 */
package state

import constants.NullConstants
import slots.SlotBase

internal class StateFlowImpl<T>(initialState: Any?) : SlotBase(), MutableState<T> {

    @JvmField
    var sequence = 0

    @Volatile
    private var _state = initialState

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() {
            val state = _state
            return if (state === NullConstants.NULL) null as T else state as T
        }
        set(value) {
            var mySequence = 0
            val oldState: Any = value ?: NullConstants.NULL
            var cur: Int

            synchronized(this) {
                if (_state == oldState) {
                    return
                }
                _state = oldState
                cur = sequence

                // An odd sequence means another update is still running
                if (cur and 1 != 0) {
                    // For example, if the running update holds 3, this makes the sequence 5. That
                    // update then sees a change, loops once, and finishes at 6.
                    sequence = cur + 2
                    return
                }

                ++cur

                sequence = cur
                mySequence = cur

            }

            while (true) {
                synchronized(this) {
                    cur = sequence

                    // Finish once no other update has changed the sequence meanwhile
                    if (cur == mySequence) {
                        sequence = mySequence + 1
                        return
                    }
                    mySequence = cur
                }
            }
        }
}

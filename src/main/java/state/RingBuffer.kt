package state

import kotlin.math.min
import slots.SlotBase

class RingBuffer<T>(val capacity: Int, first: Int, second: Int) : SlotBase() {

    var buffer: Array<Any?>? = null

    var writeCount: Long = 0

    var readCount: Long = 0

    var headIndex = 0

    // Copies the entries of the old buffer into a new one; sizes are powers of two, so masking wraps the index
    fun resize(shiftIndex: Int, newSize: Int, buffer: Array<Any?>?): Array<Any?> {
        if (newSize <= 0) {
            throw IllegalStateException("Buffer size overflow".toString())
        }
        // The new array becomes this.buffer before copying; old entries come from the parameter.
        val values = arrayOfNulls<Any?>(newSize).also { this.buffer = it }
        if (buffer != null) {
            // Copying starts at the lower of readCount and writeCount.
            val origin = count()
            for (index in 0 until shiftIndex) {
                // With origin 6, newSize 8 and old size 4, index 0 reads old slot 2 into new slot
                // 6.
                val offset = (origin + index).toInt()
                values[offset and (newSize - 1)] = buffer[offset and (buffer.size - 1)]
            }
        }
        return values
    }

    fun count(): Long = min(readCount, writeCount)
}

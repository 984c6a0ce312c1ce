/*
 * Supplies the frame callbacks that AnimateRangeLoop passes to withInfiniteAnimationFrameNanos to
 * read frame times.
 */
package app.search

class LongConverter(private val mode: Int) : (Long) -> Long {

    companion object {
        /** Returns the frame time unchanged; used for each played frame. */
        @JvmField val zeroInstance = LongConverter(0)
        /** Returns the frame time unchanged; used for the start frame. */
        @JvmField val oneInstance = LongConverter(1)
    }

    override fun invoke(timeNanos: Long): Long {
        val f = timeNanos
        // Both branches return the input, so mode never changes the result.
        val result: Long = when (mode) {
            0 -> f
            else -> f
        }
        return result
    }
}

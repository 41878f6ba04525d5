package app.frame

import android.annotation.SuppressLint
import android.graphics.Bitmap
import java.util.Arrays

/**
 * Helper class for frame timing calculations
 */
class FrameTiming {

    /**
     * Replaces frame durations below the minimum with the default duration
     * @param frameDurationMs Array of frame durations
     */
    fun clampFrameDurations(frameDurationMs: IntArray) {
        // Changes the array in place. Any value under 11 ms, including 0 and negatives, becomes
        // 100 ms; 11 stays.
        for (i in frameDurationMs.indices) {
            if (frameDurationMs[i] < MIN_FRAME_DURATION_MS) {
                frameDurationMs[i] = DEFAULT_FRAME_DURATION_MS
            }
        }
    }

    /**
     * Computes frame start times from durations
     * @param frameDurationsMs Array of frame durations
     * @return Array of frame start times
     */
    fun computeFrameStartTimes(frameDurationsMs: IntArray): IntArray {
        // Each entry is the sum of all earlier durations, e.g. [100, 50, 30] gives [0, 100, 150].
        val frameTimes = IntArray(frameDurationsMs.size)
        var currentTime = 0
        for (i in frameDurationsMs.indices) {
            frameTimes[i] = currentTime
            currentTime += frameDurationsMs[i]
        }
        return frameTimes
    }

    /**
     * Sums up all frame durations
     * @param frameDurationMs Array of frame durations
     * @return Total duration
     */
    fun sumFrameDurations(frameDurationMs: IntArray): Int {
        // Int addition, so a very large total wraps around instead of failing.
        var sum = 0
        for (duration in frameDurationMs) {
            sum += duration
        }
        return sum
    }

    /**
     * Finds the frame index for a given timestamp
     * @param frameDurations Array of frame start times
     * @param time Target timestamp
     * @return Frame index
     */
    fun findFrameIndex(frameDurations: IntArray?, time: Int): Int {
        // Expects ascending start times. A miss returns -(insertionPoint) - 1, and the extra -1
        // picks the frame that started before time. With [0, 100, 150] and 120: -3 becomes 1. A
        // time before the first start gives -1.
        var index = Arrays.binarySearch(frameDurations, time)
        if (index < 0) {
            index = -index - 1 - 1
        }
        return index
    }

    /**
     * Gets the byte count of a bitmap
     * @param bitmap The bitmap
     * @return Byte count
     */
    @SuppressLint("NewApi")
    fun getBitmapByteCount(bitmap: Bitmap): Int {
        // Can be larger than byteCount when the bitmap reuses a bigger allocation.
        return bitmap.allocationByteCount
    }

    companion object {
        private const val MIN_FRAME_DURATION_MS = 11
        private const val DEFAULT_FRAME_DURATION_MS = 100

        /**
         * Checks if current time is out of frame range
         * @param startTime Frame start time
         * @param endTime Frame end time
         * @param currentTime Current time
         * @return true if out of range
         */
        @JvmStatic
        fun isOutOfRange(startTime: Int, endTime: Int, currentTime: Int): Boolean {
            // -1 marks an unset bound. Both bounds count as inside. When start > end the range
            // wraps: with start 900 and end 100, 50 is inside and 500 is outside.
            return if (startTime == -1 || endTime == -1) true
            else if (startTime <= endTime) currentTime < startTime || currentTime > endTime
            else currentTime < startTime && currentTime > endTime
        }
    }
}

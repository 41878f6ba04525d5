/*
 * Turns dp into whole pixels through SizeConverter's width conversions; dp2px(Int) and dpToPx give
 * equal results.
 */
package ext

import args.SizeConverter

/**
 * dp to pixels.
 */
object DensityUtil {

    @JvmStatic
    fun dp2px(dp: Int): Int = SizeConverter.toPxWidthI(dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = SizeConverter.toPxWidthF(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = SizeConverter.toPxWidthI(dp)
}

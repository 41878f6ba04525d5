package ktx

import args.ArgDelegate
import args.SizeConverter

/**
 * Delegate for a Fragment argument (or Activity extra) by key.
 */
fun <T : Any> create(key: String): ArgDelegate<Any, T> = ArgDelegate(key)

/**
 * dp to pixels, as a Float for drawing APIs.
 */
fun dp2px(dp: Int): Float = SizeConverter.toPxWidthI(dp).toFloat()

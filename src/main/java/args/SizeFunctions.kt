package args

/**
 * Design sizes (dp) to pixels, called as plain functions.
 */
fun toPxWidthI(value: Int): Int = SizeConverter.toPxWidthI(value)

fun toPx(value: Int): Int = SizeConverter.toPxWidthI(value)

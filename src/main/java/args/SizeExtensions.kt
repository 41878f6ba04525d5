package args

/**
 * Design sizes (dp) to pixels, over SizeConverter.
 */
fun Int.toPxWidthI(): Int = SizeConverter.toPxWidthI(this)

val Int.pxWidthI: Int
    get() = SizeConverter.toPxWidthI(this)

val Int.dp2px: Int
    get() = SizeConverter.toPxWidthI(this)

val Double.dpToPxWidth: Int
    get() = SizeConverter.toPxWidthD(this)

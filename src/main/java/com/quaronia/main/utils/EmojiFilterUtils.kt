package com.quaronia.main.utils

/**
 * Tells emoji code units apart from text, for input filters that drop emoji.
 */
object EmojiFilterUtils {

    /**
     * True when the char at index belongs to an emoji: either half of a surrogate pair (the
     * pictographs above U+FFFF), a variation selector, the zero-width joiner or the keycap mark,
     * or a symbol from the BMP arrow, technical, enclosed, dingbat and symbol blocks.
     */
    fun isEmojiAt(source: CharSequence, index: Int): Boolean {
        val c = source[index]
        if (Character.isSurrogate(c)) {
            return true
        }
        val cp = c.code
        return cp == 0x200D || cp == 0x20E3 || cp in 0xFE00..0xFE0F ||
                cp in 0x2190..0x21FF || cp in 0x2300..0x23FF || cp in 0x2460..0x27BF ||
                cp in 0x2900..0x297F || cp in 0x2B00..0x2BFF ||
                cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299
    }
}

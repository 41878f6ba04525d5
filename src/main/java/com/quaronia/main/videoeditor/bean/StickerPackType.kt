/*
 * Names the sticker pack categories and maps their strings back. Each of the five constants has
 * its own branch, and null or any unknown string yields STICKER_PACK.
 */
package com.quaronia.main.videoeditor.bean

enum class StickerPackType(val value: String) {
    FAVORITES("favorites"),
    LIBRARY("library"),
    STICKER_PACK("sticker_pack"),
    STICKER_SMART("sticker_smart"),
    SIGNATURE("signature");

    companion object {
        fun fromValue(value: String?): StickerPackType {
            return when (value) {
                STICKER_PACK.value -> STICKER_PACK
                FAVORITES.value -> FAVORITES
                LIBRARY.value -> LIBRARY
                SIGNATURE.value -> SIGNATURE
                STICKER_SMART.value -> STICKER_SMART
                else -> STICKER_PACK
            }
        }
    }
}

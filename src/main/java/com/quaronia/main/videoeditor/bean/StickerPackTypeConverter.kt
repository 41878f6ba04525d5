/*
 * Lets LoganSquare convert StickerPackType JSON fields to and from their strings. If lookup
 * throws, it prints the exception and returns STICKER_PACK; writing emits each constant's value.
 */
package com.quaronia.main.videoeditor.bean

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

internal class StickerPackTypeConverter : StringBasedTypeConverter<StickerPackType>() {
    override fun getFromString(string: String?): StickerPackType {
        return try {
            StickerPackType.fromValue(string)
        } catch (e: Exception) {
            e.printStackTrace()
            StickerPackType.STICKER_PACK
        }
    }

    override fun convertToString(type: StickerPackType): String {
        return type.value
    }
}

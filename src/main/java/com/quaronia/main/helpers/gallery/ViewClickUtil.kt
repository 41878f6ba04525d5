package com.quaronia.main.helpers.gallery

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

/**
 * MediaStore helpers for LocalMediaLoader: the content Uri of a row and the MIME types the gallery skips.
 */
object ViewClickUtil {

    /**
     * The content Uri of MediaStore row [id]; videos and audio come from their own tables, everything else
     * from the images table.
     */
    @JvmStatic
    fun getRealPathUri(id: Long, mimeType: String?): Uri {
        val contentUri = when {
            mimeType?.startsWith("video") == true -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            mimeType?.startsWith("audio") == true -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        return ContentUris.withAppendedId(contentUri, id)
    }

    /**
     * True for rows the gallery cannot show: anything that is not an image or a video, and vector images
     * (svg), which the bitmap decoder does not read.
     */
    @JvmStatic
    fun isUnsupportedMimeType(mimeType: String): Boolean {
        val type = mimeType.lowercase()
        if (!type.startsWith("image/") && !type.startsWith("video/")) {
            return true
        }
        return type == "image/svg+xml"
    }
}

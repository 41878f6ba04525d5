package com.quaronia.main.utils.fresco

import android.graphics.Bitmap

/**
 * Result of FrescoUtils.loadImage: a private copy of the decoded bitmap, or null on failure.
 */
fun interface ImageCallback {
    fun onResult(bitmap: Bitmap?)
}

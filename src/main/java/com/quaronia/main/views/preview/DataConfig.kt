/*
 * Parcelable holder of an image string list and the zero-based index to show first.
 */
package com.quaronia.main.views.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataConfig constructor(
    var index: Int = 0,
    var imageList: ArrayList<String> = arrayListOf()
) : Parcelable

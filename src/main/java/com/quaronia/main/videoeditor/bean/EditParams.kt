/*
 * Immutable, Parcelable set of export settings: frame rate, ratio, GOP, quality, resolution mode,
 * codec, and music and watermark flags. @Parcelize generates its Parcel code from the constructor.
 */
package com.quaronia.main.videoeditor.bean

import android.annotation.SuppressLint
import android.os.Parcelable

import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
 data class EditParams(
    val mFrame: Int,
    val ratio: Float,
    val gop: Int,
    val quality: VideoQuality,
    val mResolutionMode: Int,
    val mVideoCodec: VideoCodecs,
    val isUseMusic:Boolean,
    val hasWaterMark:Boolean
) : Parcelable {
    /**
     * These read-only aliases return the m-prefixed constructor values under plain names. They
     * have no backing fields, so nothing extra is written to the Parcel.
     */
    val frameRate: Int get() = mFrame
    val videoQuality: VideoQuality get() = quality
    val resolutionMode: Int get() = mResolutionMode
    val videoCodec: VideoCodecs get() = mVideoCodec
}

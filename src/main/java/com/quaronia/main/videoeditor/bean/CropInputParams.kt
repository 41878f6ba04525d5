/*
 * Immutable crop settings bundle made Parcelable by @Parcelize, so it can travel in an Intent or
 * Bundle. It pairs the SDK's display mode, quality and codec types with plain integer options and
 * a GPU flag.
 */
package com.quaronia.main.videoeditor.bean

import android.annotation.SuppressLint
import android.os.Parcelable

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CropInputParams(
    val mResolutionMode: Int,
    val mCropMode: VideoDisplayMode,
    val quality: VideoQuality,
    val mVideoCodec: VideoCodecs,
    val gop: Int,
    val mFrame: Int,
    val ratio: Int,
    val mAction: Int,
    val isUseGPU: Boolean
) : Parcelable

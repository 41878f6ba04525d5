/*
 * Bundles camera recording settings into one Parcelable value that can travel in a Bundle or
 * Intent: frame rate, ratio, GOP, quality, resolution mode, codec, and the music and watermark
 * flags.
 */
package com.quaronia.main.videoeditor.bean

import android.os.Parcelable
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so any new setting must be declared there.
 */
@Parcelize
data class RecordParams(
    /**
     * 录制帧率
     */
    val mFrame: Int,
    /**
     * 录制比例
     */
    val ratio: Int,
    /**
     * 录制的gop
     */
    val gop: Int,
    /**
     * 录制的bit率
     */
    val quality: VideoQuality,
    /**
     * 录制的分辨率模式
     */
    val mResolutionMode: Int,
    /**
     * 录制的编码方式
     */
    val mVideoCodec: VideoCodecs,
    /**
     * 是否使用音乐
     */
    val isUseMusic: Boolean,
    /**
     * 是否有水印
     */
    val hasWaterMark: Boolean
) : Parcelable

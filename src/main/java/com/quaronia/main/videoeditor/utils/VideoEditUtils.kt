/*
 * Builds editing and recording configuration for the video SDK, and helps with images and camera
 * orientation. buildEditorParam turns Intent extras into an EditorParam, with a default for every
 * missing extra. buildVideoParam then derives output video parameters from it and may apply an
 * output size. generateProjectConfig feeds a list of media clips through an importer to produce a
 * project configuration string. The other helpers are standalone: a default recorder setup, a
 * centered crop of a bitmap to 3:4, and a camera rotation computed from device orientation.
 */
package com.quaronia.main.videoeditor.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import com.aliyun.svideosdk.common.struct.common.AliyunImageClip
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.common.struct.recorder.CameraType
import com.aliyun.svideosdk.importer.impl.AliyunImportCreator
import com.blankj.utilcode.util.ImageUtils
import com.quaronia.aliyun.svideo.editor.bean.EditorParam
import com.quaronia.aliyun.svideo.media.MediaInfo
import com.quaronia.aliyun.svideo.recorder.bean.RecordConfig
import com.quaronia.aliyun.svideo.recorder.bean.RecorderParam
import com.quaronia.aliyun.svideo.recorder.util.OrientationDetector
import effect.FaceEffectType

/**
 * 编辑配置工具类
 */
object VideoEditUtils {


    /**
     * 从intent构造编辑输入配置
     *
     * @param intent 配置intent
     * @return EditorParam
     */
    fun buildEditorParam(intent: Intent): EditorParam {

        /**
         * 视频帧率
         */
        val frame = intent.getIntExtra("mFrame", 30)
        /**
         * 视频Gop
         */
        val gop = intent.getIntExtra("mGop", 250)
        /**
         * 视频裁剪比例
         */
        val ratioMode = intent.getIntExtra("mRatioMode", 2)
        /**
         * 编码码率，码率越大，清晰度越高，但文件也越大。
         */
        val videoQuality = intent.getSerializableExtra("mVideoQuality") as VideoQuality?
            ?: VideoQuality.HD
        /**
         * 编码分辨率
         */
        val resolutionMode =
            intent.getIntExtra("mResolutionMode", 3)
        /**
         * 编码算法
         */
        val videoCodec = intent.getSerializableExtra("mVideoCodec") as VideoCodecs? ?: VideoCodecs.H264_HARDWARE
        /**
         * 视频crf
         */
        val crf = intent.getIntExtra("mCrf", 23)

        // These extras fall back to defaults the same way, so a bare Intent still yields a
        // complete EditorParam.
        val scaleRate = intent.getFloatExtra("mScaleRate", 1F)
        val scaleMode = intent.getSerializableExtra("mScaleMode") as VideoDisplayMode?
            ?: VideoDisplayMode.FILL

        val hasTailAnimation = intent.getBooleanExtra("mHasTailAnimation", false)

        val hasDeNoise = intent.getBooleanExtra("mHasDeNoise", false)

        val canReplaceMusic = intent.getBooleanExtra("canReplaceMusic", true)

        val mediaInfos = intent.getParcelableArrayListExtra<MediaInfo>("mediaInfos")

        val hasWaterMark = intent.getBooleanExtra("hasWaterMark", false)

        val horizontalFlip = intent.getBooleanExtra("horizontalFlip", false)

        val isMixRecord = intent.getBooleanExtra("isMixRecord", false)

        val builder = EditorParam.Builder()
        // Media infos are added only when the extra is present; a missing list leaves the builder
        // with no media.
        mediaInfos?.let { builder.addMediaInfos(it) }

        return builder
            .frame(frame)
            .gop(gop)
            .ratioMode(ratioMode)
            .videoQuality(videoQuality)
            .resolutionMode(resolutionMode)
            .videoCodec(videoCodec)
            .crf(crf)
            .scaleRate(scaleRate)
            .scaleMode(scaleMode)
            .hasTailAnimation(hasTailAnimation)
            .canReplaceMusic(canReplaceMusic)
            .hasWaterMark(hasWaterMark)
            .isMixRecord(isMixRecord)
            .hasDeNoise(hasDeNoise)
            .horizontalFlip(horizontalFlip)
            .build()
    }

    /**
     * 裁剪为3:4
     */
    fun cropToThreeFourRatio(originalBitmap: Bitmap): Bitmap {
        // This is a centered crop to width/height 0.75. For example, 1080x1080 has a ratio of 1,
        // so the width becomes 810 with an x offset of 135. A 720x1280 bitmap has a ratio of
        // 0.5625, so the height becomes 960 with a y offset of 160. An exact 0.75 bitmap is
        // returned unchanged.
        var originalBitmap = originalBitmap
        val ratio = originalBitmap.width * 1f / originalBitmap.height
        if (ratio > 0.75f) {
            val targetWidth = (originalBitmap.height * 0.75f).toInt()
            val targetHeight = originalBitmap.height
            // The final true asks the utility to recycle the source bitmap, so a caller must not
            // use the input after a crop has happened.
            originalBitmap = ImageUtils.clip(
                originalBitmap,
                (originalBitmap.width - targetWidth) / 2,
                0,
                targetWidth,
                targetHeight,
                true
            )!!
        } else if (ratio < 0.75f) {
            val targetHeight = (originalBitmap.width / 0.75f).toInt()
            val targetWidth = originalBitmap.width
            originalBitmap = ImageUtils.clip(
                originalBitmap, 0, (originalBitmap.height - targetHeight) / 2,
                targetWidth,
                targetHeight,
                true
            )!!
        }
        return originalBitmap
    }


    fun buildDefaultRecordParam(): RecorderParam {
        // Every call returns the same fixed default recorder configuration.
        val param: RecorderParam = RecorderParam.Builder()
            .flashType(3) // flash
            .cameraType(0)
            .maxDuration(30000) //max
            .minDuration(3000) //min
            .videoQuality(VideoQuality.HD) //视频质量
            .frameRate(30) // fps
            .mixRecord(false) //录制合拍
            .faceEffectType(FaceEffectType.DEFAULT) //默认
            .videoCodec(VideoCodecs.H264_HARDWARE)
            .gop(30) // gop
            .recordConfig(RecordConfig.Builder().build())
            .build()
        return param
    }


    fun buildVideoParam(mInputParam: EditorParam, intent: Intent): AliyunVideoParam {

        val mVideoParam: AliyunVideoParam
        // Mix recording takes its parameters from generateMixVideoParam and ignores the output
        // size extras.
        if (intent.getBooleanExtra("isMixRecord", false)) {
            mVideoParam = mInputParam.generateMixVideoParam()
        } else {
            mVideoParam = mInputParam.generateVideoParam()
            val outputWidth = intent.getIntExtra("OutputWidth", -1)
            val outputHeight = intent.getIntExtra("OutputHeight", -1)
            // The output size is overridden only when both width and height are supplied; a single
            // dimension is ignored.
            if (outputWidth != -1 && outputHeight != -1) {
                mVideoParam.outputWidth = outputWidth
                mVideoParam.outputHeight = outputHeight
            }
        }
        return mVideoParam
    }


    /**
     * 获取照相机角度
     *
     * @param cameraType 前置或后置
     * @return 返回0 90 180 270
     */
    fun getCameraRotation(
        orientationDetector: OrientationDetector,
        cameraType: CameraType,
    ): Int {
        // Orientation bands map as follows: [45,135) gives 180, [135,225) gives 270, [225,315)
        // gives 0, and everything else, including values outside 0 to 359, gives 90. For example,
        // an orientation of 10 gives 90, and a front camera turns that into 270.
        val screenOrientation = orientationDetector.getOrientation()
        var rotation = 0
        rotation = if (screenOrientation >= 45 && screenOrientation < 135) 180 else 90
        if (screenOrientation >= 135 && screenOrientation < 225) {
            rotation = 270
        }
        rotation = if (screenOrientation >= 225 && screenOrientation < 315) 0 else rotation
        // Camera info is read only when an index for this type exists. A front-facing camera
        // mirrors any nonzero angle (90 and 270 swap, 180 stays), and 0 is left as it is.
        if (Camera.getNumberOfCameras() > cameraType.type) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraType.type, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && rotation != 0) {
                rotation = 360 - rotation
            }
        }
        return rotation
    }

    /**
     * 视频分段导入
     */
    fun generateProjectConfig(
        context: Context,
        mediaInfos: List<MediaInfo>,
        mVideoParam: AliyunVideoParam,
    ): String {
        val importInstance = AliyunImportCreator.getImportInstance(context)
        importInstance.setVideoParam(mVideoParam)
        // Clips are added in list order, so the project plays them in that sequence. Items whose
        // MIME type is neither video nor image are skipped.
        for (i in mediaInfos.indices) {
            val mediaInfo = mediaInfos[i]
            if (mediaInfo.mimeType.startsWith("video")) {
                importInstance.addMediaClip(
                    AliyunVideoClip
                        .Builder()
                        .source(mediaInfo.filePath)
                        .startTime(mediaInfo.startTime)
                        .endTime(mediaInfo.startTime + mediaInfo.duration)
                        .duration(mediaInfo.duration)
                        .build()
                )
            } else if (mediaInfo.mimeType.startsWith("image")) {
                importInstance.addMediaClip(
                    AliyunImageClip
                        .Builder()
                        .source(mediaInfo.filePath)
                        .duration(mediaInfo.duration)
                        .build()
                )
            }
        }
        // The configuration is generated before the importer is released. The final non-null
        // assertion throws if the importer returns no configuration.
        val config = importInstance.generateProjectConfigure()
        importInstance.release()
        return config!!
    }
}

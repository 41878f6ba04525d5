/*
 * Lets the user pick a time range of one video and, for videos narrower than 3:4, a vertical 3:4
 * window, then crops that part with the Aliyun crop SDK and opens the editor on the result.
 * onCreate reads the launch extras, sizes the preview views once the layout is measured, and wires
 * listeners; the player is built only when the TextureView surface becomes available. The clip
 * view reports the selected range into startTime and endTime, scrolling records scrollY, and
 * onDataSize records the source size, and startCrop reads all of these. Crop callbacks clear
 * isCropping, and a completed crop leads to a frame extraction and then VideoEditActivity. While
 * isCropping is true, playback restarts are skipped and the back key cancels the crop instead of
 * leaving.
 */
package com.quaronia.main.videoeditor.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.core.widget.NestedScrollView
import args.toPxWidthI
import app.config3.AppConstants
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.crop.AliyunICrop
import com.aliyun.svideosdk.crop.CropCallback
import com.aliyun.svideosdk.crop.CropParam
import com.aliyun.svideosdk.crop.impl.AliyunCropCreator
import com.aliyun.svideosdk.player.AliyunISVideoPlayer
import com.aliyun.svideosdk.player.PlayerCallback
import com.aliyun.svideosdk.player.impl.AliyunSVideoPlayerCreator
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.quaronia.aliyun.svideo.media.MediaInfo
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.databinding.ActivityVideoClipsBinding
import com.quaronia.main.videoeditor.bean.CropInputParams
import com.quaronia.main.videoeditor.bean.EditParams
import com.quaronia.main.videoeditor.bean.VideoEditData
import com.quaronia.main.videoeditor.utils.VideoFrameUtils
import com.quaronia.main.videoeditor.views.clips.ClipsViewListener
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.utils.FileUtils
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.StorageUtils
import java.io.File

/**
 * 截取视频片段界面
 *
 */
class VideoClipsActivity : BaseActivity() {

    companion object {
        private const val TAG = "VideoClipsActivity"
        private const val STATE_PLAYING = 1000
        private const val STATE_PAUSED = 1001
        private const val STATE_IDLE = 1003
        private const val CROP_FILE_SUFFIX = "-crop.mp4"

        @JvmStatic
        fun launch(context: Context, mediaInfo: MediaInfo, params: CropInputParams, editData: VideoEditData) {
            val intent = Intent(context, VideoClipsActivity::class.java)
            intent.putExtra("params", params)
            intent.putExtra("mediaInfos", mediaInfo)
            intent.putExtra("editData", editData)
            context.startActivity(intent)
        }
    }

    /**
     * Source width divided by height, defaulting to 3:4; startCrop overwrites it with 0.75 after a
     * tall-video crop, so the editor receives the cropped ratio.
     */
    private var aspectRatio = 0.75f
    private var mediaInfo: MediaInfo? = null
    private var cropParams: CropInputParams? = null
    private var isCropping = false
    private var isPaused = false
    private var isInitialized = false
    /**
     * Tracks whether the player was last resumed or paused, so a range change only restarts
     * playback when it is paused.
     */
    private var playState = STATE_IDLE
    private var player: AliyunISVideoPlayer? = null
    private var cropper: AliyunICrop? = null
    private var surface: Surface? = null
    private var startTime = 0L
    private var endTime = 0L
    /**
     * The two limits are multiplied by 1000 because the clip times are kept in milliseconds, which
     * startCrop turns into microseconds.
     */
    private var maxClipDuration = (1000f * AppConstants.DEFAULT_DURATION_LIMIT).toLong()
    private var minClipDuration = (1000f * AppConstants.DEFAULT_RATIO).toLong()
    /**
     * Path of the current crop output, reused by transcodeAndEdit on success and deleted on
     * cancel.
     */
    private var outputPath = ""
    /**
     * Set during layout when the video is narrower than 3:4; it switches on centre scrolling and
     * the offset crop rect.
     */
    private var isTallVideo = false
    /**
     * Last vertical scroll of the preview, used by startCrop to place the crop window over what is
     * on screen.
     */
    private var scrollY = 0
    private var editData: VideoEditData? = null
    /**
     * Set on every range change and cleared only by resumeVideo after it seeks.
     */
    private var needsSeekOnResume = false
    /**
     * Decoded frame size from the player's onDataSize; both stay 0 until then, and the crop rect
     * is built from them.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    private lateinit var binding: ActivityVideoClipsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoClipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Intent data must be read first, because the layout uses aspectRatio and the listeners
        // pass the duration to the clip view.
        loadIntentData()
        setupLayout()
        setupListeners()
    }

    private fun loadIntentData() {
        mediaInfo = intent.getParcelableExtra("mediaInfos")
        cropParams = intent.getParcelableExtra("params")
        editData = intent.getParcelableExtra("editData")
        mediaInfo?.let {
            // For a 1080x1920 video this gives 0.5625, which later marks it as a tall video.
            aspectRatio = (1f * it.width / it.height)
            startTime = 0L
            // The first selection starts at 0 and is capped at the maximum clip length, so a long
            // video begins with only its first maximum-length span selected.
            endTime = if (it.duration > maxClipDuration) maxClipDuration else it.duration
        }
    }

    private fun setupLayout() {
        ImmersionBar.with(this)
            .barColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .titleBarMarginTop(binding.contentLayout)
            .init()

        val bottomBarHeight = 50.toPxWidthI()
        val nextButtonHeight = 123.toPxWidthI()
        val screenWidth = ScreenUtils.getScreenWidthPx()
        // Integer division comes first: a 1080 px screen gives 360 * 4 = 1440 px for a 3:4 area.
        val videoAreaHeight = (screenWidth / 3) * 4
        var horizontalPadding = 0
        var videoDisplayWidth = 0
        var videoDisplayHeight = 0

        val scrollViewParams = binding.scrollView.layoutParams
        val windowParams = binding.windowContainer.layoutParams
        val videoParams = binding.videoTextureView.layoutParams

        // Posted so contentLayout already has its measured height when it is compared against the
        // 3:4 area.
        binding.contentLayout.post {
            if (binding.contentLayout.height - bottomBarHeight - nextButtonHeight < videoAreaHeight) {
                // 内容高度不够时，边距开窄点
                horizontalPadding = 20.toPxWidthI()
            }
            // 计算横向可区域的大小
            videoDisplayWidth = screenWidth - 2 * horizontalPadding
            // 计算纵向可区域的大小
            if (aspectRatio < 0.75f) {
                // 竖视频按3:4显示
                isTallVideo = true
                // With 1080 px of width the visible window is 1440 px tall, while the container
                // below is set to the full video height, for example 1080 / 0.5625 = 1920 px, so
                // the extra part can be scrolled.
                videoDisplayHeight = ((videoDisplayWidth / 3.0f) * 4).toInt()
                // 根据视频比例设置
                windowParams.height = (videoDisplayWidth / aspectRatio).toInt()
            } else {
                // A wide video gets a window exactly its own height, so nothing scrolls: 1080 /
                // 1.7778 gives about 607 px.
                videoDisplayHeight = (videoDisplayWidth / aspectRatio).toInt()
            }
            // 显示区域的宽高
            scrollViewParams.width = videoDisplayWidth
            scrollViewParams.height = videoDisplayHeight
            binding.scrollView.layoutParams = scrollViewParams
            // 视频区域的宽高
            windowParams.width = videoDisplayWidth
            binding.windowContainer.layoutParams = windowParams
            videoParams.width = videoDisplayWidth
            // The texture view always keeps the video's own ratio; only the scroll view around it
            // is clipped to 3:4.
            videoParams.height = (videoParams.width / aspectRatio).toInt()
            binding.videoTextureView.layoutParams = videoParams

            // Must run after the sizes above are set, because the centring reads the applied
            // heights.
            postCenterScroll()
        }
    }

    private fun initPlayer(surfaceTexture: SurfaceTexture) {
        // Guards against a second player when the surface becomes available again while one
        // exists; onSurfaceTextureDestroyed clears it so a new surface gets a new player.
        if (player != null) {
            return
        }
        surface = Surface(surfaceTexture)
        player = AliyunSVideoPlayerCreator.createPlayer()?.apply {
            init(this@VideoClipsActivity)
            setPlayerCallback(object : PlayerCallback {
                override fun onPlayComplete() {
                }

                override fun onDataSize(videoWidth: Int, videoHeight: Int) {
                    // 得到视频的宽高，裁剪时使用
                    if (videoWidth == 0 || videoHeight == 0) {
                        // A zero dimension would make the crop rect empty, so the screen shows an
                        // error dialog whose OK button closes the activity.
                        Log.e(
                            TAG,
                            "error , video player onDataSize width = 0 or height = 0"
                        )

                        //弹出提示，退出功能
                        NiceAlertDialog.Builder()
                            .setTitle(getString(R.string.alivc_crop_video_tip_error))
                            .setOkVisible(true)
                            .setCancelVisible(false)
                            .setOkClickListener(object : SingleClickListener() {
                                override fun onSingleClick(v: View) {
                                    finish()
                                }
                            })
                            .show(
                                supportFragmentManager,
                                "video_error"
                            )
                        return
                    }
                    // Stored for startCrop, which builds its crop rect and scroll-to-video scale
                    // from these values.
                    this@VideoClipsActivity.videoWidth = videoWidth
                    this@VideoClipsActivity.videoHeight = videoHeight
                    player?.apply {
                        // The display size is taken from the texture view's layout params set
                        // during layout, not from the reported video size.
                        setDisplaySize(
                            binding.videoTextureView.layoutParams.width,
                            binding.videoTextureView.layoutParams.height
                        )
                    }
                }

                override fun onError(errorCode: Int) {
                    // The error callback is moved to the UI thread before showing a toast.
                    runOnUiThread {
                        // 解析失败回调
                        Toaster.show(R.string.alivc_crop_video_tip_error)
                    }
                }
            })
            setDisplay(surface)
            // The source is set only when media info exists; without it the player has a surface
            // but nothing to play.
            mediaInfo?.let { setSource(it.filePath) }
        }
    }

    private fun setupListeners() {
        binding.returnIcon.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) = onBackPressed()
        })

        binding.nextButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) = startCrop()
        })

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        binding.videoclipsview.setOnClipsViewListener(object : ClipsViewListener {
            override fun onRangeChanged(start: Long, end: Long) {
                // A new range means a later resume must restart from the new start, not from where
                // playback stopped.
                needsSeekOnResume = true
                startTime = start
                endTime = end
                // While paused, the preview jumps to the new start and plays so the change is seen
                // at once.
                if (playState == STATE_PAUSED) {
                    seekToStartAndResume()
                }
            }

            override fun onInitSuccess() {
                isInitialized = true
                binding.loadingContainer.visibility = View.GONE
                binding.videoclipsview.visibility = View.VISIBLE
                // Playback starts only after the clip view has loaded, and it starts at the
                // selected start.
                seekToStartAndResume()
                binding.videoclipsview.syncSlider()
            }

            override fun onPositionChanged(position: Long) {
                // Scrubbing moves the player directly to the reported position without changing
                // play state.
                player?.seek(position)
            }

            override fun onDurationText(text: String) {
                binding.durationText.text = text
                binding.durationText.visibility = View.VISIBLE
            }

            override fun onDragStart() {
                // Playback restarts from the range start when a drag begins and pauses again in
                // onDragEnd.
                seekToStartAndResume()
                binding.videoclipsview.syncSlider()
            }

            override fun onDragChanged() {
                binding.durationText.visibility = View.GONE
            }

            override fun onDragEnd() {
                pauseVideo()
            }
        })

        // Passes the full duration and both limits so the clip view can keep each selection
        // between the minimum and maximum length.
        mediaInfo?.let { binding.videoclipsview.setVideo(it.duration, maxClipDuration, minClipDuration, it.filePath) }

        binding.videoTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Surface已准备好播放
                initPlayer(surface)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Surface尺寸变化时触发
                player?.setDisplaySize(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Surface销毁时释放播放器
                Log.e(TAG, "onSurfaceTextureDestroyed")
                // The player is stopped and released here rather than in onDestroy, since it can
                // only draw to this surface.
                player?.let {
                    it.stop()
                    it.release()
                }
                playState = STATE_IDLE
                player = null
                this@VideoClipsActivity.surface?.release()
                this@VideoClipsActivity.surface = null
                // Returning true tells the TextureView to release the SurfaceTexture itself, since
                // nothing draws to it after this.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // 每帧更新时触发，可用于实时处理画面
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is not released here; that happens when the surface is destroyed.
        cropper?.dispose()
        binding.videoclipsview.release()
    }

    override fun onBackPressed() {
        // During a crop the back key only cancels it; onCancelComplete then deletes the partial
        // file and hides the overlay.
        if (isCropping) {
            cropper?.cancel()
        } else {
            super.onBackPressed()
        }
    }

    private fun startCrop() {
        val currentMediaInfo = mediaInfo
        val currentCropParams = cropParams
        // A second tap while cropping, or missing launch data, does nothing.
        if (isCropping || currentMediaInfo == null || currentCropParams == null) {
            return
        }

        pauseVideo()
        binding.videoclipsview.refreshSlider()

        // Any earlier crop instance is disposed before a new one is made, so only one cropper is
        // held.
        cropper?.dispose()
        cropper = AliyunCropCreator.createCropInstance(this@VideoClipsActivity)?.apply {
            setCropCallback(cropCallback)
        }

        val cacheDir = StorageUtils.getCacheDir(this@VideoClipsActivity, "video-editor/crop")
        // A random name under the cache folder keeps each crop output separate.
        val cropPath = File(cacheDir, FileUtils.getRandomFileName(CROP_FILE_SUFFIX)).absolutePath
        outputPath = cropPath

        // For example mode 2 gives 540 px, and a 16:9 source then gets 540 / 1.7778 = 303 px of
        // height.
        val outputWidth = when (currentCropParams.mResolutionMode) {
            0 -> 360
            1 -> 480
            2 -> 540
            else -> 720
        }
        var outputHeight = (outputWidth / aspectRatio).toInt()

        val cropParam = CropParam().apply {
            setOutputPath(cropPath)
            setInputPath(currentMediaInfo.filePath)
            if (isTallVideo) {
                // Tall output is always 3:4, so 540 px width gives 720 px height.
                outputHeight = ((outputWidth / 3.0f) * 4).toInt()
                val displayHeight = binding.videoTextureView.layoutParams.height
                // Scroll is in display pixels and is scaled to source pixels: with a 1920 px
                // source shown 1920 px tall and a scroll of 240, the offset is 240.
                val offset = ((videoHeight * 1.0f / displayHeight) * scrollY).toInt()
                // 裁剪范围即界面中显示的内容，所以必须和滚动位置对齐
                // 必须4的整数倍
                var verticalOffset = offset
                // The crop rect's top edge must be a multiple of 4, so the offset is rounded down,
                // never up. For example, 1282 becomes 1280 and 1284 stays as is.
                while (verticalOffset % 4 != 0) {
                    verticalOffset--
                }
                // The rect spans the full width and a 3:4 height: a 1080 px wide source with
                // offset 240 gives (0, 240, 1080, 1680).
                setCropRect(Rect(0, verticalOffset, videoWidth, (videoWidth / 3) * 4 + verticalOffset))
                aspectRatio = 0.75f
            } else {
                // 裁剪整个画面
                setCropRect(Rect(0, 0, videoWidth, videoHeight))
            }

            setOutputWidth(outputWidth)
            setOutputHeight(outputHeight)
            // 起始时间，单位微秒
            setStartTime(this@VideoClipsActivity.startTime * 1000L)
            // 结束时间，单位微秒
            setEndTime(this@VideoClipsActivity.endTime * 1000L)
            setScaleMode(VideoDisplayMode.SCALE)
            setFrameRate(currentCropParams.mFrame)
            setGop(currentCropParams.gop)
            setQuality(currentCropParams.quality)
            setVideoCodec(currentCropParams.mVideoCodec)
            setUseGPU(currentCropParams.isUseGPU)
            setFillColor(Color.BLACK)
            setCrf(0)
        }

        // isCropping is set only after startCrop returns a non-negative value; a negative result
        // shows a toast and leaves the screen usable.
        cropper!!.run {
            setCropParam(cropParam)
            if (startCrop() < 0) {
                Toaster.show(R.string.alivc_crop_video_tip_crop_failed)
                return
            }
            isCropping = true
            // The overlay is made transparent so the preview stays visible while it blocks the
            // screen during the crop.
            binding.loadingContainer.setBackgroundResource(R.color.transparent)
            binding.loadingContainer.visibility = View.VISIBLE
        }
    }

    private val cropCallback = object : CropCallback {
        override fun onProgress(progress: Int) {
        }

        override fun onComplete(outputFilePath: Long) {
            // The flag is cleared at once, before the UI work is moved to the UI thread.
            isCropping = false
            runOnUiThread { finishEditing(this@VideoClipsActivity) }
        }

        override fun onError(errorCode: Int) {
            isCropping = false
            runOnUiThread { showCropError(this@VideoClipsActivity, errorCode) }
        }

        private fun finishEditing(activity: VideoClipsActivity) {
            activity.transcodeAndEdit()
        }

        private fun showCropError(activity: VideoClipsActivity, errorCode: Int) {
            activity.binding.loadingContainer.visibility = View.GONE
            // Two specific codes get their own messages; any other code gets the general
            // crop-failed message.
            when (errorCode) {
                -20004001 ->
                    Toaster.show(R.string.alivc_crop_video_tip_not_supported_video)

                -20004002 ->
                    Toaster.show(R.string.alivc_crop_video_tip_not_supported_audio)

                else ->
                    Toaster.show(R.string.alivc_crop_video_tip_crop_failed)
            }
        }

        override fun onCancelComplete() {
            isCropping = false
            // Cancelling removes the partly written file at the current output path.
            FileUtils.deleteFile(outputPath)
            runOnUiThread { hideCropProgress(this@VideoClipsActivity) }
        }

        private fun hideCropProgress(activity: VideoClipsActivity) {
            activity.binding.loadingContainer.visibility = View.GONE
        }
    }

    private fun transcodeAndEdit() {
        binding.loadingContainer.visibility = View.GONE

        val currentCropParams = cropParams ?: return
        // Returns without opening the editor when there is no edit data, which also keeps the
        // later editData!! from being reached with null.
        editData ?: return

        val cropMediaInfo = MediaInfo().apply {
            filePath = outputPath
            id = 0L
            mediaType = "video"
            // The new clip's duration is the selected span, for example 18000 - 3000 = 15000.
            duration = endTime - startTime
        }
        val editParams = EditParams(
            currentCropParams.mFrame,
            aspectRatio,
            currentCropParams.gop,
            currentCropParams.quality,
            currentCropParams.mResolutionMode,
            currentCropParams.mVideoCodec,
            false,
            false,
        )
        // The subscription is tied to this activity through RxHelper.bindLifecycle, and the editor
        // opens only once a frame file for the crop output arrives.
        VideoFrameUtils.getFrameFileRx(outputPath).`as`(RxHelper.bindLifecycle(this))
            .subscribe { frameFile -> openVideoEdit(cropMediaInfo, editParams, frameFile) }
    }

    private fun openVideoEdit(cropInfo: MediaInfo, editParams: EditParams, frameFile: File) {
        cropInfo.frameFile = frameFile
        VideoEditActivity.start(this, cropInfo, editParams, editData!!)
    }

    /**
     * 从选中的起始位置继续播放
     */
    private fun seekToStartAndResume() {
        // Playback is never restarted during a crop.
        if (isCropping) return
        val currentPlayer = player ?: return
        // Every restart seeks first, so playback always begins at the selected start rather than
        // where it stopped.
        currentPlayer.seek(startTime)
        currentPlayer.resume()
        playState = STATE_PLAYING
    }

    private val centerScrollRunnable = Runnable {
        scrollToCenter()
    }

    private fun scrollToCenter() {
        // 竖视频滚动到中间位置
        val containerHeight = binding.windowContainer.height
        val scrollViewHeight = binding.scrollView.height
        // A 1920 px container in a 1440 px window gives y = 240, which shows the middle part.
        val y = (containerHeight - scrollViewHeight) / 2
        Log.i(
            TAG,
            "scrollview y : $y"
        )
        binding.scrollView.scrollTo(0, y)
    }

    private fun postCenterScroll() {
        // Wide videos fill the window and have nothing to scroll.
        if (!isTallVideo) return
        binding.scrollView.post(centerScrollRunnable)
    }

    private fun pauseVideo() {
        val currentPlayer = player ?: return
        currentPlayer.pause()
        playState = STATE_PAUSED
    }

    private fun resumeVideo() {
        val currentPlayer = player ?: return
        if (needsSeekOnResume) {
            seekToStartAndResume()
            needsSeekOnResume = false
            return
        }
        currentPlayer.resume()
        playState = STATE_PLAYING
    }

    private fun onScrollChanged(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Stored on every scroll because startCrop reads it only when the crop begins.
        this.scrollY = scrollY
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
        // Once set this flag is not cleared, so every later resume restarts from the range start.
        isPaused = true
        binding.videoclipsview.refreshSlider()
    }

    override fun onResume() {
        super.onResume()
        // Playback seeks to the start and resumes only after a pause, because on the first resume
        // onInitSuccess starts it.
        if (isPaused) {
            seekToStartAndResume()
            binding.videoclipsview.syncSlider()
        }
        // 裁剪中返回界面时，重新绘制当前位置的画面
        if (isCropping) {
            player?.let {
                // During a crop the player is not resumed; the current frame is only redrawn so
                // the preview is not blank.
                val position = it.currentPosition / 1000
                it.draw(position)
            }
        }
    }
}

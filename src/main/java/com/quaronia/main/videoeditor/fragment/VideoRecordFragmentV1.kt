/*
 * Runs a camera screen on the Aliyun short-video SDK. A short tap on the record button takes a
 * photo, and a press held past 500 ms records a video clip that is then opened in
 * VideoEditActivity. The SDK is registered once per process from onAttach. Once CAMERA and
 * RECORD_AUDIO are granted, initRecorder builds a GeneralRecorder from recordConfig and wires up
 * the surface view, the orientation listener and recordCallback. The preview runs from onResume
 * (startPreviewIfReady) to onStop (pausePreview), and the flags recording, clipFinished and
 * previewStopped are shared by the touch handlers, the SDK callbacks and the main-thread posts. A
 * kept clip flows onClipComplete → onRecordFinished → finishRecording on a worker thread →
 * onFinish → prepareEdit, and photos flow takeSnapshot → saveSnapshot → an EventBus UriIndexEvent.
 */
package com.quaronia.main.videoeditor.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.aliyun.common.utils.Size
import com.aliyun.svideosdk.AlivcSdkCore
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.common.struct.recorder.CameraType
import com.aliyun.svideosdk.common.struct.recorder.FlashType
import com.aliyun.svideosdk.recorder.AliyunIClipManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.PathUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.quaronia.aliyun.svideo.media.MediaInfo
import com.quaronia.aliyun.svideo.recorder.bean.RecordConfig
import com.quaronia.aliyun.svideo.recorder.util.OrientationDetector as OrientationHelper
import com.quaronia.aliyun.svideo.beauty.BeautyLevel
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.NiceApplication
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentVideoRecordV1Binding
import com.quaronia.main.editor.view.PermissionsAllowView
import com.quaronia.main.helpers.utils.PermissionUtils
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity
import com.quaronia.main.photoeditor.event.UriIndexEvent
import com.quaronia.main.videoeditor.activities.VideoEditActivity
import com.quaronia.main.videoeditor.bean.EditParams
import com.quaronia.main.videoeditor.bean.RecordParams
import com.quaronia.main.videoeditor.bean.VideoEditData
import com.quaronia.main.videoeditor.utils.VideoEditUtils
import com.quaronia.main.videoeditor.utils.VideoFrameUtils
import com.quaronia.main.views.dialog.PermissionRationaleDialog
import com.quaronia.utils.FileUtils
import com.quaronia.utils.Log
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.StorageUtils
import com.quaronia.utils.Worker
import app.recorder.GeneralRecorder
import app.recorder.RecorderFactory
import org.greenrobot.eventbus.EventBus
import animation.SimpleAnimationListener
import args.SizeConverter
import java.io.File
import kotlin.math.abs
import kotlin.math.min

/**
 * The binding comes from createBinding. Work posted to the main thread or delayed usually checks
 * isFragmentReady before it touches views, because it can run after the view is gone.
 */
class VideoRecordFragmentV1 : KtBaseVBFragment<FragmentVideoRecordV1Binding>(R.layout.fragment_video_record_v1) {
    /**
     * Set true in onAnimationStart and false in onAnimationEnd, so that repeated onResume calls do
     * not restart a fade that is already running.
     */
    private var placeViewAnimating = false
    /**
     * Stays null until initRecorder runs with the SDK registered, so its uses are null-guarded. It
     * outlives the view: onDestroyView only detaches its callback, and onDestroy releases it.
     */
    private var recorder: GeneralRecorder? = null

    /**
     * Main-looper handler used to delay startRecordTask by 500 ms. toggleRecording and
     * ACTION_CANCEL remove that task. onDestroy clears all its messages and nulls it, so later
     * handler?. calls do nothing.
     */
    @SuppressLint("HandlerLeak")
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Taken from the recorder in initRecorder and given the min/max duration from recordConfig.
     * Its parts are deleted when a clip is too short, a merge fails, a snapshot save fails, or the
     * preview restarts with no pending editor launch.
     */
    private var clipManager: AliyunIClipManager? = null
    private var tempFile: File? = null
    /**
     * One third of the screen height in pixels, set in onViewCreated. An upward drag of this
     * length on the record button gives zoom 1.
     */
    private var swipeZoomRange = 0
    /**
     * Raw coordinates of the last ACTION_DOWN on the record button; handleZoomTouch measures the
     * drag from here.
     */
    private var touchDownY = 0f
    private var touchDownX = 0f
    private var orientationListener: OrientationHelper? = null
    private var retryCount = 0
    /**
     * True only once startRecordTask has actually started a recording. toggleRecording reads it to
     * choose between stopping a video and taking a photo.
     */
    private var recording = false
    /**
     * Called from onStop. previewStopped is set first, so a cover extraction in prepareEdit that
     * finishes afterwards stores the editor launch in pendingEditAction instead of opening it in
     * the background.
     */
    fun pausePreview() {
        previewStopped = true
        binding.focusIndex.hide()
        if (recorder != null) {
            recorder!!.stopPreview()
        }
    }

    /**
     * Starts as FRONT, is forced to BACK in initRecorder when the device reports one camera, and
     * is flipped locally by switchCameraClick. It decides whether the flash button is enabled and
     * feeds the rotation computed in the orientation listener.
     */
    private var cameraType: CameraType = CameraType.FRONT
    /**
     * Limits the automatic permission request in startPreviewIfReady to the first resume. After
     * that, permissions are asked only through noPermissionView or the record button.
     */
    private var firstPermissionRequest: Boolean = true
    /**
     * Scale factor of the previous pinch event. onScale adds the difference from it to zoomLevel.
     */
    private var pinchStartScale: Float = 0f
    /**
     * Pinch zoom, accumulated and clamped to [0,1]. The swipe zoom in handleZoomTouch sets the
     * recorder zoom directly and does not update this value.
     */
    private var zoomLevel: Float = 0f

    private val permissions = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
    /**
     * Set in onRecordFinished and cleared in startRecordTask. While it is set, onProgress drops
     * updates, so late progress callbacks cannot overwrite the duration that reset put back to
     * zero.
     */
    private var clipFinished = false
    /**
     * True between onStop and the next startPreviewIfReady that has permissions; prepareEdit reads
     * it to decide between opening the editor now and deferring the launch.
     */
    private var previewStopped = false

    /**
     * Current step in the AUTO → ON → OFF cycle of nextFlashType. Its icon is shown only while the
     * back camera is active.
     */
    private var flashType: FlashType = FlashType.OFF
    /**
     * Starts true, so initRecorder applies level five. beautyClick toggles it between level five
     * and level zero.
     */
    private var beautyEnabled = true
    /**
     * Default recorder settings from VideoEditUtils. They supply the encoder, picture size and
     * duration limits in initRecorder, and the minimum clip length in onRecordFinished.
     */
    private var recordConfig: RecordConfig = VideoEditUtils.buildDefaultRecordParam().recordConfig



    /**
     * Registers the SDK before onViewCreated and onResume can call initRecorder, which returns
     * without creating a recorder while sdkRegistered is false.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initSdk(context.applicationContext)
    }

    /**
     * Read only by prepareEdit, to fill the EditParams passed to the editor. The recorder itself
     * is configured from recordConfig.
     */
    private val recordParams =
        RecordParams(
            30,
            0,
            250,
            VideoQuality.HD,
            3,
            VideoCodecs.H264_HARDWARE,
            false,
            false
        )

    /**
     * Releases the recorder, detaches and drops the orientation listener, and clears pending
     * handler work such as a delayed startRecordTask. Nulling the handler makes any later post
     * through handler?. do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        recorder?.release()
        recorder = null
        orientationListener?.setOrientationChangedListener(null)
        orientationListener = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * The recorder survives view recreation, so its callback is cleared here to keep SDK events
     * away from a dead binding. onViewCreated reattaches it when the recorder still exists. The
     * fade listener is removed because its onAnimationEnd would touch placeView.
     */
    override fun onDestroyView() {
        placeFadeAnimation.setAnimationListener(null)
        placeFadeAnimation.cancel()
        binding.recordBtn.animate().cancel()
        if (recorder != null) {
            recorder!!.setOnRecordCallback(null)
        }
        super.onDestroyView()
    }

    /**
     * Clears stopped and tries to (re)start the preview. Permission checks, recorder creation and
     * the deferred editor launch all happen in startPreviewIfReady.
     */
    override fun onResume() {
        super.onResume()
        stopped = false
        // 权限没拿到，就不尝试创建 SDK / 预览了
        startPreviewIfReady()


    }


    private var stopped = false
    /**
     * Stops the preview whenever the fragment leaves the screen. The recorder is kept for the next
     * onResume.
     */
    override fun onStop() {
        super.onStop()
        stopped = true
        pausePreview()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: a 2400 px tall screen gives 800, so an 800 px upward drag reaches zoom 1.
        swipeZoomRange = ScreenUtils.getScreenHeightPx() / 3
        // Posted so that controlPanel has been measured before adjustPreviewSize compares its
        // height.
        binding!!.controlPanel.post { adjustPreviewSize(this@VideoRecordFragmentV1) }
        binding!!.noPermissionView.setContent(
            getString(R.string.use_nice_photograph),
            getString(R.string.permisson_your_camera),
            getString(R.string.permisson_your_camera)
        )
        binding!!.noPermissionView.setListener(object: PermissionsAllowView.ActionListener{
            override fun onAction() {
                requestCameraPermissions()
            }

            override fun onClose() {
                val activity: Activity? = this@VideoRecordFragmentV1.activity
                activity?.finish()
            }

        })
        // Returning true consumes every touch on the overlay, so the camera surface and controls
        // below it get nothing while permissions are missing.
        binding!!.noPermissionView.setOnTouchListener { v: View?, event: MotionEvent? -> true }
        bindClickListeners()
        updateBeautyIcon()
        updateFlashButton()
        // Installs the touch listeners now. The surface is attached only if a recorder already
        // exists; initRecorder calls initGestures again after creating it.
        initGestures()

        // With permissions granted, a recorder kept across view recreation only needs its callback
        // reattached; otherwise it is built here.
        if (XXPermissions.isGranted(view.context, permissions)) {
            binding!!.noPermissionView
                .setVisibility(View.GONE)
            if (recorder == null) {
                initRecorder()
            } else {
                recorder?.setOnRecordCallback(recordCallback)
            }
        } else {
            binding!!.noPermissionView
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * A single instance reused by every fade. startPlaceViewFade re-sets its timing and listener
     * on each start.
     */
    private val placeFadeAnimation: AlphaAnimation = AlphaAnimation(1.0f, 0.0f)

    /**
     * Fades placeView from opaque to transparent over 500 ms after a 300 ms delay, then hides it.
     * The check skips the fade when the view is already gone or a fade is running.
     */
    private fun startPlaceViewFade() {
        if (!placeViewAnimating && binding.placeView.visibility == View.VISIBLE) {
            placeFadeAnimation.duration = 500
            placeFadeAnimation.startOffset = 300
            placeFadeAnimation.setAnimationListener(
                object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        placeViewAnimating = false
                        if (isFragmentReady()) {
                            binding.placeView.visibility = View.GONE
                        }
                    }

                    override fun onAnimationStart(animation: Animation?) {
                        placeViewAnimating = true
                    }
                })
            binding.placeView.startAnimation(placeFadeAnimation)
            Log.i(TAG, "binding.placeView.startAnimation(alphaAnimation)")
        }
    }

    /**
     * Returns without a recorder when the SDK failed to register; later onResume calls try again
     * because recorder stays null. Otherwise it applies the encoder and picture settings, the
     * duration limits, flash off, the orientation listener, surface binding and the callback.
     */
    private fun initRecorder() {
        if (!sdkRegistered) {
            return
        }
        recorder = RecorderFactory.create(
            RecorderFactory.RecorderType.GENERAL,
            NiceApplication.getAppContext()
        ) as GeneralRecorder
        val mediaInfo = com.aliyun.svideosdk.common.struct.recorder.MediaInfo()
        mediaInfo.setFps(35)
        mediaInfo.setGop(recordConfig.gop)
        mediaInfo.setVideoCodec(recordConfig.videoCodec)
        mediaInfo.setVideoQuality(recordConfig.videoQuality)
        mediaInfo.setVideoWidth(recordConfig.videoWidth)
        mediaInfo.setVideoHeight(recordConfig.videoHeight)
        if (recorder != null) {
            recorder?.setMediaInfo(mediaInfo)
            recorder?.setIsAutoClearClipVideos(recordConfig.autoClearClipVideos)
            recorder?.setGop(recordConfig.gop)
            recorder?.setScreenMode(recordConfig.screenMode)
            recorder?.setFlipH(
                false
            )
            recorder?.setQuality(recordConfig.recordQuality)
            recorder?.setFocusMode(0)

            // A single-camera device gets BACK whatever cameraType was. Otherwise the current
            // value, FRONT by default, is kept.
            cameraType =
                if (recorder?.getCameraCount() == 1) CameraType.BACK else cameraType
            recorder?.setCamera(cameraType)
            // Beauty is first reset to level zero and then raised to level five only when
            // beautyEnabled is true.
            recorder?.setBeautyLevel(0)
            recorder?.setPictureSize(Size(recordConfig.videoWidth, recordConfig.videoHeight))
            if (beautyEnabled) {
                recorder?.setBeautyLevel(BeautyLevel.BEAUTY_LEVEL_FIVE.value)
            }
        }
        clipManager = recorder?.clipManager
        clipManager?.setMaxDuration(recordConfig.maxDuration)
        clipManager?.setMinDuration(recordConfig.minDuration)
        recorder?.setIsAutoClearClipVideos(recordConfig.autoClearClipVideos)
        // The light and icon are forced off here, but flashType keeps its value, so the next
        // flashClick continues the cycle from that value.
        recorder?.setLight(FlashType.OFF)
        updateFlashIcon(FlashType.OFF)
        initOrientationListener()
        // Called again now that recorder exists, so that setDisplayView binds the surface, which
        // the first call from onViewCreated may have skipped.
        initGestures()
        // The callback is set last, after the clip manager and rotation are ready.
        recorder?.setOnRecordCallback(recordCallback)
    }

    /**
     * On each orientation change it recomputes the rotation from the listener and the current
     * cameraType and pushes it to the recorder. The listener is enabled only in
     * hideNoPermissionView.
     */
    private fun initOrientationListener() {
        orientationListener = OrientationHelper(Utils.getApp())
        orientationListener?.setOrientationChangedListener {
            val listener = orientationListener
            if (listener != null) {
                val rotation = VideoEditUtils.getCameraRotation(
                    listener,
                    cameraType
                )
                recorder?.setRotation(rotation)
            }
        }
    }

    /**
     * Direct system request, used for the automatic first-resume prompt and from
     * showPermissionRationale. A recorder is built only when every permission is granted.
     */
    private fun requestPermissions() {
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean
                ) {
                    // A partial grant leaves noPermissionView showing and creates no recorder.
                    if (!all) {
                        return
                    }
                    initRecorder()
                    binding.noPermissionView.visibility = View.GONE
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    // The result can arrive after the fragment detached, so requireActivity would
                    // throw without this check.
                    if (activity == null) {
                        return
                    }
                    PermissionUtils.showPermissionDeniedDialog(
                        requireActivity(),
                        this@VideoRecordFragmentV1.permissions
                    )
                }
            })
    }

    /**
     * The front camera disables and dims the flash button to 0.6 alpha and shows the off icon. The
     * back camera re-enables it and shows the icon for the current flashType.
     */
    private fun updateFlashButton() {
        if (cameraType == CameraType.FRONT) {
            binding!!.titlebarSwitchFlash.isEnabled = false
            binding!!.titlebarSwitchFlash.alpha = 0.6f
            binding!!.titlebarSwitchFlash
                .setImageResource(R.drawable.flashlight_off_story)
        } else {
            binding!!.titlebarSwitchFlash.isEnabled = true
            binding!!.titlebarSwitchFlash.alpha = 1.0f
            updateFlashIcon(this@VideoRecordFragmentV1.flashType)
        }
    }

    /**
     * 开始预览：
     * 1. 权限是否已经允许（自检一次）
     * 2. 如果没有，则尝试弹权限（但只在第一次进来弹一次）
     * 3. 如果有了，才真正 init recorder & startPreview
     */
    private fun startPreviewIfReady() {
        // 权限没拿到，就不尝试创建 SDK / 预览了

        if (!XXPermissions.isGranted(
                requireContext(),
                permissions
            )
        ) {
            // Only the first missing-permission resume asks automatically; later resumes just
            // return with noPermissionView left to the user.
            if (firstPermissionRequest) {
                firstPermissionRequest = false
                requestPermissions()
            }
            return
        }

        // 到这里已经有权限，可以初始化并启动预览
        startPlaceViewFade()
        if (recorder == null) {
            initRecorder()
        }

        // A pending editor launch means a finished clip is still needed, so its parts are kept;
        // without one, leftover parts are deleted so a new recording starts empty.
        previewStopped = false
        if (pendingEditAction == null) {
            if (clipManager != null && clipManager!!.partCount > 0) {
                clipManager!!.deleteAllPart()
            }
        } else {
            pendingEditAction!!.run()
        }
        // Cleared after one use, so the deferred editor opens at most once.
        pendingEditAction = null

        // The preview is started on every successful call, including after pausePreview stopped it
        // in onStop.
        if (recorder != null) recorder?.startPreview()
    }

    // Editor launch deferred while the preview is stopped
    private var pendingEditAction: Runnable? = null

    // ========== 点击事件 ==========
    private fun bindClickListeners() {
        // self is passed to the handlers, which mostly go through it instead of this.
        val self = this
        binding!!.titlebarReturn.setOnClickListener { view: View ->
            self.onBackClick(self, view)
        }
        binding!!.titlebarSwitchCamera
            .setOnClickListener { view: View ->
                self.switchCameraClick(
                    self,
                    view
                )
            }
        binding!!.titlebarSwitchFlash
            .setOnClickListener { view: View ->
                self.flashClick(self, view)
            }
        binding!!.titlebarBeauty
            .setOnClickListener { view: View ->
                self.beautyClick(
                    self,
                    view
                )
            }

        // 按住录像，松开结束
        binding!!.recordBtn
            .setOnTouchListener { view: View, event: MotionEvent ->
                self.recordTouchClick(
                    self,
                    view,
                    event
                )
            }


        // A click listener makes the loading overlay clickable, so it absorbs taps meant for the
        // controls below it while a photo or clip is being processed.
        binding!!.contentLoadingContainer
            .setOnClickListener { view: View ->
                noopClick(
                    view
                )
            }
    }

    /**
     * Shows the loading overlay before the capture. saveSnapshot later hides it through reset; if
     * recorder is null, nothing clears it here.
     */
    private fun takeSnapshot() {
        binding!!.contentLoadingContainer.visibility = View.VISIBLE
        val self = this
        if (recorder != null) {
            recorder!!.takeSnapshot(true) { bitmap: Bitmap?, bytes: ByteArray? ->
                self.saveSnapshot(self, bitmap, bytes)
            }
        }
    }

    /**
     * Runs in the snapshot callback. It crops the bitmap with cropToThreeFourRatio, saves it as a
     * PNG under the external-first cache "photo" folder with a random name, and publishes the file
     * Uri as UriIndexEvent(uri, 1). On a failed save it deletes clip parts. Either way, reset is
     * posted to the main thread because the callback thread is not assumed to be the main one.
     */
    private fun saveSnapshot(v: VideoRecordFragmentV1, bitmap: Bitmap?, bytes: ByteArray?) {
        val croppedBitmap = VideoEditUtils.cropToThreeFourRatio(bitmap!!)
        val dir = File(PathUtils.getCachePathExternalFirst(), "photo")
        val file = File(dir, FileUtils.getRandomFileName(".png"))
        val success =
            ImageUtils.save(croppedBitmap, file, Bitmap.CompressFormat.PNG, true)
        Log.i("VideoRecordFragmentV1","file : " + file.absoluteFile + ", success : " + success)

        if (success) {
            val mediaUri = Uri.fromFile(file)
            EventBus.getDefault().post(UriIndexEvent(mediaUri, 1))
        } else if (v.clipManager != null) {
            v.clipManager!!.deleteAllPart()
        }
        Worker.postMainNow { v.reset() }
    }

    /**
     * Drops all recorded parts so a rejected or failed clip leaves nothing for the next recording.
     */
    private fun cancelRecording() {
        if (clipManager != null && clipManager!!.partCount > 0) {
            clipManager!!.deleteAllPart()
        }
        com.blankj.utilcode.util.FileUtils.delete(tempFile)
    }

    /**
     * Sets the record button to 80×80 in SizeConverter height units, but only when the fragment is
     * ready and the control panel is at least 130 such units tall; otherwise the layout size is
     * kept. Exceptions are printed and ignored.
     */
    private fun adjustPreviewSize(v: VideoRecordFragmentV1) {
        try {
            if (!v.isFragmentReady() || binding.controlPanel
                    .getHeight() < SizeConverter.toPxHeightI(130)
            ) {
                return
            }
            val layoutParams: ViewGroup.LayoutParams =
                binding.recordBtn.getLayoutParams()
            layoutParams.height = SizeConverter.toPxHeightI(80)
            layoutParams.width = SizeConverter.toPxHeightI(80)
            binding.recordBtn.setLayoutParams(
                layoutParams
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delayed target of onRecordFinished; by the time it runs the view may be gone, hence the
     * check before reset.
     */
    private fun resetDelayed(v: VideoRecordFragmentV1) {
        if (v.isFragmentReady()) {
            v.reset()
        }
    }

    /**
     * Hides or shows the title bar and bottom bar and, when hosted by NicePhotoSelectActivity,
     * disables or enables its tabs. It is hidden while recording and restored by reset. Nothing
     * happens while the activity is finishing.
     */
    private fun setControlsVisible(visible: Boolean) {
        if (activity != null && !requireActivity()
                .isFinishing()
        ) {
            binding!!.titlebarContainer
                .setVisibility(if (visible) View.VISIBLE else View.GONE)
            binding!!.bottomContainer
                .setVisibility(if (visible) View.VISIBLE else View.GONE)
            if (activity is NicePhotoSelectActivity) {
                (activity as NicePhotoSelectActivity).setTabsEnabled(visible)
            }
        }
    }

    /**
     * Maps an upward drag on the record button to an absolute zoom. Movement within 30 px of the
     * touch-down Y is ignored. Example with range 800: a drag up 400 px gives 400 / 800 = 0.5, a
     * drag up 1200 px is clamped to 1, and any drag down gives 0.
     */
    private fun handleZoomTouch(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.rawX
                touchDownY = ev.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // A -1 anchor in either coordinate stops zoom handling for the move.
                if (touchDownY == -1f) return
                if (touchDownX == -1f) return
                val distance = touchDownY - ev.rawY
                if (abs(distance) <= 30) return
                var zoom = distance / swipeZoomRange
                zoom = if (zoom < 0) 0f else min(zoom, 1f)
                recorder?.setZoom(zoom)
            }
        }
    }

    /**
     * True only when the host NicePhotoSelectActivity is neither in add-image mode nor in
     * edit-add-image mode. The getter casts the host activity to that type.
     */
    private val isTouchAllowed: Boolean
        get() = !(activity as NicePhotoSelectActivity).isAddImageMode && !(activity as NicePhotoSelectActivity).isEditAddImageMode

    /**
     * Called from onClipComplete. clipFinished stops further progress updates. Example with a
     * minDuration of 2000 and a clip of 1500: the toast is shown, parts are deleted and reset runs
     * 500 ms later. A valid clip of at least minDuration shows the loading overlay and merges the
     * clip on a worker thread.
     */
    private fun onRecordFinished(valid: Boolean, clipDuration: Long) {
        clipFinished = true
        // 检查是否需要取消录制
        if (!valid || clipDuration < recordConfig.minDuration) {
            Toaster.show(R.string.video_time_too_short)
            cancelRecording()

            val self = this
            Worker.postMain(
                { resetDelayed(self) },
                500
            )
        } else {
            val self = this
            Worker.postMainNow { showLoadingContainer(self) }
            Worker.postWorker { finishRecordingAsync(self) }
        }
    }

    private fun handleClipComplete(valid: Boolean, clipDuration: Long) {
        if (!isFragmentReady()) {
            return
        }

        val self = this
        Worker.postMainNow(
            Runnable {
                self.finishClipOnMain(
                    valid,
                    clipDuration,
                    self
                )
            })

    }

    private fun finishClipOnMain(
        valid: Boolean,
        clipDuration: Long,
        self: VideoRecordFragmentV1
    ) {
        try {
            if (!valid) {
                binding.contentLoadingContainer
                    .setVisibility(View.GONE)
                return
            }
            if (clipDuration < MIN_DURATION_MS) {
                self.reset()
                Toaster.show(R.string.record_video_duration_too_shoot)
                return
            }
            val result = recorder?.finishRecording()
            Log.i(
                TAG,
                "finishRecording : $result"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posted from onRecordFinished; the fragment may have lost its view by the time it runs.
     */
    private fun showLoadingContainer(v: VideoRecordFragmentV1) {
        if (v.isFragmentReady()) {
            binding!!.contentLoadingContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on a worker thread. finishRecording returns 0 on success, in which case the SDK's
     * onFinish continues the flow; any other code deletes the parts. With no recorder the result
     * is 0, so only the success log appears.
     */
    private fun finishRecordingAsync(self: VideoRecordFragmentV1) {
        val finishRecording =
            if (recorder != null) recorder!!.finishRecording() else 0
        Log.i(
            TAG,
            "finishRecording : $finishRecording"
        )
        if (finishRecording == 0) {
            Log.e(
                TAG,
                "合成成功"
            )
        } else {
            Log.e(
                TAG,
                "合成失败 错误码  finishRecording : $finishRecording"
            )
            cancelRecording()
        }
    }

    /**
     * Returns the screen to idle: loading hidden, duration zero, button enabled, bars visible. It
     * is reached from the snapshot, error, short-clip and prepareEdit paths. Exceptions are
     * printed and ignored.
     */
    private fun reset() {
        if (!isFragmentReady()) {
            return
        }
        try {
            binding!!.contentLoadingContainer.visibility = View.GONE
            binding!!.recordBtn.setCurVideoDuration(0L)
            binding!!.recordBtn.setEnabled(true)
            setControlsVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs 500 ms after ACTION_DOWN unless the finger was lifted first. Without permissions it
     * asks for them and records nothing. Otherwise it marks recording, hides the bars, grows the
     * button to 1.2× and starts writing a nanoTime-named mp4 in the "record_video" cache folder.
     */
    private val startRecordTask = Runnable {
        if (!XXPermissions.isGranted(requireContext(), permissions)) {
            requestCameraPermissions()
            return@Runnable
        }
        recording = true
        clipFinished = false
        setControlsVisible(false)
        binding!!.recordBtn.animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .setDuration(300L)
            .start()

        val mediaDir = StorageUtils.getCacheDir(
            this@VideoRecordFragmentV1.getContext(), "record_video"
        )
        val outputFile = File(
            mediaDir, System.nanoTime().toString() + "-record.mp4"
        )

        // 设置文件路径并开始录制
        if (recorder != null) {
            // The output path has to be set before startRecording.
            recorder!!.setOutputPath(outputFile.absolutePath)
        }
        if (recorder != null) {
            recorder!!.startRecording()
        }
    }

    // ========== 点击与交互逻辑 ==========
    private fun onBackClick(self: VideoRecordFragmentV1, view: View) {
        self.activity?.finish()
    }

    /**
     * cameraType is flipped locally whether or not the recorder switched; the returned id is only
     * logged.
     */
    private fun switchCameraClick(self: VideoRecordFragmentV1, view: View) {
        val cameraId =
            if (self.recorder != null) self.recorder!!.switchCamera() else null
        Log.i(
            TAG,
            "cameraId : $cameraId"
        )
        self.cameraType =
            if (self.cameraType == CameraType.FRONT) CameraType.BACK else CameraType.FRONT
        self.updateFlashButton()
    }

    /**
     * nextFlashType advances flashType before it is applied, and updateFlashButton then redraws
     * the icon from that same value.
     */
    private fun flashClick(self: VideoRecordFragmentV1, view: View) {
        if (self.recorder != null) {
            self.recorder!!.setLight(self.nextFlashType())
        }
        self.updateFlashButton()
    }

    /**
     * Toggles between level five and level zero and redraws the beauty icon.
     */
    private fun beautyClick(self: VideoRecordFragmentV1, view: View) {
        beautyEnabled = !beautyEnabled
        val level =
            if (beautyEnabled) BeautyLevel.BEAUTY_LEVEL_FIVE else BeautyLevel.BEAUTY_LEVEL_ZERO
        if (self.recorder != null) {
            self.recorder!!.setBeautyLevel(level.value)
        }
        self.updateBeautyIcon()
        updateFlashButton()
    }

    private fun noopClick(view: View) {
    }

    /**
     * The scale detector drives pinch zoom and the gesture detector drives tap-to-focus, both on
     * the surface view. Called from onViewCreated and again from initRecorder, each time with new
     * detectors and listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initGestures() {
        // 缩放
        val scaleGestureDetector =
            ScaleGestureDetector(
                requireContext(),
                object : ScaleGestureDetector.OnScaleGestureListener {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        // Adds the change in scale factor since the last event. Example: 1.02 then
                        // 1.05 adds 0.03, and the sum stays within [0,1].
                        zoomLevel += detector.scaleFactor - pinchStartScale
                        pinchStartScale = detector.scaleFactor
                        if (zoomLevel < 0) {
                            zoomLevel = 0f
                        }
                        if (zoomLevel > 1) {
                            zoomLevel = 1f
                        }
                        if (recorder != null) {
                            recorder!!.setZoom(zoomLevel)
                        }
                        // Returning false leaves the detector's reference span unchanged after
                        // each event.
                        return false
                    }

                    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                        // Starts the delta at the factor of the first event, so the first onScale
                        // adds nothing beyond the movement since then.
                        pinchStartScale = detector.scaleFactor
                        return true
                    }

                    override fun onScaleEnd(detector: ScaleGestureDetector) {
                    }
                })

        // 点击对焦
        val gestureDetector =
            GestureDetector(
                getContext(),
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        // 将触摸坐标转化为[0,1]的值
                        val xp = e.x / binding.recorderSurfaceView.getWidth()
                        val yp = e.y / binding.recorderSurfaceView.getHeight()
                        if (recorder != null) {
                            recorder!!.setFocus(xp, yp)
                        }
                        // 对焦动画
                        binding.focusIndex.reset()
                        binding.focusIndex.showAt(e.rawX, e.rawY)
                        return true
                    }
                })

        // Two or more pointers go to pinch zoom, one pointer goes to tap-to-focus, and every event
        // is consumed.
        binding.recorderSurfaceView
            .setOnTouchListener { v: View?, event: MotionEvent? ->
                if (event!!.pointerCount >= 2) {
                    scaleGestureDetector.onTouchEvent(event)
                } else if (event
                        .pointerCount == 1
                ) {
                    gestureDetector.onTouchEvent(event)
                }
                true
            }
        if (recorder != null) {
            recorder!!.setDisplayView(
                binding.recorderSurfaceView,
                null
            )
        }
    }

    /**
     * Every event first feeds the swipe zoom. ACTION_DOWN only schedules startRecordTask, and
     * ACTION_UP hands over to toggleRecording, which either stops a running recording or takes a
     * photo. Example: a release at 200 ms removes the task and takes a photo; a release at 2 s
     * stops the video.
     */
    private fun recordTouchClick(self: VideoRecordFragmentV1, v: View, event: MotionEvent): Boolean {
        self.handleZoomTouch(event)
        val allowed: Boolean = self.isTouchAllowed
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                notifyPhotoSelectRecording(true)
                // Cleared on every press, so an ACTION_UP before the 500 ms task runs is treated
                // as a photo tap.
                self.recording = false

                if (allowed) {
                    // When the host is in an add-image mode, no recording is scheduled, but
                    // ACTION_UP still reaches toggleRecording.
                    self.handler?.postDelayed(self.startRecordTask, 500)
                }
            }

            MotionEvent.ACTION_UP -> self.toggleRecording()

            // A cancelled gesture drops the scheduled start and stops a recording already in
            // progress, but never takes a photo.
            MotionEvent.ACTION_CANCEL -> {
                self.handler?.removeCallbacks(self.startRecordTask)
                if (self.recording) {
                    self.toggleRecording()
                }
            }
        }

        return true
    }

    /**
     * Passes the flag to the host's setPagerScrollable when hosted by NicePhotoSelectActivity;
     * other hosts ignore it.
     */
    private fun notifyPhotoSelectRecording(recording: Boolean) {
        val activity = activity
        if (activity is NicePhotoSelectActivity) {
            activity.setPagerScrollable(recording)
        }
    }

    private fun toggleRecording() {
        val self = this
        // Removed first, so a release before 500 ms can no longer start a recording after this
        // photo tap.
        handler?.removeCallbacks(startRecordTask)
        if (self.recording) {
            self.binding!!.contentLoadingContainer.setVisibility(View.VISIBLE)
            self.recording = false
            if (self.recorder != null) {
                self.recorder!!.stopRecording()
            }
            self.binding!!.recordBtn.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .start()
        } else {
            // The photo branch checks permissions, then whether the host is finishing, then the
            // selection limit. Example: with 9 URIs already selected, the alert is shown and no
            // snapshot is taken.
            if (!XXPermissions.isGranted(
                    requireContext(),
                    permissions
                )
            ) {
                requestCameraPermissions()
            } else if (activity is NicePhotoSelectActivity && (activity as NicePhotoSelectActivity).isFinishing) {
                return
            } else if (activity is NicePhotoSelectActivity && (activity as NicePhotoSelectActivity).selectedUris.size >= 9) {
                (activity as NicePhotoSelectActivity).showMaxPhotosAlert()
            } else {
                // The button stays disabled until reset, so a second tap cannot start a parallel
                // capture.
                self.binding!!.recordBtn.setEnabled(false)
                takeSnapshot()
            }
        }
    }

    /**
     * SDK callbacks. They hop to the main thread with Worker.postMainNow before touching views,
     * except onFinish, whose prepareEdit does the hop itself.
     */
    private var recordCallback: OnRecordCallback? = object : OnRecordCallback {
        // Deletes the parts only if some duration was recorded, then returns the screen to idle.
        override fun onError(errorCode: Int) {
            Log.i(TAG, "onError : $errorCode")
            if (recorder != null) {
                val clipManager = recorder!!.getClipManager()
                if (clipManager != null && clipManager.getDuration() > 0) {
                    clipManager.deleteAllPart()
                }
            }

            val self = this@VideoRecordFragmentV1
            Worker.postMainNow(Runnable { self.reset() })
        }

        // Reached after a successful finishRecording; outputPath is the merged video passed to
        // prepareEdit.
        override fun onFinish(outputPath: String) {
            Log.i(
                TAG,
                "outputPath : $outputPath")
            prepareEdit(outputPath)
        }

        override fun onProgress(duration: Long) {
            val self = this@VideoRecordFragmentV1
            Worker.postMainNow(Runnable {
                if (!self.clipFinished) {
                    Log.i(TAG, "onProgress : $duration")
                    if (self.isFragmentReady()) {
                        binding.recordBtn.setCurVideoDuration(duration)
                    }
                }
            })
        }

        override fun onMaxDuration() {
            Log.i(
                TAG,
                "onMaxDuration")
        }

        // Starts the length check and the merge in onRecordFinished.
        override fun onClipComplete(validClip: Boolean, clipDuration: Long) {
            Log.i(
                TAG,
                "onComplete validClip : $validClip, clipDuration : $clipDuration"
            )
            onRecordFinished(validClip, clipDuration)
        }

        override fun onInitReady() {
            Log.i(
                TAG,
                "onInitReady")
        }
    }

    /**
     * Extracts a cover frame from the video, stores it on mediaInfo and starts VideoEditActivity,
     * but only if the fragment still has a context when the frame arrives.
     */
    private fun openVideoEditor(
        mediaInfo: MediaInfo,
        editParams: EditParams,
        editData: VideoEditData
    ) {
        val self = this
        VideoFrameUtils.getFrameFileRx(
            mediaInfo.filePath
        ).`as`(RxHelper.bindLifecycle(this))
            .subscribe { file ->
                mediaInfo.coverFile = file
                if (self.getContext() != null) {
                    VideoEditActivity
                        .start(
                            self.requireContext(),
                            mediaInfo,
                            editParams,
                            editData
                        )
                }
            }
    }

    /**
     * Builds the editor input from the merged file and the clip manager's duration, or 0 without
     * one, plus EditParams from recordParams. On the main thread it resets the screen and extracts
     * a cover frame. If the preview stopped meanwhile, the launch is stored in pendingEditAction
     * for startPreviewIfReady; otherwise the editor opens at once.
     */
    private fun prepareEdit(videoPath: String) {
        val info = MediaInfo()
        info.filePath = videoPath
        info.startTime = 0L
        info.mimeType = "video"
        info.duration = if (recorder != null && recorder!!.getClipManager() != null) recorder!!.getClipManager()
            .getDuration().toLong() else 0L

        // 创建VideoEditData对象，用于传递编辑相关数据
        val editData = VideoEditData()
        editData.fromAlbum = false

        val editParams =
            EditParams(
                recordParams.mFrame,
                0.75f,
                recordParams.gop,
                recordParams.quality,
                recordParams.mResolutionMode,
                recordParams.mVideoCodec,
                false,
                false
            )
        val self = this
        Worker.postMainNow(Runnable {
            self.reset()
            VideoFrameUtils.getFrameFileRx(info.filePath)
                .`as`(RxHelper.bindLifecycle(self))
                .subscribe { file ->
                    info.coverFile = file
                    // Read when the cover arrives, not when the clip finished, so leaving the
                    // screen during extraction still defers the launch.
                    if (self.previewStopped) {
                        self.pendingEditAction =
                            Runnable {
                                self.openVideoEditor(
                                    info,
                                    editParams,
                                    editData
                                )
                            }
                    } else {
                        self.openVideoEditor(info, editParams, editData)
                    }
                }
        })
    }

    /**
     * Only AUTO, ON, OFF and TORCH change the icon. Other values keep the current one.
     */
    private fun updateFlashIcon(type: FlashType) {
        when (type) {
            FlashType.AUTO -> binding.titlebarSwitchFlash.setImageResource(
                R.drawable.flashlight_auto_story
            )

            FlashType.OFF -> binding.titlebarSwitchFlash.setImageResource(
                R.drawable.flashlight_off_story
            )

            FlashType.ON, FlashType.TORCH -> binding.titlebarSwitchFlash.setImageResource(
                R.drawable.flashlight_on_story
            )

            else -> {}
        }
    }

    /**
     * Advances AUTO → ON → OFF → AUTO. Any other value, such as TORCH, stays as it is and is
     * returned unchanged.
     */
    private fun nextFlashType(): FlashType {
        when (flashType) {
            FlashType.AUTO -> flashType = FlashType.ON
            FlashType.ON -> flashType = FlashType.OFF
            FlashType.OFF -> flashType = FlashType.AUTO
            else -> {}
        }
        return this.flashType
    }

    private fun updateBeautyIcon() {
        binding.titlebarBeauty.setImageResource(
            if (beautyEnabled) R.drawable.beauty_on else R.drawable.beauty_off
        )
    }

    /**
     * Removes the permission overlay and enables orientation tracking when the device supports it.
     * It creates no recorder itself; that is left to startPreviewIfReady on a later resume.
     */
    private fun hideNoPermissionView() {
        binding!!.noPermissionView.visibility = View.GONE
        if (orientationListener != null) {
            if (orientationListener!!.canDetectOrientation()) {
                orientationListener!!.enable()
            }
        }
    }

    /**
     * Result handler for requestCameraPermissions. A denial shows the denied dialog, and a grant
     * hides the overlay.
     */
    private class RecordPermissionCallback internal constructor(private val fragment: VideoRecordFragmentV1) :
        OnPermissionCallback {
        override fun onDenied(
            permissions: MutableList<String>,
            doNotAskAgain: Boolean
        ) {
            PermissionUtils.showPermissionDeniedDialog(
                fragment.activity,
                fragment.permissions
            )
        }

        override fun onGranted(
            permissions: MutableList<String>,
            all: Boolean
        ) {
            fragment.hideNoPermissionView()
        }
    }

    private fun showPermissionRationale() {
        if (activity == null || requireActivity().isFinishing()) {
            return
        }
        PermissionUtils.showPermissionRationale(
            requireActivity(),
            permissions,
            object : PermissionRationaleDialog.OnPermissionDialogListener {
                override fun onConfirm() {
                    requestPermissions()
                }

                override fun onCancel() {
                }
            }
        )
    }

    /**
     * Shows the rationale dialog first and asks for CAMERA and RECORD_AUDIO only after the user
     * confirms; cancelling does nothing. It is used from the overlay action and the record button.
     */
    private fun requestCameraPermissions() {
        PermissionUtils.showPermissionRationale(
            requireActivity(),
            permissions,
            object : PermissionRationaleDialog.OnPermissionDialogListener {
                override fun onConfirm() {
                    XXPermissions.with(this@VideoRecordFragmentV1)
                        .permission(
                            "android.permission.CAMERA",
                            "android.permission.RECORD_AUDIO"
                        )
                        .request(RecordPermissionCallback(this@VideoRecordFragmentV1))
                }

                override fun onCancel() {
                }
            }
        )
    }

    override fun createBinding(view: View): FragmentVideoRecordV1Binding {
        return FragmentVideoRecordV1Binding.bind(view)
    }

    // ================== SDK ==================
    companion object {
        private const val TAG = "VideoRecordFragmentV1"
        private const val REQUEST_CODE = 10001
        private const val MIN_DURATION_MS: Long = 3000
        private const val MAX_DURATION_MS: Long = 30000

        // 手势操作
        private const val MIN_SWIPE_DISTANCE = 30 // 拉伸变焦

        /**
         * Lives in the companion, so it is shared by every instance in the process; the SDK is
         * registered at most once successfully.
         */
        private var sdkRegistered = false

        /**
         * Creates the fragment with an empty argument bundle.
         */
        fun createInstance(): VideoRecordFragmentV1 {
            val bundle = Bundle()
            val fragment =
                VideoRecordFragmentV1()
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * Returns early once registration has succeeded. A failed register leaves the flag false,
         * so the next onAttach tries again. It also turns SDK logging off and points the log path
         * at a "ShortVideo" folder in the external-first cache, creating that folder if needed.
         */
        fun initSdk(context: Context): Boolean {
            // 初始化sdk
            if (sdkRegistered) {
                return true
            }
            sdkRegistered =
                AlivcSdkCore.register(context)
            // 关闭日志
            AlivcSdkCore.setLogLevel(
                AlivcSdkCore.AlivcLogLevel.AlivcLogClose
            )
            val logDir = File(PathUtils.getCachePathExternalFirst(), "ShortVideo")
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
            AlivcSdkCore.setLogPath(logDir.absolutePath)
            return sdkRegistered
        }
    }
}

/*
 * Runs the camera preview through a LifecycleCameraController that is built only after camera and
 * audio permissions are granted, and turns shutter touches into captures. A tap saves a JPEG. A
 * long press starts an MP4 recording that ends on release, at the maximum duration, or when the
 * view is destroyed. Both kinds of file go to the cache folder under time-stamped names. The
 * recording field is the shared flag that the tap, long-press, touch, ticker and camera-switch
 * code all test. While it is set, a ticker fills the shutter's progress ring every 100 ms, and a
 * finished video must pass the minimum duration before it is handed on.
 */
package com.quaronia.main.videoeditor.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.video.AudioConfig
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseVBFragment
import com.quaronia.main.databinding.FragmentVideoRecordV3Binding
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.Worker
import java.io.File
import java.util.Locale

/**
 * The camera page of the common media picker: a tap on the shutter takes a photo, a long press
 * records a video until release or the maximum duration. The result goes back to the host
 * CommonMediaSelectActivity through onPhotoPicked / onVideoPicked. onlyVideo turns the tap off,
 * onlyImage the long press.
 */
class VideoRecordFragmentV3 :
    KtBaseVBFragment<FragmentVideoRecordV3Binding>(R.layout.fragment_video_record_v3) {

    /**
     * Both flags stay false unless the arguments set them; with both false, a tap takes a photo
     * and a long press records.
     */
    private var onlyVideo = false
    private var onlyImage = false
    private var maxDurationMs = DEFAULT_MAX_DURATION_MS
    /**
     * Zero accepts a recording of any length.
     */
    private var minDurationMs = 0L

    private var controller: LifecycleCameraController? = null
    private var recording: Recording? = null
    private var recordFile: File? = null
    private var recordStartTime = 0L
    private var flashMode = ImageCapture.FLASH_MODE_OFF

    private val permissions = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")

    /**
     * Each tick measures the time since recordStartTime and shows it as a fraction of the maximum.
     * For example, 3000 ms into a 15000 ms limit gives 0.2. When the maximum is reached it stops
     * the recording; otherwise it schedules itself again.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            // stopRecording and onRecordFinalized clear recording, so the chain of ticks ends by
            // itself once recording stops or the view is gone.
            if (recording == null || view == null) {
                return
            }
            val elapsed = SystemClock.elapsedRealtime() - recordStartTime
            binding.recordProgressBtn.setProgress(elapsed.toFloat() / maxDurationMs)
            if (elapsed >= maxDurationMs) {
                stopRecording()
            } else {
                Worker.postMain(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    override fun createBinding(v: View): FragmentVideoRecordV3Binding {
        return FragmentVideoRecordV3Binding.bind(v)
    }

    /**
     * Without arguments the defaults stay: a 15 s limit and no minimum.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            onlyVideo = it.getBoolean(ARG_ONLY_VIDEO, false)
            onlyImage = it.getBoolean(ARG_ONLY_IMAGE, false)
            // A duration of 0 or less means the picker set no limit.
            val max = it.getLong(ARG_MAX_DURATION, 0L)
            maxDurationMs = if (max > 0) max else DEFAULT_MAX_DURATION_MS
            minDurationMs = it.getLong(ARG_MIN_DURATION, 0L)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvLongPressRecordTips.visibility = if (onlyImage) View.GONE else View.VISIBLE
        binding.ivClose.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                activity?.onBackPressed()
            }
        })
        binding.switchCameraBtn.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                switchCamera()
            }
        })
        binding.switchFlashModeBtn.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                switchFlashMode()
            }
        })
        binding.showGridLineBtn.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                binding.cameraGridLine.setShowGrid(!binding.cameraGridLine.isShowGrid)
            }
        })
        binding.recordProgressBtn.setOnClickListener {
            // A tap during a recording is ignored, so releasing a long press never also takes a
            // photo.
            if (!onlyVideo && recording == null) {
                takePhoto()
            }
        }
        binding.recordProgressBtn.setOnLongClickListener {
            // Returning false leaves the press unconsumed, so the click still fires on release. In
            // image-only mode a long press therefore ends in a photo.
            if (onlyImage || recording != null) {
                false
            } else {
                startRecording()
                true
            }
        }
        // Releasing the long press ends the recording.
        binding.recordProgressBtn.setOnTouchListener { _, event ->
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && recording != null) {
                stopRecording()
            }
            // Returning false lets the view go on detecting clicks and long presses from the same
            // events.
            false
        }
        if (XXPermissions.isGranted(view.context, permissions)) {
            startCamera()
        } else {
            XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    // A partial grant leaves the preview unstarted, and every capture method then
                    // returns early because controller is null.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all && this@VideoRecordFragmentV3.view != null) {
                            startCamera()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // A denial closes the page.
                        activity?.onBackPressed()
                    }
                })
        }
    }

    private fun startCamera() {
        val cameraController = LifecycleCameraController(requireContext())
        // Image-only mode leaves video capture off, so the controller never prepares a recorder.
        cameraController.setEnabledUseCases(
            if (onlyImage) CameraController.IMAGE_CAPTURE
            else CameraController.IMAGE_CAPTURE or CameraController.VIDEO_CAPTURE
        )
        // The chosen flash mode is applied here because switchFlashMode may run before the
        // controller exists.
        cameraController.imageCaptureFlashMode = flashMode
        // Binding to the view's lifecycle, not the fragment's, ties the camera to the lifetime of
        // the preview it draws on.
        cameraController.bindToLifecycle(viewLifecycleOwner)
        binding.viewFinder.controller = cameraController
        // Pinch zoom is handled by the preview; the ratio is shown while it changes.
        cameraController.zoomState.observe(viewLifecycleOwner) { state ->
            binding.zoomRateTips.text = String.format(Locale.US, "%.1fx", state.zoomRatio)
        }
        // Assigned last, so the other methods see a controller only once it is fully set up.
        controller = cameraController
    }

    private fun switchCamera() {
        val cameraController = controller ?: return
        // Switching cameras is refused during a recording.
        if (recording != null) {
            return
        }
        cameraController.cameraSelector =
            if (cameraController.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA
            else CameraSelector.DEFAULT_BACK_CAMERA
    }

    /**
     * Off, auto, on, then off again; the icon follows the mode.
     */
    private fun switchFlashMode() {
        flashMode = when (flashMode) {
            ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_AUTO
            ImageCapture.FLASH_MODE_AUTO -> ImageCapture.FLASH_MODE_ON
            else -> ImageCapture.FLASH_MODE_OFF
        }
        controller?.imageCaptureFlashMode = flashMode
        binding.switchFlashModeBtn.setImageResource(
            when (flashMode) {
                ImageCapture.FLASH_MODE_AUTO -> R.drawable.flashlight_auto_story
                ImageCapture.FLASH_MODE_ON -> R.drawable.flashlight_on_story
                else -> R.drawable.flashlight_off_story
            }
        )
    }

    private fun outputFile(suffix: String): File {
        val context = requireContext()
        // Falls back to internal cache when external storage is unavailable, giving names such as
        // record_<millis>.mp4.
        val dir = context.externalCacheDir ?: context.cacheDir
        return File(dir, "record_" + System.currentTimeMillis() + suffix)
    }

    private fun takePhoto() {
        val cameraController = controller ?: return
        val file = outputFile(".jpg")
        cameraController.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The save may finish after the user has left the page; the result is then
                    // dropped.
                    if (!isFragmentReady()) {
                        return
                    }
                    // savedUri may be null for file output, so the file's own Uri is used instead.
                    val uri = outputFileResults.savedUri ?: Uri.fromFile(file)
                    (activity as? CommonMediaSelectActivity)?.onPhotoPicked(uri, false)
                }

                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                }
            })
    }

    /**
     * Lint is silenced because startCamera, the only place controller is set, runs only after the
     * permissions are granted.
     */
    @SuppressLint("MissingPermission")
    private fun startRecording() {
        val cameraController = controller ?: return
        val file = outputFile(".mp4")
        recordFile = file
        // This start time drives both the ring progress and the duration check in
        // onRecordFinalized.
        recordStartTime = SystemClock.elapsedRealtime()
        binding.tvLongPressRecordTips.visibility = View.GONE
        recording = cameraController.startRecording(
            FileOutputOptions.Builder(file).build(),
            AudioConfig.create(true),
            ContextCompat.getMainExecutor(requireContext())
        ) { event ->
            if (event is VideoRecordEvent.Finalize) {
                onRecordFinalized(event, file)
            }
        }
        Worker.postMain(progressTicker, PROGRESS_INTERVAL_MS)
    }

    private fun stopRecording() {
        // Clearing recording before stop() makes the ticker and touch listener treat the recording
        // as over at once, and makes a second call return early. The Finalize event arrives later.
        val current = recording ?: return
        recording = null
        current.stop()
    }

    /**
     * A failed recording or one shorter than the minimum is dropped and the page stays open.
     */
    private fun onRecordFinalized(event: VideoRecordEvent.Finalize, file: File) {
        // Clears the recording even when it ended on its own, for example on an error, so a new
        // long press is accepted.
        recording = null
        // When the view is gone the result has no page to go to, so the file is deleted.
        if (view == null) {
            file.delete()
            return
        }
        // The duration is measured at Finalize time. With a 3000 ms minimum, a press released
        // after 2000 ms deletes the file and shows the too-short toast.
        val duration = SystemClock.elapsedRealtime() - recordStartTime
        binding.recordProgressBtn.setProgress(0f)
        binding.tvLongPressRecordTips.visibility = View.VISIBLE
        if (event.hasError() || duration < minDurationMs) {
            file.delete()
            // A failed recording is deleted without the too-short toast.
            if (!event.hasError()) {
                Toaster.show(R.string.video_time_too_short)
            }
            return
        }
        (activity as? CommonMediaSelectActivity)?.onVideoPicked(Uri.fromFile(file), false)
    }

    override fun onDestroyView() {
        // Stops a running recording. If its Finalize arrives after the view is gone,
        // onRecordFinalized deletes the file.
        stopRecording()
        controller = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_ONLY_VIDEO = "only_video"
        private const val ARG_ONLY_IMAGE = "only_image"
        private const val ARG_MAX_DURATION = "max_duration"
        private const val ARG_MIN_DURATION = "min_duration"
        private const val DEFAULT_MAX_DURATION_MS = 15000L
        /**
         * 100 ms gives ten ring updates per second.
         */
        private const val PROGRESS_INTERVAL_MS = 100

        /**
         * Durations are in milliseconds.
         */
        @JvmStatic
        fun newInstance(onlyVideo: Boolean, onlyImage: Boolean, maxDuration: Long, minDuration: Long): VideoRecordFragmentV3 {
            val fragment = VideoRecordFragmentV3()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_ONLY_VIDEO, onlyVideo)
                putBoolean(ARG_ONLY_IMAGE, onlyImage)
                // A maximum of 0 or less falls back to 15000 ms in onCreate.
                putLong(ARG_MAX_DURATION, maxDuration)
                putLong(ARG_MIN_DURATION, minDuration)
            }
            return fragment
        }
    }
}

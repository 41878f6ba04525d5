/*
 * Coordinates a camera engine, a pool of preview views and a story recorder through EventBus
 * events. setEngine registers for events and asks the engine for camera descriptors, and the
 * descriptors event stores them and posts a ready event. After that, a ready view or
 * setCameraViews triggers open, which builds a session with size, orientation, focus and flash
 * plugins. The opened event sizes the view and starts a chain: recorder init, then attaching the
 * encode surface, then recording becomes available. While recording, preview frames go to the
 * recorder and their buffers return to the engine afterwards, and a camera switch closes the
 * session and reopens on the next camera when the closed event arrives.
 */
package com.quaronia.nicestory.camera;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.View;

import com.quaronia.nicestory.camera.plugin.FlashModePlugin;
import com.quaronia.nicestory.camera.plugin.FocusModePlugin;
import com.quaronia.nicestory.camera.plugin.OrientationPlugin;
import com.quaronia.nicestory.camera.plugin.SizeAndFormatPlugin;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.nicestory.recorder.StoryRecordManager;
import com.quaronia.nicestory.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ControllerDestroyTask;
import org.greenrobot.eventbus.EventBus;
import unnamed.FocusResetTask;
import unnamed.PreferenceHelper;
import unnamed.Logger;
import unnamed.ThreadUtil;

/**
 * Our own CameraController implementation.
 */
public class NiceVideoCameraController implements CameraView.StateCallback {

    private static final String TAG = NiceVideoCameraController.class.getSimpleName();

    /**
     * Posted by destroy just before the controller unregisters, carrying the controller that was
     * destroyed.
     */
    public static class ControllerDestroyedEvent {
        private final NiceVideoCameraController ctlr;

        ControllerDestroyedEvent(NiceVideoCameraController ctlr) {
            this.ctlr = ctlr;
        }

        public NiceVideoCameraController getDestroyedController() {
            return ctlr;
        }
    }

    /**
     * Posted once descriptors arrive with at least one camera; isEventForController compares by
     * identity, so a listener can ignore events from other controllers.
     */
    public static class ControllerReadyEvent {
        private final int cameraCount;
        private final NiceVideoCameraController ctlr;

        private ControllerReadyEvent(NiceVideoCameraController ctlr, int cameraCount) {
            this.cameraCount = cameraCount;
            this.ctlr = ctlr;
        }

        public int getNumberOfCameras() {
            return cameraCount;
        }

        public boolean isEventForController(NiceVideoCameraController controller) {
            return ctlr == controller;
        }
    }

    /**
     * Posted when a close finishes without a pending switch, after the camera list has been
     * cleared; its getter returns the stopped controller.
     */
    public static class ControllerStopedEvent {
        private final NiceVideoCameraController ctlr;

        ControllerStopedEvent(NiceVideoCameraController ctlr) {
            this.ctlr = ctlr;
        }

        public NiceVideoCameraController getDestroyedController() {
            return ctlr;
        }
    }

    /**
     * Posted when the engine fails either to open the camera or to set the encode surface.
     */
    public static class OpenCameraErrorEvent {
        public final Throwable throwable;

        public OpenCameraErrorEvent(Throwable throwable) {
            this.throwable = throwable;
        }
    }

    /**
     * Posted when descriptor loading yields an empty list or when closing the camera fails.
     */
    public static class NoSuchCameraEvent {
    }


    /**
     * Re-posts recorder state to controller listeners; READY is posted both after the encode
     * surface is set and when the recorder itself reports READY.
     */
    public static class ControllerRecorderStateChangedEvent {
        private final StoryRecordManager.RecorderState recorderState;

        public ControllerRecorderStateChangedEvent(StoryRecordManager.RecorderState recorderState) {
            this.recorderState = recorderState;
        }

        public StoryRecordManager.RecorderState getRecorderState() {
            return recorderState;
        }
    }


    public CameraEngine engine;

    /**
     * Maps each camera descriptor to its bound view; getPreview fills entries lazily from
     * availablePreviews, and setCameraViews clears them.
     */
    private final HashMap<CameraDescriptor, CameraView> previews = new HashMap<CameraDescriptor, CameraView>();
    private final boolean isVideo;

    private List<CameraDescriptor> cameras = null;

    /**
     * Index into cameras of the camera in use; open, stop and the switch logic all read it, and
     * getNextCameraIndex wraps it back to 0.
     */
    private int currentCamera = 0;

    /**
     * Pool of views not yet bound; getPreview removes one for each newly seen descriptor.
     */
    private Queue<CameraView> availablePreviews = null;
    /**
     * Set by switchCamera so the next ClosedEvent reopens on the next camera instead of reporting
     * a stop.
     */
    private boolean switchPending = false;
    /**
     * Requested zoom, clamped by handleZoom to 0..100 before it reaches the engine.
     */
    private int zoomLevel = 0;

    /**
     * Non-null only between a successful open and stop; several public methods do nothing while it
     * is null.
     */
    public CameraSession session;


    private StoryRecordManager storyRecordManager;


    /**
     * Set once a camera reports opened and cleared when a switch begins, so further switch
     * requests are ignored until the new camera is open.
     */
    private volatile boolean switchAvailable = false;
    /**
     * True once the encode surface is attached or the recorder reports READY; startRecord does
     * nothing until then, and stop clears it.
     */
    private volatile boolean recordAvailable = false;
    /**
     * Also makes getFirstFrameData return data; cleared by finishRecord and stop.
     */
    private volatile boolean hasStartRecord = false;

    /**
     * Re-entry guards: a second call to start or stop while one is running returns at once.
     */
    private volatile boolean isStarting = false;
    private volatile boolean isStoping = false;


    /**
     * Always continuous; passed to FocusModePlugin on every open.
     */
    private final FocusMode focusMode = FocusMode.CONTINUOUS;

    /**
     * isVideo is fixed to false here and reaches FocusModePlugin through open.
     */
    public NiceVideoCameraController() {
        this.isVideo = false;
    }


    public CameraEngine getEngine() {
        return engine;
    }

    /**
     * Registers on the default EventBus before loading descriptors, so the CameraDescriptorsEvent
     * handler is already subscribed when the result is posted; destroy is the matching unregister.
     */
    public void setEngine(CameraEngine engine, CameraSelectionCriteria criteria) {
        this.engine = engine;
        EventBus.getDefault().register(this);
        engine.loadCameraDescriptors(criteria);
    }

    public StoryRecordManager getStoryRecordManager() {
        return storyRecordManager;
    }

    public void setStoryRecordManager(StoryRecordManager storyRecordManager) {
        this.storyRecordManager = storyRecordManager;
    }

    /**
     * 当前手机有多少个摄像头
     */
    public int getNumberOfCameras() {
        return cameras == null ? 0 : cameras.size();
    }

    /**
     * Only starts when the encode surface is ready; otherwise the call is ignored.
     */
    public void startRecord() {
        if (recordAvailable) {
            storyRecordManager.startRecord();
            // finishRecord and stop reset this flag. Until then, preview frames go to the
            // recorder instead of back to the camera.
            hasStartRecord = true;
        }
    }

    /**
     * Does nothing unless a recording was started, so a second call does nothing.
     */
    public void finishRecord() {
        if (hasStartRecord) {
            storyRecordManager.finishRecord();
            hasStartRecord = false;
        }
    }


    /**
     * Returns null unless recording has started.
     */
    public byte[] getFirstFrameData() {
        return hasStartRecord ? storyRecordManager.getFirstVideoData() : null;
    }

    public void takePicture(PictureTransaction pictureTransaction) {
        if (session != null) {
            engine.takePicture(session, pictureTransaction);
        }
    }


    public void setFilterType(CameraEngine.FilterType filterType) {
        if (session != null) {
            engine.setFilter(session, filterType);
        }
    }

    public boolean isLowLight() {
        return (session != null) && engine.isLowLight(session);
    }

    /**
     * Opens the current camera only when its view is already available; otherwise onReady opens it
     * later. Exceptions are logged, not thrown, and the isStarting guard is reset after the catch.
     */
    public void start() {
        if (isStarting) {
            return;
        }
        isStarting = true;
        try {
            // cameras is null until descriptors arrive and again after a close with no switch
            // pending, so start does nothing then.
            if (cameras != null) {
                CameraView currentPreview = getPreview(cameras.get(currentCamera));
                new StringBuilder("start : ").append(currentPreview != null ? currentPreview.isAvailable() : "NULL");
                if (currentPreview.isAvailable()) { // view is already ready
                    open();
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
            e.printStackTrace();
        }
        isStarting = false;
    }

    /**
     * Takes the session out of the field before closing it, so other callers see null and skip;
     * the engine's ClosedEvent then decides between reopening and reporting a stop.
     */
    public void stop() throws Exception {
        if (isStoping) {
            return;
        }
        isStoping = true;
        try {
            if (session != null) {
                final CameraSession session = this.session;
                this.session = null;
                engine.close(session);
                // Destroys the recorder and resets both recording flags, so recording needs a new
                // init after the next open.
                storyRecordManager.destroy();
                recordAvailable = false;
                hasStartRecord = false;

                if (cameras != null) {
                    CameraView currentPreview = getPreview(cameras.get(currentCamera));
                    if (currentPreview != null) {
                        // Clears the view's state callback; open sets it again on the next open.
                        currentPreview.setStateCallback(null);
                    }
                }
            }
        } finally {
            isStoping = false;
        }
    }

    /**
     * Posts the destroyed event before unregistering; it does not close the session itself.
     */
    public void destroy() {
        EventBus.getDefault().post(new ControllerDestroyedEvent(this));
        EventBus.getDefault().unregister(this);
    }

    /**
     * Begins a switch by hiding the current view, marking the switch pending and closing the
     * session; the ClosedEvent handler then advances currentCamera, shows that camera's view and
     * opens it.
     */
    public void switchCamera() {
        if ((session != null) && switchAvailable) {
            try {
                switchAvailable = false;
                // hide the current preview
                getPreview(session.getDescriptor()).setVisibility(View.INVISIBLE);
                switchPending = true;
                stop();
            } catch (Exception e) {
                postError(3495, e);
            }
        }
    }


    /**
     * Reads the bitmap from the current session's view; any failure yields null.
     */
    public Bitmap getLastCameraBitmap() {
        if (session != null) {
            try {
                return getPreview(session.getDescriptor()).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setFlashMode(FlashMode value) {
        if (session != null) {
            try {
                engine.setFlashMode(session, value);
            } catch (Exception e) {
                postError(3495, e);
            }
        }
    }

    /**
     * Replaces the view pool and forgets earlier bindings, subscribes to each view's state
     * changes, then tries to open right away.
     */
    public void setCameraViews(Queue<CameraView> availablePreviews) {
        this.availablePreviews = availablePreviews;
        previews.clear();
        for (CameraView cameraPreview : availablePreviews) {
            cameraPreview.setStateCallback(this);
        }
        open();
    }

    public void setDummyCameraView(SurfaceTexture surfaceTexture) {
        engine.setDummySurfaceTexture(surfaceTexture);
    }

    /**
     * Opens once a view is ready, provided descriptors have already arrived; otherwise the camera
     * list is still null and nothing happens.
     */
    @Override
    public void onReady(CameraView view) {
        new StringBuilder("  onReady >>>>>>>  camera != null : ").append(cameras != null);
        if (cameras != null) {
            open();
        }
    }

    /**
     * Schedules a {@link ControllerDestroyTask} for this controller.
     */
    @Override
    public void onDestroyed(CameraView view) throws Exception {
        new StringBuilder(" === onDestroyed ===  CameraView : ").append(view);
        // Runs the task on the main thread rather than inline in this callback.
        ThreadUtil.runOnMainThread(new ControllerDestroyTask(this));
    }

    public FlashMode getCurrentFlashMode() {
        return session.getCurrentFlashMode();
    }

    public boolean supportsZoom() {
        return engine.supportsZoom(session);
    }

    public int getCurrentCamera() {
        return currentCamera;
    }

    public void setCurrentCamera(int currentCamera) {
        this.currentCamera = currentCamera;
    }


    /**
     * Offset is relative: level 95 plus 10 becomes 105 and is clamped to 100 by handleZoom.
     */
    public boolean changeZoom(int offset) {
        zoomLevel += offset;
        return handleZoom();
    }

    public boolean setZoom(int level) {
        zoomLevel = level;
        // Stores a fixed preference value on every absolute zoom, then clamps the level the same
        // way as changeZoom.
        PreferenceHelper.put("key_camera_zoom_medal", "yes");
        return handleZoom();
    }

    /**
     * Clamps in place so the stored level never leaves 0..100, for example -5 becomes 0; returns
     * the engine's result.
     */
    private boolean handleZoom() {
        if (zoomLevel < 0) {
            zoomLevel = 0;
        } else if (zoomLevel > 100) {
            zoomLevel = 100;
        }
        return engine.zoomTo(session, zoomLevel);
    }

    public boolean supportsFocus() {
        return engine.supportFocus(session);
    }

    /**
     * Focuses on the given point and schedules a FocusResetTask on the main thread 3000 ms later;
     * each call schedules another task.
     */
    public void changeFocusAreas(float x, float y) {
        engine.focusAreas(session, x, y);
        ThreadUtil.runOnMainThreadDelayed(new FocusResetTask(this), 3000);
    }

    /**
     * Binds descriptors to views lazily: the first lookup for a descriptor takes the head of the
     * pool, and later lookups reuse that view. Returns null if no pool was set; Queue.remove
     * throws if the pool is empty.
     */
    private CameraView getPreview(CameraDescriptor camera) {
        CameraView preview = previews.get(camera);
        if (preview == null && (availablePreviews != null)) {
            preview = availablePreviews.remove();
            previews.put(camera, preview);
        }
        return preview;
    }

    /**
     * Wraps around: with two cameras, index 1 gives 0.
     */
    private int getNextCameraIndex() {
        int next = currentCamera + 1;
        return (next == cameras.size()) ? 0 : next;
    }

    /**
     * Does nothing while a session exists. Builds a session only when the descriptor suggests a
     * preview size and the view has a surface texture; otherwise the camera stays closed.
     */
    private void open() {
        if (session == null) {
            CameraDescriptor currentDescriptor = cameras.get(currentCamera);
            CameraView currentPreview = getPreview(currentDescriptor);
            if (currentPreview != null) {
                currentPreview.setStateCallback(this);
            }

            Size pictureSize = currentDescriptor.getSuggestPictureSize();
            final Size previewSize = currentDescriptor.getSuggestVideoPreviewSize();
            SurfaceTexture surfaceTexture = currentPreview.getSurfaceTexture();
            if (previewSize != null && surfaceTexture != null) {
                // On API 17 and above, sizes the texture buffer to the preview size before the
                // camera writes into it.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                }
                session = engine.buildSession(currentPreview.getContext(), currentDescriptor)
                        .addPlugin(new SizeAndFormatPlugin(previewSize, pictureSize, 256, ImageFormat.YV12))
                        .addPlugin(new OrientationPlugin(currentPreview.getContext()))
                        .addPlugin(new FocusModePlugin(currentPreview.getContext(), this.focusMode, isVideo))
                        .addPlugin(new FlashModePlugin())
                        .build();
                // Stored on the session so the OpenedEvent handler can size the view from it.
                session.setPreviewSize(previewSize);
                engine.open(session, surfaceTexture);
            }
        }
    }

    private void resetCamerViewCallback() {
    }

    /**
     * Copies the current camera's display orientation and facing into the recorder configuration;
     * a camera that needs a mirrored view is treated as not back-facing.
     */
    private void updateCameraManager() {
        CameraDescriptor currentCamera = cameras.get(this.currentCamera);
        storyRecordManager.getRecorderConfiguration().setRotateAngle(currentCamera.getDisplayOrientation());
        storyRecordManager.getRecorderConfiguration().setCameraFaceBack(!currentCamera.isNeedMirrorView());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CameraEngine.CameraDescriptorsEvent event) {
        // A load error is logged, and handling still goes on to check the descriptor list.
        if (event.exception != null) {
            postError(3490, event.exception);
        }
        if (event.descriptors.size() > 0) {
            cameras = event.descriptors;
            EventBus.getDefault().post(new ControllerReadyEvent(this, cameras.size()));
        } else {
            EventBus.getDefault().post(new NoSuchCameraEvent());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CameraEngine.OpenedEvent event) {

        if (event.exception != null) {
            EventBus.getDefault().post(new OpenCameraErrorEvent(event.exception));
            return;
        } else {
            CameraView currentPreview = getPreview(cameras.get(currentCamera));
            if (currentPreview != null && session != null) {
                // In portrait, width and height are swapped for the view, so a 1280x720 preview
                // becomes 720x1280.
                boolean isPortrait = currentPreview.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                Size previewSize = session.getPreviewSize();
                if (isPortrait) {
                    previewSize = new Size(session.getPreviewSize().getHeight(), session.getPreviewSize().getWidth());
                }
                currentPreview.setPreviewSize(previewSize);
            }
            switchAvailable = true;
        }

        // after open view, init the recorder
        if (storyRecordManager != null) {
            // sync the recorder configuration with the opened camera
            updateCameraManager();
            storyRecordManager.init();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StoryRecordManager.StoryRecordManagerInitedEvent event) {

        if (event.exception != null) {
            return;
        } else {
            engine.setEncodeSurface(session, storyRecordManager.getSurfaceVideoEncode());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CameraEngine.EncodeSurfaceSettedEvent event) {

        if (event.exception != null) {
            EventBus.getDefault().post(new OpenCameraErrorEvent(event.exception));
            return;
        } else {
            recordAvailable = true;
            EventBus.getDefault().post(new ControllerRecorderStateChangedEvent(StoryRecordManager.RecorderState.READY));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StoryRecordManager.RecorderStateChangedEvent event) {

        if (event.exception != null) {
            return;
        } else {
            switch (event.recorderState) {
                case READY:
                    recordAvailable = true;
                    break;
            }

            EventBus.getDefault().post(new ControllerRecorderStateChangedEvent(event.recorderState));
        }

    }


    /**
     * Runs on the posting thread for each preview frame. While recording, the bytes go to the
     * recorder; otherwise the buffer goes straight back to the engine.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(final ClassicCameraEngine.PreviewFrameEvent event) {
        if (hasStartRecord) {
            if (storyRecordManager != null) {
                storyRecordManager.recordVideoFrame(event.data);
            }

        } else {
            engine.addCallbackBuffer(session, event.data);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CameraEngine.OrientationChangedEvent event) {
        if (engine != null) {
            engine.handleOrientationChange(session, event);
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventPostingThread(final StoryRecordManager.VideoFrameRecordedEvent event) {
        if (engine != null) {
            engine.updateEncodeSurface(session, event.storySavedVideoFrame);
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventPostingThread(final ClassicCameraEngine.EncodeSurfaceTimestampUpdatedEvent event) {
        if (storyRecordManager != null) {
            storyRecordManager.processVideoFrame(event.storySavedVideoFrame);
            if (engine != null) {
                engine.addCallbackBuffer(session, event.storySavedVideoFrame.getFrameBytesData());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CameraEngine.ClosedEvent event) {
        if (event.exception != null) {
            // post the error, then report that no camera is available
            postError(3492, event.exception);
            EventBus.getDefault().post(new NoSuchCameraEvent());
            return;

        } else {
            if (switchPending) {
                switchPending = false;
                //close is success
                currentCamera = getNextCameraIndex();
                getPreview(cameras.get(currentCamera)).setVisibility(View.VISIBLE);
                // we changed current camera index, open again
                open();
            } else {
                // session is over, only release resources
                cameras = null;
                EventBus.getDefault().post(new ControllerStopedEvent(this));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CameraEngine.DeepImpactEvent event) {
        postError(3497, event.exception);
    }

    /**
     * Logs the throwable's message through both LogUtil and Logger.
     */
    public void postError(int code, Throwable throwable) {
        String message = "Received error: " + throwable.getMessage();
        LogUtil.e("CameraController-Error", message);
        Logger.logError("CameraController-Error", throwable.getMessage());
    }

}

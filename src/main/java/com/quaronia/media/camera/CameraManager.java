/*
 * Runs an Android camera preview on two HandlerThreads. A camera thread opens, configures and
 * feeds the hardware camera, and a render thread owns a native GPU engine that draws each camera
 * frame onto a SurfaceView and, while recording, into an encoder surface. SurfaceHolder callbacks
 * become render-thread messages; once the surface size is known, the render thread builds a
 * SurfaceTexture from the engine's texture and hands it to the camera thread, which queues
 * set-texture, configure, add-buffer and start-preview in that order. Every new frame then posts a
 * draw to the render thread, which afterwards returns the YUV buffer to the camera. The preview
 * size, YUV buffer, frame-buffer flag and camera id are shared across both threads and the preview
 * callback, and prepare() must run before setEncodeSize() and before configuration reads the
 * settings.
 */
package com.quaronia.media.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.listener.CameraSessionListener;
import com.quaronia.media.camera.listener.EncodeListener;
import com.quaronia.media.camera.listener.FrameCallback;
import com.quaronia.media.camera.listener.RemoveSurfaceCallback;
import com.quaronia.media.camera.listener.RenderCallBack;
import com.quaronia.media.filter.GPUImageFilter;
import com.quaronia.media.nativecode.StorySGPUImageEngine;
import com.quaronia.media.utils.BitmapUtils;
import com.quaronia.media.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.nicevideo.util.Size;
import com.quaronia.utils.Worker;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 相机输入管理类
 */
public class CameraManager extends AbstractCameraManager implements SurfaceTexture.OnFrameAvailableListener,
        SurfaceHolder.Callback {
    private static final String TAG = CameraManager.class.getSimpleName();

    /**
     * Set by the first surfaceChanged callback and cleared by surfaceDestroyed, so only the first
     * size report of each surface lifetime reaches the render thread and the engine is initialised
     * once per surface.
     */
    private boolean surfaceChanged = false;
    /**
     * Settings from prepare(); MSG_CONFIGURE and auto-focus read them on the camera thread, and
     * the render thread reads their encode size for frame buffers and encoder surfaces.
     */
    private CameraSetting mCameraSetting;
    private volatile CameraEngine cameraEngine;//相机操作类
    private HandlerThread mHandlerThread;
    private CameraHandler mCameraHandler;//相机操作及操作队列的线程

    private HandlerThread mRenderThread;
    private RenderHandler mRenderHandler;//与GPUImage在同一线程内处理的消截帧，美颜等逻辑

    private SurfaceView mSurfaceView;
    private CameraSessionListener mCameraSessionListener;
    private CameraPreviewCallback mPreviewCallback;
    private RenderCallBack mRenderCallBack;
    private EncodeListener mEncodeListener;

    /**
     * Volatile because prepare() and the camera thread write it while the render thread and the
     * preview callback read it.
     */
    private volatile int cameraId = 0;
    /**
     * Display orientation read back from the engine after configure or switch; it is passed to the
     * render engine's init and to every preview callback.
     */
    private int rotationAngle = 0;
    /**
     * Preview size the engine settled on after configuring or switching; it sizes vBuffer, while
     * drawing uses prvWidth and prvHeight instead.
     */
    private Size previewSize;
    // preview size
    private volatile int prvWidth;
    /**
     * prvWidth and prvHeight come from the camera parameters on the first preview frame seen while
     * prvWidth is 0, and a camera switch resets prvWidth to 0 so the next frame re-reads them;
     * before the first frame both are 0 for drawing and capture.
     */
    private volatile int prvHeight;
    /**
     * True once the render thread has attached an RGBA readback buffer to the engine; it gates the
     * onFrameDataHandled and onFrameDataAvailable steps of each drawn frame.
     */
    private volatile boolean hasFrameBuffer = false;
    /**
     * Created on the render thread in MSG_SURFACE_CHANGED and released in MSG_SURFACE_DESTROYED;
     * while it survives, onResume reuses it to restart preview without a new surface callback.
     */
    private volatile SurfaceTexture mSurfaceTexture;
    /**
     * True from texture creation until release; the frame handler only tests it, so frames
     * arriving after release are not latched.
     */
    private AtomicBoolean mIsFrameAvailable = new AtomicBoolean(false);

    // monitor
    private long startTimeMs;
    /**
     * Frames counted inside the current one-second window of logFrameRate.
     */
    private int frameCount;
    private byte[] vBuffer;// yuv data filled to this buffer
    private byte[] data;// rgba data filled to this buffer
    /**
     * Beauty lookup bitmap cached by getBeautyBitmap and recycled when the surface is destroyed,
     * so it is reloaded for the next surface.
     */
    private Bitmap mBitmap;

    /**
     * frameWidth and frameHeight describe the RGBA array data, chosen by sendFrameBuffer and
     * reported with each onFrameDataAvailable.
     */
    private int frameWidth;
    private int frameHeight;

    /**
     * Only decides whether the extra diagnostic log lines are written; no behaviour depends on it.
     */
    private boolean isStreaming = false;

    /**
     * Computes fps as frames divided by elapsed seconds once at least one second has passed since
     * startTimeMs, then restarts the window; 45 frames over 1.5 s logs 30 fps. The frame that
     * closes a window is counted as the first of the next one, since the count resets before the
     * increment.
     */
    private void logFrameRate() {
        double curTimeDiff = (SystemClock.elapsedRealtime() - startTimeMs) / 1000.0;
        if (curTimeDiff >= 1) {
            double fps = frameCount / curTimeDiff;
            LogUtil.error(TAG + " " + fps + "fps");
            startTimeMs = SystemClock.elapsedRealtime();
            frameCount = 0;
        }
        frameCount++;
    }

    /**
     * Runs on CameraRenderThread and is the only place the native engine, the texture id and the
     * encode timing are touched, so engine calls are serialised; surface events arrive as messages
     * and other operations are posted Runnables on the same queue, so they run in the order they
     * were sent.
     */
    private class RenderHandler extends Handler {
        private static final int MSG_SURFACE_CREATED = 0;
        private static final int MSG_SURFACE_CHANGED = 1;
        private static final int MSG_FRAME_AVAILABLE = 2;
        private static final int MSG_SURFACE_DESTROYED = 3;
        private static final int MSG_QUIT = 4;
        /**
         * Texture id obtained from the engine after init; the SurfaceTexture is bound to it and it
         * is drawn on every frame.
         */
        private int mTextureId;
        private StorySGPUImageEngine sgpuImageEngine;
        /**
         * True between adding or updating an encoder surface and stopping it; while true each
         * drawn frame is given a presentation time.
         */
        private boolean isNeedEncode = false;
        /**
         * Base time for encoder timestamps; 0 means the next drawn frame becomes the base and gets
         * timestamp 0.
         */
        private long alignEncodeTime = 0L;
        private long encodeTimeStamp = 0L;
        private boolean frameCaptureReady = false;// 录制是否获取到帧数据

        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SURFACE_CREATED:
                    // The engine instance is fetched lazily and dropped on surface destruction, so
                    // each new surface fetches it again before MSG_SURFACE_CHANGED initialises it.
                    if (sgpuImageEngine == null) {
                        sgpuImageEngine = StorySGPUImageEngine.getInstance();
                    }
                    if (mRenderCallBack != null) {
                        mRenderCallBack.onSurfaceCreated();
                    }
                    if (isStreaming) {
                        LogUtil.logAll("maomao CameraManager receive  MSG_SURFACE_CREATED ");
                    }
                    break;
                case MSG_SURFACE_CHANGED:
                    // SurfaceHolder reports creation before change, so the engine normally exists
                    // here; without it the size change is ignored and no texture is made.
                    if (sgpuImageEngine != null) {
                        int width = msg.arg1;
                        int height = msg.arg2;
                        // Camera id and rotation are whatever the camera thread last wrote, so a
                        // configure finishing later reaches the engine through
                        // sendChangeCamerafacing instead.
                        sgpuImageEngine.init(getCameraId(), getRotationAngle(), width, height, mSurfaceView.getHolder().getSurface());
                        LogUtil.error(TAG + ":MSG_SURFACE_CHANGED " + width + ", " + height + "," + mSurfaceView.getHolder().getSurface());
                        mTextureId = sgpuImageEngine.getTextureId();
                        // Wrapping the engine's texture lets camera frames land directly in the
                        // texture that draw() renders.
                        mSurfaceTexture = new SurfaceTexture(mTextureId);
                        mSurfaceTexture.setOnFrameAvailableListener(CameraManager.this);
                        // The flag is raised before the camera is connected so the very first
                        // frames are not skipped by the frame handler.
                        mIsFrameAvailable.set(true);

                        if (isStreaming) {
                            LogUtil.logAll("maomaoRenderreceiveMSG_" + "SURFACE_CHANGEDcameraId=" + getCameraId() + ", width=" + width
                                    + ", height = " + height + "surface= " + mSurfaceView.getHolder().getSurface());
                        }

                        // Starts the camera-thread chain of set preview texture, configure, add
                        // callback buffers and start preview, which together make frames flow into
                        // this texture.
                        sendSurfaceAvailable(mSurfaceTexture);
                        LogUtil.logAll("maomaoSurfaceChangedsendSurfaceAvailable");

                        if (mRenderCallBack != null) {
                            mRenderCallBack.onSurfaceChanged(width, height);
                        }
                    }
                    break;
                case MSG_SURFACE_DESTROYED:
                    // Everything is torn down only when a texture exists; releasing the texture
                    // and clearing the flag comes before destroying the engine, and later frame
                    // messages see a null engine and do nothing.
                    if (mSurfaceTexture != null) {
                        mSurfaceTexture.release();
                        mSurfaceTexture = null;
                        mIsFrameAvailable.set(false);
                        if (sgpuImageEngine != null) {
                            sgpuImageEngine.recycleTextureId();
                            sgpuImageEngine.destroy();
                            sgpuImageEngine = null;
                        }
                        if (mBitmap != null) {
                            mBitmap.recycle();
                            mBitmap = null;
                        }
                        if (isStreaming) {
                            LogUtil.logAll("maomaoRenderreceiveMSG_SURFACE_DESTROYED");
                        }
                    }
                    break;
                // Per frame: latch the newest camera image, optionally mark a readback, draw to
                // display and encoder, stamp the encode time, notify the render callback, deliver
                // RGBA data, then hand the YUV buffer back to the camera.
                case MSG_FRAME_AVAILABLE:
                    if (sgpuImageEngine != null) {
                        if (isStreaming) {
                            LogUtil.logAll("maomaoeceiveFrameAvailable");
                        }
                        try {
                            // compareAndSet(true, true) never changes the flag; it only checks
                            // that the texture is still live.
                            if (mSurfaceTexture != null && mIsFrameAvailable.compareAndSet(true, true)) {
                                // updateTexImage must run on the thread holding the engine's GL
                                // context, which is why frame handling is done on this handler.
                                mSurfaceTexture.updateTexImage();
                                if (hasFrameBuffer) {
                                    // A readback is requested only when the render callback
                                    // returns true, and the engine fills data during the draw that
                                    // follows.
                                    if (mRenderCallBack != null && mRenderCallBack.onFrameDataHandled()) {
                                        sgpuImageEngine.setFrameCaptureReady(true);
                                        if (isStreaming) {
                                            LogUtil.logAll("maomaosetframeCaptureReady=true");
                                        }
                                        frameCaptureReady = true;
                                    }
                                }
                                sgpuImageEngine.draw(mTextureId, prvWidth, prvHeight);
                                if (isNeedEncode) {
                                    // Example: with a zero base, the first frame sets the base to
                                    // now and gets 0, and a frame 33 ms later gets 33,000,000 ns;
                                    // a non-zero start value from the encode listener is used as
                                    // the base directly.
                                    if (alignEncodeTime == 0) {
                                        alignEncodeTime = System.nanoTime();
                                        encodeTimeStamp = 0;
                                    } else {
                                        encodeTimeStamp = System.nanoTime() - alignEncodeTime;
                                    }
                                    sgpuImageEngine.updateEncodeSurfacePresentationTime(encodeTimeStamp);
                                }

                                if (mRenderCallBack != null) {
                                    mRenderCallBack.onDrawFrame(isNeedEncode, mTextureId, prvWidth, prvHeight, encodeTimeStamp);
                                }
                                // Data is delivered after the draw and only for a frame marked
                                // ready; clearing the flag makes each readback delivered once.
                                if (hasFrameBuffer && frameCaptureReady) {
                                    if (mRenderCallBack != null) {
                                        mRenderCallBack.onFrameDataAvailable(data, frameWidth, frameHeight);
                                    }
                                    if (isStreaming) {
                                        LogUtil.logAll("maomaoRenderreceiveMSG_FRAME_AVAILABLE getData.length = " + data.length);
                                    }
                                    frameCaptureReady = false;
                                }

                            }
                        } catch (Exception e) {
                            if (isStreaming) {
                                LogUtil.warning("MSG_FRAME_AVAILABLE " + e.toString());
                                LogUtil.logAll("maomaoRenderMSG_FRAME_AVAILABLEERROR" + e.toString());
                            }
                        }

                        // With buffered preview callbacks the camera needs buffers returned to
                        // keep delivering frames, so vBuffer is re-added after every frame handled
                        // while the engine exists, even when drawing failed.
                        if (cameraEngine != null) {
                            cameraEngine.addCallbackBuffer(vBuffer);
                        }
                    }
                    break;
                case MSG_QUIT:
                    // Drops every pending message and posted Runnable before quitting the looper;
                    // onDestroy joins the thread afterwards.
                    removeCallbacksAndMessages(null);
                    if (isStreaming) {
                        LogUtil.logAll("maomaoRenderreceive MSG_QUIT");
                    }
                    getLooper().quit();
                    break;
                default:
                    break;
            }
        }

        public void sendGPUImageFilter(final GPUImageFilter gpuImageFilter) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Like every posted operation here, it is silently ignored when no engine
                    // exists, before the first surface or after destruction, and is not retried
                    // later.
                    if (sgpuImageEngine != null) {
                        sgpuImageEngine.setGPUImageFilter(gpuImageFilter);
                    }
                }
            });
        }

        public void sendBeauty(final boolean beautyOn) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        // The lookup bitmap is loaded on this render thread on first use and
                        // cached until surface destruction.
                        sgpuImageEngine.switchFaceBeautyByBitmap(getBeautyBitmap(), beautyOn);
                    }
                }
            });
        }

        public void sendFrameBuffer() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        // The encode size wins when set; otherwise the preview size is used, which
                        // is 0 x 0 until the first preview frame has been seen.
                        Size encodeSize = mCameraSetting != null ? mCameraSetting.getEncodeSize() : null;
                        if (encodeSize != null) {
                            frameWidth = encodeSize.getWidth();
                            frameHeight = encodeSize.getHeight();
                        } else {
                            frameWidth = prvWidth;
                            frameHeight = prvHeight;
                        }
                        // RGBA uses 4 bytes per pixel, so 720 x 1280 needs 3,686,400 bytes. Without
                        // an encode size, the preview size is used.
                        data = new byte[frameWidth * 4 * frameHeight];
                        // A fresh array is registered on every call, and hasFrameBuffer is raised
                        // only after the engine has it.
                        sgpuImageEngine.setFrameBuffer(frameWidth, frameHeight, data);
                        if (isStreaming) {

                            LogUtil.logAll("maomao sendFrameBuffer data.length = " + data.length);
                        }
                        hasFrameBuffer = true;
                    }
                }
            });
        }

        // 清除frame buffer
        public void clearFrameBuffer() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        sgpuImageEngine.clearFrameBuffer();
                        // Only the engine side and the flag are cleared; data keeps its last
                        // contents, and later frames skip the readback.
                        hasFrameBuffer = false;
                    }
                }
            });
        }

        public void sendGPUImageTexture(final Bitmap bitmap, final int position) {
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (sgpuImageEngine != null) {
                            sgpuImageEngine.setSticker(bitmap, position);
                            // After the engine takes the sticker the bitmap is recycled here, so
                            // callers must not use it afterwards; with no engine it is left
                            // untouched.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        public void sendGPUImageTexture(final byte[] bitmapData, final int w, final int h, final int position) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        // Raw pixel data with its width and height is passed on; this path does
                        // not recycle or clear the array.
                        sgpuImageEngine.setSticker(bitmapData, w, h, position);
                    }
                }
            });
        }

        public void sendAddEncodeSurface(final Surface encodeSurface) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine == null) {
                        return;
                    }
                    if (isStreaming) {
                        LogUtil.logAll("maomaosendAddEncodeSurface " + mCameraSetting.getEncodeSize());
                    }

                    // With an encode size the engine renders into the encoder surface at that
                    // size; without one the surface-only overload is used.
                    if (mCameraSetting != null && mCameraSetting.getEncodeSize() != null) {
                        sgpuImageEngine.setEncodeSurfaceVideoProcess(mCameraSetting.getEncodeSize().
                                getWidth(), mCameraSetting.getEncodeSize().getHeight(), encodeSurface);
                        if (isStreaming) {
                            LogUtil.logAll("maomao sendAddEncodeSurface width = " + mCameraSetting.getEncodeSize().
                                    getWidth() + ",height =" + mCameraSetting.getEncodeSize().getHeight() + ",surface = " + encodeSurface);
                        }
                    } else {
                        if (isStreaming) {
                            LogUtil.logAll("maomao sendAddEncodeSurface hw_encode  no widthheight surface = " +
                                    encodeSurface);
                        }
                        sgpuImageEngine.setEncodeSurfaceVideoProcess(encodeSurface);
                    }
                    // The listener's start value replaces the zero base, so timestamps are
                    // measured from it instead of from the first drawn frame.
                    isNeedEncode = true;
                    if (mEncodeListener != null) {
                        alignEncodeTime = mEncodeListener.getStartEncodeTimeStamp();
                    }
                }
            });
        }

        public void sendUpdateEncodeSurface(final Surface encodeSurface) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine == null) {
                        return;
                    }
                    // Timing is reset first so that, without an encode listener, stamps for the
                    // new surface restart at 0 on the next frame.
                    alignEncodeTime = 0;
                    encodeTimeStamp = 0;
                    if (mCameraSetting != null && mCameraSetting.getEncodeSize() != null) {
                        sgpuImageEngine.setEncodeSurfaceVideoProcess(mCameraSetting.getEncodeSize().
                                getWidth(), mCameraSetting.getEncodeSize().getHeight(), encodeSurface);
                    } else {
                        sgpuImageEngine.setEncodeSurfaceVideoProcess(encodeSurface);
                    }
                    isNeedEncode = true;
                    if (mEncodeListener != null) {
                        alignEncodeTime = mEncodeListener.getStartEncodeTimeStamp();
                    }
                }
            });
        }

        /**
         * The callback runs on the render thread after the encoder surface is removed, so nothing
         * more is drawn into it; it runs even if no encoding was active and must be non-null.
         */
        public void sendStopEncodeSurface(final RemoveSurfaceCallback callback, final int encodeWidth,
                                          final int encodeHeight, final int videoBitrate) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (isNeedEncode) {
                        isNeedEncode = false;
                        if (sgpuImageEngine != null) {
                            sgpuImageEngine.removeEncodeSurface();
                        }
                        alignEncodeTime = 0;
                        encodeTimeStamp = 0;
                    }
                    LogUtil.error("视频结束时间 " + System.currentTimeMillis());
                    callback.onRemoveSurface(encodeWidth, encodeHeight, videoBitrate);
                }
            });
        }

        /**
         * Same stop as the overload above but with no completion callback.
         */
        public void sendStopEncodeSurface() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (isNeedEncode) {
                        isNeedEncode = false;
                        if (sgpuImageEngine != null) {
                            sgpuImageEngine.removeEncodeSurface();
                        }
                        alignEncodeTime = 0;
                        encodeTimeStamp = 0;
                    }
                    LogUtil.error("视频结束时间 " + System.currentTimeMillis());
                }
            });
        }

        public void sendSurfaceCreated(SurfaceHolder holder) {
            // Surface lifecycle calls go through what-coded messages, while operations go through
            // posted Runnables on the same queue.
            sendMessage(obtainMessage(MSG_SURFACE_CREATED, holder));
        }

        public void sendSurfaceChanged(int width, int height) {
            sendMessage(obtainMessage(MSG_SURFACE_CHANGED, width, height));
        }

        public void sendFrameAvailable(SurfaceTexture surfaceTexture) {
            sendMessage(obtainMessage(MSG_FRAME_AVAILABLE, surfaceTexture));
        }

        public void sendSurfaceDestroyed() {
            sendMessage(obtainMessage(MSG_SURFACE_DESTROYED));
        }

        public void sendQuit() {
            sendMessage(obtainMessage(MSG_QUIT));
        }

        public void changeFaceBeautyLevel(final int level) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        // Applies only to an engine that exists now; a level sent before the
                        // surface is ready is dropped.
                        sgpuImageEngine.changeFaceBeautyLevel(level);
                    }
                }
            });
        }

        public void sendCaptureFrame(final FrameCallback frameCallback) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        //截帧
                        byte[] frameData = new byte[prvWidth * prvHeight * 4];
                        sgpuImageEngine.getCurrentFrame(frameData);
                        if (frameCallback != null) {
                            frameCallback.onFrameTaken(frameData, prvWidth, prvHeight);
                        }
                    }
                }
            });
        }

        public void sendChangeCamerafacing(final int cameraId, final int currentOrientation) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sgpuImageEngine != null) {
                        // Lets the engine adapt its drawing to the new camera id and orientation
                        // after configure or a switch.
                        sgpuImageEngine.changeCamerafacing(cameraId, currentOrientation);
                    }
                }
            });
        }
    }

    /**
     * Runs on the camera operation thread so every engine call is serialised; the open, configure
     * and preview sequence relies on this queue order.
     */
    private class CameraHandler extends Handler {
        private static final int MSG_OPEN_CAMERA = 0;
        private static final int MSG_SURFACE_AVAILABLE = 1;
        private static final int MSG_SWITCH_CAMERA = 2;
        private static final int MSG_START_PREVIEW = 3;
        private static final int MSG_STOP_PREVIEW = 4;
        private static final int MSG_SET_PREVIEWCALLBACK = 5;
        private static final int MSG_CLOSE_CAMERA = 6;
        private static final int MSG_CONFIGURE = 7;
        private static final int MSG_SETTING_OPEN_CAMERA_LISTENER = 8;
        private static final int MSG_SET_PREVIEW_SIZE_LISTENER = 9;
        private static final int MSG_SET_FOUCUS = 10;
        private static final int MSG_AUTO_FOCUS = 11;
        private static final int MSG_SET_ZOOM = 12;
        private static final int MSG_LIGHT_ON = 13;
        private static final int MSG_LIGHT_OFF = 14;
        private static final int MSG_SET_CAMERA_CONFIG_LISTENER = 15;
        private static final int MSG_TORCH_INFO = 16;
        private static final int MSG_FLASH_MODE = 17;

        public CameraHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                LogUtil.info("CameraManager handleMessage:" + msg.what);
                // Every message except open is dropped while the engine is null, e.g. after a
                // close, so an open must be queued before other camera work, as onResume does.
                if (cameraEngine == null && msg.what != MSG_OPEN_CAMERA) {
                    if (isStreaming) {
                        LogUtil.warning(TAG + ": cameraOpManger is null could not handle message " + msg.what);
                    }
                    return;
                }
                switch (msg.what) {
                    case MSG_OPEN_CAMERA:
                        // The camera id travels as an autoboxed Integer in msg.obj.
                        openCameraInternal((int) msg.obj);
                        break;
                    case MSG_SURFACE_AVAILABLE:
                        cameraEngine.setPreviewTexture((SurfaceTexture) msg.obj);
                        if (isStreaming) {
                            LogUtil.logAll("maomaoCameraHandlerreceiveMSG_SURFACE_AVAILABLEsetPreviewTexture");
                        }
                        break;
                    case MSG_SWITCH_CAMERA:
                        // The switch needs a Context from the weak reference; afterwards the id
                        // and orientation are read back so later messages and frames use the new
                        // camera.
                        cameraEngine.switchCamera(mWeakContext.get());
                        cameraId = cameraEngine.getCameraID();
                        rotationAngle = cameraEngine.getDisplayOrientation();
                        break;
                    case MSG_START_PREVIEW:
                        cameraEngine.startCameraPreview();
                        if (isStreaming) {
                            LogUtil.logAll("maomaoCameraHandlerreceiveMSG_START_PREVIEW");
                        }
                        break;
                    case MSG_STOP_PREVIEW:
                        cameraEngine.stopCameraPreview();
                        if (isStreaming) {
                            LogUtil.logAll("maomaoCameraHandlerreceiveMSG_STOP_PREVIEW");
                        }
                        break;
                    case MSG_CONFIGURE:
                        try {
                            cameraEngine.configure((CameraSetting) msg.obj);
                            // Settings are applied first because the preview size and orientation
                            // read next depend on them.
                            previewSize = cameraEngine.getPreviewSize();
                            // The YUV buffer is allocated from the configured preview size when
                            // missing or too small.
                            if (previewSize != null) {
                                // The buffer is resized only upward, so an equal or larger vBuffer
                                // is reused across configurations.
                                int bufferSize = CameraUtil.getYuvBuffer(previewSize.getWidth(), previewSize.getHeight());
                                if (vBuffer == null || vBuffer.length < bufferSize) {
                                    vBuffer = new byte[bufferSize];
                                }
                            }
                            rotationAngle = cameraEngine.getDisplayOrientation();
                            if (mRenderHandler != null) {
                                mRenderHandler.sendChangeCamerafacing(cameraId, rotationAngle);
                            }
                            if (isStreaming) {
                                LogUtil.logAll("maomaoCameraHandlerConfigSuccess");
                            }

                        } catch (Exception e) {
                            if (isStreaming) {
                                LogUtil.logAll("maomaoCameraHandleCONFIGErrorcameraId = " + cameraId + ",rotationangle = " + rotationAngle);
                            }
                        }
                        break;
                    case MSG_CLOSE_CAMERA:
                        releaseCameraInternal();
                        break;
                    case MSG_AUTO_FOCUS:
                        // Restores continuous focus, scheduled 3 s after a tap focus by
                        // sendAutoFocusDelayed.
                        cameraEngine.setAutoContinuousFocus(mCameraSetting);
                        if (isStreaming) {
                            LogUtil.logAll("maomaoCameraHandlerreceiveMSG_AUTO_FOCUS");
                        }
                        break;
                    case MSG_SET_PREVIEW_SIZE_LISTENER:
                        cameraEngine.setCameraPreviewSizeListener((CameraEngine.CameraPreviewSizeListener) msg.obj);
                        if (isStreaming) {
                            LogUtil.logAll("maomaoCameraHandlerreceiveMSG_SET_PREVIEW_SIZE_LISTENER");
                        }
                        break;
                    case MSG_SETTING_OPEN_CAMERA_LISTENER:
                        cameraEngine.setOpenCameraListener((CameraEngine.OpenCameraListener) msg.obj);
                        if (isStreaming) {
                            LogUtil.logAll("maomaoCameraHandlerreceiveMSG_SETTING_OPEN_CAMERA_LISTENER");
                        }
                        break;
                    case MSG_SET_PREVIEWCALLBACK:
                        try {
                            // vBuffer is queued with the camera before registering the buffered
                            // callback, so frames can be delivered into it; it must exist from
                            // MSG_CONFIGURE, otherwise the exception is caught and no callback is
                            // set.
                            for (int i = 0; i < 2; i++) {
                                cameraEngine.addCallbackBuffer(vBuffer);
                                if (isStreaming) {
                                    LogUtil.logAll("maomaoCameraHandleraddCallbackBuffervBuffer = " + vBuffer.length);
                                }
                            }
                            cameraEngine.setPreviewCallbackWithBuffer((Camera.PreviewCallback) msg.obj);
                            if (isStreaming) {
                                LogUtil.logAll("maomaoCameraHandlersetPreviewCallbackWithBuffervBuffer = " + vBuffer.length);
                            }
                        } catch (Exception e) {
                            if (isStreaming) {
                                LogUtil.logAll("maomaoMSG_SET_PREVIEWCALLBACKError");
                            }
                        }
                        break;
                    case MSG_SET_FOUCUS:
                        FocusEvent focusEvent = (FocusEvent) msg.obj;
                        // The event carries the tap point, a focus area of 60 and the view size
                        // captured when the tap was sent.
                        cameraEngine.setFocus(focusEvent.getFocusX(), focusEvent.getFocusY(),
                                focusEvent.getFocusArea(), focusEvent.getSurfaceWidth(),
                                focusEvent.getSurfaceHeight(), focusEvent.getCallback());
                        if (isStreaming) {
                            LogUtil.logAll("maomaoCameraHandlerreceiveMSG_SET_FOUCUS");
                        }
                        break;
                    case MSG_SET_ZOOM:
                        int value = (int) msg.obj;
                        cameraEngine.setZoomValue(value);
                        break;
                    case MSG_LIGHT_ON:
                        cameraEngine.turnLightOn();
                        break;
                    case MSG_LIGHT_OFF:
                        cameraEngine.turnLightOff();
                        break;
                    case MSG_SET_CAMERA_CONFIG_LISTENER:
                        cameraEngine.setCameraConfigListener((CameraEngine.CameraConfigListener) msg.obj);
                        if (isStreaming) {
                            LogUtil.logAll("maomaoCameraHandlerreceiveMSG_SET_CAMERA_CONFIG_LISTENER");
                        }
                        break;
                    case MSG_FLASH_MODE:
                        cameraEngine.setFlashMode((String) msg.obj);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(TAG + ": " + e.getMessage(), e);
            }
        }

        public void sendOpenCamera(int defaultId) {
            sendMessage(obtainMessage(MSG_OPEN_CAMERA, defaultId));
        }

        /**
         * Order matters: texture before configure, configure before buffers because it sizes
         * vBuffer, and start preview last.
         */
        public void sendSurfaceAvailable(SurfaceTexture surfaceTexture) {
            sendMessage(obtainMessage(MSG_SURFACE_AVAILABLE, surfaceTexture));
            sendMessage(obtainMessage(MSG_CONFIGURE, mCameraSetting));
            sendMessage(obtainMessage(MSG_SET_PREVIEWCALLBACK, internalPreviewCallback));
            sendMessage(obtainMessage(MSG_START_PREVIEW));
        }

        public void sendSwitchCamera() {
            sendMessage(obtainMessage(MSG_SWITCH_CAMERA));
            // Buffers and the callback are registered again after the switch so frames keep
            // flowing from the new camera.
            sendMessage(obtainMessage(MSG_SET_PREVIEWCALLBACK, internalPreviewCallback));
        }

        public void sendStartPreview() {
            sendMessage(obtainMessage(MSG_START_PREVIEW));
        }

        public void sendFlashMode(String flashMode){
            sendMessage(obtainMessage(MSG_FLASH_MODE,flashMode));
        }

        public void sendStopPreview() {
            sendMessage(obtainMessage(MSG_STOP_PREVIEW));
        }

        public void closeCamera() {
            sendMessage(obtainMessage(MSG_CLOSE_CAMERA));
        }

        public void setCameraPreviewSizeListener() {
            sendMessage(obtainMessage(MSG_SET_PREVIEW_SIZE_LISTENER, mCameraPreviewSizeListener));
        }

        public void sendAutoFocusDelayed() {
            // Removing the pending message debounces repeated taps, so continuous focus returns
            // 3000 ms after the last tap.
            removeMessages(MSG_AUTO_FOCUS);
            sendMessageDelayed(obtainMessage(MSG_AUTO_FOCUS), 3000);
        }

        public void setCameraConfigListener() {
            sendMessage(obtainMessage(MSG_SET_CAMERA_CONFIG_LISTENER, mCameraConfigListener));
        }

        public void configure() {
            sendMessage(obtainMessage(MSG_CONFIGURE, mCameraSetting));
        }

        public void sendFocus(FocusEvent event) {
            sendMessage(obtainMessage(MSG_SET_FOUCUS, event));
        }

        public void sendZoomValue(int value) {
            sendMessage(obtainMessage(MSG_SET_ZOOM, value));
        }

        public void sendLightOn() {
            sendMessage(obtainMessage(MSG_LIGHT_ON));
        }

        public void sendLightOff() {
            sendMessage(obtainMessage(MSG_LIGHT_OFF));
        }

        public void sendTorchInfo(int cameraId) {
            sendMessage(obtainMessage(MSG_TORCH_INFO, cameraId));
        }
    }

    /**
     * Runs after the engine switches camera; resetting prvWidth makes the next preview frame read
     * the new camera's size.
     */
    private CameraEngine.CameraStatusListener mCameraStatusListener = new CameraEngine.CameraStatusListener() {
        @Override
        public void onSwitchedCamera(int cameraId, int displayOrientation) {
            CameraManager.this.cameraId = cameraId;
            previewSize = cameraEngine.getPreviewSize();
            if (previewSize != null) {
                prvWidth = 0;
                // MSG_CONFIGURE only allocates vBuffer while it is missing or too small, so the
                // buffer for a different preview size after a switch is allocated here.
                vBuffer = new byte[CameraUtil.getYuvBuffer(previewSize.getWidth(), previewSize.getHeight())];
            }
            if (mRenderHandler != null) {
                mRenderHandler.sendChangeCamerafacing(cameraId, displayOrientation);
            }
        }
    };

    private CameraEngine.CameraPreviewSizeListener mCameraPreviewSizeListener = new CameraEngine.CameraPreviewSizeListener() {
        @Override
        public Size onPreviewSizeSelected(List<Size> list) {
            LogUtil.error("onPreviewSizeSelected " + list);
            if (mCameraSessionListener != null) {
                return mCameraSessionListener.onPreviewSizeSelected(list);
            }
            return null;
        }
    };

    private CameraEngine.CameraConfigListener mCameraConfigListener = new CameraEngine.CameraConfigListener() {
        @Override
        public void onConfigureFailed(Exception e) {
            if (mCameraSessionListener != null) {
                mCameraSessionListener.onConfigureFailed(e);
            }
        }

        @Override
        public void onNoYV12PreviewFormat() {
            if (mCameraSessionListener != null) {
                mCameraSessionListener.onNoYV12PreviewFormat();
            }
        }
    };

    // 预览帧回调，首次回调时读取预览尺寸
    private Camera.PreviewCallback internalPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] frameBytes, Camera camera) {
            // The buffer is not returned to the camera here; MSG_FRAME_AVAILABLE on the render
            // thread does that, and exceptions are only logged.
            try {
                if (prvWidth == 0) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    prvWidth = size.width;
                    prvHeight = size.height;
                }
                if (mPreviewCallback != null) {
                    mPreviewCallback.onPreviewFrame(frameBytes, prvWidth, prvHeight, cameraId, rotationAngle);
                }
            } catch (Exception e) {
                LogUtil.logAll("onPreviewFramefailed " + e.toString());
            }
        }
    };

    /**
     * Blocks the camera thread until CameraAvailabilityManager lets this id be used, then creates
     * an engine if a close released it, registering listeners again since the instance is new.
     */
    private void openCameraInternal(int cameraId) {
        CameraAvailabilityManager.getInstance().await(cameraId);
        this.cameraId = cameraId;
        if (cameraEngine == null) {
            cameraEngine = new ClassicCameraEngine();
            cameraEngine.setOpenCameraListener(mOpenCameraListener);
            cameraEngine.setCameraPreviewSizeListener(mCameraPreviewSizeListener);
            cameraEngine.setCameraConfigListener(mCameraConfigListener);
            cameraEngine.setCameraStatusListener(mCameraStatusListener);
        }
        long startTs = System.currentTimeMillis();
        // Open time is measured so it can be logged.
        cameraEngine.open(cameraId);
        if (isStreaming) {
            LogUtil.logAll("maomaoCameraHandlerreceiveMSG_OPEN_CAMERA" + "cameraId" + cameraId + "," + "opencameracost " + (System.currentTimeMillis() - startTs));
        }
    }

    private CameraEngine.OpenCameraListener mOpenCameraListener = new CameraEngine.OpenCameraListener() {
        @Override
        public void onCameraPreviewReady() {
            LogUtil.error(TAG + ": onCameraPreviewReady ");
            if (mCameraSessionListener != null) {
                mCameraSessionListener.onCameraPreviewReady();
            }
        }

        @Override
        public void onOpenCameraFailed(String cause) {
            LogUtil.error(TAG + ": onOpenCameraFailed cause " + cause);
            if (mCameraSessionListener != null) {
                mCameraSessionListener.onOpenCameraFailed(cause);
            }
        }
    };

    /**
     * This constructor alone does not call init(), so no threads or engine exist until init()
     * runs.
     */
    public CameraManager(Context context) {
        super(context);
    }

    public CameraManager(Context context, SurfaceView surfaceView) {
        this(context);
        // The view is required because init() registers this manager as its SurfaceHolder
        // callback.
        if (surfaceView == null) {
            throw new IllegalArgumentException("surfaceView can't be null");
        }
        mSurfaceView = surfaceView;
        init();
    }

    @Override
    public void switchCamera() {
        if (mCameraHandler != null) {
            mCameraHandler.sendSwitchCamera();
        }
    }

    @Override
    public void setFocus(int x, int y, Camera.AutoFocusCallback callback) {
        // The focus area is fixed at 60, and continuous focus is scheduled to return afterwards.
        if (mCameraHandler != null && mSurfaceView != null) {
            mCameraHandler.sendFocus(new FocusEvent(x, y, 60, mSurfaceView.getWidth(), mSurfaceView.getHeight(),
                    callback));
            mCameraHandler.sendAutoFocusDelayed();
        }
    }

    /**
     * 设置闪光灯模式
     *
     */
    @Override
    public void setFlashMode(String mode){
        if (mCameraHandler != null) {
            mCameraHandler.sendFlashMode(mode);
        }
    }

    @Override
    public void setZoomValue(int value) {
        if (mCameraHandler != null) {
            mCameraHandler.sendZoomValue(value);
        }
    }

    /**
     * Read directly on the caller's thread, not through the queue, returning 0 without an engine.
     */
    @Override
    public int getZoom() {
        if (cameraEngine != null) {
            return cameraEngine.getZoom();
        }
        return 0;
    }

    @Override
    public int getMaxZoom() {
        if (cameraEngine != null) {
            return cameraEngine.getMaxZoom();
        }
        return 0;
    }

    @Override
    public boolean isZoomSupported() {
        // Supported when the engine reports a non-zero zoom type.
        return cameraEngine != null && cameraEngine.getZoomSupportedType() != 0;
    }

    @Override
    public boolean turnLightOn() {
        if (mCameraHandler != null) {
            mCameraHandler.sendLightOn();
        }
        // The flash change is queued, so this always returns false regardless of the outcome.
        return false;
    }

    @Override
    public boolean turnLightOff() {
        if (mCameraHandler != null) {
            mCameraHandler.sendLightOff();
        }
        return false;
    }

    @Override
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                            Camera.PictureCallback postView, Camera.PictureCallback jpeg) {
        if (cameraEngine != null) {
            // Called directly on the caller's thread, bypassing the camera queue.
            cameraEngine.takePicture(shutter, raw, postView, jpeg);
        }
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public int getRotationAngle() {
        return rotationAngle;
    }

    @Override
    public void onResume() {
        // Recreates the camera thread if onDestroy cleared it, but not the render thread.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("CameraHandlerThread");
            mHandlerThread.start();
            mCameraHandler = new CameraHandler(mHandlerThread.getLooper());
        }
        // Open is queued before the listener messages, which would otherwise be dropped while the
        // engine is null.
        mCameraHandler.sendOpenCamera(cameraId);
        mCameraHandler.setCameraPreviewSizeListener();
        mCameraHandler.setCameraConfigListener();
        // A texture surviving a pause means no new surfaceChanged will come, so the preview chain
        // is restarted here.
        if (mSurfaceTexture != null) {
            sendSurfaceAvailable(mSurfaceTexture);
            if (isStreaming) {
                LogUtil.logAll("maomaoSendSurfaceAvailable");
            }
        }
    }

    @Override
    public void addEncodeSurface(Surface surface) {
        if (mRenderHandler != null) {
            mRenderHandler.sendAddEncodeSurface(surface);
        }
    }

    /**
     * 停止录制
     *
     */
    @Deprecated
    public void finishRecord() {
        // Same queued stop as removeEncodeSurface() without a callback.
        mRenderHandler.sendStopEncodeSurface();
    }

    @Override
    public void stopPreview() {
        if (mCameraHandler != null) {
            mCameraHandler.sendStopPreview();
        }
    }

    @Override
    public void startPreview() {
        if (mCameraHandler != null) {
            mCameraHandler.sendStartPreview();
        }
    }

    @Override
    public void onPause() {
        // The queued close releases the engine on the camera thread and notifies onCameraClosed.
        if (mCameraHandler != null) {
            mCameraHandler.closeCamera();
        }
    }

    private void sendSurfaceAvailable(SurfaceTexture surfaceTexture) {
        LogUtil.info(TAG + " sendSurfaceAvailable");
        if (mCameraHandler != null) {
            mCameraHandler.sendSurfaceAvailable(surfaceTexture);
        }
    }

    //释放相机
    @Override
    public void onPauseSyn() {
        // Releases on the caller's thread right away instead of queuing the close.
        releaseCameraInternal();
    }

    @Override
    protected void init() {
        // The engine exists before any open so early messages are not dropped by the null check.
        cameraEngine = new ClassicCameraEngine();

        mHandlerThread = new HandlerThread("CameraOpThread");
        mHandlerThread.start();
        mCameraHandler = new CameraHandler(mHandlerThread.getLooper());
        mRenderThread = new HandlerThread("CameraRenderThread");
        // Priority 8 is above the normal thread priority of 5.
        mRenderThread.setPriority(8);
        mRenderThread.start();
        mRenderHandler = new RenderHandler(mRenderThread.getLooper());
        if (cameraEngine != null) {
            cameraEngine.setOpenCameraListener(mOpenCameraListener);
            cameraEngine.setCameraPreviewSizeListener(mCameraPreviewSizeListener);
            cameraEngine.setCameraConfigListener(mCameraConfigListener);
            cameraEngine.setCameraStatusListener(mCameraStatusListener);
        }

        // Registered last so surface callbacks find both handlers ready.
        mSurfaceView.getHolder().addCallback(this);

    }

    @Override
    public void onDestroy() {
        if (mCameraHandler != null) {
            // Pending camera work is discarded before the close is queued.
            mCameraHandler.removeCallbacksAndMessages(null);
            // A close is queued last so the camera is released even if an earlier close was
            // still pending.
            mCameraHandler.closeCamera();
        }
        if (mHandlerThread != null) {
            // quitSafely() still runs the queued close before the thread ends.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        mCameraHandler = null;
        if (mRenderHandler != null) {
            // The render thread clears its own queue when it handles the quit message.
            mRenderHandler.sendQuit();
            if (isStreaming) {
                LogUtil.logAll("maomaoRenderSendQuit");
            }
        }
        try {
            // Blocks the caller until the render thread has processed the quit and ended.
            mRenderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mRenderThread = null;
        }
    }

    private void releaseCameraInternal() {
        if (cameraEngine != null) {
            // The field is cleared before release so other threads' null checks stop using the
            // engine while it is being released.
            final CameraEngine tmp = cameraEngine;
            cameraEngine = null;
            tmp.release();
            if (isStreaming) {
                LogUtil.logAll("maomaoOnPauseSyn");
            }
            if (mCameraSessionListener != null) {
                mCameraSessionListener.onCameraClosed();
            }
        }
        // Camera availability is released on a worker thread, even when no engine was open.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                CameraAvailabilityManager.getInstance().release();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mRenderHandler != null) {
            mRenderHandler.sendSurfaceCreated(holder);
        }
        if (isStreaming) {
            LogUtil.logAll("maomaoCameraManagerSurfaceCreated");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Later size changes of the same surface are ignored until it is destroyed.
        if (surfaceChanged) {
            return;
        }
        surfaceChanged = true;
        if (mRenderHandler != null) {
            mRenderHandler.sendSurfaceChanged(width, height);
        }

        if (isStreaming) {
            LogUtil.logAll("maomaoCameraManagerSurfaceChanged");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceChanged = false;
        if (mRenderHandler != null) {
            mRenderHandler.sendSurfaceDestroyed();
        }

        if (isStreaming) {
            LogUtil.logAll("maomaoCameraManagerSurfaceDestroyed");
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (mRenderHandler != null) {
            mRenderHandler.sendFrameAvailable(surfaceTexture);
        }
    }

    @Override
    public void setCameraSessionListener(CameraSessionListener listener) {
        mCameraSessionListener = listener;
    }

    @Override
    public void updateEncodeSurface(Surface encodeSurface) {
        if (mRenderHandler != null) {
            mRenderHandler.sendUpdateEncodeSurface(encodeSurface);
        }
    }

    @Override
    public void removeEncodeSurface(RemoveSurfaceCallback callback, int encodeWidth, int encodeHeight,
                                    int videoBitrate) {
        if (mRenderHandler != null) {
            mRenderHandler.sendStopEncodeSurface(callback, encodeWidth, encodeHeight, videoBitrate);
        }
    }

    @Override
    public void removeEncodeSurface() {
        if (mRenderHandler != null) {
            mRenderHandler.sendStopEncodeSurface();
        }
    }

    @Override
    public void setCameraPreviewCallback(CameraPreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
    }

    @Override
    public void clearFrameBuffer() {
        // The flag is read on the caller's thread; the actual clearing happens on the render
        // thread.
        if (hasFrameBuffer) {
            mRenderHandler.clearFrameBuffer();
        }
    }

    @Override
    public void addFrameBuffer() {
        // Allocation and registration run on the render thread, using sizes known there.
        if (mRenderHandler != null) {
            mRenderHandler.sendFrameBuffer();
        }
    }

    @Override
    public void setBeautyOn(boolean b) {
        if (mRenderHandler != null) {
            mRenderHandler.sendBeauty(b);
        }
    }

    @Override
    public void setGPUImageTexture(Bitmap origin, int position) {
        if (mRenderHandler != null) {
            mRenderHandler.sendGPUImageTexture(origin, position);
        }
    }

    @Override
    public void setGPUImageTexture(final byte[] bitmapData, final int w, final int h, int position) {
        if (mRenderHandler != null) {
            mRenderHandler.sendGPUImageTexture(bitmapData, w, h, position);
        }
    }

    @Override
    public void getCurrentFrame(FrameCallback frameCallback) {
        if (mRenderHandler != null) {
            mRenderHandler.sendCaptureFrame(frameCallback);
        }
    }

    @Override
    public void setRenderCallBack(RenderCallBack renderCallBack) {
        mRenderCallBack = renderCallBack;
    }

    @Override
    public void setGPUImageFilter(GPUImageFilter gpuImageFilter) {
        if (mRenderHandler != null) {
            mRenderHandler.sendGPUImageFilter(gpuImageFilter);
        }
    }

    @Override
    public void prepare(CameraSetting cameraSetting) {
        mCameraSetting = cameraSetting;
        // The requested id becomes the one used by the next queued open.
        cameraId = cameraSetting.getReqCameraId();
    }

    public Bitmap getBeautyBitmap() {
        // Loaded once from the app's assets and cached until surface destruction recycles it.
        if (mBitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            mBitmap = BitmapUtils.readBitmapFromAsset(mWeakContext.get(), "filters/selfie_lookup" +
                    ".png", options);

        }
        return mBitmap;
    }

    @Override
    public void setEncodeSize(Size encodeSize) {
        // Needs prepare() to have set the settings; the size is read later by frame-buffer and
        // encoder-surface setup.
        mCameraSetting.setEncodeSize(encodeSize);
    }

    @Override
    public void setEncodeListener(EncodeListener encodeListener) {
        mEncodeListener = encodeListener;
    }

}

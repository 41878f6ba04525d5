/*
 * Declares the camera manager contract that callers use for preview, encoding surfaces, GPU
 * filters, zoom, flash, focus, camera switching and lifecycle, with the work left to subclasses.
 * Callers get an instance from buildInstance, which picks one of two concrete managers by the
 * boolean flag. The base class holds only the Context, through a weak reference. Methods marked
 * @UiThread must be called on the main thread.
 */
package com.quaronia.media.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceView;

import androidx.annotation.UiThread;

import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.listener.CameraSessionListener;
import com.quaronia.media.camera.listener.EncodeListener;
import com.quaronia.media.camera.listener.FrameCallback;
import com.quaronia.media.camera.listener.RemoveSurfaceCallback;
import com.quaronia.media.camera.listener.RenderCallBack;
import com.quaronia.media.filter.GPUImageFilter;
import com.quaronia.nicevideo.util.Size;

import java.lang.ref.WeakReference;

public abstract class AbstractCameraManager {
    /**
     * Weak so the manager does not keep the Context alive; subclasses must handle get() returning
     * null once the Context has been collected.
     */
    protected WeakReference<Context> mWeakContext;
    public AbstractCameraManager(Context context) {
        mWeakContext = new WeakReference<>(context);
    }

    public AbstractCameraManager(Context context, SurfaceView surfaceView) {
        // Delegates to the one-argument constructor, so the context is the only value stored at
        // this level.
        this(context);
    }

    public AbstractCameraManager(Context context, SurfaceView surfaceView, boolean GPUEnableSelectively) {
    }

    @UiThread
    protected abstract void init();

    public abstract void addEncodeSurface(Surface surface);
    public abstract void addFrameBuffer();
    /**
     * The overload with a callback carries fps and size values for the subclass to use when the
     * surface is removed; the no-argument overload takes none.
     */
    public abstract void removeEncodeSurface(RemoveSurfaceCallback callback, int encodeFps, int width, int height);
    public abstract void removeEncodeSurface();
    public abstract void setGPUImageFilter(GPUImageFilter gpuImageFilter);
    public abstract void getCurrentFrame(FrameCallback callback);
    public abstract void updateEncodeSurface(Surface surface);
    public abstract void setEncodeSize(Size previewSize);
    public abstract void setBeautyOn(boolean beautyOn);
    public abstract void setCameraPreviewCallback(CameraPreviewCallback callback);
    public abstract void clearFrameBuffer();
    public abstract boolean isZoomSupported();

    /**
     * 日志TAG
     */
    public static final String TAG = "AbstractCameraManager";

    /**
     * 开启预览
     */
    @UiThread
    public abstract void onResume();

    @UiThread
    public abstract void onPause();

    @UiThread
    public abstract void onPauseSyn();
    public abstract void onDestroy();

    /**
     * Two ways to feed an image with a rotation: raw bytes with explicit width and height, or a
     * Bitmap that carries its own size.
     */
    public abstract void setGPUImageTexture(byte[] data, int width, int height, int rotate);
    public abstract void setGPUImageTexture(Bitmap bitmap, int rotate);

    public abstract void prepare(CameraSetting cameraConfigBuilder);
    public abstract void startPreview();
    public abstract void stopPreview();
    public abstract void setFlashMode(String flashMode);
    /**
     * Takes the four android.hardware.Camera callbacks in the same order as Camera.takePicture.
     */
    public abstract void takePicture(Camera.ShutterCallback shutter,
                            Camera.PictureCallback raw,
                            Camera.PictureCallback postview,
                            Camera.PictureCallback jpeg);
    public abstract void setZoomValue(final int progress);
    public abstract int getZoom();

    public abstract int getMaxZoom();
    public abstract void setFocus(final int x, final int y, Camera.AutoFocusCallback listener);

    /**
     * Queue the flash light on / off; the request is applied later on the camera thread.
     */
    public abstract boolean turnLightOn();
    public abstract boolean turnLightOff();

    public  abstract void setCameraSessionListener(CameraSessionListener listener);

    public abstract void setEncodeListener(EncodeListener listener);
    public abstract void setRenderCallBack(RenderCallBack renderCallBack);

    /**
     * 切换前后摄像头
     */
    public abstract void switchCamera();
    public abstract int getCameraId();

    public abstract int getRotationAngle();


    /**
     * true gives CameraManagerV2 and false gives CameraManager; both receive the context and the
     * SurfaceView.
     */
    public static AbstractCameraManager buildInstance(Context context, SurfaceView surfaceView, boolean GPUEnableSelectively) {
        if (GPUEnableSelectively) {
            return new CameraManagerV2(context, surfaceView);
        } else {
            return new CameraManager(context, surfaceView);
        }
    }

}

// Stand-in for the photo camera view of the app's camera library (com.quaronia.nice_camera, a device the tree has
// no engine for, used by the photo editor's and the square camera's pages): it opens when asked, shows no preview,
// a shot is a plain grey JPEG of 1080x1440, and a tap focuses at once.
package com.quaronia.nice_camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;

import unnamed.CameraCallbacks;
import unnamed.PictureData;

public class NiceCameraSurfaceView extends SurfaceView {

    public enum PictureMode {
        SQUARE,
        RECTANGLE
    }

    private PictureMode pictureMode = PictureMode.RECTANGLE;
    private boolean backCamera = true;
    private boolean opened;
    private String flashMode = "";
    private CameraCallbacks.TakePictureListener takePictureListener;
    private CameraCallbacks.FocusCallbackListener focusCallbackListener;
    private CameraCallbacks.FocusCallBackListener focusCallBackListener;
    private CameraCallbacks.OpenCameraErrorListener openCameraErrorListener;
    private CameraCallbacks.OpenCameraListener openCameraListener;

    public NiceCameraSurfaceView(Context context) {
        super(context);
    }

    public NiceCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPictureMode(PictureMode pictureMode) {
        this.pictureMode = pictureMode;
    }

    public PictureMode getPictureMode() {
        return pictureMode;
    }

    public boolean isBackCamera() {
        return backCamera;
    }

    public void switchCamera() {
        backCamera = !backCamera;
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    public void setTakePictureListener(CameraCallbacks.TakePictureListener listener) {
        this.takePictureListener = listener;
    }

    public void setFocusCallBackListener(CameraCallbacks.FocusCallbackListener listener) {
        this.focusCallbackListener = listener;
    }

    public void setFocusCallBackListener(CameraCallbacks.FocusCallBackListener listener) {
        this.focusCallBackListener = listener;
    }

    public void setOpenCameraErrorListener(CameraCallbacks.OpenCameraErrorListener listener) {
        this.openCameraErrorListener = listener;
    }

    public void setOpenCameraListener(CameraCallbacks.OpenCameraListener listener) {
        this.openCameraListener = listener;
    }

    /** Opens (true) or closes the camera; an opened camera tells its open listener. */
    public void setOpenCamera(boolean open) {
        opened = open;
        if (open && openCameraListener != null) {
            openCameraListener.onOpenCamera();
        }
    }

    public void onResume() {
        setOpenCamera(true);
    }

    public void onPause() {
        opened = false;
    }

    /** Back to the live preview after a shot. */
    public void restoreCamera() {
        opened = true;
    }

    public void takePicture() {
        if (takePictureListener == null) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        takePictureListener.onPictureTaken(new PictureData(out.toByteArray(), 0, new PictureData.Size(1080, 1440)));
    }

    /** A tap focuses at once: each focus listener hears the start and a success. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (focusCallbackListener != null) {
                focusCallbackListener.onFocusStart(event);
                focusCallbackListener.onFocusResult(true);
            }
            if (focusCallBackListener != null) {
                focusCallBackListener.onFocusStart(event);
                focusCallBackListener.onFocusFinished(true);
            }
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}

package com.quaronia.nice_camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;

import unnamed.CameraCallbacks;
import unnamed.PictureData;

/**
 * Stand-in for the nice_camera library's camera preview, which no registry serves: a device
 * stand-in that opens no camera and shows no preview. A picture taken is a plain grey frame of the
 * view's size (a JPEG), handed to the take-picture listener; a tap focuses at once.
 */
public class NiceCameraSurfaceView extends SurfaceView {

    /** The shape of the pictures taken. */
    public enum PictureMode {
        SQUARE
    }

    private PictureMode pictureMode = PictureMode.SQUARE;
    private boolean backCamera = true;
    private String flashMode = "auto";
    private CameraCallbacks.TakePictureListener takePictureListener;
    private CameraCallbacks.FocusCallBackListener focusCallBackListener;
    private CameraCallbacks.OpenCameraErrorListener openCameraErrorListener;

    public NiceCameraSurfaceView(Context context) {
        super(context);
    }

    public NiceCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureMode getPictureMode() {
        return pictureMode;
    }

    public void setPictureMode(PictureMode pictureMode) {
        this.pictureMode = pictureMode;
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

    public void setFocusCallBackListener(CameraCallbacks.FocusCallBackListener listener) {
        this.focusCallBackListener = listener;
    }

    public void setOpenCameraErrorListener(CameraCallbacks.OpenCameraErrorListener listener) {
        this.openCameraErrorListener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Hands the listener a grey frame of the view's size (at least 1x1), upright. */
    public void takePicture() {
        final int width = Math.max(1, getWidth());
        final int height = Math.max(1, getHeight());
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        final PictureData picture = new PictureData(out.toByteArray(), 0, new Size(width, height));
        post(new Runnable() {
            @Override
            public void run() {
                if (takePictureListener != null) {
                    takePictureListener.onPictureTaken(picture);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && focusCallBackListener != null) {
            focusCallBackListener.onFocusStart(event);
            focusCallBackListener.onFocusFinished(true);
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}

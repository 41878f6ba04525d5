package com.quaronia.nicevideo.camera;

import android.view.SurfaceHolder;

/**
 * What the camera thread needs once the preview surface is there: the camera settings and the
 * surface's holder.
 */
public class RecordCameraSurfaceDescriptor {

    private final RecordCameraDescriptor cameraDescriptor;
    private final SurfaceHolder mSurfaceHolder;

    public RecordCameraSurfaceDescriptor(RecordCameraDescriptor cameraDescriptor, SurfaceHolder surfaceHolder) {
        this.cameraDescriptor = cameraDescriptor;
        this.mSurfaceHolder = surfaceHolder;
    }

    public RecordCameraDescriptor getCameraDescriptor() {
        return cameraDescriptor;
    }

    public SurfaceHolder getmSurfaceHolder() {
        return mSurfaceHolder;
    }
}

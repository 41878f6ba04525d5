/*
 * Mutable pair of a CameraDescriptor and the SurfaceTexture the camera should preview into. Either
 * half can be replaced through its setter, so the descriptor and the surface can be updated
 * separately and passed around as one object.
 */
package com.quaronia.stream.camera;

import android.graphics.SurfaceTexture;

public class StreamCameraSurfaceDescriptor {

    private CameraDescriptor mStreamCameraDescriptor;

    private SurfaceTexture mSurfaceTexture;

    public StreamCameraSurfaceDescriptor(CameraDescriptor streamCameraDescriptor, SurfaceTexture mSurfaceTexture) {
        this.mStreamCameraDescriptor = streamCameraDescriptor;
        this.mSurfaceTexture = mSurfaceTexture;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.mSurfaceTexture = surfaceTexture;
    }

    public CameraDescriptor getCameraDescriptor() {
        return mStreamCameraDescriptor;
    }

    public void setCameraDescriptor(CameraDescriptor cameraDescriptor) {
        this.mStreamCameraDescriptor = cameraDescriptor;
    }
}

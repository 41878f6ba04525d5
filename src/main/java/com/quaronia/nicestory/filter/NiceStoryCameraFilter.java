/*
 * Pairs a GPU image filter with the camera filter type it belongs to, so the two can be passed
 * around and looked up together. Both fields start as the constructor arguments, which may be
 * null, and either can be replaced later through its setter.
 */
package com.quaronia.nicestory.filter;

import com.quaronia.nicestory.camera.CameraEngine;

public class NiceStoryCameraFilter {
    private NiceStoryGPUImageFilter niceStoryGPUImageFilter;

    public NiceStoryGPUImageFilter getNiceStoryGPUImageFilter() {
        return niceStoryGPUImageFilter;
    }

    public void setNiceStoryGPUImageFilter(NiceStoryGPUImageFilter niceStoryGPUImageFilter) {
        this.niceStoryGPUImageFilter = niceStoryGPUImageFilter;
    }

    private CameraEngine.CameraFilterType cameraFilterType;

    public CameraEngine.CameraFilterType getCameraFilterType() {
        return cameraFilterType;
    }

    public void setCameraFilterType(CameraEngine.CameraFilterType cameraFilterType) {
        this.cameraFilterType = cameraFilterType;
    }

    public NiceStoryCameraFilter(NiceStoryGPUImageFilter niceStoryGPUImageFilter, CameraEngine.CameraFilterType cameraFilterType) {
        this.niceStoryGPUImageFilter = niceStoryGPUImageFilter;
        this.cameraFilterType = cameraFilterType;
    }
}

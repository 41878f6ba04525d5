/*
 * Read-only view of a camera's supported picture and preview sizes, suggested sizes, focus mode,
 * preview surface size, mirroring and display orientation.
 */
package com.quaronia.nicestory.camera;

import com.quaronia.nicevideo.util.Size;

import java.util.ArrayList;

public interface CameraDescriptor {
    ArrayList<Size> getPictureSizes();

    ArrayList<Size> getPreviewSizes();

    Size getSuggestPictureSize();

    Size getSuggestVideoPreviewSize();

    boolean isContinuousFocusMode();

    Size getPreviewSurfaceSize();

    boolean isNeedMirrorView();

    int getDisplayOrientation();
}

/*
 * Lets the host judge size levels and encode modes and pick a preview size.
 */
package com.quaronia.streamlib;

import com.quaronia.nicevideo.util.Size;

import java.util.List;

public interface CameraPreviewListener {
    boolean isSizeLevelSupported(int sizeLevel);

    boolean isEncodeTypeSupported(int mode);

    Size onPreviewSizeSelected(List<Size> supportedSizes);
}

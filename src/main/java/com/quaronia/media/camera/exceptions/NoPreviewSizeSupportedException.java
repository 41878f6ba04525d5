/*
 * Checked exception whose message reports the available preview sizes and the target preview
 * ratio.
 */
package com.quaronia.media.camera.exceptions;

import com.quaronia.media.CameraSetting;
import com.quaronia.nicevideo.util.Size;

import java.util.List;

/**
 * 没有找到预览尺寸
 *
 */
public class NoPreviewSizeSupportedException extends Exception {
    public NoPreviewSizeSupportedException(List<Size> sizeList, CameraSetting.PREVIEW_SIZE_RATIO ratio) {
        // Relies on the toString of the list and of the ratio for the text.
        super("NoSupportPreviewSize, available preview size " + sizeList + ", target ratio:" + ratio);
    }
}

package com.quaronia.stream;

/**
 *  实时数据采集回调
 */
public interface StreamingPreviewCallback {
    /**
     * 图像采集数据的回调
     * @param data 采集数据缓冲区
     * @param width 帧的宽度
     * @param height 帧的高度
     */
    boolean onPreviewFrame(byte[] data, int width, int height, int displayOrientation, int cameraId);
}

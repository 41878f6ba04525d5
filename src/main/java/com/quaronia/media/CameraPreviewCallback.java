package com.quaronia.media;

public interface CameraPreviewCallback {
    /**
     * 处理一帧预览数据。
     * @param data 预览帧数据
     * @param width data数据宽度
     * @param height data数据高度
     * @param timestamp 时间戳
     * @param orientation 摄像头的旋转角度
     * @return 是否继续处理 data
     */
    public boolean onPreviewFrame(byte[] data, int width, int height, int timestamp, int orientation);
}

package com.quaronia.streamlib.recorder;

import android.view.Surface;

import com.quaronia.media.CameraSetting;
import com.quaronia.streamlib.StreamConfig;

/**
 * 录视频接口
 */
public interface VideoRecorder {
    /**
     * 重置视频录制
     */
    void reset();

    /**
     * 配置相机及直播信息
     *
     * @param cameraSetting  相机配置信息
     * @param streamProfile 直播参数配置
     */
    void configure(CameraSetting cameraSetting, StreamConfig streamProfile);

    /**
     * 关闭视频录制
     */
    void finish();

    /**
     * 视频的时间戳
     *
     * @return 时间戳
     */
    long getStartEncodeTimeStamp();

    /**
     * 编码的Surface
     */
    Surface getEncodeSurface();

    /**
     * 数据渲染
     *
     * @param data   视频数据
     * @param format 图片格式
     * @param size   图片大小
     */
    void onFrameDataAvailable(byte[] data, int format, int size);

    /**
     * 开始录制
     */
    void startRecording();

    /**
     * 停止录制
     */
    void stopRecording();


    /**
     * 结果数据
     */
    void onEncodedData(byte[] data);


    /**
     * 设置编码时戳
     */
    void setEncodeTimestamp(long readStamp);

}

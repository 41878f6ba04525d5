package com.quaronia.streamlib.recorder;

import com.quaronia.streamlib.StreamConfig;

/**
 * 录音器接口
 */
public interface Recorder2 {
    /**
     * 重置录音器
     */
    void reset();

    /**
     *准备录音器
     * @param streamingProfile 流信息
     */
    void prepare(StreamConfig streamingProfile);

    /**
     * 结束录音
     */
    void finish();

    /**
     * 开始录音
     */
    void startRecording();

    /**
     * 停止录音
     */
    void stopRecording();

    /**
     * 音频数据
     */
    void onAudioData(byte[] audioBytes);

    /**
     * 开始编码时间戳
     */
    long getStartEncodeTimeStamp();

}

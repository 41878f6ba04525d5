package com.quaronia.nicevideo;

import android.view.Surface;

import com.quaronia.media.ffmpeg.ITranscoder;

/**
 * Adds video-specific setup, decoded-frame output and listeners to ITranscoder. Per the init docs,
 * -1 for startTime or endTime keeps the source range.
 */
public interface IVideoTranscoder extends ITranscoder {
    /**
     * set decoded video data output
     *
     * @param bytes output
     */
    void setOutputDecodedData(byte[] bytes);

    /**
     * output data bytes
     *
     * @param rotate 0 or -90(270)
     */
    void setOutputDecodedDataRotate(int rotate);

    /**
     * 初始化
     *
     * @param input_path  输入文件路径
     * @param output_path 输出文件路径
     * @param logFile     日志文件路径
     * @param videoWidth  输出宽度
     * @param videoHeight 输出高度
     * @param videoFRate  输出帧率
     * @param videoBRate  输出比特率
     * @param audioBRate  输出音频比特率
     * @param audioSRate  输出音频采样率
     * @param startTime   设置转码起始时间（-1为原始）
     * @param endTime     设置转码结束时间（-1为原始）
     * @param surface     是否使用硬件加速编码（如不使用，传null或[0,0]即可）
     */
    boolean init(String input_path, String output_path, String logFile, int videoWidth, int videoHeight, int videoFRate, int videoBRate, int audioBRate, int audioSRate, int startTime, int endTime, Surface surface, IVideoEncoder iVideoEncoder) throws Throwable;

    /**
     * 转码操作
     *
     * @throws Exception 创建转码线程异常
     */
    boolean transcodeVideo() throws Exception;

    /**
     * Reports the result as a boolean, whereas transcodeVideo can throw.
     */
    boolean transcodeExit();

    /**
     * 设置选项值
     *
     * @param name  选项名
     * @param value 选项值
     */
    void setOption(String name, String value);

    /**
     * Overload for options that take a numeric value rather than a string.
     */
    void setOption(String name, long value);

    /**
     * Returns the log file path given to init.
     */
    String getLogFile();

    /**
     * times and rateList are passed together with a separate count, list_len, rather than relying
     * on the arrays' own lengths.
     */
    boolean setPlayRateList(int start, long[] times, float[] rateList, int list_len);

    /**
     * Only the listener types are named here. When they are called is up to the implementation.
     */
    void setOnTranscodeListener(OnTranscodeListener listener);

    void setOnTranscodeSurfaceListener(OnTranscodeSurfaceListener listener);
}

package com.quaronia.media.nativecode;

/**
 * 音效
 */
public class AudioReverb {

    /**
     * Nothing in this class loads a native library, so these calls throw UnsatisfiedLinkError
     * unless the library defining them was loaded first.
     */
    private static native boolean nativeAudioEffectInit(int effectType);

    private static native byte[] nativeAudioEffectProcess(byte[] audioBytes, int sampleRate, int channelNum, int depth);

    private static native void nativeAudioEffectDeInit();

    private static native boolean nativeAudioEffectSet(int effectType);

    /**
     * 音效类型：录制
     */
    public static final int AUDIO_EFFECT_TYPE_RECORD = 0;
    /**
     * 音效类型：KTV
     */
    public static final int AUDIO_EFFECT_TYPE_KTV = 1;

    /**
     * Bits per sample, for the depth argument of audioEffectProcess.
     */
    public static final int AUDIO_SAMPLE_DEPTH_8BIT = 8;
    public static final int AUDIO_SAMPLE_DEPTH_16BIT = 16;
    public static final int AUDIO_SAMPLE_DEPTH_24BIT = 24;
    public static final int AUDIO_SAMPLE_DEPTH_32BIT = 32;

    /**
     * 初始化音效
     *
     * @param type 音效类型
     * @return true成功
     */
    public static boolean audioEffectInit(int type) {
        // type takes an AUDIO_EFFECT_TYPE_ value; the result comes straight from native code.
        return nativeAudioEffectInit(type);
    }

    /**
     * 处理音效
     *
     * @param audioBytes 音频PCM数据
     * @param sampleRate 采样率
     * @param channelNum 通道数
     * @param depth      采样深度
     * @return 加工后的PCM数据
     */
    public static byte[] audioEffectProcess(byte[] audioBytes, int sampleRate, int channelNum, int depth) {
        return nativeAudioEffectProcess(audioBytes, sampleRate, channelNum, depth);
    }

    /**
     * 销毁音效
     */
    public static void audioEffectDeInit() {
        nativeAudioEffectDeInit();
    }

    /**
     * 设置音效
     *
     * @param effectType 音效类型
     * @return true成功
     */
    public static boolean audioEffectSet(int effectType) {
        return nativeAudioEffectSet(effectType);
    }

}

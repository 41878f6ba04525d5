/*
 * Contract for a streaming transcoder that is set up with a push URL, frame size, bitrates and an
 * option bit mask, then fed video frames and audio buffers each stamped with a real presentation
 * time, and closed with finish. The constants give the option bits, the pixel formats a frame may
 * use, the MIME codec types, and numeric status and error codes. The nested interfaces are
 * callbacks for encoded output, surface output, status changes, reconnect URLs and log lines.
 */
package com.quaronia.media.ffmpeg;

import android.view.Surface;

public interface ITranscoder {

    /**
     * Option values are single bits, and software is zero, meaning no bit set, so they can be
     * OR-ed into the nOption argument; e.g. ENCODE_OPTION_HARDWARE | DECODE_OPTION_HARDWARE gives
     * 0x06.
     */
    public static final int ENCODE_OPTION_SOFTWARE = 0x00;
    public static final int ENCODE_OPTION_REALTIME = 0x01;
    public static final int ENCODE_OPTION_HARDWARE = 0x02;
    public static final int ENCODE_OPTION_SURFACE = 0x08;
    public static final int DECODE_OPTION_HARDWARE = 0x04;
    public static final int TRANSCODE_OPTION_MUTE = 0x10;
    public static final int TRANSCODE_OPTION_REENC = 0x20;
    /**
     * 0x80000000 is the int sign bit, so an option word with it set is negative; test it with a
     * mask, not with a greater-than-zero check.
     */
    public static final int TRANSCODE_REENC_AUDIO = 0x80000000;//Need reencode audio
    public static final int TRANSCODE_ADD_MUTE_AUDIO = 0x40000000;
    public static final int ENCODE_OPTION_QINIU_HEVC = 0x40;

    /**
     * Pixel formats are plain indices 0 to 4, not bits, so a single sampleFormat value names only
     * one of them.
     */
    public static final int COLOR_SAMPLE_FORMAT_420P = 0;
    public static final int COLOR_SAMPLE_FORMAT_YV12 = 1;
    public static final int COLOR_SAMPLE_FORMAT_NV12 = 2;
    public static final int COLOR_SAMPLE_FORMAT_RGBA = 3;
    public static final int COLOR_SAMPLE_FORMAT_SURF = 4;

    /**
     * MIME types in the form Android MediaCodec uses for H.264 video and AAC audio.
     */
    public static final String VCODEC = "video/avc";
    public static final String ACODEC = "audio/mp4a-latm";

    public static final int NICE_FFENC_MSG_FLUSH = 0;
    public static final int NICE_FFENC_MSG_PUSH_STREAM_START = 1001;
    public static final int NICE_FFENC_MSG_PREPARE = 1002;
    public static final int NICE_FFENC_MSG_OPEN_VSTREAM_SW_CODEC = 1003;
    public static final int NICE_FFENC_MSG_OPEN_ASTREAM_SW_CODEC = 1004;
    public static final int NICE_FFENC_MSG_CLOSE_VSTREAM_SW_CODEC = 1005;
    public static final int NICE_FFENC_MSG_CLOSE_ASTREAM_SW_CODEC = 1006;
    public static final int NICE_FFENC_MSG_PUSH_STREAM_STOP = 1007;
    public static final int NICE_FFENC_MSG_CONNECTING = 1010;
    public static final int NICE_FFENC_MSG_CONNECTED = 1011;
    public static final int NICE_FFENC_MSG_DISCONNECTED = 1012;
    public static final int NICE_FFENC_MSG_IOERROR = 1013;
    public static final int NICE_FFENC_MSG_SENDING_BUFFER_EMPTY = 1014;
    public static final int NICE_FFENC_MSG_SENDING_BUFFER_FULL = 1015;
    public static final int NICE_FFENC_MSG_SENDING_BUFFER_FLUSH = 1016;
    public static final int NICE_FFENC_MSG_PUSH_STREAM_RECONNECT = 1017;
    public static final int NICE_FFENC_MSG_SENDING_FIRST_VIDEO = 1020;
    public static final int NICE_FFENC_MSG_SENDING_VIDEO_TIMING = 1021;
    public static final int NICE_FFENC_MSG_PUSH_AUDIO_VIDEO_RATE = 1022;

    public static final int NICE_FFMPEG_INTERNAL_ERROR = 1333;

    public static final int NICE_MEDIACODEC_ERROR = 1322;

    public static final int pushstream_sw = 1;
    public static final int pushstream_hw = 3;

    public interface OnTranscodeListener {
        public void onTranscode(byte[] buffer, int size, int type, long timeStamp);
    }

    public interface OnTranscodeSurfaceListener {
        public void onTranscode(long realPts, int trackIndex);
    }

    public interface FFMpegTranscoderStatusListener {
        public void onFFmpegTranscodeStatusChanged(int status, long arg0, long arg1, long arg2, long arg3);
    }

    public interface OnReconnectListener {
        public String getNewPublishUrl();
    }

    public interface OnTranscodeLog {
        public void onTranscodeLog(String msg);
    }

    /**
     * Declared to throw Throwable, so any caller must catch or rethrow Throwable itself.
     */
    public boolean init(String pushUrl, String ip, String filtName,
                        int nWidth, int nHeight,
                        int nVideoBitrate, int nFps, int nAudioBitrate,
                        int nAudioSamplerate, int nAudioChannelCount,
                        int nOption, Surface surface) throws Throwable;

    public boolean init_fm(String pushUrl, String ip, int nWidth, int nHeight) throws Throwable;

    public String enableLog(boolean bEnable, String path);

    public void deleteLogFile();

    public Surface getEncSurface();

    public boolean video_reset_encode(int nWidth, int nHeight, int nBitrate, int nFps);

    public boolean encodeVideoPts(byte[] yuv, int sampleFormat, int nWidth, int nHeight, int nOption, long realPts);

    public boolean encodeAudioPts(byte[] buffer, int nBufferSize, long realPts);

    public void finish();

    public void setOnReconnectListener(OnReconnectListener listener);

    public void setIpAddr(String ip);

    public void setAudioChannel(int nAudioChannelCount);

    public void setKeyFrameInterval(int interval);
}

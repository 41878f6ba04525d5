/*
 * Wraps a native FFmpeg-based JNI library for several jobs: encoding camera and audio frames into
 * a file or an RTMP stream, transcoding a source file, extracting images, probing file info and
 * testing network speed. An instance's constructor registers a weak reference to itself with
 * native code. init or init_fm then configures the native encoder and picks a video encoder.
 * encodeVideoPts and encodeAudioPts feed frames, and finish tears everything down. Native code
 * calls back into static methods, which recover the instance from the weak reference or use static
 * listeners that all instances share. lock serialises setup and teardown, and log_lock guards the
 * log file state.
 */
package com.quaronia.nicevideo.nativecode;

import android.net.TrafficStats;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.nicevideo.IAudioEncoder;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.annotations.AccessedByNative;
import com.quaronia.nicevideo.annotations.CalledByNative;
import com.quaronia.nicevideo.audioencoders.AudioEncoder;
import com.quaronia.nicevideo.exception.CanceledException;
import com.quaronia.nicevideo.exception.TranscodeException;
import com.quaronia.nicevideo.videoencoders.AbstractHardwareVideoEncoder;
import com.quaronia.nicevideo.videoencoders.BaseVideoEncoder;
import com.quaronia.utils.nice.SoLoaderShim;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public class FFMpegTranscoder implements ITranscoder, IVideoTranscoder {
    public static final String TAG = "NiceCodec";

    /**
     * Sentinel meaning no video pts has been accepted yet; encodeVideoPts compares against it
     * before enforcing increasing timestamps.
     */
    private static final long AV_NOPTS_VALUE = -1000000000L;
    /**
     * Static, so all instances share it; every constructor overwrites it and every finish clears
     * it, which also silences events for any other live instance.
     */
    private static FFMpegTranscoderStatusListener mFfMpegTranscoderStatusListener;
    /**
     * Static and shared; native code reaches it through getNewPublishUrl, and finish clears it.
     */
    private static OnReconnectListener onReconnectListener;
    /**
     * When set, print_Log sends every message here instead of to Logcat.
     */
    private static OnTranscodeLog onTranscodeLog;
    private static long mFFMpegCtx2 = 0;
    /**
     * Rotation and flip codes; setOutputDecodedDataRotate maps degrees onto them, and
     * onDecodedSurface swaps width and height for the left and right codes.
     */
    public static int kSGPUImageNoRotation = 0;
    //counter clock wise
    public static int kSGPUImageRotateLeft = 1;
    //clock wise
    public static int kSGPUImageRotateRight = 2;
    //vertical mirror
    public static int kSGPUImageFlipVertical = 3;
    //horizonal mirror
    public static int kSGPUImageFlipHorizonal = 4;
    public static int kSGPUImageRotateRightFlipVertical = 5;
    public static int kSGPUImageRotateRightFlipHorizontal = 6;
    public static int kSGPUImageRotate180 = 7;
    static {
        // The GNU C++ runtime is loaded before the JNI library, and both load once per class,
        // before any native method of this class can run.
        SoLoaderShim.loadLibrary("gnustl_shared");
        SoLoaderShim.loadLibrary("ffmpeg_jni");
    }

    /**
     * Held by init, init_fm and finish so a teardown cannot interleave with a setup on another
     * thread.
     */
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Guards log_file changes in enableLog and deleteLogFile; getLogFile reads the field without
     * it.
     */
    private final ReentrantLock log_lock = new ReentrantLock();
    private String log_file = null;
    /**
     * Frame rate used by the RTMP throttle in encodeVideoPts; init sets it, possibly from the
     * source's own rate, and video_reset_encode updates it.
     */
    private int VFPS = 20;
    /**
     * Output size kept for onDecodedSurface, which uses it as the dimensions of the
     * outputDecodedData frame it encodes.
     */
    private int vOutWidth = 640;
    private int vOutHeight = 480;

    /**
     * Native context handle that native code reads and writes; Java code here never touches it.
     */
    @AccessedByNative
    private long mFFMpegCtx;
    /**
     * Direct buffer sized to the native video frame size; initVideoEncoder allocates it only when
     * a video source exists, the size is positive and an output surface is wanted.
     */
    @AccessedByNative
    private ByteBuffer decoded_buf = null;
    /**
     * init overwrites this with 2 for RTMP and 500 otherwise, and passes it on to the video
     * encoder's init.
     */
    private int keyFrameInterval = 500;
    /**
     * Becomes true only after the whole init sequence succeeds; the encode methods return false
     * while it is false, and finish resets it.
     */
    private boolean hasInit = false;
    /**
     * Bit flags: 2 selects the hardware encoder, 4 turns off the output surface, and 8 becomes the
     * video encoder's last init flag.
     */
    private int transCodeOpts = 0;
    private long lastVideoPtsUs = AV_NOPTS_VALUE;
    private OnTranscodeListener onTranscodeListener;
    private OnTranscodeSurfaceListener onTranscodeSurfaceListener;
    /**
     * Caller-supplied buffer; when null, decoded frames are encoded through the encoder surface,
     * otherwise they are encoded from this array as four bytes per pixel.
     */
    private byte[] outputDecodedData = null;
    /**
     * Holds one of the kSGPUImage codes; it starts at no rotation.
     */
    private int rotate = 0;

    //视频直播配置
    private boolean isRtmp = false;
    /**
     * Reset to -1 whenever a new wall-clock second starts, so the first frame of each second
     * brings it to 0.
     */
    private long frameCount;//单位时间内帧的个数
    private long currentSecond;//当前单位时间

    /**
     * The publish_configuration fields hold the last configuration given to init or init_fm;
     * video_reset_encode falls back to them for non-positive arguments and rewrites them after a
     * reset.
     */
    private String publish_configuration_outFilePath;

    private int publish_configuration_videoWidth = 0;

    private int publish_configuration_videoHeight = 0;

    private int publish_configuration_videoBitrate = 0;

    private int publish_configuration_videoFrameRate = 0;

    private int publish_configuration_audioBitrate = 0;

    private int publish_configuration_audioSampleRate = 0;

    /**
     * Holds init's vChannel value, which video_reset_encode passes to the encoder as its format
     * argument.
     */
    private int publish_configuration_format = 0;

    private int publish_configuration_realEnc = 0;

    /**
     * Chosen by init: either the caller's encoder, the hardware implementation or
     * SoftwareVideoEncoder.
     */
    private IVideoEncoder videoEncoder;
    /**
     * Created in the constructor; if construction throws, the error is printed and this stays
     * null.
     */
    private IAudioEncoder audioEncoder;
    /**
     * counts decoded surface callbacks with output data; the first one is skipped
     */
    private int update_decoded_surface = 0;
    /**
     * Routes AudioEncoder's hooks to the native audio calls. setAudioChannelInternal reports the
     * requested channel back unchanged, because the native setter returns nothing.
     */
    private class AudioEncoderImpl extends AudioEncoder {
        @Override
        protected boolean encRtAudio(byte[] data, int size, long pts) {
            return FF_Enc_RT_Audio(data, size, pts);
        }

        @Override
        protected int getAudioFrameSize() {
            return Get_Audio_Frame_Size();
        }

        @Override
        protected int setAudioChannelInternal(int channel) {
            FF_Set_Channel(channel);
            return channel;
        }
    }
    /**
     * dstResult needs at least two slots, or the method returns -1 without testing. The native
     * call gets fixed values of 20 and 44100 for its duration and frequency arguments, and fills
     * slot 0 with the total speed and slot 1 with the RTMP speed.
     */
    public static int test_network_speed(String url, int test_time, int[] dstResult) {
        if (dstResult.length < 2) {
            return -1;
        }
        int result;
        new StringBuilder().append("start to test net speed ").append(url).append(" test_time ").append(test_time);
        result = FF_Test_NetworkSpeed(url, 20, 44100, test_time, dstResult);
        new StringBuilder().append("total speed ").append(dstResult[0]).append(" rtmp speed ").append(dstResult[1]).append(" result ").append(result);
        return result;
    }

    /**
     * The destination arrays must hold at least 3 ints, 1 long and 2 floats; shorter arrays are
     * logged and rejected before any native call.
     */
    public static boolean get_file_info(String path, int[] dst_info_int, long[] dst_info_long, float[] dst_info_float) {
        if (dst_info_int.length < 3 || dst_info_float.length < 2 || dst_info_long.length < 1) {
            print_Log(Log.ERROR, TAG, "wrong dst data length");
            return false;
        }

        return FF_GetResolution(path, dst_info_int, dst_info_long, dst_info_float);
    }

    /**
     * Delegates straight to native image extraction; get_image_exit calls the matching native exit
     * routine.
     */
    public static boolean get_image(String outputFile, String inputFile, String tempOutputDir, int blend_w, int blend_h, int pos, long start_pts, long end_pts) {
        return FF_SaveImage(outputFile, inputFile, tempOutputDir, blend_w, blend_h, pos, start_pts, end_pts);
    }

    public static boolean get_image_exit() {
        return FF_SaveImageExit();
    }

    public static boolean get_pts_image(String fileName, byte[] yuv, long pts, int pix_fmt) {
        return FF_SaveFirstImage(fileName, yuv, pts, pix_fmt);
    }

    /**
     * Native code calls this when it needs a fresh publish URL, for example on reconnect; it
     * returns null when no reconnect listener is registered.
     */
    @CalledByNative
    public static String getNewPublishUrl() {
        if (null != onReconnectListener) {
            return onReconnectListener.getNewPublishUrl();
        }
        return null;
    }



    private native static boolean FF_GetResolution(String pInput, int[] dst_info_data, long[] dst_info_data_long, float[] dst_info_data_float);

    public static void setOnTransCodeLog(OnTranscodeLog log) {
        onTranscodeLog = log;
    }

    /**
     * Passing null still overwrites the shared static status listener, so any listener registered
     * by an earlier instance stops receiving events.
     */
    public FFMpegTranscoder() {
        this(null);
    }

    /**
     * Order: the listener is stored first so events from native setup can reach it, then the
     * native context is created, then the audio encoder.
     */
    public FFMpegTranscoder(FFMpegTranscoderStatusListener listener) {
        mFfMpegTranscoderStatusListener = listener;
        FFMpegTranscoder_native_setup();
        try {
            audioEncoder = new AudioEncoderImpl();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Native logging is enabled without a file before setup. The instance is handed over as a
     * WeakReference, so native callbacks do not keep it alive and must handle a cleared reference.
     */
    private void FFMpegTranscoder_native_setup() {
        print_Log(Log.ERROR, TAG, "setup native " + this);
        enableLog(true,null);
        native_setup(new WeakReference<FFMpegTranscoder>(this));
        print_Log(Log.ERROR, TAG, "setup native done " + this);
    }

    /**
     * Called after Init_FF_Enc, so the native side has opened the source. A positive rate replaces
     * the requested one, while 0 means keep the caller's value.
     */
    private int adjustVideoFrameRate(String videoSource) {
        if (null != videoSource) {
            int frame_rate = Get_Video_Frame_Rate();
            if (frame_rate > 0) {
                new StringBuilder().append("get frame rate ").append(frame_rate);
                return frame_rate;
            }
        }
        return 0;
    }

    /**
     * init with default video encoder. The default video encoder is using hardware encoder or software encoder depends on transCodeOpts.
     */
    @Override
    public boolean init(String outFilePath, String audioSource, String videoSource, int
            vOutWidth, int vOutHeight, int VVideoBr, int vVideoFps, int vAudioBr, int
                        vAudioFreq, int vChannel, int transCodeOpts, Surface surface)
            throws Throwable {
        // Bit 2 of transCodeOpts picks the encoder. For example, 6 (2|4) chooses the hardware
        // encoder with no output surface, and 4 chooses SoftwareVideoEncoder.
        IVideoEncoder videoEncoder;
        if ((transCodeOpts & 2) == 2) {
            // use hardware encoder
            videoEncoder = AbstractHardwareVideoEncoder.getEncoderImpl();
        } else {
            // use software encoder
            videoEncoder = new SoftwareVideoEncoder();
        }
        new StringBuilder().append("init videoEncoder ").append(videoEncoder.getClass());
        return init(outFilePath, audioSource, videoSource, vOutWidth, vOutHeight, VVideoBr,
                vVideoFps, vAudioBr, vAudioFreq, vChannel, transCodeOpts, surface, videoEncoder);
    }

    /**
     * init with custom video encoder
     */
    @Override
    public boolean init(String outFilePath, String audioSource, String videoSource, int
            vOutWidth, int vOutHeight, int VVideoBr, int vVideoFps, int vAudioBr, int
                        vAudioFreq, int vChannel, int transCodeOpts, Surface surface, IVideoEncoder customVideoEncoder)
            throws Throwable {
        // The encoder and publish configuration are stored before the lock is taken. Under the
        // lock, the protocol check sets isRtmp and the key-frame interval, then the native
        // encoder, the frame-rate adjustment and the video encoder follow in that order. Any
        // failure throws instead of returning false, and hasInit stays false.
        this.videoEncoder = customVideoEncoder;
        setPublishConfiguration(outFilePath, vOutWidth, vOutHeight, VVideoBr, vVideoFps, vAudioBr, vAudioFreq, vChannel, transCodeOpts);
        lock.lock();
        try {
            checkProtocol(outFilePath);
            if (this.isRtmp) {
                setKeyFrameInterval(2);
            } else {
                setKeyFrameInterval(500);
            }
            print_Log(Log.ERROR, TAG, "start to init " + outFilePath);

            lastVideoPtsUs = AV_NOPTS_VALUE;
            this.transCodeOpts = transCodeOpts;
            this.vOutWidth = vOutWidth;
            this.vOutHeight = vOutHeight;
            if (!Init_FF_Enc(outFilePath, videoSource, audioSource, vOutWidth, vOutHeight, VVideoBr, vVideoFps, vAudioBr, vAudioFreq, vChannel, transCodeOpts, surface)) {
                print_Log(Log.ERROR, TAG, "native init failed 1");
                // The message names the encoder kind from bit 2 of transCodeOpts.
                throw new Exception("native init failed " + ((transCodeOpts & 2) == 2 ? "HW_CODE" : "SW_CODE"));
            }
            // Example: a request for 30 fps against a source that reports 25 gives VFPS 25 and an
            // encoder initialised at 25; if the source is absent or reports 0, 30 is kept.
            int adjust_frame_rate = adjustVideoFrameRate(videoSource);
            if (adjust_frame_rate > 0) {
                vVideoFps = adjust_frame_rate;
            }
            VFPS = vVideoFps;
            // With bit 4 set, no output surface is requested and decoded_buf is not allocated.
            boolean needOutputSurface = (transCodeOpts & 4) != 4;
            if (!initVideoEncoder(videoSource, vOutWidth, vOutHeight, VVideoBr, vVideoFps, keyFrameInterval, needOutputSurface)) {
                print_Log(Log.ERROR, TAG, "video encoder init failed");
                // The native encoder opened just above is released before throwing, so a failed
                // init leaves nothing open.
                Uninit_FF_Enc();
                throw new Exception("video encoder init failed");
            }
            hasInit = true;
        } finally {
            lock.unlock();
        }
        return true;
    }

    private void checkProtocol(String outFilePath) throws Throwable {
        String protocol;
        try {
            protocol = outFilePath.substring(0, 4);
        } catch (Exception E) {
            print_Log(Log.ERROR, TAG, "outFilePath Exception. " + E.getMessage());
            postEventFromNative(1322, FFMpegTranscoderErrorCode.illegal_outFilePath, 0, 0, 0);
            throw new Exception("illegal_outFilePath", E);
        }
        isRtmp = TextUtils.equals(protocol, "rtmp");
    }

    @Override
    public boolean init_fm(String outFilePath, String audioSource, int vAudioBr, int vAudioFreq) throws Throwable {
        setPublishConfiguration(outFilePath, vAudioBr, vAudioFreq);
        lock.lock();
        try {
            checkProtocol(outFilePath);
            print_Log(Log.ERROR, TAG, "start to init " + outFilePath);

            if (!Init_FF_Enc_FM(outFilePath, audioSource, vAudioBr, vAudioFreq)) {
                print_Log(Log.ERROR, TAG, "native init failed 1");
                throw new Exception("native init failed ");
            }
            initAudioEncoder(audioSource);
            hasInit = true;
        } finally {
            lock.unlock();
        }
        return true;
    }

    private void initAudioEncoder(String audioSource) throws Throwable {
        audioEncoder.init(audioSource);
    }

    /**
     * Reads this.transCodeOpts, which init assigns before calling. Resetting
     * update_decoded_surface means the first surface callback after every init is skipped again.
     * The wired callbacks send compressed output to FF_Mux_Video_Data, format conversions to
     * Convert_Format and log lines to print_Log.
     */
    private boolean initVideoEncoder(
            String videoSource, int vOutWidth, int vOutHeight, int VVideoBr, int vVideoFps, int
            keyFrameInterval, boolean needOutputSurface) throws Throwable {
        if (null != videoSource) {
            int video_frame_size = Get_Video_Frame_Size();

            if (video_frame_size > 0 && needOutputSurface) {
                decoded_buf = ByteBuffer.allocateDirect(video_frame_size);
            }
            update_decoded_surface = 0;
        }
        videoEncoder.setOnWriteVideoDataCallback(onWriteVideoDataCallback);
        videoEncoder.setOnConvertFormatCallback(new IVideoEncoder.OnConvertFormat() {
            @Override
            public boolean convert(int srcFormat, byte[] src, int inIndex, byte[] dst, int outIndex, int VVW, int VVH, int option, int option1) {
                return convert_format(srcFormat, src, inIndex, dst, outIndex, VVW, VVH, option, option1);
            }
        });
        videoEncoder.setOnLogCallback(new IVideoEncoder.OnLog() {
            @Override
            public void log(int r, String tag, String text) {
                print_Log(r, tag, text);
            }
        });
        return videoEncoder.init(vOutWidth, vOutHeight, VVideoBr, vVideoFps,
                keyFrameInterval,
                (transCodeOpts & 8) == 8);
    }

    /**
     * adjust/reset video encoder parameter.
     * <p>
     * You are able to adjust frame rate, width, height, bit rate while processing
     */
    @Override
    public boolean video_reset_encode(int vOutWidth, int vOutHeight, int VVideoBr, int
            vVideoFps) {
        // Returns false only before init; once initialised it returns true even when resetEncode
        // throws. Non-positive arguments fall back to the stored configuration, so (0, 0, 800000,
        // 0) keeps the size and rate and changes only the bitrate. VFPS is updated before the
        // reset, but the stored configuration only after a reset that did not throw.
        boolean isInitSuccess = false;
        if (hasInit) {
            if (vOutWidth <= 0) {
                vOutWidth = publish_configuration_videoWidth;
            }
            if (vOutHeight <= 0) {
                vOutHeight = publish_configuration_videoHeight;
            }
            if (VVideoBr <= 0) {
                VVideoBr = publish_configuration_videoBitrate;
            }
            if (vVideoFps <= 0) {
                vVideoFps = publish_configuration_videoFrameRate;
            }
            final int outWidth = vOutWidth;
            final int outHeight = vOutHeight;
            final int outVideoBr = VVideoBr;
            final int outVideoFps = vVideoFps;

            new StringBuilder().append("video_reset_encode  videoWidth:").append(outWidth).append(" videoHeight:").append(vOutHeight).append(" videoBitrate:").append(VVideoBr).append(" videoFrameRate:").append(vVideoFps);
            VFPS = outVideoFps;
            try {
                // The fixed 2 is the encodeTimeoutUs argument, and the stored vChannel value
                // serves as the format.
                videoEncoder.resetEncode(outWidth, vOutHeight, outVideoBr, outVideoFps, 2, publish_configuration_format);
                if (outWidth > 0) {
                    publish_configuration_videoWidth = outWidth;
                    this.vOutWidth = outWidth;
                }
                if (outHeight > 0) {
                    publish_configuration_videoHeight = outHeight;
                    this.vOutHeight = outHeight;
                }
                if (outVideoBr > 0) {
                    publish_configuration_videoBitrate = outVideoBr;
                }
                if (outVideoFps > 0) {
                    publish_configuration_videoFrameRate = outVideoFps;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            isInitSuccess = true;
        }
        return isInitSuccess;
    }

    /**
     * Audio-only overload used by init_fm; the video fields keep their previous values.
     */
    private void setPublishConfiguration(String outFilePath, int vAudioBr, int vAudioFreq) {
        publish_configuration_outFilePath = outFilePath;
        publish_configuration_audioBitrate = vAudioBr;
        publish_configuration_audioSampleRate = vAudioFreq;
    }

    private void setPublishConfiguration(String outFilePath, int vOutWidth, int vOutHeight,
                                         int VVideoBr, int vVideoFps, int vAudioBr, int vAudioFreq, int vChannel, int transCodeOpts) {
        publish_configuration_outFilePath = outFilePath;
        publish_configuration_videoWidth = vOutWidth;
        publish_configuration_videoHeight = vOutHeight;
        publish_configuration_videoBitrate = VVideoBr;
        publish_configuration_videoFrameRate = vVideoFps;
        publish_configuration_audioBitrate = vAudioBr;
        publish_configuration_audioSampleRate = vAudioFreq;
        publish_configuration_format = vChannel;
        publish_configuration_realEnc = transCodeOpts;
    }

    @Override
    public String enableLog(boolean enable, String dirPath) {
        if (enable) {
            log_lock.lock();
            if (dirPath != null) {
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                long currentTime = System.currentTimeMillis();
                log_file = dirPath + System.currentTimeMillis() + ".txt";
                print_Log(Log.ERROR, TAG, "enable native log by file path " + log_file);
                FF_Enc_Enable_log(1, log_file);
            } else {
                print_Log(Log.ERROR, TAG, "enable native log by file path null");
                FF_Enc_Enable_log(1, null);
            }
            log_lock.unlock();
            return log_file;
        } else {
            log_lock.lock();
            print_Log(Log.ERROR, TAG, "disable native log by file path null");
            FF_Enc_Enable_log(0, null);
            log_file = null;
            log_lock.unlock();
        }
        return null;
    }

    @Override
    public String getLogFile() {
        return log_file;
    }

    @Override
    public void deleteLogFile() {
        log_lock.lock();
        if (!TextUtils.isEmpty(log_file)) {
            FF_Enc_Enable_log(1, null);
            File file = new File(log_file);
            if (file.isFile() && file.exists()) {
                file.delete();
            }
            log_file = null;
        }
        log_lock.unlock();
    }

    @Override
    public boolean encodeVideoPts(byte[] data, int w, int h, int fmt, int rotateFip, long pts) {
        if (!hasInit) {
            return false;
        }
        new StringBuilder().append("encodeVideoPts w ").append(w).append(" h ").append(h).append(" fmt ").append(fmt).append(" pts ").append(pts).append(" rotateFip ").append(rotateFip);
        if (pts < 0) {
            return false;
        }
        boolean isEncodeSurface = 4 == fmt;
        if (isEncodeSurface) {
            if (null == getEncSurface()) {
                return false;
            }
        } else {
            if ((fmt == 1 || fmt == 0 || fmt == 2)) {
                if (data == null) {
                    return false;
                }
                if (data.length < w * h * 3 / 2) {
                    print_Log(Log.ERROR, TAG, "encodeVideoPts wrong data length " + data.length + " fmt " + fmt);
                    return false;
                }
            }
            if (fmt == 3) {
                if (data == null) {
                    print_Log(Log.ERROR, TAG, "encodeVideoPts null data fmt " + fmt);
                    return false;
                }
                if (data.length < w * h * 4) {
                    print_Log(Log.ERROR, TAG, "encodeVideoPts wrong data length " + data.length + " fmt " + fmt);
                    return false;
                }
            }
        }
        // Fmt 4 with no surface has already returned, so this applies to buffer formats only. A
        // pts that does not advance is dropped but reported as success: with a last pts of 40000,
        // a new 40000 returns true without encoding.
        if (!isEncodeSurface || null == getEncSurface()) {
            if (lastVideoPtsUs != AV_NOPTS_VALUE && pts <= lastVideoPtsUs) {
                return true;
            }
            lastVideoPtsUs = pts;
        }


        // For RTMP, frames are spaced 1000/VFPS ms apart within each wall-clock second. At 20 fps
        // the delay is 50 ms: the first two frames of a second pass, and after that frame k passes
        // only once the millisecond within the second reaches k*50. Rejected frames return false
        // but have already advanced lastVideoPtsUs.
        if (isRtmp) {
            //判断是否与上次为同一秒
            long newSecond = System.currentTimeMillis() / 1000;
            if (newSecond != currentSecond) {
                currentSecond = newSecond;
                frameCount = -1;
            } else {
                float delay = 1000.0f / VFPS;
                if (frameCount * delay > System.currentTimeMillis() % 1000)
                    return false;
            }
        }
        frameCount++;

        return videoEncoder.encode(data, w, h, fmt, rotateFip, pts);
    }

    /** Start of the unstamped stream of encodeVideo/encodeAudio (System.nanoTime), 0 before the first frame. */
    private long unstampedStartNanos;

    /** Microseconds since the first unstamped frame. */
    private synchronized long unstampedPtsUs() {
        // Synchronized so audio and video callers on different threads share one origin. The first
        // call of either returns 0, and a call 33 ms later returns 33000.
        long now = System.nanoTime();
        if (unstampedStartNanos == 0L) {
            unstampedStartNanos = now;
        }
        return (now - unstampedStartNanos) / 1000L;
    }

    /**
     * Encodes one camera frame (format 1, as the story recorder) stamped with the time since the first frame.
     */
    public boolean encodeVideo(byte[] data, int w, int h, int rotateFlip) {
        // Format 1 is fixed, so data must hold at least w*h*3/2 bytes.
        return encodeVideoPts(data, w, h, 1, rotateFlip, unstampedPtsUs());
    }

    /**
     * Encodes one audio buffer stamped with the time since the first frame.
     */
    public boolean encodeAudio(byte[] data, int size) {
        return encodeAudioPts(data, size, unstampedPtsUs());
    }

    /**
     * Encodes one raw frame of the offline create path (AVCreateEngine).
     */
    public boolean encode(byte[] videoData) {
        if (!hasInit) {
            return false;
        }
        // Goes straight to native code, with none of the pts, format or throttle checks in
        // encodeVideoPts.
        return FF_Enc_Oneframe(videoData);
    }

    @Override
    public boolean encodeAudioPts(byte[] data, int size, long pts) {
        if (!hasInit) {
            return false;
        }
        // No pts ordering is enforced here; AudioEncoderImpl ends in the native FF_Enc_RT_Audio
        // call.
        return audioEncoder.encodeAudioPts(data, size, pts);
    }

    @Override
    public Surface getEncSurface() {
        // SoftwareVideoEncoder returns null here, so format 4 frames are always rejected while the
        // software encoder is in use.
        return videoEncoder.getEncodeSurface();
    }

    @Override
    public void finish() {
        // Order: the video encoder finishes before the native encoder is released, and the audio
        // encoder finishes last. The finally block releases the lock and clears both static
        // listeners even when nothing was initialised, which affects every instance. An exception
        // becomes a transcoder_finish_exception event instead of propagating.
        lock.lock();
        try {
            if (hasInit) {
                print_Log(Log.INFO, TAG, "start finish process");
                if (null != videoEncoder) {
                    videoEncoder.finish();
                }
                Uninit_FF_Enc();
                audioEncoder.finish();
                print_Log(Log.ERROR, TAG, "finish process end");
                hasInit = false;
            }
        } catch (Exception e) {
            postEventFromNative(1322, FFMpegTranscoderErrorCode.transcoder_finish_exception, 0, 0, 0);
            e.printStackTrace();
        } finally {
            lock.unlock();
            if (null != mFfMpegTranscoderStatusListener) {
                mFfMpegTranscoderStatusListener = null;
            }
            if (null != onReconnectListener) {
                onReconnectListener = null;
            }
        }

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        print_Log(Log.ERROR, TAG, "finalize native " + this);
        native_finalize();
    }

    @Override
    public void setAudioChannel(int channel) {
        audioEncoder.setAudioChannel(channel);
    }

    /**
     * An address that fails Utils.isIP is reported as an illegal_ip_addr event and is not
     * forwarded; the native side receives an empty string instead.
     */
    @Override
    public void setIpAddr(String ip) {
        print_Log(Log.ERROR, TAG, "set ip " + ip);
        if (Utils.isIP(ip)) {
            FF_Set_IP(ip);
        } else {
            postEventFromNative(1322, FFMpegTranscoderErrorCode.illegal_ip_addr, 0, 0, 0);
            FF_Set_IP("");
        }
    }

    @Override
    public void setOnReconnectListener(OnReconnectListener onReconnectListener) {
        // Static, so it replaces the listener for every instance.
        FFMpegTranscoder.onReconnectListener = onReconnectListener;
    }

    @Override
    public void setKeyFrameInterval(int keyFrameInterval) {
        // init overwrites this value with 2 or 500, so a value set before init is lost; it only
        // takes effect if set between init and a later initVideoEncoder.
        this.keyFrameInterval = keyFrameInterval;
    }

    // set ffmpeg parameter
    @Override
    public void setOption(String key, String value) {
        _setOption(key, value);
    }

    // set ffmpeg parameter
    @Override
    public void setOption(String key, long value) {
        _setOption(key, value);
    }

    @Override
    public void setOnTranscodeListener(OnTranscodeListener listener) {
        onTranscodeListener = listener;
    }
    @Override
    public void setOnTranscodeSurfaceListener(OnTranscodeSurfaceListener listener) {
        onTranscodeSurfaceListener = listener;
    }
    @Override
    public boolean transcodeVideo() throws Exception {
        int error = FF_TransCode();
        if (error != FFMpegTranscoderNativeErrorCode.TransCode_noError) {
            if (error == FFMpegTranscoderNativeErrorCode.TransCode_usrCancel) {
                print_Log(Log.ERROR, TAG, "FF_TransCode usr cancel");
                throw new CanceledException("transcode usr cancel!");
            } else if (error == FFMpegTranscoderNativeErrorCode.TransCode_videoEncError) {
                print_Log(Log.ERROR, TAG, "FF_TransCode usr cancel");
                throw new TranscodeException("video enc failed!");
            } else if (error == FFMpegTranscoderNativeErrorCode.TransCode_videoDecError) {
                print_Log(Log.ERROR, TAG, "FF_TransCode usr cancel");
                throw new TranscodeException("video dec failed!");
            } else {
                print_Log(Log.ERROR, TAG, "FF_TransCode failed " + error);
                throw new TranscodeException("transcode failed!");
            }
        }
        return true;
    }

    @Override
    public boolean transcodeExit() {
        return FF_TransCodeExit();
    }

    @Override
    public void setOutputDecodedDataRotate(int degree) {
        if (degree == 0) {
            rotate = kSGPUImageNoRotation;
        } else if (degree == 90) {
            rotate = kSGPUImageRotateRight;
        } else if (degree == 180) {
            rotate = kSGPUImageRotate180;
        } else if (degree == 270) {
            rotate = kSGPUImageRotateLeft;
        }
    }

    @Override
    public boolean setPlayRateList(int option, long[] srcPtsList, float[] playRateList, int
            playRateListSize) {
        // Both arrays must hold at least playRateListSize entries; the native call takes the rate
        // list before the pts list, the reverse of this method's parameter order.
        if (playRateList.length >= playRateListSize && srcPtsList.length >= playRateListSize) {
            FF_Set_PlayRateList(option, playRateList, srcPtsList, playRateListSize);
            return true;
        }
        return false;
    }

    public void setSpeed(float playRate, int voice) {//通知调速
        // "%f" uses Locale.US, so the decimal separator is always a dot.
        String rate = String.format(Locale.US, "%f", playRate);
        new StringBuilder().append("set encode rate ").append(rate);

        // Example: setSpeed(0.5f, 1) sets enc_rate_change_voice to 1 through the long overload and
        // encode_rate to "0.500000" through the string overload.
        setOption("enc_rate_change_voice", voice);
        setOption("encode_rate", rate);
    }

    @Override
    public void setOutputDecodedData(byte[] data) {
        this.outputDecodedData = data;
    }

    /**
     * weakThiz is the WeakReference given to native_setup, so the method returns false once the
     * instance has been collected. The listener sees decoded_buf's contents, and the frame is then
     * submitted as format 4, which encodes through the encoder surface.
     */
    @CalledByNative
    private static boolean onDecodedFrame(
            Object weakThiz, int width, int height, int fmt, long pts) {
        if (!(weakThiz instanceof WeakReference)) {
            return false;
        }

        FFMpegTranscoder obj = (FFMpegTranscoder) ((WeakReference) weakThiz).get();
        if (obj == null) {
            return false;
        }

        String.format("calling onDecodedFrame, pts %d, width %d, height %d, fmt %d", pts, width, height, fmt);
        if (obj.onTranscodeListener != null) {
            obj.onTranscodeListener.onTranscode(obj.decoded_buf.array(), width, height, pts);
        }
        return obj.encodeVideoPts(obj.outputDecodedData, width, height, 4, 0, pts);
    }

    /**
     * The listener receives the pts multiplied by 1000. With no outputDecodedData the frame goes
     * through the encoder surface; otherwise the first callback is skipped and later frames are
     * encoded from the array as format 3 at the output size.
     */
    @CalledByNative
    private static boolean onDecodedSurface(
            Object weakThiz, int width, int height, long pts, int usr_seg) {
        if (!(weakThiz instanceof WeakReference)) {
            return false;
        }
        FFMpegTranscoder obj = (FFMpegTranscoder) ((WeakReference) weakThiz).get();
        if (obj == null) {
            return false;
        }
        if (obj.onTranscodeSurfaceListener != null) {
            obj.onTranscodeSurfaceListener.onTranscode(pts * 1000, usr_seg);
        }
        String.format("calling onDecodedSurface, pts:%d, width:%d, height:%d, usr_seg:%d, data:%s", pts, width, height, usr_seg, obj.outputDecodedData == null ? "surface" : obj.outputDecodedData.length);
        if (obj.outputDecodedData == null) {
            return obj.encodeVideoPts(null, width, height, 4, 0, pts);
        } else {
            obj.update_decoded_surface++;
            if (obj.update_decoded_surface == 1) {// the first frame is skipped
                return true;
            }
            print_Log(Log.ERROR, TAG, "encodeVideoPts" + "  " + obj.outputDecodedData.length);
            int actual_width = obj.vOutWidth;
            int actual_height = obj.vOutHeight;
            int actual_usr_seg = 0;
            // For left and right rotations the dimensions swap and the rotation code goes to the
            // encoder: a 640x480 output rotated by 90 degrees is encoded as 480x640 with code 2.
            if (obj.rotate == kSGPUImageRotateLeft || obj.rotate == kSGPUImageRotateRight) {
                actual_width = obj.vOutHeight;
                actual_height = obj.vOutWidth;
                actual_usr_seg = obj.rotate;
            }
            return obj.encodeVideoPts(obj.outputDecodedData, actual_width, actual_height, 3, actual_usr_seg, pts);
        }
    }

    /**
     * An inner class, so its calls reach the outer instance's native encoder. init has nothing to
     * prepare, frames go straight to FF_Enc_RT_Video, there is no input surface, and finish does
     * nothing because the outer finish releases the native encoder.
     */
    public class SoftwareVideoEncoder extends BaseVideoEncoder implements IVideoEncoder {
        private static final String TAG = "SoftwareVideoEncoder";

        @Override
        public boolean init(int videoWidth, int videoHeight, int VVideoBr, int
                vVideoFps, int keyFrameInterval, boolean hasOutputSurface) {
            return true;
        }

        @Override
        public boolean encode(byte[] data, int w, int h, int fmt, int rotateFip, long pts) {
            String.format("encode %s %sx%s %s", data.length, w, h, pts);
            return FF_Enc_RT_Video(data, fmt, w, h, rotateFip, pts);
        }

        @Override
        public boolean resetEncode(
                int vVideoWidth, int vVideoHeight, int vVideoBitrate, int
                videoFrameRate, int encodeTimeoutUs, int format) {
            return FF_Enc_Reset_Video_Encode(vVideoWidth, vVideoHeight, vVideoBitrate, videoFrameRate, format);
        }

        @Override
        public void finish() {
        }

        @Override
        public Surface getEncodeSurface() {
            return null;
        }
    }

    /**
     * Also called from Java with what 1322 to report errors; events are forwarded only while a
     * static status listener is set.
     */
    @CalledByNative
    public static void postEventFromNative(
            int what, long arg1, long arg2, long arg3, long arg4) {
        String.format(" postEventFromNative  what:%d, arg1:%d, arg2:%d, arg3:%d, arg4:%d", what, arg1, arg2, arg3, arg4);
        if (null != mFfMpegTranscoderStatusListener) {
            mFfMpegTranscoderStatusListener.onFFmpegTranscodeStatusChanged(what, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * When a log callback is set, the priority is ignored and the tag is prefixed to the text.
     */
    private static void print_Log(int priority, String tag, String text) {
        if (onTranscodeLog != null) {
            onTranscodeLog.onTranscodeLog(tag + " " + text);
        } else {
            Log.println(priority, tag, text);
        }
    }

    /**
     * TrafficStats.getTotalTxBytes gives the bytes sent over all network interfaces since boot.
     */
    private static long get_total_tx_bytes() {
        return TrafficStats.getTotalTxBytes();
    }

    /**
     * A separate conversion pipeline: call initProcess once with the source size, the formats and
     * the flip type, then processFrame for each frame, then finishProcess.
     */
    public boolean initProcess(int src_w, int src_h, int src_fmt, int dst_fmt, int
            flip_type) {
        return Init_FF_Process(src_w, src_h, src_fmt, dst_fmt, flip_type);
    }

    public boolean processFrame(byte[] src, byte[] dst) {
        return FF_Process_Oneframe(src, dst);
    }

    public void finishProcess() {
        Uninit_FF_Process();
    }

    public int get_decoder_fmt() {
        return Get_Video_Dec_Format();
    }

    //jni
    private native static boolean FF_SaveImage(String outputFile, String inputFile, String
            tempOutputDir, int blend_w, int blend_h, int pos, long start_pts, long end_pts);

    private native static int FF_Test_NetworkSpeed(String url, int dur_tm, int freq, int
            test_time, int[] dstResult);

    private native static boolean FF_SaveImageExit();

    private native static boolean FF_SaveFirstImage(String outputFile, byte[] yuv, long pts, int
            pix_fmt);

    private native void Uninit_FF_Enc();

    private native boolean FF_Enc_RT_Video(byte[] raw_data, int format, int w, int h, int
            rotate_flip, long pts);

    private native boolean FF_Enc_RT_Audio(byte[] audio_data, int len, long pts);

    private native boolean FF_Enc_Oneframe(byte[] video_data);

    private native boolean FF_Mux_Video_Data(ByteBuffer data, int w, int h, int fmt, long pts);

    private native int Get_Video_Dec_Format();

    private native int Get_Video_Frame_Rate();

    private native int Get_Video_Frame_Size();

    private native boolean FF_Enc_Reset_Video_Encode(
            int new_w, int new_h, int new_bit, int new_fps, int new_fmt);

    private native int Get_Audio_Frame_Size();

    private native void Uninit_FF_Process();

    private native void FF_Set_Channel(int channel);

    private native void FF_Set_IP(String ip);

    private native void FF_Enc_Enable_log(int enable, String dst_filename);

    private native boolean FF_Process_Oneframe(byte[] raw_data, byte[] out_buf);

    /**
     * init passes videoSource as the second argument, audioSource as the third, and transCodeOpts
     * as the flag.
     */
    private native boolean Init_FF_Enc(String pOutEncFilename, String pOutRecFilename, String
            pInPcmFilename, int vOutWidth, int vOutHeight, int VVideoBr, int vVideoFps, int
            vAudioBr, int vAudioFreq, int vChannel, int flag_rtmp_or_normal, Object surface);

    private native boolean Init_FF_Enc_FM(
            String out_filename, String pcm_filename, int m_audio_bitrate, int m_audio_sample);

    private native boolean Init_FF_Process(int src_w, int src_h, int src_fmt, int dst_fmt, int
            flip_type);

    private native int FF_TransCode();

    private native boolean FF_TransCodeExit();

    private native void FF_Set_PlayRateList(
            int record_org_pts, float[] playRateList, long[] srcPtsList, int playRateListSize);

    private native void _setOption(String name, String value);

    private native void native_setup(Object class_s_ref);

    private native void native_finalize();

    /**
     * Target of onWriteVideoDataCallback, so every compressed frame the video encoder produces is
     * muxed by native code.
     */
    private boolean write_video_data(ByteBuffer data, int w, int h, int format, long pts) {
        return FF_Mux_Video_Data(data, w, h, format, pts);
    }

    private native void _setOption(String name, long value);

    private native boolean Convert_Format(
            int srcFormat, byte[] src, int inIndex, byte[] dst, int outIndex, int VVW, int VVH,
            int option, int option1);

    /**
     * A field initialiser, so it exists before any constructor body runs and is ready when
     * initVideoEncoder installs it.
     */
    private IVideoEncoder.OnWriteVideoData onWriteVideoDataCallback = new IVideoEncoder.OnWriteVideoData() {
        @Override
        public boolean write(ByteBuffer data, int w, int h, int format, long pts) {
            return write_video_data(data, w, h, format, pts);
        }
    };

    /**
     * Invoked through the OnConvertFormat callback that initVideoEncoder gives the video encoder.
     */
    private boolean convert_format(
            int srcFormat, byte[] src, int inIndex, byte[] dst, int outIndex, int VVW, int VVH, int option, int option1) {
        return Convert_Format(srcFormat, src, inIndex, dst, outIndex, VVW, VVH, option, option1);
    }
}

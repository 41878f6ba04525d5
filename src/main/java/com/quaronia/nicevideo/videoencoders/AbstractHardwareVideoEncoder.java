/*
 * Wraps an Android MediaCodec hardware encoder that takes frames either as byte arrays or through
 * an input surface. Initialization picks a codec and color format, checks the codec's size
 * alignment, builds a MediaFormat from size, bit rate, frame rate and key-frame interval, then
 * configures and starts the codec. encode hands each frame to the surface path, straight to
 * encode_hw_video when the frame already matches the codec's layout, or through convert_format
 * into convert_data first. Subclasses do the queuing in encode_hw_video, encode_hw_surface and
 * finish_hw_enc. lock covers initialization and teardown, and enc_video_lock keeps encode and
 * resetEncode from overlapping.
 */
package com.quaronia.nicevideo.videoencoders;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoderErrorCode;
import com.quaronia.nicevideo.nativecode.Utils;
import com.quaronia.utils.SysUtilsNew;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the codec, its optional input surface and the buffers shared by the init, encode and
 * teardown paths that subclasses build on.
 */
public abstract class AbstractHardwareVideoEncoder extends BaseVideoEncoder implements IVideoEncoder {
    private static final String TAG = "AbstractHardwareVideoEn";

    /* encoder hardware */
    protected MediaCodec vencoder = null;
    /**
     * Set only when surface encoding is configured; encode refuses surface-mode frames while it is
     * null.
     */
    protected Surface encodeSurface = null;

    /**
     * Guards hw_enc_init and hw_enc_finish, so a forced re-initialization and a teardown cannot
     * interleave.
     */
    protected final ReentrantLock lock = new ReentrantLock();
    /**
     * Held by encode and resetEncode; resetEncode takes it first and then lock inside the helpers
     * it calls, so a frame is never queued while the codec is being replaced.
     */
    protected final ReentrantLock enc_video_lock = new ReentrantLock();
    /**
     * Lets a non-forced init_hw_enc return early; close_encoder clears it.
     */
    protected boolean hw_enc_inited = false;

    /**
     * Byte count of one input frame, assigned only for the two YUV 4:2:0 color formats, for
     * example 640x480 gives 640*480*3/2 = 460800.
     */
    protected int image_size;
    /**
     * Scratch target for convert_format, sized when the encoder is initialized.
     */
    protected byte[] convert_data;
    protected int mVideoColorFormat;
    protected String codec = "video/avc";
    protected boolean surfaceEnc = false;
    protected int vOutWidth = 640;
    protected int vOutHeight = 480;

    /**
     * Sentinel timestamp meaning the caller supplied none; the async subclass then generates one
     * from mPresentTimeUs.
     */
    protected static final long AV_NOPTS_VALUE = -1000000000;

    /**
     * Running generated timestamp in microseconds; init_media_codec resets it to zero for every
     * new codec.
     */
    protected long mPresentTimeUs = 0;

    /**
     * Returns the callback-driven HardwareVideoEncoderAsync when SysUtilsNew.hasLollipop() is
     * true, otherwise a HardwareVideoEncoder.
     */
    public static IVideoEncoder getEncoderImpl() {
        if (SysUtilsNew.hasLollipop()) {
            return new HardwareVideoEncoderAsync();
        } else {
            return new HardwareVideoEncoder();
        }
    }

    /**
     * Forces a full re-initialization even if an encoder is already running, holding lock for the
     * whole setup.
     */
    private boolean hw_enc_init(int width, int height, int vBitRate, int VFPS, int VGOP) {
        lock.lock();
        try {
            if (!init_hw_enc(width, height, vBitRate, VFPS, VGOP, surfaceEnc, codec, true)) {
                return false;
            }
        } finally {
            lock.unlock();
        }
        return true;
    }

    /**
     * Non-forced variant: does nothing and reports success if an encoder has already been set up.
     */
    private boolean init_hw_enc(int width, int height, int vBitRate, int VFPS, int VGOP, boolean surfaceEnc, String mime) {
        return init_hw_enc(width, height, vBitRate, VFPS, VGOP, surfaceEnc, mime, false);
    }

    private boolean init_hw_enc(int width, int height, int vBitRate, int VFPS, int VGOP, boolean surfaceEnc, String mime, boolean force) {
        if (!force && hw_enc_inited) return true;

        // A negative color format from Utils.chooseVideoEncoder means no usable format was found,
        // and initialization stops before any codec is created.
        MediaCodecInfo codecInfo = Utils.chooseVideoEncoder(mime);
        mVideoColorFormat = Utils.chooseVideoEncoder(surfaceEnc, codecInfo, mime);
        if (mVideoColorFormat < 0)
            return false;
        if (mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                || mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            image_size = width * height * 3 / 2;
        }
        // Four bytes per pixel of the output size, for example 640x480 gives 1228800 bytes.
        convert_data = new byte[width * height * 4];

        // hw_enc_inited becomes true only after the codec has been configured and started.
        if (!init_media_codec(width, height, vBitRate, VFPS, VGOP, codecInfo, surfaceEnc, mime)) {
            return false;
        }
        hw_enc_inited = true;
        return true;
    }

    /**
     * 创建编码器
     */
    private static MediaCodec createMediaCodec(String mime) throws Throwable {
        return MediaCodec.createEncoderByType(mime);
    }

    /**
     * Besides the standard keys, also sets the "max-bitrate" and "max-fps-to-encoder" keys to the
     * same values; KEY_I_FRAME_INTERVAL is in seconds, so VGOP is a key-frame spacing in seconds,
     * not in frames.
     */
    private MediaFormat getMediaFormat(int width, int height, int vBitRate, int VFPS, int VGOP, String mime) {
        print_Log(4, "AbstractHardwareVideoEn", String.format(Locale.getDefault(), "vencoder width %dx%d, " + "color format %d", width, height, mVideoColorFormat));
        MediaFormat MF_enc = MediaFormat.createVideoFormat(mime, width, height);
        print_Log(4, "AbstractHardwareVideoEn", String.format(Locale.getDefault(), "vencoder set color format %d", mVideoColorFormat));
        MF_enc.setInteger(MediaFormat.KEY_COLOR_FORMAT, mVideoColorFormat);

        // The largest input buffer the codec must accept: one YUV 4:2:0 frame, matching image_size
        // for those formats.
        int mVideoMaxInputSize = width * height * 3 / 2;
        print_Log(4, "AbstractHardwareVideoEn", String.format(Locale.getDefault(), "vencoder set max input size %d", mVideoMaxInputSize));
        MF_enc.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mVideoMaxInputSize);

        print_Log(4, "AbstractHardwareVideoEn", String.format(Locale.getDefault(), "vencoder set video bitrate %d", vBitRate));
        MF_enc.setInteger(MediaFormat.KEY_BIT_RATE, vBitRate);
        MF_enc.setInteger("max-bitrate", vBitRate);

        print_Log(4, "AbstractHardwareVideoEn", String.format(Locale.getDefault(), "vencoder set video frame rate %d", VFPS));
        MF_enc.setInteger(MediaFormat.KEY_FRAME_RATE, VFPS);
        MF_enc.setInteger("max-fps-to-encoder", VFPS);

        print_Log(4, "AbstractHardwareVideoEn", String.format(Locale.getDefault(), "vencoder set key frame interval %d s", VGOP));
        MF_enc.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, VGOP);
        return MF_enc;
    }

    /**
     * Replaces any existing codec: resets timestamp state, closes the old encoder, rejects sizes
     * the codec cannot take, then creates and configures a new one; each failure returns false
     * after posting an error event.
     */
    protected boolean init_media_codec(int width, int height, int vBitRate, int VFPS, int VGOP, MediaCodecInfo codecInfo, boolean surfaceEnc, String mime) {
        mPresentTimeUs = 0;
        have_write_encoded_video = false;

        if (vencoder != null) {
            close_encoder();
        }

        MediaFormat MF_enc;
        MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(mime).getVideoCapabilities();
        int widthAlignment = videoCapabilities.getWidthAlignment();
        int heightAlignment = videoCapabilities.getHeightAlignment();
        print_Log(4, "AbstractHardwareVideoEn", String.format(Locale.getDefault(), "get align width %d, " + "height %d", widthAlignment, heightAlignment));

        // The codec only accepts dimensions that are multiples of its alignment; for example a
        // height of 1080 with an alignment of 16 leaves 1080 % 16 = 8 and is rejected.
        if (width % widthAlignment != 0 || height % heightAlignment != 0) {
            print_Log(6, "AbstractHardwareVideoEn", String.format(Locale.getDefault(), "video width %d, " + "height %d, do not match align width %d, height %d", width, height, widthAlignment, heightAlignment));
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.un_aligned_width_or_height, 0, 0, 0);
            return false;
        }
        try {
            vencoder = createMediaCodec(mime);
        } catch (Throwable e) {
            print_Log(6, "AbstractHardwareVideoEn", "create vencoder failed.");
            e.printStackTrace();
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.createEncoderByType_failed, 0, 0, 0);
            return false;
        }
        MF_enc = getMediaFormat(width, height, vBitRate, VFPS, VGOP, mime);
        if (!configureMediaCodec(MF_enc, surfaceEnc)) {
            return false;
        }

        return true;
    }

    /**
     * Order is fixed: configure, then create the input surface (MediaCodec only allows this
     * between configure and start), then start. A configure or start failure releases the codec;
     * a surface failure leaves it created but not started.
     */
    protected boolean configureMediaCodec(MediaFormat MF_enc, boolean surfaceEnc) {
        print_Log(4, "AbstractHardwareVideoEn", "before vencoder configure");
        try {
            vencoder.configure(MF_enc, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            print_Log(6, "AbstractHardwareVideoEn", "vencoder configure Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_configure_failed, 0, 0, 0);
            vencoder.release();
            vencoder = null;
            return false;
        }
        print_Log(6, "AbstractHardwareVideoEn", "vencoder configure done");
        if (surfaceEnc) {
            try {
                encodeSurface = vencoder.createInputSurface();
                print_Log(6, "AbstractHardwareVideoEn", "encoder surface created!");
            } catch (Exception e) {
                print_Log(6, "AbstractHardwareVideoEn", "encoder surface create Exception. " + e.getMessage());
                return false;
            }
        } else {
            // Buffer mode drops any surface reference so finish takes the buffer end-of-stream
            // path.
            encodeSurface = null;
        }

        try {
            vencoder.start();
        } catch (Exception e) {
            print_Log(6, "AbstractHardwareVideoEn", "vencoder start Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_start_failed, 0, 0, 0);
            vencoder.release();
            vencoder = null;
            return false;
        }
        print_Log(4, "AbstractHardwareVideoEn", "vencoder started");
        return true;
    }

    @Override
    public boolean encode(byte[] data_in, int in_width, int in_height, int in_pixic_fmt, int orientation_in, long pts) {
        enc_video_lock.lock();
        try {
            boolean sameGeometry = in_width == vOutWidth && in_height == vOutHeight && orientation_in == 0;
            // format 4: frames are drawn onto the encoder's input surface
            if (4 == in_pixic_fmt) {
                if (encodeSurface == null) return false;
                if (!encode_hw_surface(false)) {
                    return false;
                }
            } else if (sameGeometry && in_pixic_fmt == 2 && mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                if (!encode_hw_video(data_in, pts)) {
                    return false;
                }
            } else if (sameGeometry && in_pixic_fmt == 0 && mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                if (!encode_hw_video(data_in, pts)) {
                    return false;
                }
            } else {
                convert_format(in_pixic_fmt, data_in, mVideoColorFormat, convert_data, in_width, in_height, vOutWidth, vOutHeight, orientation_in);
                if (!encode_hw_video(convert_data, pts)) {
                    return false;
                }
            }
        } finally {
            enc_video_lock.unlock();
        }

        return true;
    }

    /**
     * release runs in a finally so the codec is freed even when stop throws; vencoder and
     * hw_enc_inited are cleared in every case, and the method always returns true.
     */
    protected boolean close_encoder() {
        if (vencoder != null) {
            try {
                print_Log(4, "AbstractHardwareVideoEn", "stop vencoder");
                try {
                    vencoder.stop();
                } finally {
                    vencoder.release();
                }
                if (encodeSurface != null) {
                    encodeSurface.release();
                }
                print_Log(4, "AbstractHardwareVideoEn", "stop vencoder done");
            } catch (Exception e) {
                print_Log(6, "AbstractHardwareVideoEn", "encoder close Exception " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322,
                        FFMpegTranscoderErrorCode.vencoder_close_Exception, 0, 0, 0);
            } finally {
                vencoder = null;
                hw_enc_inited = false;
            }
        }
        return true;
    }

    @Override
    public void finish() {
        if (encodeSurface == null) {
            print_Log(4, "AbstractHardwareVideoEn", "vencoder finish buffer encode");
            finish_hw_enc();
            close_encoder();
        } else {
            print_Log(4, "AbstractHardwareVideoEn", "vencoder finish surface encode");
            encode_hw_surface(true);
            close_encoder();

            encodeSurface.release();
            encodeSurface = null;
        }
    }

    /**
     * Same teardown as finish, but under lock and with exceptions caught and printed instead of
     * propagated.
     */
    protected void hw_enc_finish() {
        lock.lock();
        try {
            if (encodeSurface == null) {
                finish_hw_enc();
                close_encoder();
            } else {
                encode_hw_surface(true);
                close_encoder();

                encodeSurface.release();
                encodeSurface = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean init(int width, int height, int bitRate, int frameRate, int vGOP, boolean surfaceEnc2) throws Throwable {
        this.vOutWidth = width;
        this.vOutHeight = height;
        VFPS = frameRate;
        surfaceEnc = surfaceEnc2;

        if (!init_hw_enc(width, height, bitRate, frameRate, vGOP, surfaceEnc, codec)) {
            throw new Exception();
        }
        return true;
    }

    @Override
    public boolean resetEncode(int width, int height, int bitRate, int frameRate, int vGOP,
                               int orientation_in) {
        boolean ret = true;
        VFPS = frameRate;

        enc_video_lock.lock();
        try {
            hw_enc_finish();
            this.vOutWidth = width;
            this.vOutHeight = height;
            ret = hw_enc_init(width, height, bitRate, frameRate, vGOP);
        } finally {
            enc_video_lock.unlock();
        }
        return ret;
    }

    /**
     * Queues one frame of codec-layout bytes with its timestamp; a false return makes encode fail.
     */
    protected abstract boolean encode_hw_video(byte[] data_y, long pts);

    /**
     * Called with false for each surface-drawn frame and with true to end the stream.
     */
    protected abstract boolean encode_hw_surface(boolean eof);

    /**
     * Sends end of stream to the codec in buffer mode.
     */
    protected abstract void finish_hw_enc();

    /**
     * Index-based buffer access from MediaCodec, available from API 21.
     */
    protected static ByteBuffer getInputBuffer(MediaCodec mediaCodec, int index) {
        return mediaCodec.getInputBuffer(index);
    }

    protected static ByteBuffer getOutputBuffer(MediaCodec mediaCodec, int index) {
        return mediaCodec.getOutputBuffer(index);
    }

    @Override
    public Surface getEncodeSurface() {
        return encodeSurface;
    }
}

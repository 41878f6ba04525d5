/*
 * Drives an Android MediaCodec video encoder and hands each encoded packet to the inherited
 * writeVideoData. Frames arrive either as byte arrays through encode or are drawn on the codec's
 * input Surface. init builds the codec once through init_hw_enc and init_media_codec. encode
 * queues a frame, converting its color format, size or rotation first when needed, and then drains
 * any output that is ready. finish and resetEncode send end of stream, drain what is left and
 * close the codec, and resetEncode then rebuilds it. Failures are logged and posted through
 * FFMpegTranscoder.postEventFromNative with an error code; only init turns a failure into a thrown
 * exception.
 */
package com.quaronia.nicevideo.videoencoders;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoderErrorCode;
import com.quaronia.nicevideo.nativecode.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ErrorLogger;

/**
 * VFPS, have_write_encoded_video, print_Log, writeVideoData and convert_format are not declared
 * here and come from BaseVideoEncoder. A successful init must come before encode, because every
 * encode path dereferences vencoder.
 */
public class HardwareVideoEncoder extends BaseVideoEncoder implements IVideoEncoder {

    // encoder
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * encode and resetEncode both hold enc_video_lock, so a reset cannot close the codec while a
     * frame is being queued or drained. Inside a reset, hw_enc_finish and hw_enc_init also take
     * the separate lock. finish takes neither lock.
     */
    private final ReentrantLock enc_video_lock = new ReentrantLock();
    private static final String TAG = "HardwareVideoEncoder";
    /**
     * Sentinel pts that means the caller has no timestamp. In that case encode_hw_video stamps the
     * frame with the running mPresentTimeUs instead.
     */
    private static final long AV_NOPTS_VALUE = -1000000000;
    /**
     * Non-null only after init_media_codec has run in surface mode on API 18 or later. finish and
     * hw_enc_finish use its null-ness to choose between the surface end-of-stream path and the
     * buffer end-of-stream path.
     */
    private Surface encSurface = null;
    private boolean surfaceEnc = false;
    /**
     * H.264 MIME type. It is used both to pick the encoder info through Utils and to create the
     * codec itself.
     */
    private String codec = "video/avc";
    /**
     * Set by Utils.chooseVideoEncoder. A negative value makes init fail. encode compares it with
     * the semi-planar and planar YUV420 constants to decide whether input can skip conversion.
     */
    private int mVideoColorFormat;

    /**
     * Set only after a full successful init and cleared by close_encoder. A non-forced init_hw_enc
     * returns early while it is set.
     */
    private boolean hw_enc_inited = false;
    /**
     * Synthetic timestamp in microseconds, reset to 0 by init_media_codec. Each frame queued
     * without a pts advances it by 1000000 / VFPS, so 25 fps gives steps of 40000.
     */
    private long mPresentTimeUs = 0;
    private MediaCodec vencoder = null;
    /**
     * One BufferInfo is reused by every dequeueOutputBuffer call. Its size, flags and
     * presentationTimeUs describe the most recently dequeued packet.
     */
    private MediaCodec.BufferInfo vebi = new MediaCodec.BufferInfo();

    /**
     * Default output size, overwritten by init and resetEncode. encode compares incoming frames
     * against it to decide whether conversion is needed.
     */
    private int vOutWidth = 640;
    private int vOutHeight = 480;

    /**
     * Target of convert_format, allocated at 4 bytes per output pixel. For 640x480 that is 1228800
     * bytes, enough for every YUV420 frame of that size.
     */
    private byte[] convert_data;
    /**
     * Number of bytes copied into each input buffer and queued. It is set only for the two YUV420
     * formats; any other format leaves the previous value, which starts at 0.
     */
    private int image_size;

    /**
     * From API 21 the buffer is fetched per index; older levels index into the array returned by
     * getOutputBuffers.
     */
    private static ByteBuffer getOutputBuffer(MediaCodec mediaCodec, int i) {
        if(Build.VERSION.SDK_INT >= 21)
            return mediaCodec.getOutputBuffer(i);
        return mediaCodec.getOutputBuffers()[i];
    }

    /**
     * Same API 21 split as getOutputBuffer, applied to input buffers.
     */
    private static ByteBuffer getInputBuffer(MediaCodec mediaCodec, int i) {
        if(Build.VERSION.SDK_INT >= 21)
            return mediaCodec.getInputBuffer(i);
        return mediaCodec.getInputBuffers()[i];
    }

    @Override
    public boolean init(int width, int height, int bitRate, int frameRate, int iFrameInterval, boolean useSurface) throws Throwable {
        vOutWidth = width;
        vOutHeight = height;
        VFPS = frameRate;
        surfaceEnc = useSurface;
        if (!init_hw_enc(width, height, bitRate, frameRate, iFrameInterval, useSurface, codec))
        {
            throw new Exception();
        }
        return true;
    }

    @Override
    public boolean encode(byte[] inputData, int inputDataWidth, int inputDataHeight, int inputDataType, int inputDataAngle, long pts) {
        // 加锁
        enc_video_lock.lock();
        // In surface mode the byte array is ignored, since frames reach the codec through
        // encSurface. The call only drains ready output without waiting, and returns false when no
        // surface exists.
        try { // 既有surface数据和byte[]两个输入
            if (surfaceEnc){
                if (encSurface == null) {
                    return false;
                }
                return encode_hw_surface(false);
            } else {
                // Frames are passed through unconverted only when the input type matches the
                // chosen color format (type 2 with semi-planar, type 0 with planar) and the input
                // already has the output size and no rotation. Every other case goes through
                // convert_format.
                boolean sameGeometry = inputDataWidth == vOutWidth && inputDataHeight == vOutHeight && inputDataAngle == 0;
                if (sameGeometry && inputDataType == 2 && mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar){
                    // 无需格式转换，直接送入编码器
                    return encode_hw_video(inputData, pts);
                } else if (sameGeometry && inputDataType == 0 && mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar){
                    // 无需格式转换，直接送入编码器
                    return  encode_hw_video(inputData, pts);
                } else {
                    // 格式转化，输出到convert_data，
                    Log.i(TAG, "convert_format width:" + inputDataWidth + "height:" + inputDataHeight);
                    // Every mismatch lands here, for example a rotated frame or a 1280x720 input
                    // to a 640x480 encoder. The converted frame in convert_data is then fed like
                    // any other, with image_size bytes read from it.
                    convert_format(inputDataType, inputData, mVideoColorFormat, convert_data, inputDataWidth, inputDataHeight, vOutWidth, vOutHeight, inputDataAngle);
                    return encode_hw_video(convert_data, pts);
                }
            }
        } finally {
            enc_video_lock.unlock();
        }
    }

    @Override
    public boolean resetEncode(int width, int height, int vBitRate, int rate, int iFrameInterval, int cropFilterType) {
        // VFPS is written before the lock is taken; the rest runs under enc_video_lock. The old
        // codec is drained and closed first, then rebuilt with force set, keeping the previous
        // input mode and codec type.
        VFPS = rate;
        // 加锁
        enc_video_lock.lock();
        try{
            hw_enc_finish();
            vOutWidth = width;
            vOutHeight = height;
            Log.i(TAG, "reset mediacodec encodec enter");
            // In surface mode the rebuild creates a new input surface, so callers must fetch
            // getEncodeSurface again after a reset.
            boolean res = hw_enc_init(width, height, vBitRate, rate, iFrameInterval);
            Log.i(TAG, "reset mediacodec encodec result : "+res);
            return res;
        } finally {
            enc_video_lock.unlock();
        }
    }

    @Override
    public void finish() {
        if (encSurface == null) {
            print_Log(Log.INFO, TAG, "vencoder finish buffer encode");
            finish_hw_enc();
            close_encoder();
        }
        else {
            print_Log(Log.INFO, TAG, "vencoder finish surface encode");
            encode_hw_surface(true);
            close_encoder();
            encSurface.release();
            encSurface = null;
        }
    }

    @Override
    public Surface getEncodeSurface() {
        return encSurface;
    }

    private boolean init_hw_enc(int outWidth, int outHeight, int bitRate, int videoFrameRate, int iFrameInterval, boolean useSurface, String codecType) {
        // Non-forced variant used by init, so a second init after success keeps the existing
        // codec.
        return init_hw_enc(outWidth, outHeight, bitRate, videoFrameRate, iFrameInterval, useSurface, codecType, false);
    }

    //   • step 1: 选择编码器 MediaCodecInfo info = Utils.chooseVideoEncoder(codecType)
    //   • step 2: mVideoColorFormat = Utils.chooseVideoEncoder(useSurface, info, codecType)
    //   • step 3：init_media_codec
    private boolean init_hw_enc(int outWidth, int outHeight, int bitRate, int videoFrameRate, int iFrameInterval, boolean useSurface, String codecType, boolean force) {
        // force is true only from hw_enc_init, which lets resetEncode rebuild a codec that is
        // already running.
        if (!force && hw_enc_inited) {
            return true;
        }
        Log.e(TAG, "init_hw_enc");
        MediaCodecInfo info = Utils.chooseVideoEncoder(codecType);
        //   使用surface or byte[]
        mVideoColorFormat = Utils.chooseVideoEncoder(useSurface, info, codecType);
        // A negative color format aborts before any buffer is allocated or codec created.
        if (mVideoColorFormat < 0) {
            Log.e(TAG, "mVideoColorFormat < 0");
            return false;
        }

        if (mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar || mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            // Y takes width*height bytes and U and V a quarter each, so 640x480 gives 460800
            // bytes.
            image_size = outWidth * outHeight * 3 / 2;
        }

        // Allocated in surface mode too, even though that path never converts.
        convert_data = new byte[outWidth * outHeight * 4];
        if (!init_media_codec(outWidth, outHeight, bitRate, videoFrameRate, iFrameInterval, useSurface, info, codecType))
        {
            return false;
        }

        hw_enc_inited = true;
        return true;
    }

    /**
     * Resets the synthetic timestamp and the written flag, closes any previous codec, checks
     * alignment, then creates, configures, optionally attaches a surface, and starts. Each failure
     * posts its own error code and returns false; result becomes true only after start succeeds.
     */
    private boolean init_media_codec(int outWidth, int outHeight, int bitRate, int videoFrameRate, int iFrameInterval, boolean useSurface, MediaCodecInfo info, String codecType){
        Log.e(TAG, "init_media_codec");
        boolean result = false;
        mPresentTimeUs = 0;
        have_write_encoded_video = false;
        // Below API 21 a fixed alignment of 16 is assumed, while API 21 and later ask the codec.
        // With 16, 1920x1080 fails because 1080 % 16 is 8; a codec reporting alignment 2 accepts
        // it.
        int vw_align16 = 16, vh_align16 = 16;

        // close_encoder clears hw_enc_inited here; init_hw_enc sets it again once this method
        // succeeds.
        if (vencoder != null) {
            close_encoder();
        }

        if (Build.VERSION.SDK_INT >= 21)
        {
            MediaCodecInfo.VideoCapabilities vCaps = info.getCapabilitiesForType(codecType).getVideoCapabilities();
            vw_align16 = vCaps.getWidthAlignment();
            vh_align16 = vCaps.getHeightAlignment();
            print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "get align width %d, height %d", vw_align16, vh_align16));
        }
        if (outWidth % vw_align16 == 0 && outHeight % vh_align16 == 0) {
            try {
                // The codec is created by MIME type, not by the name in info. info is only used
                // for the alignment query.
                vencoder = MediaCodec.createEncoderByType(codecType);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "create vencoder failed.");
                ErrorLogger.log(e);

                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.createEncoderByType_failed, 0, 0, 0);
                return false;
            }

            print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder width %dx%d, color format %d", outWidth, outHeight, mVideoColorFormat));
            MediaFormat vformat = MediaFormat.createVideoFormat(codecType, outWidth, outHeight);

            print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set color format %d", mVideoColorFormat));
            vformat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mVideoColorFormat);

            // ffmpg中Y为编码的宽×高+U和V为其1/4*2,YUV420为12
            print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set max input size %d", outWidth*outHeight*3/2));
            vformat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, outWidth*outHeight*3/2);

            print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set video bitrate %d", bitRate));
            vformat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            // Raw string keys, set to the same values as the standard bitrate and frame-rate keys.
            vformat.setInteger("max-bitrate", bitRate);

            print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set video frame rate %d",  videoFrameRate));
            vformat.setInteger(MediaFormat.KEY_FRAME_RATE, videoFrameRate);
            vformat.setInteger("max-fps-to-encoder", videoFrameRate);

            print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set key frame interval %d s",  iFrameInterval));
            // KEY_I_FRAME_INTERVAL is measured in seconds, not frames.
            vformat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);

            print_Log(Log.INFO, TAG, "before vencoder configure");
            try {
                // MediaCodec requires configure before createInputSurface and start, so this order
                // cannot change.
                vencoder.configure(vformat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder configure Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_configure_failed, 0, 0, 0);
                vencoder.release();
                vencoder = null;
                return false;
            }

            print_Log(Log.ERROR, TAG, "vencoder configure done");

            if (useSurface){
                // createInputSurface exists only from API 18, so older levels fail surface mode
                // here.
                if (Build.VERSION.SDK_INT <18){
                    encSurface = null;
                    print_Log(Log.ERROR, TAG, "encoder surface create not supported!");
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.surface_encoder_not_supported, 0, 0, 0);
                    return false;
                } else {
                    try {
                        encSurface = vencoder.createInputSurface();
                        print_Log(Log.ERROR, TAG, "encoder surface created!");
                    } catch (Exception e) {
                        print_Log(Log.ERROR, TAG, "encoder surface create Exception. " + e.getMessage());
                        return false;
                    }
                }
            } else {
                encSurface = null;
            }

            try {
                // After start, input and output buffers can be dequeued, so hw_enc_inited may be
                // set by the caller.
                vencoder.start();
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder start Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_start_failed, 0, 0, 0);
                vencoder.release();
                vencoder = null;
                return false;
            }
            result = true;

            print_Log(Log.INFO, TAG, "vencoder started");

        }
        else
        {
            // With unaligned sizes nothing is created; only the error event is posted and result
            // stays false.
            print_Log(Log.ERROR, TAG, String.format(Locale.getDefault(), "video width %d, height %d, do not match align width %d, height %d", outWidth, outHeight, vw_align16, vh_align16));
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.un_aligned_width_or_height, 0, 0, 0);
        }
        return result;
    }


    //  先停止编码器，然后编码器与surface进行释放
    private boolean close_encoder() {
        // stop is called before release. The finally block always releases and nulls vencoder and
        // clears hw_enc_inited, even if stop throws, so the next init builds a fresh codec. This method
        // always returns true.
        if(vencoder != null)
        {
            try {
                print_Log(Log.INFO, TAG, "stop vencoder");
                vencoder.stop();

                // The surface is released here, but the field keeps its reference. finish and
                // hw_enc_finish release it again and set it to null afterwards.
                if(encSurface != null)
                {
                    encSurface.release();
                }
                print_Log(Log.INFO, TAG, "stop vencoder done");
            }
            catch (Exception e)
            {
                print_Log(Log.ERROR, TAG, "encoder close Exception " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_close_Exception, 0, 0, 0);
            }
            finally {
                vencoder.release();
                vencoder = null;
                hw_enc_inited = false;
            }

        }

        return true;
    }

    // 重新初始化编码器
    private boolean hw_enc_init(int width, int height, int vBitRate, int rate, int iFrameInterval) {

        // 加锁
        lock.lock();
        try{
            // force bypasses the hw_enc_inited shortcut. surfaceEnc and codec keep the values from
            // the first init.
            boolean result =  init_hw_enc(width, height, vBitRate, rate, iFrameInterval, surfaceEnc, codec,true);
            if(!result)
                return false;
        } finally {
            lock.unlock();
        }
        return true;
    }

    /**
     * Same steps as finish, but serialized by lock. Exceptions are caught and logged so that
     * resetEncode still goes on to rebuild the codec.
     */
    private void hw_enc_finish() {
        // 加锁
        lock.lock();
        try{
            Log.i(TAG, "start finish process");
            if (encSurface == null) {
                Log.i(TAG, "vencoder finish buffer encode");
                finish_hw_enc();
                close_encoder();
            }
            else {
                Log.i(TAG, "vencoder finish surface encode");
                encode_hw_surface(true);
                close_encoder();
                encSurface.release();
                encSurface = null;
            }
            Log.i(TAG, "finish process end");
        } catch (Exception e){
            ErrorLogger.log(e);
        }finally{
            // 关锁
            lock.unlock();
        }

    }

    // 送入结束标志，并取出剩余的编码数据
    private void finish_hw_enc() {
        //严重bug这里vencoder可能会出现空指针异常

        int encode_buffer_index = 0;
        try {
            // A timeout of -1 blocks until an input buffer is free. That buffer then carries no
            // data, only the end-of-stream flag.
            encode_buffer_index = vencoder.dequeueInputBuffer(-1);
        } catch (Exception e) {
            print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc dequeueInputBuffer Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueInputBuffer_finish_Exception, 0, 0, 0);
            return;
        }
        if (encode_buffer_index >= 0) {
            ByteBuffer encodecInputBuffer;

            try {
                encodecInputBuffer = getInputBuffer(vencoder, encode_buffer_index);
            } catch (Throwable e) {
                ErrorLogger.log(e);
                print_Log(Log.ERROR, TAG, "vencoder getInputBuffers in finish Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getInputBuffers_finish_Exception, 0, 0, 0);
                return;
            }
            ((Buffer) encodecInputBuffer).clear();

            try {
                // Zero size and zero timestamp: the buffer exists only to carry
                // BUFFER_FLAG_END_OF_STREAM.
                vencoder.queueInputBuffer(encode_buffer_index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc queueInputBuffer Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_queueInputBuffer_finish_Exception, 0, 0, 0);
                return;
            }
        }


        // Each dequeue waits up to two seconds. The loop ends at the end-of-stream flag, on any
        // negative index such as a timeout or format change, or on the first exception.
        do {
            try {
                encode_buffer_index = vencoder.dequeueOutputBuffer(vebi, 2000000);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc dequeueOutputBuffer Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueOutputBuffer_finish_Exception, 0, 0, 0);
                return;
            }
            // The flag is checked right after each dequeue, so draining stops as soon as it
            // appears.
            if ((vebi.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
            if (encode_buffer_index >= 0) {
                ByteBuffer outBuf;
                try {
                    outBuf = getOutputBuffer(vencoder, encode_buffer_index);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc getOutputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getOutputBuffer_finish_Exception, 0, 0, 0);
                    return;
                }
                if(vebi.size > 0)
                {
                    // Empty packets are skipped, but their buffers are still released below so the
                    // codec can reuse them.
                    writeVideoData(outBuf,0, vebi.size, vebi.flags, vebi.presentationTimeUs);
                }
                try {
                    vencoder.releaseOutputBuffer(encode_buffer_index, false);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc releaseOutputBuffer Exception. " + e.getMessage());
                    return;
                }
            }
            else {
                break;
            }
        }while (true);
    }

    //编码
    private boolean encode_hw_surface(boolean endOfstream) {
        // The timeout stays 0 while encoding, so the drain never blocks. After end of stream is
        // signalled it becomes two seconds, giving the codec time to flush.
        long timeoutUs = 0;
        int waitCount = 0;

        // Below API 18 no end of stream is signalled and the drain stays non-blocking.
        if (endOfstream && Build.VERSION.SDK_INT >= 18) {
            try {
                vencoder.signalEndOfInputStream();
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "signalEndOfInputStream Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_signalEndOfInputStream_Exception, 0, 0, 0);
                return false;
            }
            timeoutUs = 2000000;
            print_Log(Log.DEBUG, TAG, "sending EOS to encoder");
        }
        int encode_buffer_index = 0;
        boolean result = true;

        // Other negative indices, such as a format change, simply loop for another dequeue.
        do {
            try {
                encode_buffer_index = vencoder.dequeueOutputBuffer(vebi, timeoutUs);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "dequeueOutputBuffer Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueOutputBuffer_Exception2, 0, 0, 0);
                result = false;
                break;
            }

            if (encode_buffer_index >= 0) {
                ByteBuffer outBuf;

                try {
                    outBuf = getOutputBuffer(vencoder, encode_buffer_index);
                } catch (Throwable e) {
                    print_Log(Log.ERROR, TAG, "vencoder encode_hw_surface getOutputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getOutputBuffer_Exception2, 0, 0, 0);
                    result = false;
                    break;
                }
                if (vebi.size > 0) {
                    writeVideoData(outBuf, 0, vebi.size, vebi.flags, vebi.presentationTimeUs);
                }
                try {
                    vencoder.releaseOutputBuffer(encode_buffer_index, false);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "encode_hw_surface releaseOutputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_releaseOutputBuffer_Exception2, 0, 0, 0);
                    result = false;
                    break;
                }
                if ((vebi.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfstream) {
                        print_Log(Log.WARN, TAG, "reach unexcepted eof");
                    } else {
                        print_Log(Log.INFO, TAG, "reach eof correctly");
                    }
                    break;
                }
            } else if (encode_buffer_index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Only the end-of-stream path counts waits, and only while
                // have_write_encoded_video is false. Counts 0 to 5 are incremented, so the seventh
                // empty two-second wait returns false, about 14 seconds in all.
                if (waitCount > 5) {
                    result = false;
                    break;
                }
                // Normal encoding, or end of stream after output was already written, stops at the
                // first empty dequeue and reports success.
                if (endOfstream && !have_write_encoded_video) {
                    waitCount++;
                }
                else
                    break;
            }
        } while (true);
        return result;
    }

    /**
     *
     * @param data 需要编码的数据
     * @param pts  需要编码的帧的时间戳
     * @return  是否成功
     */
    private boolean encode_hw_video(byte[] data, long pts) {
        int encode_buffer_index = 0;
        ByteBuffer encodecOutputBuffer = null;
        ByteBuffer encodecInputBuffer;
        try {
            // Blocks until the codec frees an input buffer, so a stalled codec stalls encode while
            // enc_video_lock is held.
            encode_buffer_index = vencoder.dequeueInputBuffer(-1);
        } catch (Exception e) {
            print_Log(Log.ERROR, TAG, "dequeueInputBuffer Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueInputBuffer_Exception, 0, 0, 0);
            return false;
        }
        // 获取输入buffer的情况下，调用getInputBuffer()，获得编码器的输入buffer
        if (encode_buffer_index >= 0) {
            try {
                encodecInputBuffer = getInputBuffer(vencoder, encode_buffer_index);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder getInputBuffer in finish Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getInputBuffer_Exception, 0, 0, 0);
                return false;
            }
            ((Buffer) encodecInputBuffer).clear(); // 先清空
            print_Log(Log.DEBUG, TAG, String.format(Locale.getDefault(), "input yuv length %d, input buffer length %d, pts %d", data.length, image_size, mPresentTimeUs));
            // data must hold at least image_size bytes, or put throws BufferUnderflowException,
            // which is not caught here.
            encodecInputBuffer.put(data, 0, image_size); // 写入byte[]类型图像数据

            if (pts == AV_NOPTS_VALUE) {    //ffmpg没有传进来pts
                try {
                    // 输入queue放入要编码的数据块
                    vencoder.queueInputBuffer(encode_buffer_index, 0, image_size, mPresentTimeUs, 0);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "queueInputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_queueInputBuffer_Exception, 0, 0, 0);
                    return false;
                }
                // Integer division, so 30 fps advances by 33333 µs and drifts slightly. VFPS of 0
                // would throw ArithmeticException.
                mPresentTimeUs += 1000000 / VFPS;
            }
            else {  //ffmpg传进来pts
                try {
                    vencoder.queueInputBuffer(encode_buffer_index, 0, image_size, pts, 0);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "queueInputBuffer Exception2. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_queueInputBuffer_Exception2, 0, 0, 0);
                    return false;
                }
            }

        }

        // When no input index was obtained, the frame is dropped without error and the output is
        // still drained below.
        print_Log(Log.DEBUG, TAG, "queue input buffer index " + encode_buffer_index);

        // Non-blocking drain of every packet already encoded; it ends at the first
        // INFO_TRY_AGAIN_LATER. Other negative indices loop again.
        do {
            try {
                // timeoutUs =0直接返回
                encode_buffer_index = vencoder.dequeueOutputBuffer(vebi, 0);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "dequeueOutputBuffer Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueOutputBuffer_Exception, 0, 0, 0);
                return false;
            }

            if (encode_buffer_index >= 0) {
                try {
                    // 需要调用getOutputBuffer()获得编码输出数据
                    encodecOutputBuffer = getOutputBuffer(vencoder, encode_buffer_index);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "vencoder encode_hw_enc getOutputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getOutputBuffer_Exception, 0, 0, 0);
                    return false;
                }
                if(vebi.size > 0)
                {
                    writeVideoData(encodecOutputBuffer,0, vebi.size, vebi.flags, vebi.presentationTimeUs);
                }


                try {
                    vencoder.releaseOutputBuffer(encode_buffer_index, false);
                } catch (Exception e) {
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_releaseOutputBuffer_Exception, 0, 0, 0);
                    print_Log(Log.ERROR, TAG, "releaseOutputBuffer Exception. " + e.getMessage());
                    return false;
                }
            } else if (encode_buffer_index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            }
        } while (true);
        return true;
    }

}

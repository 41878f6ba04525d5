/*
 * Drives a MediaCodec in asynchronous mode: the codec's callback thread pushes free input-buffer
 * indexes into a blocking queue and writes each finished output buffer through writeVideoData. The
 * encoding thread turns each frame into a Packet and blocks in enqueuePacket until an index is
 * free, then copies and queues the frame. A codec error puts -1 into the queue so waiting and
 * later enqueue calls fail instead of blocking forever. In surface mode frames reach the codec
 * through the surface, and only end of stream is signalled here.
 */
package com.quaronia.nicevideo.videoencoders;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoderErrorCode;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

@TargetApi(21)
public class HardwareVideoEncoderAsync extends AbstractHardwareVideoEncoder implements IVideoEncoder {
    private static final String TAG = "HardwareVideoEncoderAsy";

    /**
     * One input submission: frame bytes, byte count, timestamp and codec flags; an end-of-stream
     * packet has no bytes and a size of zero.
     */
    private static class Packet {
        public byte[] bytes;
        public int size;
        public int offset;
        public long ptsUs;
        public int flags = 0;
    }

    /**
     * Written by the codec callback thread and read by the encoding thread; a negative entry marks
     * a failed codec.
     */
    private LinkedBlockingQueue<Integer> availableInputBufferIndex = new LinkedBlockingQueue<>();

    @Override
    protected boolean configureMediaCodec(MediaFormat MF_enc, boolean surfaceEnc) {
        // MediaCodec requires the callback to be set before configure, hence before calling the
        // superclass. Indexes queued for an earlier codec are dropped.
        availableInputBufferIndex.clear();
        vencoder.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec mediaCodec, int i) {
                availableInputBufferIndex.offer(i);
            }

            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec mediaCodec, int i, @NonNull MediaCodec.BufferInfo bufferInfo) {
                ByteBuffer codecBuffer = null;
                if (i >= 0) {
                    try {
                        codecBuffer = getOutputBuffer(vencoder, i);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        print_Log(6, TAG, "vencoder encode_hw_surface getOutputBuffer Exception. " + e.getMessage());
                        FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getOutputBuffer_Exception2, 0, 0, 0);
                        return;
                    }
                    if (bufferInfo.size > 0) {
                        print_Log(3, TAG, "writeVideoData " + i + " size:" + bufferInfo.size + " pts:" + bufferInfo.presentationTimeUs + " flag:" + bufferInfo.flags);
                        writeVideoData(codecBuffer, 0, bufferInfo.size, bufferInfo.flags, bufferInfo.presentationTimeUs);
                    }
                    try {
                        vencoder.releaseOutputBuffer(i, false);
                    } catch (Exception e) {
                        print_Log(6, TAG, "encode_hw_surface releaseOutputBuffer Exception. " + e.getMessage());
                        FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_releaseOutputBuffer_Exception2, 0, 0, 0);
                        return;
                    }

                    // All encoded frames have been flushed.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        print_Log(4, TAG, "reach eof");
                    }
                }
            }

            @Override
            public void onError(@NonNull MediaCodec mediaCodec, @NonNull MediaCodec.CodecException e) {
                print_Log(6, TAG, "vencoder onError. " + e.getMessage());
                // Wakes any thread blocked in enqueuePacket and makes it return false.
                availableInputBufferIndex.offer(-1);
            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {

            }
        });
        return super.configureMediaCodec(MF_enc, surfaceEnc);
    }

    @Override
    protected boolean encode_hw_surface(boolean eof) {
        if (eof) {
            try {
                vencoder.signalEndOfInputStream();
            } catch (Exception e) {
                print_Log(6, TAG, "signalEndOfInputStream Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_signalEndOfInputStream_Exception, 0, 0, 0);
                return false;
            }
            print_Log(3, TAG, "sending EOF to encoder");
        }
        return true;
    }

    @Override
    protected boolean encode_hw_video(byte[] data_y, long pts) {
        Packet p = new Packet();

        p.bytes = data_y;
        p.size = image_size;
        p.offset = 0;
        p.flags = 0;
        if (pts == AV_NOPTS_VALUE) {
            p.ptsUs = mPresentTimeUs;
            mPresentTimeUs += 1000000 / VFPS;
        } else {
            p.ptsUs = pts;
        }

        try {
            if (!enqueuePacket(p)) return false;
        } catch (Throwable e) {
            e.printStackTrace();
            // take throws InterruptedException when interrupted; the flag is restored so the
            // caller can still see it.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            return false;
        }
        return true;
    }

    @Override
    protected void finish_hw_enc() {
        // End-of-stream packet: no data, size zero and timestamp zero; failures are only printed
        // because teardown continues regardless.
        Packet p = new Packet();

        p.bytes = null;
        p.size = 0;
        p.offset = 0;
        p.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        try {
            enqueuePacket(p);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks until the codec frees an input buffer, copies image_size bytes into it and queues it
     * with the packet's size, timestamp and flags.
     */
    private boolean enqueuePacket(Packet p) throws InterruptedException {
        int inputBufferIndex;
        ByteBuffer inputBuffer;

        byte[] data_y = p.bytes;
        long ptsUs = p.ptsUs;
        int flag = p.flags;
        int data_size = p.size;

        /* wait for a free input buffer */
        inputBufferIndex = availableInputBufferIndex.take();
        // The -1 error marker is put back so every later caller also sees it and returns false.
        if (inputBufferIndex < 0) {
            availableInputBufferIndex.offer(inputBufferIndex);
            return false;
        }

        try {
            inputBuffer = getInputBuffer(vencoder, inputBufferIndex);
        } catch (Exception e) {
            print_Log(6, TAG, "vencoder getInputBuffer in finish Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getInputBuffer_Exception, 0, 0, 0);
            return false;
        }
        if (inputBuffer == null) return false;
        // Resets position and limit so the copy starts at offset 0 whatever state the buffer was
        // left in.
        inputBuffer.clear();
        if (data_y != null) {
            // Copies image_size bytes, so frame data must be at least that long and fit the buffer
            // capacity.
            inputBuffer.put(data_y, 0, image_size);
        }

        try {
            vencoder.queueInputBuffer(inputBufferIndex, 0, data_size, ptsUs, flag);
        } catch (Exception e) {
            print_Log(6, TAG, "queueInputBuffer Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_queueInputBuffer_Exception, 0, 0, 0);
            return false;
        }

        // Advances the generated-timestamp counter when the queued packet itself carries the
        // sentinel timestamp.
        if (ptsUs == AV_NOPTS_VALUE) {
            mPresentTimeUs += 1000000 / VFPS;
        }
        return true;
    }
}

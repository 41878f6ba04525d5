/*
 * Records a camera session by writing raw video frames to a YUV file and raw audio frames to an
 * audio file. When real-time encoding is on, it also feeds both streams into an FFMpegTranscoder
 * that writes a combined audio-video file. initWithEncodeConfiguration must run first, because it
 * takes the output files, crop size, filter and transcoder settings from the
 * RecorderConfiguration. startRecord then opens the outputs, recordVideo and recordAudio take
 * frames, and finishRecord closes everything and stores the frame count back into the
 * configuration. Video is written on the caller's thread, while audio frames are queued and
 * written by a background AudioProcessThread. takePicture and saveFirstFrame separately turn a
 * photo or the first frame into a JPEG, optionally through a GPU filter.
 */
package com.quaronia.nicevideo.recorder;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.JpegProducer;
import com.quaronia.nicevideo.camera.CameraPicture;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.ErrorReporter;
import unnamed.MainThreadPoster;

public class FFMpegEncodeEngine {
    private static final String TAG = FFMpegEncodeEngine.class.getCanonicalName();
    /**
     * Rotate and flip codes passed to the transcoder's encodeVideo; getRotateMode picks one from
     * the angle and the camera facing.
     */
    public static int NoRotation = 0;
    public static int RotateLeft = 1;
    public static int RotateRight = 2;
    public static int FlipVertical = 3;
    public static int FlipHorizonal = 4;
    public static int RotateRightFlipVertical = 5;
    public static int RotateRightFlipHorizontal = 6;
    public static int Rotate180 = 7;
    /**
     * A single thread, so first-frame saves run one at a time in the order they were requested.
     */
    private static final ExecutorService TASK_EXECUTOR_IMAGE = Executors.newSingleThreadExecutor();
    private AudioProcessThread audioProcessThread;
    private File outputRawAudioFile;  // 原始音频
    private File outputYUVFile;
    private File outputRealAVFile;  // 音视频都录制的文件
    private FFMpegTranscoder realFfMpegTranscoder; // 真实的视频编码器
    private FileOutputStream outputYUVFileOutputStream = null; // 保存yuv视频的输出流
    /**
     * Counts frames written in this recording; finishRecord stores it in the configuration as the
     * frame length.
     */
    private int frameSize = 0;
    /**
     * Degrees; getRotateMode only treats 270 specially.
     */
    private int rotateAngle = 0; // 旋转角度
    private boolean realEncode = false;//是否需要实时生成带音视频的文件

    NiceVideoGPUImageFilter niceVideoGPUImageFilter;
    private NiceVideoGPUStickerFilter niceVideoGPUStickerFilter; // 贴纸处理
    RecorderConfiguration recorderConfiguration;
    int vCropWidth;
    int vCropHeight;


    /**
     * Needs initWithEncodeConfiguration first, since both output files come from it. A failure to
     * open a file is only printed, not rethrown.
     */
    public void startRecord() {
        try {
            audioProcessThread = new AudioProcessThread(outputRawAudioFile);
            audioProcessThread.start();
            outputYUVFileOutputStream = new FileOutputStream(outputYUVFile);
            // Resets the count so each recording starts from zero frames.
            frameSize = 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the angle and flag into the shared configuration before opening the outputs, so the
     * configuration describes this recording.
     */
    public void startRecord(int rotateAngle, boolean realEncode) {
        setRotateAngle(rotateAngle);
        this.realEncode = realEncode;
        recorderConfiguration.setRealEncode(realEncode);
        startRecord();
    }

    public void recordAudio(SavedAudioFrame savedAudioFrame) {
        if (audioProcessThread != null && savedAudioFrame != null) {
            // Only queues the frame; the audio thread writes and encodes it later.
            audioProcessThread.putByteData(savedAudioFrame);
        }
    }

    //写入YUV帧，需要时同时实时编码
    public void recordVideo(SavedVideoFrame savedVideoFrame) {
        // Frames arriving before startRecord or after a failed open are dropped, because the
        // stream is still null.
        if (savedVideoFrame != null && outputYUVFileOutputStream != null) {
            try {
                outputYUVFileOutputStream.write(savedVideoFrame.getFrameBytesData());
                LogUtil.i(TAG, "encodeVideo, rotateAngle:" + rotateAngle + "realEncode :" + realEncode);
                if (realEncode) {
                    // The second argument maps back camera to 0 and front to 1, matching
                    // getRotateMode's camera index.
                    realFfMpegTranscoder.encodeVideo(savedVideoFrame.getFrameBytesData(), vCropWidth, vCropHeight, getRotateMode(rotateAngle, recorderConfiguration.isCameraFaceBack() ? 0 : 1));
                }
                // Counts only frames whose file write did not throw.
                frameSize++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return the rotate/flip mode for the encoder, from the angle and the camera facing
     */
    private int getRotateMode(int rotateAngle, int cameraIndex) {
        if (rotateAngle == 270 && cameraIndex == 1) {
            return RotateRightFlipVertical;
        } else {
            if (cameraIndex == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return RotateRight;
            } else if (cameraIndex == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return RotateRightFlipHorizontal;
            } else {
                // Reached only for an index that is neither facing value.
                return NoRotation;
            }
        }
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    /**
     * Also writes the angle into the configuration, so recorderConfiguration must already be set.
     */
    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
        recorderConfiguration.setRotateAngle(rotateAngle);
    }

    public void setRealEncode(boolean realEncode) {
        this.realEncode = realEncode;
    }

    /**
     * The JPEG is decoded in native code with the picture's orientation; the work continues in the
     * holder's callback.
     */
    public void takePicture(final CameraPicture cameraPicture, final AVRecorderManager.TakePictureStateListener listener) {
        final JniBitmapHolder holder = new JniBitmapHolder();
        holder.setByte(cameraPicture.getJpegData(), cameraPicture.getOrientation(), new JniBitmapHolder.OnLoadBitmapListener() {
            @Override
            public void onJniBitmapSaved() {
                Bitmap bitmap = holder.getBitmap();
                // Front-camera pictures are mirrored before encoding.
                if (!recorderConfiguration.isCameraFaceBack()) {
                    bitmap = convertBmp(bitmap);
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Four bytes per pixel, since the bitmap is copied out as RGBA; for 1080x1920 that
                // is 8,294,400 bytes.
                byte[] targetByte = new byte[width * height * 4];
                ByteBuffer buf = ByteBuffer.allocate(width * height * 4);
                File outputFile = recorderConfiguration.getOutputFirstFrameJPGFile();
                SGPUImageEngine sgpuImageEngine = null;
                try {
                    bitmap.copyPixelsToBuffer(buf);
                    if (!outputFile.exists()) {
                        outputFile.createNewFile();
                    }
                    // Only filter 1 goes through the GPU engine, which writes its result into
                    // targetByte. Any other filter keeps the unfiltered RGBA pixels.
                    if (recorderConfiguration.getCameraFilter() == 1) {
                        sgpuImageEngine = SGPUImageEngine.getInstance();
                        sgpuImageEngine.init(recorderConfiguration.getCameraFilter(), targetByte);
                        sgpuImageEngine.getFilterDataFromRGBA(width, height, buf.array());
                    } else {
                        targetByte = buf.array();
                    }
                    // Encodes at quality 85 into the same first-frame JPG file that saveFirstFrame
                    // uses.
                    JpegProducer.getInstance().transcodeJpeg(targetByte, width, height, outputFile, 85);
                } catch (Exception e) {
                    // Errors reach the listener on the callback's thread, while success is posted
                    // to the main thread. The return still runs the finally block.
                    listener.onSaveError(e);
                    return;
                } finally {
                    // Runs on both success and failure, so the native bitmap and the engine are
                    // released either way.
                    holder.freeBitmap();
                    if (sgpuImageEngine != null) {
                        sgpuImageEngine.destroy();
                    }
                }
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSaveSuccess();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                listener.onSaveError(e);
            }
        });
    }

    /**
     * Returns a new bitmap of the same size, leaving the source bitmap as is.
     */
    public Bitmap convertBmp(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);   //镜像水平翻转
        Bitmap convertBm = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);

        return convertBm;
    }


    /**
     * Delegates with needSaveRawData set, so the raw frame bytes are also saved.
     */
    public void saveFirstFrame(final byte[] firstData, AVRecorderManager.SaveFirstFrameStateListener listener) {
        saveFirstFrame(firstData, true, listener);
    }

    /**
     * Does nothing at all when listener is null, not even the save. Work runs on
     * TASK_EXECUTOR_IMAGE and results come back on the main thread.
     */
    public void saveFirstFrame(final byte[] firstData, final boolean needSaveRawData, final AVRecorderManager.SaveFirstFrameStateListener listener) {
        if (listener != null) {
            listener.onSaveStart();
            Observable.create(new Observable.OnSubscribe<File>() {
                @Override
                public void call(Subscriber<? super File> subscriber) {
                    SGPUImageEngine sgpuImageEngine = null;
                    // Sized from the configuration's width and height at four bytes per pixel, to
                    // receive the filtered RGBA output.
                    byte[] targetByte = new byte[recorderConfiguration.getWidth() * recorderConfiguration.getHeight() * 4];
                    File outputFile = recorderConfiguration.getOutputFirstFrameJPGFile();
                    try {
                        //保存滤镜后的图片
                        if (firstData == null) {
                            throw new Exception("First data is null");
                        }
                        sgpuImageEngine = SGPUImageEngine.getInstance();
                        // The first argument is the camera facing (back 0, front 1). The engine is
                        // given the configured filter and the GPU filter object.
                        sgpuImageEngine.init(recorderConfiguration.isCameraFaceBack() ? 0 : 1, recorderConfiguration.getCameraFilter(), niceVideoGPUImageFilter, targetByte);
                        sgpuImageEngine.getFilterData(vCropWidth, vCropHeight, firstData);
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        // The crop height goes in the width position and the crop width in the
                        // height position, the same order used by the transcoder init.
                        JpegProducer.getInstance().transcodeJpeg(targetByte, vCropHeight, vCropWidth, outputFile, 85);
                        if (needSaveRawData) {
                            //保存第一帧原图
                            FileOutputStream fileOutputStream = new FileOutputStream(recorderConfiguration.getOutputFirstFrameRawData());
                            try {
                                fileOutputStream.write(firstData);
                            } finally {
                                fileOutputStream.close();
                            }
                        }
                    } catch (Exception e) {
                        if (sgpuImageEngine != null) {
                            sgpuImageEngine.destroy();
                        }
                        subscriber.onError(e);
                        return;
                    } catch (Throwable e) {
                        if (sgpuImageEngine != null) {
                            sgpuImageEngine.destroy();
                        }
                        subscriber.onError(e);
                        throw e;
                    }
                    // The engine is destroyed on every path: here on success, and in each catch
                    // before returning or rethrowing.
                    if (sgpuImageEngine != null) {
                        sgpuImageEngine.destroy();
                    }

                    subscriber.onNext(outputFile);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.from(TASK_EXECUTOR_IMAGE)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
                @Override
                public void call(File file) {
                    if (listener != null) {
                        listener.onSaveSuccess();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    if (listener != null) {
                        listener.onSaveError(e);
                    }
                }
            });
        }
    }

    /**
     * Call this after startRecord. Closing the video stream first means recordVideo's later writes
     * fail and are only printed.
     */
    public void finishRecord() {
        try {
            if (outputYUVFileOutputStream != null) {
                outputYUVFileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (audioProcessThread != null) {
                // stopRecord comes first so the thread drains every queued frame before it exits.
                // Calling finishRecord alone would break out at once and drop frames still queued.
                audioProcessThread.stopRecord();
                // The thread has already ended here, so this join returns at once.
                audioProcessThread.finishRecord();
            }
            if (realFfMpegTranscoder != null) {
                // Dropping the reference means a later initWithEncodeConfiguration builds a new
                // transcoder.
                realFfMpegTranscoder.finish();
                realFfMpegTranscoder = null;
            }
            recorderConfiguration.setFrameLength(frameSize);
            new StringBuilder().append(frameSize);
        }
    }


    /**
     * Consumes queued audio frames on its own thread, writing each to the raw audio file and, when
     * realEncode is set, to the transcoder.
     */
    class AudioProcessThread extends Thread {
        private FileOutputStream audioFileOutputStream; // 音频文件输出流
        /**
         * Stop lets the loop exit once the queue is empty; finish makes it exit on the next pass
         * regardless of the queue.
         */
        private AtomicBoolean mIsStop = new AtomicBoolean(false);
        private AtomicBoolean mIsFinish = new AtomicBoolean(false);
        /**
         * Shared with recording threads through putByteData, so every access locks on the list.
         */
        private ArrayList<SavedAudioFrame> savedFrameList = null;

        public AudioProcessThread(File audioFile) throws FileNotFoundException {
            savedFrameList = new ArrayList<>();
            audioFileOutputStream = new FileOutputStream(audioFile);
        }

        public void putByteData(SavedAudioFrame savedFrame) {
            if (savedFrameList != null) {
                synchronized (savedFrameList) {
                    savedFrameList.add(savedFrame);
                }
            }
        }


        /**
         * Blocks the caller until the thread has drained the queue and closed the file.
         */
        public void stopRecord() {
            mIsStop.set(true);
            try {
                this.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void finishRecord() {
            mIsFinish.set(true);
            try {
                this.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                // Checks finish first so that flag wins even while frames remain.
                while (true) {
                    if (mIsFinish.get()) {
                        break;
                    }
                    // A true result means more frames are waiting, so the loop continues without
                    // sleeping.
                    if (!processFramesFromList()) {
                        if (!mIsStop.get()) {
                            try {
                                // Polls every 10 ms while idle and not stopped.
                                sleep(10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    }
                }
            } finally {
                // The audio file is closed however the loop ends.
                release();
            }
        }


        /**
         * Returns true only when frames remain after this one. The lock is released while the
         * frame is written, so producers are not blocked by file or encoder work.
         */
        private boolean processFramesFromList() {
            if (savedFrameList == null) {
                return false;
            }

            SavedAudioFrame aFrame;
            synchronized (savedFrameList) {
                if (savedFrameList.size() <= 0) {
                    return false;
                }
                aFrame = savedFrameList.get(0);
                savedFrameList.remove(0);
            }
            processBytesUsingFrame(aFrame);
            synchronized (savedFrameList) {
                if (savedFrameList.size() > 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Errors are reported and swallowed, so one bad frame does not end the thread. The file
         * receives the whole data array, while the encoder gets only getReadSize bytes.
         */
        private void processBytesUsingFrame(SavedAudioFrame savedFrame) {
            try {
                audioFileOutputStream.write(savedFrame.getData());
                if (realEncode) {
                    realFfMpegTranscoder.encodeAudio(savedFrame.getData(), savedFrame.getReadSize());
                }
            } catch (Exception e) {
                ErrorReporter.report(TAG, "processBytesUsingFrame error: " + e.getMessage());
                ErrorReporter.report(new Exception(TAG + "-Exception"));
            }
        }


        private void release() {
            try {
                audioFileOutputStream.close();
                LogUtil.d(TAG, "AudioFileOutputStream close");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Reads every output path and size from the configuration. The transcoder is created only when
     * none exists, so repeated calls keep the first one.
     */
    public void initWithEncodeConfiguration(RecorderConfiguration encodeConfiguration) throws FileNotFoundException {
        recorderConfiguration = encodeConfiguration;
        outputRawAudioFile = encodeConfiguration.getOutputAudioFile();
        outputYUVFile = encodeConfiguration.getOutputYUVFile();
        outputRealAVFile = encodeConfiguration.getOutputRealAVFile();
        vCropWidth = encodeConfiguration.getWidth();
        vCropHeight = encodeConfiguration.getHeight();
        niceVideoGPUImageFilter = encodeConfiguration.getNiceVideoGPUImageFilter();
        rotateAngle = encodeConfiguration.getRotateAngle();
        niceVideoGPUStickerFilter = encodeConfiguration.getNiceVideoGPUStickerFilter();

        if (realFfMpegTranscoder == null) {
            realFfMpegTranscoder = new FFMpegTranscoder();
            // A failed init is reported; the transcoder then refuses frames (its encode calls return false).
            try {
            // Height is passed before width, the same order used for the first-frame JPEG.
            realFfMpegTranscoder.init(outputRealAVFile.getAbsolutePath(), null, null,
                    encodeConfiguration.getHeight(),
                    encodeConfiguration.getWidth(),
                    encodeConfiguration.getVideoBitrate(),
                    encodeConfiguration.getVideoFrameRate(),
                    encodeConfiguration.getAudioBitrate(),
                    encodeConfiguration.getAudioSampleRate(),
                    1,
                    7,
                    null);
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Ends and drops the transcoder without touching the raw streams or the audio thread.
     */
    public void realse() {
        if (realFfMpegTranscoder != null) {
            realFfMpegTranscoder.finish();
            realFfMpegTranscoder = null;
        }
    }

}

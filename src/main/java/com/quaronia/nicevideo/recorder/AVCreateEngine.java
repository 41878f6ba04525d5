/*
 * Turns a recorded file of raw YUV frames into a filtered, encoded video, and turns one raw frame
 * into a JPEG cover image. initWithEncodeConfiguration must run first: it copies paths and sizes
 * from the RecorderConfiguration, creates the FFMpegTranscoder and allocates vBuffer. Each save
 * method builds an RxJava Observable whose work runs on the single-thread TASK_EXECUTOR and whose
 * result reaches a listener on the Android main thread. The sticker variants first wait for
 * texturePostProcessEngine to deliver a bitmap per sticker texture, then filter and encode exactly
 * as the plain variants do.
 */
package com.quaronia.nicevideo.recorder;

import android.graphics.Bitmap;

import com.quaronia.imageprocessor.JpegProducer;
import com.quaronia.nicevideo.gpuimage.TexturePostProcessEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.util.LogUtil;
import com.quaronia.nicestory.util.RecorderUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.ErrorReporter;

public class AVCreateEngine {
    public static final String TAG = AVCreateEngine.class.getSimpleName();
    /**
     * Set only by initWithEncodeConfiguration; every save method reads frame count, size,
     * rotation, camera facing and camera filter from it, so calling a save method before init
     * fails on a null reference.
     */
    RecorderConfiguration recorderConfiguration;
    NiceVideoGPUImageFilter niceVideoGPUImageFilter;
    NiceVideoGPUStickerFilter niceVideoGPUStickerFilter;
    TexturePostProcessEngine texturePostProcessEngine;

    FFMpegTranscoder ffMpegTranscoder;
    private File outputRawAudioFile;
    private File outputAVFile;
    /**
     * Raw frames stored back to back, each RecorderUtil.getYuvBuffer(width, height) bytes long;
     * the video save methods reject it when it is null or has length 0.
     */
    File outputYUVFile;
    private File outputRealAVFile;
    /**
     * Always equal to the configured width and height; passed to getFilterData as the output size
     * of each filtered frame.
     */
    int vCropWidth, vCropHeight;
    /**
     * Four bytes per pixel of the configured size, e.g. 720 x 1280 gives 3,686,400 bytes. It is
     * handed to SGPUImageEngine.init in the video paths and then passed to encode after each
     * getFilterData call.
     */
    byte[] vBuffer;
    /**
     * Holds the subscription of the latest video save; each video save replaces it.
     */
    private Subscription saveSubscription;
    /**
     * One worker thread, so save jobs scheduled here queue and run one after another rather than
     * at the same time; it is also handed to texturePostProcessEngine.process.
     */
    static final ExecutorService TASK_EXECUTOR = Executors.newSingleThreadExecutor();


    /**
     * Must be set before either sticker save path runs, since both call process on it.
     */
    public void setTexturePostProcessEngine(TexturePostProcessEngine texturePostProcessEngine) {
        this.texturePostProcessEngine = texturePostProcessEngine;
    }

    /**
     * Filters every recorded frame with the camera and GPU image filters and encodes it, reporting
     * start, success or error to the listener.
     */
    public void saveRecordMp4WithoutSticker(final AVRecorderManager.SaveVideoStateListener listener) {

        Observable<Integer> obresult = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                long startTime = System.currentTimeMillis();
                LogUtil.d(TAG, "Start save mp4");
                // Both checks return before the engine or the file is opened, so there is nothing
                // to release on these paths.
                if (outputYUVFile == null) {
                    subscriber.onError(new Exception("Output yuv file is null"));
                    return;
                }

                if (outputYUVFile.length() == 0) {
                    subscriber.onError(new Exception("Output yuv file length is 0"));
                    return;
                }
                int frameLength = recorderConfiguration.getFrameLength();

                RandomAccessFile rf = null;
                // Byte size of one raw frame; it is both the read length and the stride between
                // frames in the file.
                int oriBufferSize = RecorderUtil.getYuvBuffer(recorderConfiguration.getWidth(), recorderConfiguration.getHeight());
                byte[] oriBuffer = new byte[oriBufferSize];
                ErrorReporter.report("Start process mp4");
                Exception exception = null;
                SGPUImageEngine sguImageEngine = null;
                try {
                    sguImageEngine = SGPUImageEngine.getInstance();
                    // The second argument is 0 for a back camera and 1 otherwise, so a front
                    // camera at 270 degrees gives rotate mode 2.
                    sguImageEngine.init(getRotateMode(recorderConfiguration.getRotateAngle(), recorderConfiguration.isCameraFaceBack() ? 0 : 1), recorderConfiguration.getCameraFilter(), niceVideoGPUImageFilter, vBuffer);
                    rf = new RandomAccessFile(outputYUVFile, "r");

                    for (int i = 0; i < frameLength; i++) {
                        // The offset is computed in long: with 1,382,400-byte frames, frame 2000
                        // starts at 2,764,800,000, past Integer.MAX_VALUE. After a full read the
                        // pointer already sits at the next frame, so the seek normally does not
                        // run.
                        if (rf.getFilePointer() != (long) i * oriBufferSize) {
                            rf.seek((long) i * oriBufferSize);
                        }
                        // A file holding fewer than frameLength frames makes readFully throw
                        // EOFException; that ends the loop and is treated as success below, so the
                        // frames already encoded make up the video.
                        rf.readFully(oriBuffer, 0, oriBufferSize);
                        // The frame is filtered and the result encoded from vBuffer, the buffer
                        // given to init, so init must precede this loop.
                        sguImageEngine.getFilterData(vCropWidth, vCropHeight, oriBuffer);
                        ffMpegTranscoder.encode(vBuffer);
                    }
                } catch (Exception e) {
                    exception = e;
                } finally {
                    // An exception while closing or destroying replaces any exception from the
                    // loop.
                    try {
                        if (rf != null) {
                            rf.close();
                        }
                        if (sguImageEngine != null) {
                            sguImageEngine.destroy();
                        }
                    } catch (Exception e) {
                        exception = e;
                    }
                    // Runs whether the loop finished, hit end of file or failed, after the engine
                    // is destroyed.
                    ffMpegTranscoder.finish();

                    // A clean run or a short file completes the stream; any other exception is
                    // passed to onError.
                    if (exception == null || exception instanceof EOFException) {
                        LogUtil.d(TAG, "Finish save mp4");
                        long timeUse = System.currentTimeMillis() - startTime;
                        LogUtil.d(TAG, "Process time:" + timeUse);
                        subscriber.onCompleted();
                    } else {
                        LogUtil.e(TAG, "Error save mp4");
                        subscriber.onError(exception);
                    }
                }
            }
        });
        // The work runs on TASK_EXECUTOR and the listener callbacks run on the main thread.
        obresult = obresult.subscribeOn(Schedulers.from(TASK_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        // Called on the caller's thread before the work is scheduled.
        listener.onSaveStart();
        // Nothing is ever emitted through onNext, so success is signalled only by onCompleted.
        saveSubscription = obresult
                .subscribe(new Action1<Integer>() {
                               @Override
                               public void call(Integer integer) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                listener.onSaveError(throwable);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                listener.onSaveSuccess();
                            }
                        });

    }

    /**
     * Same frame loop as saveRecordMp4WithoutSticker, but also overlays sticker textures, and
     * encoding waits until the sticker bitmaps are delivered.
     */
    public void saveRecordMp4WithSticker(final AVRecorderManager.SaveVideoStateListener listener) {

        Observable<Integer> obresult = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final long startTime = System.currentTimeMillis();
                final SGPUImageEngine sguImageEngine = SGPUImageEngine.getInstance();
                LogUtil.d(TAG, "Start save mp4");
                if (outputYUVFile == null) {
                    subscriber.onError(new Exception("Output yuv file is null"));
                    return;
                }

                if (outputYUVFile.length() == 0) {
                    subscriber.onError(new Exception("Output yuv file length is 0"));
                    return;
                }

                // Init runs before the sticker filter is attached, so setStickerFilter works on an
                // initialized engine.
                sguImageEngine.init(getRotateMode(recorderConfiguration.getRotateAngle(), recorderConfiguration.isCameraFaceBack() ? 0 : 1), recorderConfiguration.getCameraFilter(), niceVideoGPUImageFilter, vBuffer);

                final int frameLength = recorderConfiguration.getFrameLength();
                final int oriBufferSize = RecorderUtil.getYuvBuffer(recorderConfiguration.getWidth(), recorderConfiguration.getHeight());
                final byte[] oriBuffer = new byte[oriBufferSize];

                // This is the front-camera, 270-degree case, the one where getRotateMode returns
                // 2; only here is the extra argument 101 passed.
                if (recorderConfiguration.getRotateAngle() == 270 && !recorderConfiguration.isCameraFaceBack()) {
                    sguImageEngine.setStickerFilter(niceVideoGPUStickerFilter, 101);
                } else {
                    sguImageEngine.setStickerFilter(niceVideoGPUStickerFilter);
                }
                final List<StickerFilterTexture> stickerFilterTextureList = niceVideoGPUStickerFilter.getStickerFilterTextureList();
                // One process request per sticker texture; each listener keeps its loop index for
                // the error path.
                for (int i = 0; i < stickerFilterTextureList.size(); i++) {
                    final int index = i;
                    texturePostProcessEngine.process(i, stickerFilterTextureList.get(i), TASK_EXECUTOR, new TexturePostProcessEngine.ProcessListener() {
                        @Override
                        public void onProcess(int i, Bitmap bitmap) {
                            ErrorReporter.report("onProcess sticker texture: " + i);
                            // Stores the bitmap in slot i of the engine before checking whether it
                            // was the last one.
                            sguImageEngine.setStickerFilterTexture(bitmap, i);
                            // the frames are encoded once the last sticker texture is ready
                            if (i == stickerFilterTextureList.size() - 1) {
                                // Everything below runs inside the callback, on whatever thread
                                // process invokes it, and repeats the frame loop and cleanup of
                                // the plain save path.
                                ErrorReporter.report("Start process mp4");
                                RandomAccessFile rf = null;
                                Exception exception = null;
                                try {
                                    rf = new RandomAccessFile(outputYUVFile, "r");
                                    for (int j = 0; j < frameLength; j++) {
                                        if (rf.getFilePointer() != (long) j * oriBufferSize) {
                                            rf.seek((long) j * oriBufferSize);
                                        }
                                        rf.readFully(oriBuffer, 0, oriBufferSize);
                                        sguImageEngine.getFilterData(vCropWidth, vCropHeight, oriBuffer);
                                        ffMpegTranscoder.encode(vBuffer);
                                    }
                                } catch (Exception e) {
                                    exception = e;
                                } finally {
                                    try {
                                        if (rf != null) {
                                            rf.close();
                                        }
                                        if (sguImageEngine != null) {
                                            sguImageEngine.destroy();
                                        }
                                    } catch (Exception e) {
                                        exception = e;
                                    }
                                    ffMpegTranscoder.finish();

                                    if (exception == null || exception instanceof EOFException) {
                                        LogUtil.d(TAG, "Finish save mp4");
                                        long timeUse = System.currentTimeMillis() - startTime;
                                        LogUtil.d(TAG, "Process time:" + timeUse);
                                        subscriber.onCompleted();
                                    } else {
                                        LogUtil.e(TAG, "Error save mp4");
                                        subscriber.onError(exception);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the failure of the last texture destroys the engine and
                            // finishes the transcoder; every failure is still forwarded to the
                            // subscriber.
                            if (index == stickerFilterTextureList.size() - 1) {
                                sguImageEngine.destroy();
                                ffMpegTranscoder.finish();
                            }
                            subscriber.onError(e);
                        }

                    });
                }
            }
        });
        // Same scheduling as the plain path: work on TASK_EXECUTOR, callbacks on the main thread.
        obresult = obresult.subscribeOn(Schedulers.from(TASK_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        listener.onSaveStart();
        saveSubscription = obresult
                .subscribe(new Action1<Integer>() {
                               @Override
                               public void call(Integer integer) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                listener.onSaveError(throwable);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                listener.onSaveSuccess();
                            }
                        });

    }

    /**
     * Must run before any save method; it fixes paths, frame size and filters for later saves and
     * creates a new transcoder on each call.
     */
    public void initWithEncodeConfiguration(RecorderConfiguration config) throws FileNotFoundException {
        this.recorderConfiguration = config;
        this.outputRawAudioFile = config.getOutputAudioFile();
        this.outputAVFile = config.getOutputAVFilteredFile();
        this.outputYUVFile = config.getOutputYUVFile();
        this.outputRealAVFile = config.getOutputRealAVFile();
        // The crop size is the full configured size, so frames are not cut down.
        this.vCropWidth = config.getWidth();
        this.vCropHeight = config.getHeight();
        this.niceVideoGPUImageFilter = config.getNiceVideoGPUImageFilter();
        this.niceVideoGPUStickerFilter = config.getNiceVideoGPUStickerFilter();

        ffMpegTranscoder = new FFMpegTranscoder();


        // Height is passed before width, the same order transcodeJpeg receives for the first
        // frame. A null raw audio file passes a null audio path.
        // A failed init is reported; the transcoder then refuses frames (its encode calls return false).
        try {
        ffMpegTranscoder.init(outputAVFile.getAbsolutePath(), outputRawAudioFile != null ? outputRawAudioFile.getAbsolutePath() : null, null, config.getHeight(), config.getWidth(), config.getVideoBitrate(),
                config.getVideoFrameRate(), config.getAudioBitrate(), config.getAudioSampleRate(), config.getPreviewFormat(),
                7, null);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        // Allocated after the transcoder init, whether or not that init succeeded.
        vBuffer = new byte[config.getHeight() * config.getWidth() * 4];

    }

    /**
     * Maps rotation and facing to an engine mode: (270, 1) gives 2, (90, 1) gives 1, and any call
     * with isCameraBack 0, e.g. (270, 0), gives 0. Callers pass 1 when the camera is not facing
     * back.
     */
    public static int getRotateMode(int degress, int isCameraBack) {
        int mode = 0;
        if (degress == 270 && isCameraBack == 1) {
            mode = 2;
        } else if (isCameraBack != 0 && isCameraBack == 1) {
            mode = 1;
        }
        return mode;
    }

    /**
     * Picks the sticker path only when a sticker filter exists with at least one texture, so the
     * sticker path never sees an empty or null texture list.
     */
    public void saveFirstFrame(byte[] data, AVRecorderManager.SaveFirstFrameStateListener listener) {
        if (niceVideoGPUStickerFilter == null || niceVideoGPUStickerFilter.getStickerFilterTextureList() == null || niceVideoGPUStickerFilter.getStickerFilterTextureList().isEmpty()) {
            saveFirstFrameWithoutSticker(data, listener);
        } else {
            saveFirstFrameWithSticker(data, listener);
        }
    }

    /**
     * Filters one raw frame with camera, image and sticker filters and writes it as a JPEG; with a
     * null listener nothing runs at all.
     */
    public void saveFirstFrameWithSticker(final byte[] firstData, final AVRecorderManager.SaveFirstFrameStateListener listener) {
        if (listener != null) {
            listener.onSaveStart();
            Observable.create(new Observable.OnSubscribe<File>() {
                @Override
                public void call(final Subscriber<? super File> subscriber) {
                    // A local buffer of the same size as vBuffer, so the first frame does not
                    // touch the buffer the video paths use.
                    final byte[] buffer = new byte[recorderConfiguration.getHeight() * recorderConfiguration.getWidth() * 4];
                    final SGPUImageEngine sguImageEngine = SGPUImageEngine.getInstance();
                    File outputFirstFrameJPGFile = recorderConfiguration.getOutputFirstFrameJPGFile();
                    // Checked before init, so a null frame ends the stream without initializing
                    // the engine.
                    if (firstData == null) {
                        subscriber.onError(new Exception("First data is null"));
                        return;
                    }
                    sguImageEngine.init(getRotateMode(recorderConfiguration.getRotateAngle(), recorderConfiguration.isCameraFaceBack() ? 0 : 1), recorderConfiguration.getCameraFilter(), niceVideoGPUImageFilter, buffer);

                    if (recorderConfiguration.getRotateAngle() == 270 && !recorderConfiguration.isCameraFaceBack()) {
                        sguImageEngine.setStickerFilter(niceVideoGPUStickerFilter, 101);
                    } else {
                        sguImageEngine.setStickerFilter(niceVideoGPUStickerFilter);
                    }

                    final List<StickerFilterTexture> stickerFilterTextureList = niceVideoGPUStickerFilter.getStickerFilterTextureList();
                    for (int i = 0; i < stickerFilterTextureList.size(); i++) {
                        final File finalOutputFirstFrameJPGFile = outputFirstFrameJPGFile;
                        final int index = i;
                        // Each texture is processed separately; the JPEG is written only in the
                        // callback for the last index.
                        texturePostProcessEngine.process(i, stickerFilterTextureList.get(i), TASK_EXECUTOR, new TexturePostProcessEngine.ProcessListener() {
                            @Override
                            public void onProcess(int i, Bitmap bitmap) {
                                ErrorReporter.report("onProcess sticker texture: " + i);
                                sguImageEngine.setStickerFilterTexture(bitmap, i);
                                if (i == stickerFilterTextureList.size() - 1) {
                                    ErrorReporter.report("Start process first frame");
                                    boolean failed = false;
                                    try {
                                        // Fills buffer, the output given to init on this path,
                                        // with the filtered first frame.
                                        sguImageEngine.getFilterData(vCropWidth, vCropHeight, firstData);
                                        ErrorReporter.report("Start generate first frame jpeg");
                                        File finalJPGFile = finalOutputFirstFrameJPGFile;
                                        if (!finalJPGFile.exists()) {
                                            finalJPGFile.createNewFile();
                                        }
                                        // Height is passed before width, the same order used for
                                        // the transcoder, and 85 is the JPEG quality.
                                        JpegProducer.getInstance().transcodeJpeg(buffer, vCropHeight, vCropWidth, finalJPGFile, 85);

                                        ErrorReporter.report("Done generate first frame jpeg");
                                    } catch (Exception e) {
                                        failed = true;
                                        sguImageEngine.destroy();
                                        subscriber.onError(e);
                                    } finally {
                                        // The failed flag makes sure the subscriber gets exactly
                                        // one terminal event, error or completion.
                                        if (!failed) {
                                            sguImageEngine.destroy();
                                            subscriber.onNext(finalOutputFirstFrameJPGFile);
                                            subscriber.onCompleted();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // As in the video path, only the last texture's failure destroys
                                // the engine, while each failure reaches the subscriber.
                                if (index == stickerFilterTextureList.size() - 1) {
                                    sguImageEngine.destroy();
                                }
                                subscriber.onError(e);
                            }

                        });
                    }

                }
            }).subscribeOn(Schedulers.from(TASK_EXECUTOR))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                                   @Override
                                   public void call(File file) {
                                       listener.onSaveSuccess();
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    listener.onSaveError(throwable);
                                }
                            });
        }
    }

    /**
     * Filters one raw frame with the camera and image filters only and writes it as a JPEG; with a
     * null listener nothing runs.
     */
    public void saveFirstFrameWithoutSticker(final byte[] firstData, final AVRecorderManager.SaveFirstFrameStateListener listener) {
        if (listener != null) {
            listener.onSaveStart();
            Observable.create(new Observable.OnSubscribe<File>() {
                @Override
                public void call(Subscriber<? super File> subscriber) {
                    final byte[] buffer = new byte[recorderConfiguration.getHeight() * recorderConfiguration.getWidth() * 4];
                    SGPUImageEngine sguImageEngine = null;
                    File outputFirstFrameJPGFile = recorderConfiguration.getOutputFirstFrameJPGFile();

                    boolean failed = false;
                    try {
                        // Throwing here sends a null frame through the common catch block, where
                        // the engine is still null and is not destroyed.
                        if (firstData == null) {
                            throw new Exception("First data is null");
                        }
                        sguImageEngine = SGPUImageEngine.getInstance();
                        sguImageEngine.init(getRotateMode(recorderConfiguration.getRotateAngle(), recorderConfiguration.isCameraFaceBack() ? 0 : 1), recorderConfiguration.getCameraFilter(), niceVideoGPUImageFilter, buffer);
                        sguImageEngine.getFilterData(vCropWidth, vCropHeight, firstData);
                        File finalJPGFile = outputFirstFrameJPGFile;
                        if (!finalJPGFile.exists()) {
                            finalJPGFile.createNewFile();
                        }
                        // Writes the filtered buffer as a JPEG, height first, at quality 85, into
                        // the configured file created above if missing.
                        JpegProducer.getInstance().transcodeJpeg(buffer, vCropHeight, vCropWidth, finalJPGFile, 85);
                    } catch (Exception e) {
                        failed = true;
                        if (sguImageEngine != null) {
                            sguImageEngine.destroy();
                        }
                        subscriber.onError(e);
                    } finally {
                        // Runs only when nothing failed: the engine is destroyed, then the file is
                        // emitted and the stream completes.
                        if (!failed) {
                            if (sguImageEngine != null) {
                                sguImageEngine.destroy();
                            }
                            subscriber.onNext(outputFirstFrameJPGFile);
                            subscriber.onCompleted();
                        }
                    }
                }
            }).subscribeOn(Schedulers.from(TASK_EXECUTOR))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                                   @Override
                                   public void call(File file) {
                                       listener.onSaveSuccess();
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    listener.onSaveError(throwable);
                                }
                            });
        }
    }


}

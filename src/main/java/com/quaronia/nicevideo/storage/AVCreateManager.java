/*
 * Runs offline encoding of a recording on a background thread and reports its progress on the
 * Android main thread. startSave wraps an AVCreateEngine, configured from the held
 * RecorderConfiguration and TexturePostProcessEngine, in an RxJava Observable. It turns the
 * engine's save-listener events into onNext, onCompleted and onError, then forwards them to the
 * AVCreateCallback. The callback must be set before startSave, because onStart and onSuccess are
 * called on it directly.
 */
package com.quaronia.nicevideo.storage;

import android.content.Context;

import com.quaronia.nicevideo.gpuimage.TexturePostProcessEngine;
import com.quaronia.nicevideo.recorder.AVCreateEngine;
import com.quaronia.nicevideo.recorder.AVRecorderManager;
import com.quaronia.nicevideo.recorder.RecorderConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 离线编码管理器
 */

public class AVCreateManager {
    private static final String TAG = AVCreateManager.class.getSimpleName();
    /**
     * Static and single-threaded, so saves started from any AVCreateManager in the process run one
     * after another, never in parallel.
     */
    private static final ExecutorService TASK_EXECUTOR = Executors.newSingleThreadExecutor();
    TexturePostProcessEngine texturePostProcessEngine;
    AVCreateCallback avCreateCallback;
    RecorderConfiguration recorderConfiguration;

    /**
     * 离线编码构造器
     */
    public AVCreateManager(RecorderConfiguration recorderConfiguration, Context context) {
        this.recorderConfiguration=recorderConfiguration;
        // One post-process engine is created per manager and handed to every AVCreateEngine that
        // startSave builds.
        texturePostProcessEngine=new TexturePostProcessEngine(context);
    }

    public void setAvCreateCallback(AVCreateCallback avCreateCallback) {
        this.avCreateCallback = avCreateCallback;
    }

    /**
     * 启动视频生成，并回调进度
     */
    public void startSave() {
        // Nothing runs until the subscribe call below; the body then builds and drives the engine
        // on the executor thread.
        Observable<Integer> observable=Observable.create(new Observable.OnSubscribe<Integer>(){

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    AVCreateEngine avCreateEngine = new AVCreateEngine();
                    avCreateEngine.initWithEncodeConfiguration(recorderConfiguration);
                    avCreateEngine.setTexturePostProcessEngine(texturePostProcessEngine);
                    // Bridges the engine to the subscriber: progress values become onNext, success
                    // completes the stream and an error ends it. onSaveStart emits nothing, since
                    // onStart is invoked separately before subscribing.
                    AVRecorderManager.SaveVideoStateListener saveVideoStateListener = new AVRecorderManager.SaveVideoStateListener() {
                        @Override
                        public void onSaveStart() {
                        }

                        @Override
                        public void onSaveProcessing(int progress) {
                            subscriber.onNext(progress);
                        }


                        @Override
                        public void onSaveSuccess() {
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onSaveError(Throwable exception) {
                            subscriber.onError(exception);
                        }
                    };
                    // Chooses the sticker pipeline when a sticker filter is set and its texture
                    // list is not empty; otherwise the plain pipeline.
                    if (recorderConfiguration.getNiceVideoGPUStickerFilter() != null && recorderConfiguration.getNiceVideoGPUStickerFilter().getStickerFilterTextureList().size() != 0) {//是否包含贴纸

                        avCreateEngine.saveRecordMp4WithSticker(saveVideoStateListener);

                    } else {
                        avCreateEngine.saveRecordMp4WithoutSticker(saveVideoStateListener);
                    }

                } catch (Exception e) {
                    // Exceptions thrown while setting up or starting the engine end the stream
                    // through onError and reach the callback's onError on the main thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.from(TASK_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        // Fires synchronously on the calling thread before subscribing, so it always comes before
        // any progress or result.
        avCreateCallback.onStart();
        // Progress and error handlers check for a null callback before forwarding; the completion
        // handler calls onSuccess directly.
        observable.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer progress) {
                if (avCreateCallback != null)
                    avCreateCallback.onProgress(progress);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (avCreateCallback != null)
                    avCreateCallback.onError(throwable);

            }
        }, new Action0() {
            @Override
            public void call() {
                avCreateCallback.onSuccess();

            }
        });




    }

    /**
     * 离线生成时候的回调接口
     */
    public interface  AVCreateCallback {
        /**
         * 处理开始回调
         */
        void onStart();
        /**
         * 处理进度回调
         */
        void onProgress(int progress);
        /**
         * 处理错误回调
         */
        void onError(Throwable e);

        /**
         * 处理完成回调
         */
        void onSuccess();
    }



}

/*
 * Runs one upload of the file at a content Uri to Qiniu and reports start, progress, success and
 * error to an UploadListener. start optionally extracts a frame and sends it through the app API
 * first. It then fetches an upload token and builds a QiniuUploadTask for the original file path.
 * The Rx subscriptions are collected in a CompositeDisposable that is disposed when a bound
 * lifecycle is destroyed or onDestroy is called.
 */
package com.quaronia.main.utils.qiniu;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.enumerable.QiniuUploadToken;
import com.quaronia.main.videoeditor.utils.VideoFrameUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * Registered through bindLifecycle; the lifecycle's onDestroy disposes pending Rx work.
 */
public class QiniuUploadRequest implements DefaultLifecycleObserver {

    /**
     * Read once by start to decide whether the frame step runs before the token fetch.
     */
    private boolean compress = false;

    /**
     * Holds the frame-upload and token-fetch subscriptions; addDisposable replaces it once
     * disposed.
     */
    @Nullable
    private CompositeDisposable disposable = null;

    @NonNull
    private final Uri uri;

    private UploadListener listener = null;

    /**
     * Last task built by startUpload.
     */
    private QiniuUploadTask uploadTask;


    public QiniuUploadRequest(@NonNull Uri uri) {
        this.uri = uri;
    }

    /**
     * Stops only the Rx chains tracked here: frame extraction, frame upload and token fetch.
     */
    private void disposeAll() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    /**
     * Declared to throw so it can sit directly in the flatMap lambda.
     */
    private static ObservableSource uploadFile(File file) throws Exception {
        return NiceApiManager.getInstance()
                .uploadPicAsync(file);
    }

    /**
     * key is the string from the frame upload, or null. It is passed through untouched as the
     * second argument of onSuccess. The Qiniu object key comes from the token's name.
     */
    private void startUpload(@Nullable String key, @NonNull QiniuUploadToken token) {
        QiniuUploadTask.Builder builder = new QiniuUploadTask.Builder();
        // Uploads the original Uri path, not the extracted frame.
        builder.filePath(uri.getPath())
                .key(token.name)
                .token(token.token)
                .progressListener(new QiniuUploadTask.ProgressListener2() {
                    @Override
                    public void onProgress(double percent) {
                        if (listener != null) {
                            listener.onProgress(percent);
                        }
                    }
                })
                .resultListener(new QiniuUploadTask.ResultListener() {
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull String key2) {
                        if (listener != null) {
                            // Qiniu's returned key goes first, the frame-upload key second.
                            listener.onSuccess(key2, key);
                        }
                    }
                });
        // build throws when the Uri has no path, which is reported as an ordinary error.
        try {
            uploadTask = builder.build();
            uploadTask.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Once the current composite is disposed, later subscriptions would be disposed immediately on
     * add, so a fresh composite is created and start can run again after onDestroy.
     */
    private void addDisposable(@NonNull Disposable disposable) {
        if (this.disposable == null || this.disposable.isDisposed()) {
            this.disposable = new CompositeDisposable();
        }
        this.disposable.add(disposable);
    }

    /**
     * A missing token object, or one with an empty token, is treated as failure with code -4, so
     * startUpload always receives a usable token string.
     */
    private void fetchUploadToken(@Nullable String key) {
        NiceApiManager.getInstance()
                .fetchQiniuUploadToken()
                .compose(RxHelper.observableTransformer())
                .subscribe(new BaseObserver<QiniuUploadToken>() {
                    @Override
                    public void onSuccess(@Nullable QiniuUploadToken tokenObj) {
                        if (tokenObj == null || TextUtils.isEmpty(tokenObj.token)) {
                            this.onFailed(new ApiException(-4, new Exception("data is null")));
                        } else {
                            startUpload(key, tokenObj);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull ApiException label) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * onStart fires before any work, even if a later step fails at once.
     */
    public void start() {
        if (listener != null) {
            listener.onStart();
        }
        if (compress) {
            // Frame extraction and its upload run on the io scheduler; the result is then
            // delivered through the shared Rx transformer.
            compressFile(uri)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(file -> uploadFile(file))
                    .compose(RxHelper.observableTransformer())
                    .subscribe(new StringObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            super.onSubscribe(disposable);
                            addDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(@NonNull String key) {
                            fetchUploadToken(key);
                        }

                        @Override
                        public void onFailed(@NonNull ApiException exception) {
                            // A failed frame step does not abort the request; the upload goes
                            // ahead with a null second key.
                            fetchUploadToken(null);
                        }
                    });
        } else {
            fetchUploadToken(null);
        }
    }


    public boolean isCompress() {
        return this.compress;
    }


    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        onDestroy();
    }

    public void onDestroy() {
        disposeAll();
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /**
     * Extracts a frame from the file at the Uri's path; the parameter is used instead of the
     * field.
     */
    public Observable<File> compressFile(Uri uri) {
        return VideoFrameUtils.getFrameObservable(uri.getPath());
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * onSuccess receives the Qiniu key and the frame-upload key, which may be null; onError
     * carries no detail.
     */
    public interface UploadListener {
        void onSuccess(String key, String hash);

        void onProgress(double percent);

        void onError();

        void onStart();
    }
}

/*
 * Uploads a list of files in parallel. start issues one token request per uri, each successful
 * token leads to a file upload, and every result goes through a shared synchronized path that
 * counts completions. Success is reported once, when that count reaches the list size, with the
 * urls rebuilt from an index map. The first failure of any kind reports onError and onFinish once,
 * guarded by the finished flag. The listener and upload type are read when requests run, so set
 * them before start.
 */
package com.quaronia.main.data.providable;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.enumerable.QiniuUploadToken;
import com.quaronia.main.utils.qiniu.QiniuUploadTask;
import com.quaronia.utils.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * For each uri, fetches an upload token by uploadType, then uploads through QiniuUploadTask. Once
 * all succeed, the urls are reported in input order. onDestroy of the bound lifecycle cancels
 * pending token requests.
 */
public class UploadFilesPrvdr implements DefaultLifecycleObserver {
    private static final String TAG = UploadFilesPrvdr.class.getSimpleName();

    private final List<Uri> uris;
    private final List<String> urls;

    /**
     * Keyed by input index and pre-filled with null, so a slot exists for every index before any
     * upload returns.
     */
    private final SparseArray<String> results;
    private final AtomicInteger completedCount = new AtomicInteger(0);
    /**
     * Fixed at construction from the list size; success fires only when completedCount equals it.
     */
    private final int totalCount;

    private UploadCallback listener;

    private CompositeDisposable disposables = null;
    /**
     * Set by the first failure so that later failures do not call the listener again; start clears
     * it.
     */
    private volatile boolean finished;

    private String uploadType = "recordlog";

    public UploadFilesPrvdr(@NonNull Uri uri) {
        this(Collections.singletonList(uri));
    }

    public UploadFilesPrvdr(@NonNull List<Uri> uris) {
        this.uris = uris;
        completedCount.set(0);
        totalCount = uris.size();
        urls = new ArrayList<>(totalCount);
        results = new SparseArray<>();
        for (int i = 0; i < totalCount; i++) {
            results.put(i, null);
        }
    }

    public UploadFilesPrvdr bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
        return this;
    }

    public UploadFilesPrvdr setUploadType(String uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    public UploadFilesPrvdr setListener(UploadCallback callback) {
        this.listener = callback;
        return this;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        disposeRequests();
    }

    private void disposeRequests() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Synchronized with onFileUploaded, so that checking and setting finished cannot interleave
     * with another failure or with a success.
     */
    private synchronized void notifyFailure() {
        if (listener != null && !finished) {
            listener.onError();
            listener.onFinish();
            finished = true;
        }
    }

    /**
     * The token's name becomes the upload key, and the url passed to onSuccess is stored under
     * this file's index.
     */
    private void uploadToQiniu(Uri uri, QiniuUploadToken qiniuUploadToken, final int index) {
        QiniuUploadTask.Builder builder = new QiniuUploadTask.Builder();
        builder.filePath(uri.getPath())
                .key(qiniuUploadToken.name)
                .token(qiniuUploadToken.token)
                .resultListener(new QiniuUploadTask.ResultListener() {

                    @Override
                    public void onError(@NonNull Throwable err) {
                        notifyFailure();
                    }

                    @Override
                    public void onSuccess(@NonNull String url) {
                        onFileUploaded(url, index);
                    }
                });
        // A failure to build or start the upload is reported the same way as an upload error.
        try {
            builder.build().start();
        } catch (Exception e) {
            notifyFailure();
        }
    }

    /**
     * Starts a fresh container if the old one was disposed, so requests made after onDestroy are
     * still tracked.
     */
    private void addDisposable(@NonNull Disposable d) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }


    /**
     * All token requests are issued at once, one per uri, so responses and uploads can complete in
     * any order.
     */
    private void requestToken(final Uri uri, final int index) {
        NiceApiManager.getInstance()
                .fetchUploadTokenByType(uploadType)
                .compose(RxHelper.observableTransformer())
                .subscribe(new BaseObserver<QiniuUploadToken>() {
                    @Override
                    public void onSuccess(@Nullable QiniuUploadToken data) {
                        // A missing token is turned into a failure here instead of starting an
                        // upload without one.
                        if (data == null || TextUtils.isEmpty(data.token)) {
                            onFailed(new ApiException(-4, new Exception("data is null")));
                            return;
                        }
                        uploadToQiniu(uri, data, index);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each subscription is tracked so that onDestroy can cancel token requests
                        // still in flight.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        notifyFailure();
                    }
                });
    }

    // Results are collected by index so the urls keep the order of the input uris
    private synchronized void onFileUploaded(String url, int index) {
        try {
            Log.d(TAG, "uploadFile " + url);
            // An empty url counts as a failure and is not added to the completed count.
            if (TextUtils.isEmpty(url)) {
                notifyFailure();
                return;
            }
            results.put(index, url);
            completedCount.incrementAndGet();
            // Example with three uris: results for indexes 2, 0 and 1 arriving in that order fill
            // slots 2, 0 and 1. Only the third arrival, which makes the count 3, copies slots 0 to
            // 2 into urls in input order.
            if (completedCount.get() == totalCount && listener != null) {
                for (int i = 0; i < totalCount; i++) {
                    urls.add(results.get(i));
                }
                listener.onSuccess(urls);
                listener.onFinish();
            }
        } catch (Exception e) {
            notifyFailure();
        }
    }

    /**
     * An empty list returns before onStart, so no callback fires at all.
     */
    public void start() {
        completedCount.set(0);
        urls.clear();
        if (this.uris.isEmpty()) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        finished = false;
        for (int i = 0; i < this.totalCount; i++) {
            final Uri uri = this.uris.get(i);
            // A null uri reports failure, but the loop still requests tokens for the rest. Because
            // that index never completes, the count cannot reach totalCount and onSuccess is not
            // called.
            if (uri == null) {
                Log.e(TAG, "uploadFiles null uri !");
                notifyFailure();
                continue;
            }
            requestToken(uri, i);
        }
    }

    /**
     * onStart is called once for each start of a non-empty list, and onFinish follows either
     * onSuccess or onError.
     */
    public interface UploadCallback {
        void onStart();

        void onFinish();

        void onError();

        void onSuccess(List<String> urls);
    }
}

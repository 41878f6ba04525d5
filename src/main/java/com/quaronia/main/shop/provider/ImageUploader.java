/*
 * Uploads a batch of images concurrently and reports one combined result through an
 * UploadCallback. uploadImages starts one upload per index. Each success lands in onPhotoUploaded,
 * which stores the url at that index and bumps uploadCount; once the count equals photoCount it
 * passes the urls in index order to onSuccess, then onFinish. Failures go through reportError,
 * which the errored flag limits to one onError and onFinish pair per batch. Both handlers are
 * synchronized on the instance because upload results can arrive on other threads.
 */
package com.quaronia.main.shop.provider;

import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UriUtils;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageUploader {
    private static final String TAG = "i0";

    /**
     * Images per batch, fixed at construction; uploadImages reads this many entries from the list,
     * and success fires only after this many uploads return.
     */
    private final int photoCount;

    /**
     * Written by reportError, which runs on upload callback threads and the caller's thread
     * while holding the lock.
     */
    private volatile boolean errored;
    // uploaded urls keyed by their position in the request
    private final SparseArray<String> uploadedUrls;

    /**
     * Successful uploads in the current batch; reset to 0 at the start of every uploadImages call.
     */
    private final AtomicInteger uploadCount = new AtomicInteger(0);

    private final UploadCallback callback;

    /**
     * Empty implementations so a caller can override only the callbacks it needs.
     */
    public static class UploadCallbackAdapter implements UploadCallback {
        @Override
        public void onSuccess(List<String> photoUrls) {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onStart() {

        }
    }

    /**
     * onStart is called when a non-empty batch begins; onSuccess and onError are each followed by
     * onFinish.
     */
    public interface UploadCallback {
        void onSuccess(List<String> photoUrls);

        void onError();

        void onFinish();

        void onStart();
    }

    public ImageUploader(UploadCallback callback, int photoCount) {
        this.photoCount = photoCount;
        this.callback = callback;
        // Every index starts as null so the result list always has photoCount slots, whatever
        // order uploads finish in.
        uploadedUrls = new SparseArray<>();
        for (int i = 0; i < photoCount; i++) {
            uploadedUrls.put(i, null);
        }
    }

    private synchronized void onPhotoUploaded(String photoUrl, int orderNo) {
        try {
            Log.d(TAG, "uploadPhoto " + photoUrl);

            uploadedUrls.put(orderNo, photoUrl);
            uploadCount.incrementAndGet();
            // Example: photoCount 3, results arriving for indexes 2, 0, 1; the third arrival makes
            // the count 3 and the list is read back as url0, url1, url2, not in arrival order.
            if (uploadCount.get() == photoCount && callback != null) {
                List<String> photoUrls = new ArrayList<>(photoCount);
                for (int i = 0; i < photoCount; i++) {
                    photoUrls.add(uploadedUrls.get(i));
                }
                callback.onSuccess(photoUrls);
                callback.onFinish();
            }
        } catch (Exception exp) {
            // An exception while storing the url or thrown from the success callback is routed to
            // the error path.
            reportError();
        }
    }

    private synchronized void reportError() {
        // Only the first failure of a batch reaches the callback; later ones are dropped until
        // uploadImages clears the flag.
        if (callback != null && !errored) {
            callback.onError();
            callback.onFinish();
            errored = true;
        }
    }

    private void uploadPhoto(Uri photoUri, final int orderNo) {
        // orderNo is captured by the observer so each result is filed under its own index
        // regardless of completion order.
        NiceApiManager.getInstance().uploadPicAsync(UriUtils.uri2File(photoUri))
                .compose(RxHelper.observableTransformer())
                .subscribe(new StringObserver() {

                    @Override
                    public void onFailed(@NonNull ApiException ce) {
                        reportError();
                    }

                    @Override
                    public void onSuccess(@NonNull String photoUrl) {
                        onPhotoUploaded(photoUrl, orderNo);
                    }
                });
    }

    public void uploadImages(List<Uri> uris) {
        // The count is reset before the empty check, so a null or empty list clears it without
        // calling onStart or any other callback.
        uploadCount.set(0);
        if (uris == null || uris.isEmpty()) {
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        this.errored = false;
        for (int i = 0; i < photoCount; i++) {
            Uri uri = uris.get(i);
            // A null entry reports an error and is skipped; that index never uploads, so the count
            // cannot reach photoCount and onSuccess is not called for this batch.
            if (uri == null) {
                Log.e(TAG, "uploadImages null uri !");
                reportError();
                continue;
            }
            uploadPhoto(uri, i);
        }
    }

    public void uploadImage(Uri uri) {
        if (uri == null) {
            return;
        }
        // uploadImages reads photoCount entries from the list, so this one-element path fits an
        // uploader built with photoCount 1.
        List<Uri> uriList = new ArrayList<>();
        uriList.add(uri);
        uploadImages(uriList);
    }

}

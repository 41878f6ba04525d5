package com.quaronia.main.live.data.api;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UriUtils;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.data.api.NiceApiManager;

/**
 * Live-create requests that the live providers do not cover: uploading a local cover picture.
 */
public class LiveApi {

    public interface LiveCoverUploadCallback {
        void onError(Throwable e);

        /**
         * @param remoteUri the uploaded picture's URL
         */
        void onSuccess(String remoteUri);
    }

    /**
     * Uploads the picture through the app's picture upload. The context is the screen that asked;
     * the upload itself does not need it.
     */
    public static void uploadCover(Uri uri, Context context, final LiveCoverUploadCallback callback) {
        NiceApiManager.getInstance().uploadPicAsync(UriUtils.uri2File(uri))
                .compose(RxHelper.observableTransformer())
                .subscribe(new StringObserver() {

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(@NonNull String remoteUri) {
                        callback.onSuccess(remoteUri);
                    }
                });
    }
}

/*
 * Fetches a tag history list and stores each entry in the BrandHistoryManager singleton instead of
 * reporting it to a listener. onStream parses the stream into a HistoryTagListPojo and throws on a
 * null result, so that case reaches onError and notifyFailed. onComplete is marked to run on a
 * worker thread. There it reverses the tag list and adds the tags one by one. Only a failure to
 * read the code reaches notifyFailed, and an unsuccessful code simply stores nothing.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.jsonmodels.HistoryTagListPojo;

import java.io.InputStream;
import java.util.Collections;

import unnamed.BrandDataCallback;
import com.quaronia.main.editor.manager.BrandHistoryManager;

public final class HistoryTagListListener implements AsyncHttpTaskListener {

    private BrandDataCallback callback;

    public HistoryTagListListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object onStream(String url, InputStream response) throws Throwable {
        HistoryTagListPojo result = LoganSquare.parse(response, HistoryTagListPojo.class);
        if (result == null) {
            throw new Exception("data null");
        }
        return result;
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        this.callback.notifyFailed(error);
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String url, @Nullable Object result) {
        HistoryTagListPojo resp = (HistoryTagListPojo) result;
        int code;
        try {
            // A null result throws here, and the failure is reported through notifyFailed before
            // anything is stored.
            code = resp.code;
        } catch (Exception e) {
            callback.notifyFailed(e);
            return;
        }
        // Failures while storing the tags are ignored
        try {
            if (code == 0 && resp != null && resp.tagListEntity != null && resp.tagListEntity.tags != null) {
                // The list is reversed in place before the adds, so entries reach the manager in
                // the opposite of the reply's order. For tags A, B, C the calls are addBrand(C),
                // addBrand(B), addBrand(A).
                Collections.reverse(resp.tagListEntity.tags);
                for (HistoryTagListPojo.HistoryTagPojo historyTagPojo : resp.tagListEntity.tags) {
                    BrandHistoryManager.getInstance().addBrand(historyTagPojo.toBrand());
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}

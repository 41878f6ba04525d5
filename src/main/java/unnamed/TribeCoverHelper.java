/*
 * Shows a newly picked cover picture at once, uploads its file and routes the upload's result. The
 * listener is read from the fragment's uploader when setCover is called, not when the upload
 * finishes, so a listener set later is not told. With no listener, a success only stores the
 * address in the fragment's coverUrl, and a failure goes nowhere.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.tribe.fragments.TribeSetCoverAndProfileFragment;

import org.json.JSONObject;

/**
 * The cover of a tribe being created: shows the picked picture in the cover step and uploads it;
 * the upload's answer ({"url": address}) goes to the step's uploader listener.
 */
public final class TribeCoverHelper {

    private final TribeSetCoverAndProfileFragment fragment;

    public TribeCoverHelper(TribeSetCoverAndProfileFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    public void setCover(Uri uri, Bitmap bitmap, Context context) {
        // A missing view or bitmap skips only the preview; the upload below still runs.
        if (fragment.coverImage != null && bitmap != null) {
            fragment.coverImage.setImageBitmap(bitmap);
        }
        final AsyncHttpTaskListener<JSONObject> listener = fragment.uploader == null
                ? null : (AsyncHttpTaskListener<JSONObject>) fragment.uploader.listener;
        NiceApiManager.getInstance().uploadPicRaw(UriUtils.uri2File(uri))
                .compose(RxHelper.<String>observableTransformer()).subscribe(new StringObserver() {
            @Override
            public void onSuccess(String url) {
                if (listener == null) {
                    fragment.coverUrl = url;
                    return;
                }
                try {
                    // The address goes both as the url argument and wrapped as {"url": address}.
                    // Any exception thrown while building that object or inside onComplete becomes
                    // onError on the same listener.
                    listener.onComplete(url, new JSONObject().put("url", url));
                } catch (Exception e) {
                    listener.onError(e);
                }
            }

            @Override
            public void onFailed(ApiException e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }
}

/*
 * Each public method starts one asynchronous request and reports only through the Callback set by
 * setCallback, either with a success method or with onError tagged by its PublishPhase; none of
 * them returns a result or throws for a failed request. The methods do not call one another, so
 * the caller chains them, passing the UploadToken from onTokenReceived to uploadVideo. setCallback
 * must come before any request, since every handler calls the callback without a null check.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.enumerable.QiniuUploadToken;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ShowPublishPojo;
import com.quaronia.main.publish.bean.PublishPhase;
import com.quaronia.main.publish.video.api.UploadToken;
import com.quaronia.main.publish.video.bean.PublishVideoRequest;
import com.quaronia.main.utils.qiniu.QiniuUploadTask;
import com.quaronia.main.videoeditor.api.VideoEditApi;

import java.io.File;

/**
 * Runs the network steps of one PublishVideoRequest: upload token, video upload to Qiniu, cover
 * upload and the show/pub call, each result going to the request's Callback. Same calls as the
 * video publish helper of the video editor.
 */
public class Uploader {

    /**
     * onProgress is fed only by uploadVideo, with the percent value the upload task reports, and
     * each other success method answers one request method.
     */
    public interface Callback {
        void onProgress(double progress);

        void onTokenReceived(UploadToken uploadToken);

        void onPublished(Show show);

        void onUploaded(String url);

        void onCoverUploaded(String coverUrl);

        void onError(PublishPhase errorPhase, Throwable e);
    }

    private final PublishVideoRequest request;
    /**
     * Not final, and handlers read this field only when they fire, so a callback replaced
     * mid-request receives that request's result.
     */
    private Callback callback;

    public Uploader(PublishVideoRequest request) {
        this.request = request;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void requestToken() {
        NiceApiManager.getInstance().fetchQiniuUploadToken()
                .compose(RxHelper.observableTransformer())
                .subscribe(new BaseObserver<QiniuUploadToken>() {
                    @Override
                    public void onSuccess(QiniuUploadToken qiniuToken) {
                        // A successful reply without a usable token is turned into a
                        // GET_TOKEN_ERROR, so onTokenReceived never sees a null or empty token.
                        if (qiniuToken == null || TextUtils.isEmpty(qiniuToken.token)) {
                            callback.onError(PublishPhase.GET_TOKEN_ERROR, new Exception("token is null"));
                            return;
                        }
                        // Copies the token and the name, which uploadVideo later uses as the
                        // upload key, and tags the service type as qiniu.
                        UploadToken token = new UploadToken();
                        token.token = qiniuToken.token;
                        token.name = qiniuToken.name;
                        token.serviceType = "qiniu";
                        callback.onTokenReceived(token);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        callback.onError(PublishPhase.GET_TOKEN_ERROR, e);
                    }
                });
    }

    public void uploadVideo(UploadToken token) {
        // Anything thrown while the task is built or started, such as a request whose local uri
        // has no path, is reported as UPLOAD_ERROR instead of escaping to the caller.
        try {
            new QiniuUploadTask.Builder()
                    .file(new File(request.localUri.getPath()))
                    .key(token.name)
                    .token(token.token)
                    .progressListener(percent -> callback.onProgress(percent))
                    .resultListener(new QiniuUploadTask.ResultListener() {
                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            callback.onError(PublishPhase.UPLOAD_ERROR, throwable);
                        }

                        @Override
                        public void onSuccess(@NonNull String key) {
                            // The stored key is what reaches onUploaded as its url.
                            callback.onUploaded(key);
                        }
                    })
                    .build()
                    .start();
        } catch (Exception e) {
            callback.onError(PublishPhase.UPLOAD_ERROR, e);
        }
    }

    public void uploadCover(Uri coverUri) {
        NiceApiManager.getInstance().uploadPicAsync(new File(coverUri.getPath()))
                .compose(RxHelper.observableTransformer())
                .subscribe(new StringObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty reply counts as a failed cover upload, so onCoverUploaded only
                        // ever gets a non-empty string.
                        if (TextUtils.isEmpty(data)) {
                            callback.onError(PublishPhase.UPLOAD_COVER_ERROR, new Exception("data pic is null"));
                        } else {
                            callback.onCoverUploaded(data);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        callback.onError(PublishPhase.UPLOAD_COVER_ERROR, e);
                    }
                });
    }

    public void publish() {
        // The body is request.toJson() read at the moment publish is called, so fields set on the
        // request afterwards are not sent.
        VideoEditApi.getInstance().publishShow(request.toJson())
                .compose(RxHelper.observableTransformer())
                .subscribe(new BaseObserver<ShowPublishPojo>() {
                    @Override
                    public void onSuccess(ShowPublishPojo pojo) {
                        // Any exception while turning the reply into a Show, including a null
                        // reply, is reported as PUBLISH_ERROR rather than thrown from the
                        // observer.
                        try {
                            callback.onPublished(Show.valueOf(pojo.show));
                        } catch (Exception e) {
                            callback.onError(PublishPhase.PUBLISH_ERROR, e);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        callback.onError(PublishPhase.PUBLISH_ERROR, e);
                    }
                });
    }
}

/*
 * Posts a status with one picture to the Weibo share endpoint and reports the outcome to a static
 * ShareCallback. Each share path builds the text, then postStatusToWeibo decodes a local file or
 * loads a remote image with Fresco. The bitmap is compressed and sent as a multipart upload
 * carrying the stored access token. networkListener parses the JSON reply: a created status means
 * success, an expired or invalid token opens the Weibo binding screen, and any other error goes to
 * the callback or a toast. The context, action, base, callback and invite queue are static, so
 * they are shared by concurrent shares, and the last status and image are cached for
 * retryShareToWeibo.
 */
package com.quaronia.main.share.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.ImageUtils;
import com.facebook.common.util.UriUtil;
import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.AsyncUploadTask;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.main.utils.fresco.FrescoUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Weibo share helper
 */
public class WeiboShareHelper extends ShareHelper {

    private static final String TAG = "WeiboShareHelper";
    /**
     * Every upload in this file goes to this endpoint, with the image in the "pic" part.
     */
    private static final String SHARE_URL = "https://api.weibo.com/2/statuses/share.json";

    /**
     * Holds the application context, set by the context-taking share and by retryShareToWeibo. The
     * token-expiry branch needs it to start the binding screen.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Shared by every share path. Invite sharing replaces it with its own queue callback.
     */
    private static ShareCallback listener;
    /**
     * Saved so the binding screen can receive the action that failed on a bad token.
     */
    private static ShareAction shareAction;
    private static ShareBase shareBase;

    /**
     * Network listener
     */
    private static final AsyncNetworkListener networkListener = new AsyncNetworkListener() {
        @Override
        public void onComplete(final NetworkRequest request, final NetworkResponse response) {
            Single.create(new SingleOnSubscribe<JSONObject>() {
                @Override
                public void subscribe(@NonNull SingleEmitter<JSONObject> emitter) throws Exception {
                    // The response stream is read and parsed inside the Single, so an I/O or JSON
                    // failure reaches onError below instead of being thrown.
                    emitter.onSuccess(new JSONObject(StreamUtils.getStringFromInputStream(response.getStream())));
                }
            })
                    .compose(RxHelper.<JSONObject>singleTransformer())
                    .subscribe(new DisposableSingleObserver<JSONObject>() {
                        @Override
                        public void onSuccess(@NonNull JSONObject object) {
                            Log.e("WeiboShareHelper", "json " + object);
                            try {
                                // A reply holding "created_at" is taken as a posted status.
                                if (object.has("created_at") && listener != null) {
                                    listener.onSuccess();
                                }

                                if (object.has("error")) {
                                    // Only these two error codes send the user to bind Weibo
                                    // again. No callback is fired on this branch.
                                    if ("expired_token".equals(object.getString("error")) || "invalid_access_token".equals(object.getString("error"))) {
                                        Intent intent = new Intent(contextRef.get(), BindWeiboAccountActivity.class);
                                        intent.putExtra("shareAction", shareAction);
                                        // 从Application的Context启动Activity需要新任务栈
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        contextRef.get().startActivity(intent);
                                    } else {
                                        // Other API errors go to the callback with the full reply
                                        // as the message, or to a toast when there is no callback.
                                        if (listener != null) {
                                            listener.onError(new Exception(object.toString()));
                                        } else {
                                            Toaster.show(R.string.share_to_sina_error);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
        }

        @Override
        public void onError(Throwable error) {
            if (listener != null) {
                listener.onError(error);
            }
        }
    };

    /**
     * 邀请好友的时候，依次分享到微博的好友列表
     */
    private static final List<String> inviteList = new ArrayList<>();

    /**
     * set listener
     *
     * @param sslistener listener
     */
    public static void setListener(ShareCallback sslistener) {
        listener = sslistener;
    }

    /**
     * 分享
     *
     * @param request 分享内容请求对象
     */
    public static void share(ShareRequest request) {
        // Does not set contextRef, so a token error after this call relies on a context saved by
        // an earlier call.
        shareRequestToWeibo(request);
    }

    /**
     * 根据类型来分享
     *
     * @param context  上下文
     * @param action   动作类型
     * @param shareBase 被分享的对象
     * @param jsonParams 分享的数据
     */
    public static void share(Context context, ShareAction action, ShareBase shareBase, JSONObject jsonParams) {
        // The application context is stored so that no activity is kept alive by the static field.
        contextRef = new WeakReference<>(context.getApplicationContext());
        shareAction = action;
        WeiboShareHelper.shareBase = shareBase;

        // Invite and tell-friends shares build their own text from local data. Every other action
        // uses the share base's Weibo request.
        switch (shareAction) {
            case INVITE_FRIEND:
                shareInviteToWeibo(jsonParams);
                break;
            case TELL_NICE_TO_FRIEND:
                shareTellNiceToWeibo(jsonParams);
                break;
            default:
                try {
                    // Uses shareBase's own Weibo request, overriding its image with jsonParams
                    // "url". A missing key or request is reported to the listener, and nothing is posted.
                    ShareRequest shareRequest = ShareRequest.builder(WeiboShareHelper.shareBase.getShareRequests().get(ShareChannelType.WEIBO))
                            .image(Uri.parse(jsonParams.getString("url")))
                            .get();
                    shareRequestToWeibo(shareRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
                break;
        }
    }

    /**
     * 重试分享
     *
     * @param context     上下文
     * @param shareAction 分享的动作类型
     */
    public static void retryShareToWeibo(Context context, ShareAction shareAction) {
        // The action is checked only for null and is not used further.
        if (shareAction == null) {
            return;
        }
        try {
            contextRef = new WeakReference<>(context.getApplicationContext());
            // Reposts the status and image that the last postStatusToWeibo call cached. Any
            // exception is only printed.
            String uri = LocalDataPrvdr.get("cache_uri");
            String status = LocalDataPrvdr.get("cache_status");
            // 重新分享
            postStatusToWeibo(status, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  根据分享对象构建分享的文案
     *
     * @param shareRequest 分享请求对象
     */
    private static String buildShareText(ShareRequest shareRequest) {
        // Any exception, such as a null text or url, is printed and logged, and the partly built
        // (possibly empty) string is returned.
        StringBuilder builder = new StringBuilder();
        try {
            // Over 140, the text is cut to start at the first '#'. Example: "Look #nice# [url]"
            // becomes "#nice# " plus the url. With no '#', the whole text is kept.
            if (getByteLength(shareRequest.text + shareRequest.url) > 140) {
                String temp = shareRequest.text.substring(Math.max(0, shareRequest.text.indexOf('#')));
                // A "[url]" placeholder is replaced where it stands. Otherwise the url is appended
                // after a space.
                if (temp.contains("[url]")) {
                    builder.append(temp.replace("[url]", shareRequest.url));
                } else {
                    builder.append(temp)
                            .append(' ')
                            .append(shareRequest.url);
                }
            } else {
                if (shareRequest.text.contains("[url]")) {
                    builder.append(shareRequest.text.replace("[url]", shareRequest.url));
                } else {
                    builder.append(shareRequest.text)
                            .append(' ')
                            .append(shareRequest.url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        return builder.toString();
    }

    /**
     * 根据请求分享到微博，微博只接收文字和图片链接
     *
     * @param shareRequest 接收的请求
     */
    private static void shareRequestToWeibo(ShareRequest shareRequest) {
        // A null request posts nothing and reports nothing.
        if (shareRequest == null) {
            return;
        }
        String text = buildShareText(shareRequest);
        String imageUrl = shareRequest.imageUri;
        postStatusToWeibo(text, imageUrl);
    }

    /**
     * 实际分享到微博API的接口
     *
     * @param text       微博的文案
     * @param imageUrl   分享微博图片的链接
     */
    private static void postStatusToWeibo(final String text, String imageUrl) {
        // A url ending in "webp" loses its last five characters. Example: "a.jpg.webp" becomes
        // "a.jpg".
        if (imageUrl.endsWith("webp")) {
            imageUrl = imageUrl.substring(0, imageUrl.length() - 5);
        }

        // The token is read from local storage on each post, so a newly bound account takes effect
        // on the next share.
        String accessToken = LocalDataPrvdr.get("weibo_token");
        Log.d(TAG, "title is: " + text + " url is: " + imageUrl);
        Map<String, String> params = new ArrayMap<>();
        params.put("status", text);
        params.put("access_token", accessToken);

        AsyncUploadTask task;

        Log.e(TAG, "get url " + Uri.parse(imageUrl));

        // A local file is decoded here on the calling thread. A remote url is loaded by Fresco on
        // the worker executor and uploaded in uploadBitmapToWeibo.
        if (UriUtil.isLocalFileUri(Uri.parse(imageUrl))) {
            Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(imageUrl).getPath());
            // A file that cannot be decoded reports an error and returns before the retry cache is
            // written.
            if (bitmap == null) {
                if (listener != null) {
                    listener.onError(new Exception("bitmap is null"));
                }
                return;
            } else {
                // Compresses by quality down to a 518400-byte ceiling. The true flag lets the
                // library recycle the source bitmap.
                byte[] bytes = ImageUtils.compressByQuality(bitmap, 518400L, true);
                task = new AsyncUploadTask(SHARE_URL, params, "pic", bytes);
                task.setListener(networkListener);
                task.load();
            }
        } else {
            FrescoUtils.loadImageOnExecutor(Uri.parse(imageUrl),
                    bitmap -> uploadBitmapToWeibo(params, bitmap), Worker.getExecutorService());
        }
        // Written once the upload has started, or once the remote load has been queued, so a retry
        // reposts the same text and image.
        LocalDataPrvdr.set("cache_uri", imageUrl);
        LocalDataPrvdr.set("cache_status", text);
    }

    private static void uploadBitmapToWeibo(Map<String, String> params, Bitmap bitmap){
        AsyncUploadTask task;
        // A null or recycled bitmap from the loader reports an error instead of uploading.
        if (bitmap == null || bitmap.isRecycled()) {
            if (listener != null) {
                listener.onError(new Exception("bitmap is null"));
            }
            return;
        } else {
            byte[] bytes = ImageUtils.compressByQuality(bitmap, 518400L, true);
            task = new AsyncUploadTask(SHARE_URL, params, "pic", bytes);
            task.setListener(networkListener);
            task.load();
        }
    }


    /**
     * 分享邀请好友到微博
     *
     * @param object 数据对象
     */
    private static void shareInviteToWeibo(JSONObject object) {
        // If the invite data fails, inviteImageUrl stays empty and the builder stays empty, which
        // brings in the resource fallbacks below.
        String inviteImageUrl = "";
        StringBuilder inviteContentBuilder = new StringBuilder();
        String screename;

        try {
            // A missing "name" becomes the empty string, which still joins the queue.
            screename = object.getString("name");
        } catch (Exception e) {
            screename = "";
            e.printStackTrace();
        }

        // A name is queued once. Example: with "a" posting, a call for "b" gives ["a","b"], and
        // "b" is posted only after "a" succeeds or fails.
        if (!inviteList.contains(screename)) {
            inviteList.add(screename);
        }

        // Only the head of the queue is posted. A name that joins behind it waits until earlier
        // posts finish.
        if (screename.equals(inviteList.get(0))) {
            String lang = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en";

            try {
                // 获取入口数据里面邀请好友环节的数据
                String inviteDoc = LocalDataPrvdr.get("invite_friends_doc");
                // Expects a "weibo" object holding a language text, "url" and "img". The uid is
                // added to the url so the invite can be traced.
                JSONObject objectTemp = new JSONObject(inviteDoc);
                inviteContentBuilder.append(objectTemp.getJSONObject("weibo").getString(lang))
                        .append(objectTemp.getJSONObject("weibo").getString("url"))
                        .append("&uid=")
                        .append(Me.getCurrentUser().uid);
                inviteImageUrl = objectTemp.getJSONObject("weibo").getString("img");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String content = inviteContentBuilder.toString();
            if (TextUtils.isEmpty(content)) {
                content = NiceApplication.getAppContext().getResources().getString(R.string.invite_text) +
                        NiceApplication.getAppContext().getResources().getString(R.string.invite_weibo_url) +
                        "&uid=" + Me.getCurrentUser().uid;
            }
            if (TextUtils.isEmpty(inviteImageUrl)) {
                inviteImageUrl = NiceApplication.getAppContext().getResources().getString(R.string.invite_weibo_img);
            }
            // Always addresses the head of the queue, which is the name this call checked for.
            String text = "@" + inviteList.get(0) + ", " + content;

            // This replaces any listener set by the caller. A cancel leaves the head in the queue,
            // and the chain stops. An error is shown and the chain moves on.
            setListener(new ShareCallback() {
                @Override
                public void onCancel(Throwable e) {
                }

                @Override
                public void onError(Throwable e) {
                    Toaster.show(R.string.share_to_sina_error);
                    onSuccess();
                }

                @Override
                public void onSuccess() {
                    // Removes the finished head. An error also lands here through onSuccess, so a
                    // failed invite does not block the names behind it.
                    inviteList.remove(0);
                    if (inviteList.size() > 0 && !TextUtils.isEmpty(inviteList.get(0))) {
                        // Each further invite is posted on the main thread 2000 ms after the
                        // previous post finishes. An empty name at the head ends the chain.
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject objectTemp = new JSONObject();
                                    // Calls back into this method with only a name. The head check
                                    // passes, because that name is now first in the queue.
                                    objectTemp.put("name", inviteList.get(0));
                                    shareInviteToWeibo(objectTemp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.d(TAG, "get inviteList is: " + inviteList.size());
                            }
                        }, 2000);
                    }
                }
            });
            // The callback must be installed before posting, because networkListener reports this
            // post's result through it.
            postStatusToWeibo(text, inviteImageUrl);
        }
    }

    private static void shareTellNiceToWeibo(JSONObject object) {
        String gender;
        String url;
        String content = "";

        try {
            // A missing gender defaults to "male" when picking the interest picture.
            gender = object.getString("gender");
        } catch (Exception e) {
            gender = "male";
            e.printStackTrace();
        }
        // The picture url comes from ShareHelper and depends only on gender.
        url = getShareInterestPicUrl(gender);

        // If the slogan data fails to parse, the error goes to the listener and nothing is
        // posted.
        try {
            // Expects a "slogan" JSON with a "tell_nice" object holding "url" and
            // "chinese"/"english" texts.
            String slogan = LocalDataPrvdr.get("slogan");
            JSONObject objectTemp = new JSONObject(slogan);
            objectTemp = objectTemp.getJSONObject("tell_nice");
            String tellNiceUrl = objectTemp.getString("url");
            // The source marker is added before the url goes through ShareHelper.getShareUrl.
            tellNiceUrl += "&nfrom=weibo";
            tellNiceUrl = getShareUrl(tellNiceUrl);

            String lang = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "chinese" : "english";
            content = objectTemp.getString(lang);
            // "[user_name]" is replaced with the current user's name. A null name becomes the text
            // "null" through String.valueOf.
            content = content.replace("[user_name]", String.valueOf(Me.getCurrentUser().name));
            content += " " + tellNiceUrl;
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        postStatusToWeibo(content, url);
    }

    /**
     * 获取byte的长度
     *
     * @param value 字符串
     * @return 长度
     */
    private static int getByteLength(String value) {
        // The over-140 check in buildShareText uses this StringUtils measure, not the String's own
        // length.
        return StringUtils.getDoubleByteLength(value);
    }
}

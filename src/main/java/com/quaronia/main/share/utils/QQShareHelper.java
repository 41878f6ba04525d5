/*
 * Shares content to QQ friends or to Qzone through the Tencent SDK, and can send plain text
 * straight to the QQ app. The Activity-taking share checks that QQ is installed, stores the
 * activity and picks a path from the action. The ShareRequest-taking share picks a path from the
 * request's share type and reports results to the given callback. Link shares end in
 * sendToQQOrQzone, and image shares load the bitmap, write it to a compressed file and pass its
 * local path. Each SDK call builds a new Tencent instance, and the activityRef and listener fields
 * are static, so they are shared by all callers.
 */
package com.quaronia.main.share.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class QQShareHelper extends ShareHelper {

    private static final String TAG = "QQShareHelper";
    /**
     * Image used when a share has no picture, and also when a link-thumbnail share's image does
     * not match the remote pattern.
     */
    private static final String LOGO_URL = "http://www.share-cdn.example/script/dest/image/logo.jpeg";

    /**
     * Set only by the Activity-taking share. inviteFriends reads its fallback strings through it,
     * so that share must run first.
     */
    private static WeakReference<Activity> activityRef;
    /**
     * Set through setListener. In this file, only the sticker-library path reports to it, and only
     * on completion.
     */
    private static ShareCallback listener;

    public static void setListener(ShareCallback shareCallback) {
        listener = shareCallback;
    }

    /**
     * 根据分享的对象来获取分享的类型名称
     *
     * @param shareBase 分享对象
     * @return 分享的类型名称
     */
    private static String getShareTypeName(ShareBase shareBase) {
        if (shareBase instanceof Show) {
            return "SHOW";
        } else if (shareBase instanceof Brand) {
            return "BRAND";
        } else if (shareBase instanceof Sticker) {
            return "STICKER";
        } else if (shareBase instanceof User) {
            return "USER";
        } else {
            return "";
        }
    }

    /**
     * 根据分享的对象来获取分享图片的链接
     *
     * @param shareBase 分享对象
     * @return 分享图片链接
     */
    private static String getShareImageUrl(ShareBase shareBase) {
        // Show uses its first image, so its images list must hold at least one entry. Any other
        // type gives an empty string, which shareBaseToQQ replaces with the logo.
        if (shareBase instanceof Show) {
            return ((Show) shareBase).images.get(0).picUrl;
        } else if (shareBase instanceof Brand) {
            return ((Brand) shareBase).pic;
        } else if (shareBase instanceof Sticker) {
            return ((Sticker) shareBase).adverPic;
        } else if (shareBase instanceof User) {
            return ((User) shareBase).avatar;
        } else {
            return "";
        }
    }

    /**
     * 邀请好友
     */
    private static void inviteFriends() {
        // Nothing below reads title from the entry data, so it always ends up as the local string
        // resource.
        String text = "";
        String title = "";
        String url = "";

        // Picks which language entry of the invite data is read: "cn" or "en".
        String lang = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en";

        try {
            // 获取入口数据里面邀请好友环节的数据
            String inviteDoc = LocalDataPrvdr.get("invite_friends_doc");
            // The stored doc must be JSON with a "qq" object holding the language texts and a
            // "url". A missing doc, bad JSON or missing key leaves text and url empty, and the
            // fallbacks below fill them.
            JSONObject object = new JSONObject(inviteDoc);
            Log.d(TAG, "inviteDoc");
            text = object.getJSONObject("qq").getString(lang);
            // The current user's uid is appended as a query parameter, so the link can be traced
            // back to the inviter.
            url = object.getJSONObject("qq").getString("url") + "&uid=" + Me.getCurrentUser().uid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果入口数据获取失败，用本地的文案
        if (TextUtils.isEmpty(text)) {
            text = activityRef.get().getResources()
                    .getString(R.string.invite_qq_text);
        }
        if (TextUtils.isEmpty(title)) {
            title = activityRef.get().getResources()
                    .getString(R.string.invite_qq_title);
        }
        if (TextUtils.isEmpty(url)) {
            url = activityRef.get().getResources()
                    .getString(R.string.invite_qq_url);
            // The resource url gets the same uid suffix as the url from the entry data.
            url += "&uid=" + Me.getCurrentUser().uid;
        }
        String image = LOGO_URL;
        // Invites always go to QQ friends with the logo image, and every SDK callback here is
        // empty, so the result is dropped.
        sendToQQOrQzone(true, title, text, url, image, new IUiListener() {
            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(int code) {
            }
        });
    }

    /**
     * 根据图片使用ShareToQQ接口分享到QQ空间或者QQ好友
     *
     * @param toQQ     是否分享到QQ好友
     * @param activity 需要分享的Activity
     * @param listener QQ分享结果监听器
     * @param bitmap   需要压缩分享的图片
     */
    private static void shareBitmapToQQ(boolean toQQ, Activity activity, IUiListener listener, Bitmap bitmap) {
        Bundle params = new Bundle();
        // The bitmap is written as a PNG file at quality 90. Only its local path goes into the
        // bundle as imageLocalUrl.
        File file = ImageUtils.createCompressFile(NiceApplication.getApplication(), bitmap, 90, Bitmap.CompressFormat.PNG);
        params.putString("imageLocalUrl", file.toString());
        // This request type differs from the value the link shares use in sendToQQOrQzone.
        params.putInt("req_type", 5);
        // The cflag entry is added only for Qzone. A QQ-friend share sends the bundle without it.
        if (!toQQ) {
            params.putInt("cflag", 1);
        }
        params.putString("appName", "nice");
        createTencent().shareToQQ(activity, params, listener);
    }

    /**
     * 根据ShareBase对象来分享到QQ或者QQ空间的接口
     *
     * @param toQQ      是否分享到QQ好友
     * @param shareBase ShareBase对象
     */
    private static void shareBaseToQQ(boolean toQQ, ShareBase shareBase) {
        // Title, summary and link all come from ShareHelper for the QQ channel, even when toQQ is
        // false and the target is Qzone.
        String title = getShareText(shareBase, ShareChannelType.QQ);
        String summary = buildTags(shareBase, ShareChannelType.QQ);
        String targetUrl = getShareRequestUrl(shareBase, ShareChannelType.QQ);
        String imageUrl = getShareImageUrl(shareBase);
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = LOGO_URL;
        }

        Log.d(TAG, "title is: " + title + " summary is: " + summary + " targetUrl is: " + targetUrl + " imageUrl is: " + imageUrl);

        sendToQQOrQzone(toQQ, title, summary, targetUrl, imageUrl, new IUiListener() {

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(int code) {
            }
        });
    }

    /**
     * 分享到QQ或者QQ空间的接口
     *
     * @param toQQ     是否分享到QQ好友
     * @param title    分享的标题
     * @param summary  分享的摘要
     * @param url      分享的链接
     * @param imageUrl 图片的链接
     * @param listener QQ分享结果监听器
     */
    private static void sendToQQOrQzone(boolean toQQ, String title, String summary, String url, String imageUrl, IUiListener listener) {
        // With no current activity the method returns at once. No share is made and the listener
        // is never called.
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null) {
            return;
        }
        Tencent tencent = createTencent();
        Bundle params = new Bundle();
        // Only an http(s) image url is kept. A local or malformed one becomes empty and is left
        // out of the bundle.
        boolean isHttp = FileUtils.isHttp(Uri.parse(imageUrl));
        imageUrl = isHttp ? imageUrl : "";
        // Both targets build the same fields. QQ takes imageUrl as one string, while Qzone takes
        // it as a one-element string list under the same key.
        if (toQQ) {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            // The target url is passed through ShareHelper.getShareUrl before it is sent.
            params.putString("targetUrl", ShareHelper.getShareUrl(url));
            params.putString("appName", "nice");
            if (!TextUtils.isEmpty(imageUrl)) {
                params.putString("imageUrl", imageUrl);
            }
        } else {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", ShareHelper.getShareUrl(url));
            params.putString("appName", "nice");
            if (!TextUtils.isEmpty(imageUrl)) {
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(imageUrl);
                params.putStringArrayList("imageUrl", imageUrls);
            }
        }
        if (toQQ) {
            tencent.shareToQQ(activity, params, listener);
        } else {
            tencent.shareToQzone(activity, params, listener);
        }
    }

    /**
     * 根据图片url来分享到QQ或QQ空间的接口
     *
     * @param imageUrl 图片url
     * @param toQQ     是否分享到QQ好友
     * @param listener QQ分享结果监听器
     */
    private static void shareImageUrlToQQ(String imageUrl, final boolean toQQ, final IUiListener listener) {
        Log.d(TAG, " imageUrl is: " + imageUrl);
        // The activity is read before the image loads, so the later share uses the screen that was
        // current when the share began.
        final Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // No activity or an empty url ends the call silently, and the listener gets no callback.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Fresco decodes the image on the shared worker executor. The callback then compresses the
        // bitmap and shares it to the QQ or Qzone target.
        FrescoUtils.loadImageOnExecutor(Uri.parse(imageUrl), bitmap -> shareBitmapToQQ(toQQ, activity, listener, bitmap), Worker.getExecutorService());
    }

    /**
     * 分享表情库到QQ的接口
     *
     * @param shareRequest 分享请求对像
     */
    private static void shareStickerLibToQQ(ShareRequest shareRequest) {
        // The request's fields are used as they are. Unlike the other paths, an empty image gets
        // no logo fallback and is simply dropped in sendToQQOrQzone.
        String title = shareRequest.text;
        String summary = shareRequest.description;
        String targetUrl = shareRequest.url;
        String imageUrl = shareRequest.imageUri;

        Log.d(TAG, "title is: " + title + " summary is: " + summary + " targetUrl is: " + targetUrl + " imageUrl is: " + imageUrl);

        // Sticker libraries always go to Qzone. Only completion reaches the static listener, and
        // errors and cancels are ignored.
        sendToQQOrQzone(false, title, summary, targetUrl, imageUrl, new IUiListener() {

            @Override
            public void onError(UiError error) {

            }

            @Override
            public void onComplete(Object response) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int code) {

            }
        });
    }

    /**
     * 分享文字到QQ
     *
     * @param message 标题
     * @param text    文字内容
     */
    private static void shareTextToQQApp(String message, String text) {
        // Without a current activity no intent is started.
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, message);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The new-task flag lets the QQ activity start in its own task stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An explicit component sends the text to QQ's jump activity directly, without a system
        // chooser.
        ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(cn);
        activity.startActivity(intent);
    }

    /**
     * 分享到QQ或QQ空间
     *
     * @param shareRequest 分享请求的bean
     * @param toQQ         是哪一个分享类型，true为QQ，false为QQ空间
     * @param shareCallback 分享的回调
     */
    public static IUiListener share(ShareRequest shareRequest, boolean toQQ, final ShareCallback shareCallback) {
        // Returns the listener it builds, so the caller holds the object that turns SDK results
        // into ShareCallback calls.
        Log.e(TAG, "share " + shareRequest.text + " " + shareRequest.description + " " + shareRequest.url + " " + shareRequest.imageUri);
        String title = shareRequest.text;
        String summary = shareRequest.description;
        String url = shareRequest.url;
        String imageUrl = shareRequest.imageUri;
        // An empty request image falls back to the logo before any type is checked.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = LOGO_URL;
        }

        ShareType shareType = null;
        if (shareRequest.shareConfig != null) {
            if (shareRequest.shareConfig.shareType != null) {
                shareType = shareRequest.shareConfig.shareType;
            }
        }
        // Example: a link-thumbnail share whose imageUri is a local file path fails the remote
        // pattern and is switched to the logo.
        if (shareType != null
                && shareType == ShareType.LINK_THUMB_PHOTO_TEXT
                && !StreamUtils.REMOTE_REGEXP.matcher(imageUrl).find()) {
            imageUrl = LOGO_URL;
        }

        // Maps cancel, complete and error to the callback, wrapping the SDK error message in an
        // Exception. Warnings are ignored.
        IUiListener listenerTemp = new IUiListener() {

            @Override
            public void onCancel() {
                if (shareCallback != null) {
                    shareCallback.onCancel(new Exception("取消到qq的分享"));
                }
            }

            @Override
            public void onComplete(Object response) {
                Log.e(TAG, "onComplete");
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
            }

            @Override
            public void onError(UiError error) {
                if (shareCallback != null) {
                    shareCallback.onError(new Exception(error.errorMessage));
                }
            }

            @Override
            public void onWarning(int code) {

            }

        };

        // With a share type set, only the three matched types send anything. An unmatched type
        // sends nothing but still returns the listener.
        if (shareRequest.shareConfig != null) {
            if (shareRequest.shareConfig.shareType != null) {
                shareType = shareRequest.shareConfig.shareType;

                switch (shareType) {
                    case TEXT:
                        // Text goes straight to the QQ app with title as subject and summary as
                        // body. toQQ and the listener are not used, so no result is reported.
                        shareTextToQQApp(title, summary);
                        break;
                    case PHOTO:
                        shareImageUrlToQQ(imageUrl, toQQ, listenerTemp);
                        break;
                    case LINK_THUMB_PHOTO_TEXT:
                        sendToQQOrQzone(toQQ, title, summary, url, imageUrl, listenerTemp);
                        break;
                }
                return listenerTemp;
            }
        }
        // With no config or no type, the request is shared as a link, the same as
        // LINK_THUMB_PHOTO_TEXT.
        sendToQQOrQzone(toQQ, title, summary, url, imageUrl, listenerTemp);
        return listenerTemp;
    }

    /**
     * Only the summary comes from the request. Title, link and image are taken from shareBase for
     * the Qzone channel.
     */
    private static void shareToQzone(ShareRequest shareRequest, ShareBase shareBase) {
        String title = getShareText(shareBase, ShareChannelType.QZONE);
        String summary = shareRequest.description;
        String targetUrl = getShareRequestUrl(shareBase, ShareChannelType.QZONE);
        // There is no logo fallback here, so a share base without a remote image posts to Qzone
        // without a picture.
        String imageUrl = getShareImageUrl(shareBase);

        sendToQQOrQzone(false, title, summary, targetUrl, imageUrl, new IUiListener() {

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(int code) {
            }
        });
    }

    /**
     * 根据动作类型来分享到QQ或者QQ空间
     *
     * @param activity 分享所需要的Activity
     * @param toQQ     是否是分享到QQ
     * @param action   动作类型
     * @param request  分享的请求参数
     * @param base     分享的Base
     */
    public static void share(Activity activity, boolean toQQ, ShareAction action, ShareRequest request, ShareBase base) {
        // Must be set before the switch, because inviteFriends reads its fallback resources
        // through this reference.
        activityRef = new WeakReference<Activity>(activity);

        // Stops here when QQ is not installed. The app's display name for QQ is passed to the
        // check.
        if (!AppUtils.checkAppInstalled(activityRef.get(), "com.tencent.mobileqq", activityRef.get().getString(R.string.qq))) {
            return;
        }

        switch (action) {
            // Photo sync always goes to Qzone, whatever toQQ says.
            case SYNC_PHOTO:
                shareToQzone(request, base);
                break;
            case SHARE_PHOTO:
                shareBaseToQQ(toQQ, base);
                break;
            case SHARE_TAG:
                shareBaseToQQ(toQQ, base);
                break;
            case SHARE_STICKER:
                shareBaseToQQ(toQQ, base);
                break;
            case SHARE_STICKER_LIB:
                shareStickerLibToQQ(request);
                break;
            case SHARE_USER:
                shareBaseToQQ(toQQ, base);
                break;
            // Invites ignore request and base and read their content from local storage.
            case INVITE_FRIEND:
                inviteFriends();
                break;
            default:
                break;
        }
    }

    /**
     * A fresh SDK instance is made on each call, bound to the application context rather than to
     * an activity.
     */
    private static Tencent createTencent() {
        return Tencent.createInstance("YOUR_QQ_APP_ID", NiceApplication.getApplication());
    }
}

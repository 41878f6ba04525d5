/*
 * Builds the pieces of a share for a content item: caption text through buildTags and
 * getShareText, tracking links through the two getShareUrl overloads, and log keys through
 * getLogString. Image preparation goes from prepareShareImage to checkShowUriForShareReady. That
 * check polls on the main thread until fillShowUriForShare has stored the same URI string, then
 * answers through UriShareCallback. The helper keeps shared static state: the lazily filled
 * channel name map, the pageType field and the single stored share URI in LocalDataPrvdr. The
 * routing helpers at the end pass links on to Router.
 */
package com.quaronia.main.share.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.router.api.RouteHandler;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.tagdetail.bean.TagInfo;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.EnumMap;

/**
 * 分享辅助类, 解析图片，设置指定分享的内容，并处理各渠道返回时的结果
 */
public class ShareHelper {
    private static final String TAG = "ShareHelper";


    /**
     * Channel codes used in the from parameter of the share link. The map is filled on the first
     * getShareUrl(ShareBase, ...) call and reused after that, and a channel without an entry gives
     * null.
     */
    private static EnumMap<ShareChannelType, String> channelUrlNames;

    /**
     * Shared by every caller, and setPageType overwrites it. getLogString takes its own pageType
     * argument rather than reading this field.
     */
    public static ShowListFragmentType pageType;

    public interface ShareCallback {

        void onSuccess();

        void onCancel(Throwable throwable);

        void onError(Throwable throwable);

    }

    /**
     * Receives the image to share. checkShowUriForShareReady calls exactly one of the two methods
     * per chain, and prepareShareImage also uses onUriReady to deliver the bundled icon when no
     * image is given.
     */
    public interface UriShareCallback {

        void onUriReady(Uri uri);

        void onUriFallback(Uri uri);
    }


    /**
     * getLogString appends _OK only for SUCCESS; the other values leave the key unchanged.
     */
    public enum ShareResult {
        SUCCESS,
        ERROR,
        CANCEL,
        DEFAULT
    }



    /**
     * 为分享生成Tags，不指定分享渠道
     */
    public static String buildTags(ShareBase shareBase) {
        return buildTags(shareBase, null);
    }


    /**
     * 为分享生成Tags
     */
    public static String buildTags(ShareBase shareBase, ShareChannelType channelType) {
        // Each branch appends at most one piece, so a type or channel without text gives an empty
        // string. For example, a Brand shared to WEIBO, or any Brand with a null channel, yields
        // "".
        StringBuilder result = new StringBuilder();

        if (shareBase instanceof Show) {
            Show show = (Show) shareBase;
            // Only the current user's own show carries its content, followed by one space; a show
            // by someone else adds nothing.
            if (show.content != null && show.user.isMe()) {
                result.append(show.content).append(' ');
            }
        } else if (shareBase instanceof Brand) {
            Brand brand = (Brand) shareBase;

            if (channelType != null) switch (channelType) {
                case WECHAT_MOMENT:
                case WECHAT_CONTACTS:
                case QZONE:
                case QQ:
                    result.append(brand.introduction);
                    break;
            }

        } else if (shareBase instanceof TagInfo) {
            TagInfo tag = (TagInfo) shareBase;

            if (channelType != null) switch (channelType) {
                case WECHAT_MOMENT:
                case WECHAT_CONTACTS:
                case QZONE:
                case QQ:
                    // TagInfo contributes its logo value here, not a description.
                    result.append(tag.logo);
                    break;
            }

        } else if (shareBase instanceof Sticker) {
            Sticker sticker = (Sticker) shareBase;

            if (channelType != null) switch (channelType) {
                case WECHAT_MOMENT:
                case WECHAT_CONTACTS:
                case QZONE:
                case QQ:
                    result.append(sticker.desc);
                    break;
            }

        }

        return result.toString();
    }

    public static String getShareText(ShareBase shareBase, ShareChannelType shareType) {
        Log.d(TAG, "shareType is: " + shareType);
        Log.d(TAG, "shareRequest is: " + shareBase.getShareRequests());
        Log.d(TAG, "shareBase is: " + shareBase);
        // Looks up the request that getShareRequests() holds for this channel and returns its
        // text; concatenating with an empty string turns the value into a String.
        return "" + shareBase.getShareRequests().get(shareType).text;
    }


    /**
     * 请求uri是否准备好并可以被分享，请求有回调，当该URI可用时，URI参数会在UriShareCallback#onUriReady被传递
     * 最多每隔1秒重试一次，共10次，仍未就绪则通过UriShareCallback#onUriFallback回调
     */
    public static void checkShowUriForShareReady(Uri uri, UriShareCallback callback) {
        checkShowUriForShareReady(uri, callback, 0);
    }

    /**
     * 保存图片的URI
     */
    public static void fillShowUriForShare(Uri uri) {
        Log.d(TAG, "uri is: " + uri.toString());
        // Only one URI is kept under this key. Storing a new one means a pending check for an
        // earlier URI no longer matches, so that check runs on to onUriFallback unless its URI is
        // stored again.
        LocalDataPrvdr.set("uri_for_share", uri.toString());
    }

    private static void retryUriCheck(Uri uri, UriShareCallback callback, int re) {
        // Each retry passes the count on, raised by one, through a fresh call, so separate chains
        // keep separate counters.
        checkShowUriForShareReady(uri, callback, re + 1);
    }

    /**
     * Remote and resource URIs, and local content URIs, are ready at once. Any other URI
     * is ready only once fillShowUriForShare has stored that exact string. Until then it is
     * re-checked every 1000 ms on the main thread. Counting from retry 0, the tenth delayed check
     * gives up through onUriFallback, about 10 s after the first call. Exactly one of the two
     * callbacks fires per chain.
     */
    public static void checkShowUriForShareReady(Uri uri, UriShareCallback callback, int retry) {
        Log.d(TAG, "checkShowUriForShareReady " + retry + " " + uri);
        // These three kinds need no stored match, so they are answered at once, without reading
        // storage or scheduling a retry.
        if (StreamUtils.REMOTE_REGEXP.matcher(uri.toString()).find()) {
            callback.onUriReady(uri);

        } else if (StreamUtils.RESOURCE_REGEXP.matcher(uri.toString()).find()) {
            callback.onUriReady(uri);

        } else if (UriUtil.isLocalContentUri(uri)) {
            callback.onUriReady(uri);

        } else {
            if (retry == 10) {
                callback.onUriFallback(uri);
            } else {
                Log.d(TAG, "KEY_URI_FOR_SHARE is : " + LocalDataPrvdr.get("uri_for_share"));
                // The stored value is compared as a string, so two forms of the same location that
                // print differently do not match.
                if (LocalDataPrvdr.get("uri_for_share").equals(uri.toString())) {
                    callback.onUriReady(uri);
                } else {
                    Worker.postMain(() -> retryUriCheck(uri, callback, retry), 1000);
                }
            }
        }
    }

    public static Uri getShareUrl(ShareBase shareBase, ShareChannelType serviceName) {
        // Filled lazily on first use; later calls reuse the same map.
        if (ShareHelper.channelUrlNames == null) {
            ShareHelper.channelUrlNames = new EnumMap<>(ShareChannelType.class);
            ShareHelper.channelUrlNames.put(ShareChannelType.WEIBO, "wb");
            ShareHelper.channelUrlNames.put(ShareChannelType.QZONE, "qzone");
            ShareHelper.channelUrlNames.put(ShareChannelType.QQ, "qq");
            ShareHelper.channelUrlNames.put(ShareChannelType.WECHAT_CONTACTS, "wx_contacts");
            ShareHelper.channelUrlNames.put(ShareChannelType.WECHAT_MOMENT, "wx_moments");
            ShareHelper.channelUrlNames.put(ShareChannelType.INSTAGRAM, "ins");
        }

        // type stays empty for unknown content, which produces from=_<channel>.
        String idKey, idValue, type = "";
        if (shareBase instanceof Show) {
            type = "show";
            idKey = "sid";
            idValue = String.valueOf(((Show) shareBase).id);
        } else if (shareBase instanceof Brand) {
            type = "brand";
            idKey = "bid";
            idValue = String.valueOf(((Brand) shareBase).id);
        } else if (shareBase instanceof Sticker) {
            type = "sticker";
            idKey = "pid";
            idValue = String.valueOf(((Sticker) shareBase).id);

        } else if (shareBase instanceof User) {
            type = "user";
            idKey = "uid";
            idValue = String.valueOf(((User) shareBase).uid);
        } else {
            idKey = "id";
            idValue = "";
        }

        // The result is a relative URI made of a query only. Example: a Show with id 42 shared to
        // WEIBO gives ?from=show_wb&sid=42&utm_source=<channel>&utm_medium=<medium>, and an
        // unknown type shared to QQ gives ?from=_qq&id=&utm_source=...
        return Uri.parse("?" + "from=" + type + "_" + channelUrlNames.get(serviceName) + "&" + idKey + "=" + idValue +
                "&utm_source=" + AppUtils.getChannel(NiceApplication.getApplication()) +
                "&utm_medium=" + SysUtilsNew.getDistributeMedium(NiceApplication.getApplication())
        );
    }


    private static void setDefaultIcon(UriShareCallback callback) {
        // Delivered through onUriReady, so the caller handles the bundled icon like any ready
        // image.
        callback.onUriReady(UriUtil.getUriForResourceId(R.drawable.nice_icon));
    }

    /**
     * 如果纯粹为Url生成分享内容，在Url后追加渠道、投放、版本及用户id参数
     */
    public static String getShareUrl(String shareUrl) {
        try {

            // The separator follows the URL: "a/b" becomes "a/b?utm_source=...", while "a/b?x=1"
            // becomes "a/b?x=1&utm_source=...".
            shareUrl = String.format("%s%sutm_source=%s&utm_medium=%s&app_version=%s",
                    shareUrl, shareUrl.contains("?") ? "&" : "?",
                    AppUtils.getChannel(NiceApplication.getApplication()),
                    SysUtilsNew.getDistributeMedium(NiceApplication.getApplication()),
                    SysUtilsNew.getVersionName(NiceApplication.getApplication())
            );

            // This check also sees the parameters just added, none of which contain uid=, so a uid
            // is added only when the caller's URL had none.
            if (!shareUrl.contains("uid=")) {
                shareUrl = String.format("%s&uid=%s", shareUrl, Me.getCurrentUser().uid);
            }
        } catch (Exception e) {
            // On failure the URL is returned as far as it got. If the formatting above worked but
            // reading the current user threw, the result has the utm and version parameters but no
            // uid.
            e.printStackTrace();
            DebugUtils.log(new Exception("ShareHelper_ERROR_URL=" + shareUrl));
            DebugUtils.log(e);
        }
        return shareUrl;
    }

    protected static String getShareRequestUrl(ShareBase shareBase, ShareChannelType shareType) {
        return shareBase.getShareRequests().get(shareType).url;
    }

    protected static String getRequestUrl(ShareRequest shareRequest) {
        return shareRequest.url;
    }


    /**
     * Builds an analytics key for a share. Example: the current user's own Show on a USER page,
     * shared as qq with SUCCESS, gives NI-HOST_INFORMATION-OPEN_PHOTO-SHARE-qq_OK. Only User
     * content, and Show content on USER or COLLECT pages, produce a key; everything else yields an
     * empty string, which also skips the _OK suffix.
     */
    public static String getLogString(ShareBase shareBase, String shareType, ShowListFragmentType pageType, ShareResult shareResult) {
        String result = "";
        if (shareBase instanceof User) {
            result = String.format("NI-HOST_INFORMATION-SHARE-%s", shareType);

        } else if (shareBase instanceof Show) {
            if (pageType != null) {

                switch (pageType) {
                    case USER:
                        result = String.format("NI-HOST_INFORMATION-OPEN_PHOTO-SHARE-%s", shareType);
                        Show show = (Show) shareBase;
                        // On a USER page, a show owned by another user gets no key.
                        if (show.user.uid != Me.getCurrentUser().uid) {
                            result = "";
                        }
                        break;
                    case COLLECT:
                        result = String.format("NI-INDEX_TIME_LINE-SHARE-%s", shareType);
                        break;
                }
            }
        } else if (shareBase instanceof Sticker) {

        } else if (shareBase instanceof Brand) {

        }

        if (!TextUtils.isEmpty(result) && shareResult == ShareResult.SUCCESS) {
            result += "_OK";
        }

        return result;
    }


    public static void prepareShareImage(Uri imgUri, Activity activity, UriShareCallback callback) {

        // A null URI, or one that prints as empty, falls back to the bundled icon. The fallback is
        // posted to the main thread rather than called directly.
        if (imgUri != null && !TextUtils.isEmpty(imgUri.toString())) {
            checkShowUriForShareReady(imgUri, callback);
        } else {
            Worker.postMain(() -> setDefaultIcon(callback));
        }
    }

    public static String getShareInterestPicUrl(String gender) {
        String result = "http://images.example/upload/test/";
        // Any value other than exactly male, null included, picks the female image.
        if ("male".equals(gender)) {
            result += "male.jpg";
        } else {
            result += "female.jpg";
        }
        return result;
    }

    public static void setPageType(ShowListFragmentType pageType) {
        // Writes the static field that all callers share.
        ShareHelper.pageType = pageType;
    }

    /** Opens a link as the router does, with the given context as the route handler. */
    public static void handleUri(Uri uri, Context context) {
        Router.handleUrlWithContext(uri, context);
    }

    public static void handleUrl(String url, Context context) {
        // Parses the string and then takes the same path as handleUri.
        handleUri(Uri.parse(url), context);
    }

    public static void openUri(Uri uri, RouteHandler handler) {
        // Unlike handleUri, here the caller supplies the route handler.
        Router.handleUrl(uri, handler);
    }

    /** The sneaker detail link of a goods item, as Router.sneakerDetailOfSkuUri builds it. */
    public static Uri getSkuDetailUri(SkuDetail sku) {
        // Produces a link with scheme http, host Router.SITE_HOST and path sneaker_detail, with
        // the sku id as the sneaker_id query value.
        return new Uri.Builder()
                .scheme("http")
                .authority(Router.SITE_HOST)
                .path("sneaker_detail")
                .appendQueryParameter("sneaker_id", String.valueOf(sku.id))
                .build();
    }

}

/*
 * Sends share messages to WeChat through its open SDK: text, images, videos, webpage links, mini
 * programs and chat emoticons. Two share entry points pick a path, one by ShareAction for a
 * ShareBase and one by the request's shareConfig.shareType, and both first re-register the SDK,
 * check that WeChat is installed and check the client API level when posting to moments. Most
 * paths load an image with Fresco and shrink it into a thumbnail, then build a WXMediaMessage. The
 * message goes into a SendMessageToWX.Req with a session or timeline scene and a buildTransaction
 * tag, and is sent through the static wxApi. That API object, the static req and the weak context
 * are shared static state, so registerToWechat has to run before wxApi is used.
 */
package com.quaronia.main.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.JpegProducer;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.main.views.ShareLiveView;
import com.quaronia.main.views.ShareLiveView_;
import com.quaronia.main.views.SharePhotoToWxView;
import com.quaronia.main.views.SharePhotoToWxView_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.WxSharePhotoWithQRCodeView;
import com.quaronia.main.views.WxSharePhotoWithQRCodeView_;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.nice.UserAgent;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXShareHelper extends ShareHelper {
    private static final String TAG = "WXShareHelper";
    /**
     * 128 * 1024 = 131072 bytes; only the mini program thumbnail may be this large.
     */
    private static final int THUMB_MAX_BYTES_LARGE = 128 * 1024;
    /**
     * 32 * 1024 = 32768 bytes; passed as the size cap to ImageUtils.compressBitmapToLimitSize and
     * also used as the threshold for the "over size" debug report.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /**
     * Read by isWxInstalledWithToast only while installCheckDone is true; while installCheckDone
     * is false the SDK is asked directly on each call.
     */
    private static boolean wxInstalled;
    private static boolean installCheckDone;
    /**
     * Set only by share(Context, ...) and read by the invite and register fallbacks to reach
     * string resources; the weak reference keeps this static field from holding the context alive.
     */
    private static WeakReference<Context> contextRef;
    /**
     * Replaced with a new instance on every registerToWechat call, so any method that sends must
     * register first or run after a caller that did.
     */
    private static IWXAPI wxApi;

    /**
     * Each image, video, webpage and local emoji send replaces this request before calling sendReq.
     * shareText, shareMiniProgramMessage and the network emoji send build a local request instead
     * and leave this field untouched.
     */
    private static SendMessageToWX.Req req;

    /**
     * Share text, description, url and JSON extra, stored as one string with "|" between the
     * fields; toString writes that form and parse reads it back.
     */
    public static class ShareContent {
        public String title = "";
        public String description = "";
        public String url = "";
        public JSONObject extra = new JSONObject();

        /**
         * Fields are filled in order and the first failure stops the rest, so earlier fields keep
         * their values and later ones keep the defaults. Example: "T|D" splits into two parts, so
         * title = T and description = D, then parts[2] throws and url stays "" while extra stays
         * an empty object. String.split drops trailing empty parts, so "T||" yields only the
         * title. A field that itself contains "|" shifts every later field.
         */
        public static ShareContent parse(String content) {
            String[] parts = content.split("\\|");
            ShareContent instance = new ShareContent();
            try {
                instance.title = parts[0];
                instance.description = parts[1];
                instance.url = parts[2];
                // If the fourth part is not valid JSON the exception is caught here, leaving the
                // three string fields already set.
                instance.extra = new JSONObject(parts[3]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }

        public static ShareContentBuilder builder() {
            return new ShareContentBuilder();
        }

        /**
         * Starts with empty strings and an empty JSON object, so build() gives a usable instance
         * even when no setter is called.
         */
        public static class ShareContentBuilder {
            private String title = "";
            private String description = "";
            private String url = "";
            private JSONObject extra = new JSONObject();


            public ShareContent build() {
                ShareContent result = new ShareContent();
                result.title = title;
                result.description = description;
                result.url = url;
                result.extra = extra;
                return result;
            }

            public ShareContentBuilder setUrl(String url) {
                this.url = url;
                return this;
            }

            /**
             * A null argument is ignored, so extra from this builder is never null; the string
             * setters do accept null.
             */
            public ShareContentBuilder setExtra(JSONObject extra) {
                if (extra != null) {
                    this.extra = extra;
                }
                return this;
            }

            public ShareContentBuilder setTitle(String title) {
                this.title = title;
                return this;
            }

            public ShareContentBuilder setDescription(String description) {
                this.description = description;
                return this;
            }
        }

        @NonNull
        @Override
        public String toString() {
            // Writes the same four-part "|" form that parse splits; a null extra becomes an empty
            // fourth part.
            return String.format("%s|%s|%s|%s", title, description, url, extra == null ? "" : extra.toString());
        }
    }

    /**
     * Renders WxSharePhotoWithQRCodeView off screen on a worker thread, captures it as a bitmap
     * and sends that bitmap as an image, with a compressed copy as the thumbnail.
     */
    private static void sharePhotoWithQRCodeWithText(ShareRequest request, final boolean toContacts) {
        Worker.postWorker(() -> {
            try {
                WxSharePhotoWithQRCodeView photoView = WxSharePhotoWithQRCodeView_.build(NiceApplication.getApplication());
                photoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // measure(0, 0) passes unspecified specs, so the view sizes itself to its content
                // before it is drawn into a bitmap.
                photoView.measure(0, 0);
                photoView.setData(request);

                Bitmap bitmap = ImageUtils.getBitmapFromViewWithoutDisplay(photoView);
                if (bitmap != null) {
                    WXImageObject imageObject = new WXImageObject(bitmap);
                    WXMediaMessage shareMessage = new WXMediaMessage();
                    shareMessage.mediaObject = imageObject;

                    // The thumbnail has to be built from the full bitmap before that bitmap is
                    // recycled a few lines below.
                    shareMessage.thumbData = ImageUtils.compressBitmapToLimitSize(bitmap, false, THUMB_MAX_BYTES);

                    // Recycling comes after both the image object and the thumbnail were made from
                    // the bitmap; the view's own images are released in the same step.
                    if (!bitmap.isRecycled()) {
                        photoView.recycleImages();
                        bitmap.recycle();
                    }

                    req = new SendMessageToWX.Req();
                    if (shareMessage.thumbData != null
                            && shareMessage.thumbData.length > THUMB_MAX_BYTES) {
                        DebugUtils.log(new Exception("weixin_share over size"));
                    }
                    // true targets a single chat (WXSceneSession); false targets the moments
                    // timeline (WXSceneTimeline).
                    if (toContacts) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    } else {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    String extra = "";

                    // A null or empty request.extra leaves the tag as "", so the transaction
                    // becomes "|<millis>".
                    if (!TextUtils.isEmpty(request.extra)) {
                        extra = request.extra;
                    }
                    req.transaction = buildTransaction(extra);
                    req.message = shareMessage;
                    // Nothing is sent when the captured bitmap is null; any exception in this
                    // block is only logged.
                    wxApi.sendReq(req);
                }
            } catch (Exception e) {
                Log.d(TAG, "sharePhotoWithQRCodeWithText Exception" + e.getMessage());
                DebugUtils.log("sharePhotoWithQRCodeWithText Exception" + e.getMessage());
            }
        });
    }

    /**
     * Builds ShareLiveView on a worker thread and waits for its data-load callback. It then
     * captures the view, writes it as a quality-90 JPEG in the photo cache directory and sends
     * that file path as an image.
     */
    private static void shareLiveQrView(ShareRequest request, boolean toContacts) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    ShareLiveView shareLiveView = ShareLiveView_.build(NiceApplication.getApplication());
                    shareLiveView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    shareLiveView.measure(0, 0);
                    shareLiveView.setOnLoadDataListener(new ShareLiveView.OnLoadDataListener() {
                        @Override
                        public void onSuccess() {
                            // Runs once the view reports its data loaded, so the capture includes
                            // the loaded content.
                            Bitmap bitmap = ImageUtils.getBitmapFromViewWithoutDisplay(shareLiveView);
                            JniBitmapHolder jniBitmap = new JniBitmapHolder();
                            jniBitmap.setBitmap(bitmap);
                            // The Java bitmap is recycled right after being handed to the native
                            // holder; the holder is freed in both JPEG callbacks below.
                            bitmap.recycle();

                            shareLiveView.recycleImages();
                            // Each share gets a random file name ending in "-wxshare-temp.jpg", so
                            // concurrent shares do not overwrite each other's file.
                            File destFile = new File(getProcessFileDir(), FileUtils.getRandomFileName("-wxshare-temp.jpg"));
                            JpegProducer lJpegProducer = JpegProducer.getInstance();
                            lJpegProducer.transcodeJpeg(jniBitmap,
                                    destFile, 90, new JpegProducer.OnSaveJpegListener() {

                                        @Override
                                        public void onFailure(Exception e) {
                                            jniBitmap.freeBitmap();
                                            Log.d(TAG, "sharePhotoWithQRCodeWithTextV2 JpegProducer Exception" + e.getMessage());
                                            DebugUtils.log("sharePhotoWithQRCodeWithTextV2 JpegProducer Exception" + e.getMessage());

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            jniBitmap.freeBitmap();
                                            WXImageObject imageObject = new WXImageObject();
                                            // The image goes to WeChat by file path rather than as
                                            // bytes, so the JPEG file must still exist when the
                                            // SDK reads it.
                                            imageObject.setImagePath(file.getAbsolutePath());
                                            WXMediaMessage shareMessage = new WXMediaMessage();
                                            shareMessage.mediaObject = imageObject;
                                            req = new SendMessageToWX.Req();
                                            if (shareMessage.thumbData != null
                                                    && shareMessage.thumbData.length > THUMB_MAX_BYTES) {
                                                DebugUtils.log(new Exception("weixin_share over size"));
                                            }
                                            if (toContacts) {
                                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                            } else {
                                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                            }
                                            String extra = "";

                                            if (!TextUtils.isEmpty(request.extra)) {
                                                extra = request.extra;
                                            }
                                            req.transaction = buildTransaction(extra);
                                            req.message = shareMessage;
                                            wxApi.sendReq(req);
                                        }
                                    });
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                    // setData is called after the listener is attached, so the load callback is
                    // already in place when loading starts.
                    shareLiveView.setData(request);
                } catch (Exception e) {
                    DebugUtils.log(e.getMessage());

                }

            }
        });
    }

    /**
     * Sends the request's text, description and url as a webpage link tagged with the INSTAGRAM
     * action name, passing an empty image URI.
     */
    private static void shareInstagram(boolean toContacts, ShareRequest request) {
        try {

            String activityName = ShareAction.INSTAGRAM.toString();
            shareWebpage(toContacts, request.text, request.description,
                    request.url, activityName, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the invite text from the "slogan" JSON stored in LocalDataPrvdr under "tell_nice": a
     * url, a "chinese" text and an "english" text. A missing key or bad JSON throws, and the
     * exception is caught below.
     */
    private static void shareTellNice(boolean toContacts, ShareRequest request) {
        try {
            JSONObject nfromString = new JSONObject(LocalDataPrvdr.get("slogan"));
            JSONObject jsonObject = nfromString.getJSONObject("tell_nice");
            String nfrom = "nfrom=" + (toContacts ? "wechat_contact" : "wechat_moment");
            // The channel is added with "&", so the stored url is expected to already carry a
            // query; for example "...?a=1" becomes "...?a=1&nfrom=wechat_contact" for contacts.
            String url = jsonObject.getString("url") + "&" + nfrom;
            String text = "";
            if (SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())) {
                text = jsonObject.getString("chinese");
            } else {

                text = jsonObject.getString("english");
            }
            // Every "[user_name]" placeholder is replaced with the current user's name;
            // String.valueOf turns a null name into "null".
            text = text.replace("[user_name]", String.valueOf(Me.getCurrentUser().name));
            String activityName = ShareAction.TELL_NICE_TO_FRIEND.toString();
            shareWebpage(toContacts, text, text, url, activityName, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the image bounded to 600x600 and, through shareBitmapAfterLoad, sends the loaded
     * bitmap itself as the image; with an empty imageUri nothing is loaded or sent.
     */
    private static void sharePhoto(ShareRequest request, boolean toContacts) {
        registerToWechat();
        if (TextUtils.isEmpty(request.imageUri)) {
            return;
        }

        FrescoUtils.loadImageWithSize(Uri.parse(request.imageUri), 600, 600,
                bitmap -> shareBitmapAfterLoad(request, toContacts, bitmap));
    }

    /**
     * Casting share to Show throws ClassCastException for other types, and the catch below absorbs
     * it.
     */
    private static void shareSyncPhoto(ShareBase share, boolean toContacts, ShareRequest request) {
        try {
            long showId = ((Show) share).id;
            Log.d(TAG, "show_id is: " + showId);
            // For show id 42 the tag is "<SYNC_PHOTO name>|42"; buildTransaction later appends
            // "|<millis>".
            String transaction = String.format(ShareAction.SYNC_PHOTO.toString() + "|%s", showId);
            String title = request.text;
            String description = request.description;
            String url = request.url;
            shareWebpage(toContacts, title, description, url, transaction, request.imageUri);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Title, description and url come from the ShareBase for the chosen channel, not from the
     * request; only request.imageUri is used, as the thumbnail source.
     */
    private static void shareBaseWebpage(ShareBase share, boolean toContacts, ShareRequest request) {
        try {
            ShareChannelType channelType = toContacts ? ShareChannelType.WECHAT_CONTACTS : ShareChannelType.WECHAT_MOMENT;
            String title = getShareText(share, channelType);
            String description = buildTags(share, channelType);
            String url = getShareRequestUrl(share, channelType);
            String actionName = "";
            // The action name follows the runtime type of share; a type not listed leaves it "",
            // so the transaction starts with "|".
            if (share instanceof Show) {
                actionName = ShareAction.SHARE_PHOTO.toString();
            } else if (share instanceof Sticker) {
                actionName = ShareAction.SHARE_STICKER.toString();
            } else if (share instanceof User) {
                actionName = ShareAction.SHARE_USER.toString();
            } else if (share instanceof Brand) {
                actionName = ShareAction.SHARE_TAG.toString();
            }
            String shareChannel = toContacts ? "WECHAT_FRIEND" : "WECHAT_MOMENT";
            String niceLog = getLogString(share, shareChannel,
                    pageType, ShareResult.SUCCESS);
            // Example: a Show shared to contacts gives "<SHARE_PHOTO name>|WECHAT_FRIEND|<log
            // string>", and buildTransaction adds "|<millis>".
            String weixinTransaction = String.format("%s|%s|%s", actionName, shareChannel, niceLog);
            Log.d(TAG, "transaction is: " + weixinTransaction);
            shareWebpage(toContacts, title, description, url, weixinTransaction, request.imageUri);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as shareBaseWebpage, except that the transaction is just the SHARE_STICKER_LIB action
     * name, with no channel or log string.
     */
    private static void shareStickerLib(ShareBase share, boolean toContacts, ShareRequest request) {
        try {
            ShareChannelType channelType = toContacts ? ShareChannelType.WECHAT_CONTACTS : ShareChannelType.WECHAT_MOMENT;

            String title = getShareText(share, channelType);
            String description = buildTags(share, channelType);
            String url = getShareRequestUrl(share, channelType);
            String actionName = ShareAction.SHARE_STICKER_LIB.toString();
            shareWebpage(toContacts, title, description, url, actionName, request.imageUri);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the cover image bounded to 600x600 and hands it to shareVideoMessage, which sends
     * request.url as a video link.
     */
    private static void shareVideo(ShareRequest request, boolean toContacts) {
        registerToWechat();
        if (TextUtils.isEmpty(request.imageUri)) {
            return;
        }

        FrescoUtils.loadImageWithSize(Uri.parse(request.imageUri), 600, 600,
                bitmap -> shareVideoAfterLoad(request, toContacts, bitmap));
    }

    /**
     * Builds a local req that shadows the static field, so a text share leaves the static req
     * unchanged; the transaction is "text|<millis>".
     */
    private static void shareText(ShareRequest request, boolean toContacts) {
        registerToWechat();
        // The shared text is request.description, not request.text; an empty description sends
        // nothing.
        if (TextUtils.isEmpty(request.description)) {
            return;
        }
        String text = request.description;
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = toContacts ? SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Fills title, text and url from the "invite_friends_doc" JSON for the locale code "cn" or
     * "en". Any field still empty afterwards falls back to a string resource read through
     * contextRef.
     */
    private static void shareInviteFriends(boolean toContacts, ShareRequest request) {
        try {
            String title = "";
            String text = "";
            String url = "";
            String language = "";
            String parameter = "&";
            if (SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())) {
                language = "cn";
            } else {
                language = "en";
            }
            // The inner catch keeps whatever was read before the failure. Example: if the title
            // lookup succeeds but the "wechat_contact" lookup throws, the title is kept and only
            // text and url use the resources.
            try {
                JSONObject shareContent = new JSONObject(LocalDataPrvdr.get("invite_friends_doc"));
                title = shareContent.getJSONObject("wechat_contact_title").getString(language);
                text = shareContent.getJSONObject("wechat_contact")
                        .getString(language);
                // The user id is added as "&uid=<uid>" after the stored url.
                url = shareContent.getJSONObject("wechat_contact").getString("url") +
                        parameter + "uid=" + Me.getCurrentUser().uid;


            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(title)) {
                // contextRef is set only in share(Context, ...); if its referent was collected,
                // get() returns null and the outer catch ends the share.
                title = contextRef.get().getResources().getString(R.string.invite_qq_title);
            }
            if (TextUtils.isEmpty(text)) {
                text = contextRef.get().getResources().getString(R.string.invite_qq_text);
            }
            if (TextUtils.isEmpty(url)) {
                Log.d(TAG, "activity is: " + contextRef.get());
                url = contextRef.get().getResources().getString(R.string.invite_qq_url) +
                        parameter + "uid=" + Me.getCurrentUser().uid;
            }
            String activityName = ShareAction.INVITE_FRIEND.toString();
            shareWebpage(toContacts, title, text, url, activityName, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads "register_share_info" JSON for a url and a locale title under "cn" or "en". Missing or
     * bad JSON leaves an empty object, so both fall back to built-in values.
     */
    private static void shareRegister(boolean toContacts) {
        try {
            JSONObject shareContent = new JSONObject();
            try {
                String value = LocalDataPrvdr.get("register_share_info");
                shareContent = new JSONObject(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String nfrom = toContacts ? "wechat_contact" : "wechat_moment";
            String url;
            // A stored url is used as it is, with no channel or uid added; only the fallback url
            // carries nfrom, act=register and the uid.
            if (shareContent.has("url")) {
                url = shareContent.getString("url");
            } else {
                url = "http://www.app.example/?nfrom=" + nfrom + "&act=register&uid="
                        + Me.getCurrentUser().uid;
            }

            String title = "";
            if (SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())) {
                if (shareContent.has("cn")) {
                    title = shareContent.getString("cn");
                }
            } else {
                if (shareContent.has("en")) {
                    title = shareContent.getString("en");
                }
            }
            // The fallback title formats R.string.weixin_share_title with the current user's name,
            // and it also serves as the description.
            if (TextUtils.isEmpty(title)) {
                title = String.format(contextRef.get().getResources().getString(R.string.weixin_share_title), Me
                        .getCurrentUser().name);
            }
            String description = title;
            String activityName = ShareAction.REGISTER.toString();
            shareWebpage(toContacts, title, description, url, activityName, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Loads a 200x200 thumbnail and sends an image message; shareImageMessage always targets a
     * single chat, so this path takes no toContacts flag.
     */
    private static void shareLinkPhoto(ShareRequest request) {
        registerToWechat();
        if (TextUtils.isEmpty(request.imageUri)) {
            return;
        }

        FrescoUtils.loadImageWithSize(Uri.parse(request.imageUri), 200, 200,
                bitmap -> shareImageAfterLoad(request, bitmap));
    }

    /**
     * The four ...AfterLoad callbacks drop a null or recycled bitmap from the image loader without
     * sending anything.
     */
    private static void shareVideoAfterLoad(ShareRequest request, boolean toContacts, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            shareVideoMessage(bitmap, request, toContacts);
        }
    }

    private static void shareImageAfterLoad(ShareRequest request, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            shareImageMessage(bitmap, request);
        }
    }

    private static void shareBitmapAfterLoad(ShareRequest request, boolean toContacts, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            shareImageWithBitmap(bitmap, request, toContacts);
        }
    }

    private static void shareMiniProgramAfterLoad(ShareRequest request, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            shareMiniProgramMessage(bitmap, request);
        }
    }

    /**
     * Unlike the other load callbacks, a failed thumbnail load here shows a toast.
     */
    private static void shareWebpageAfterLoad(WXMediaMessage msg, boolean toContacts, String transaction,
                                              Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            sendThumbnailSafely(bitmap, msg, toContacts, transaction);
        } else {
            ToastUtils.showToast("图片加载异常，分享失败");
        }
    }

    /**
     * Wraps sendThumbnailMessage so that any exception from scaling, compressing or sending is
     * printed and does not escape into the image loader's callback.
     */
    private static void sendThumbnailSafely(Bitmap bitmap, WXMediaMessage msg, boolean toContacts,
                                            String transaction) {
        try {
            sendThumbnailMessage(bitmap, msg, toContacts, transaction);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scales the loaded image to 100x100, compresses that to at most THUMB_MAX_BYTES as the
     * webpage thumbnail, recycles both bitmaps and sends on the stored static req.
     */
    private static void sendThumbnailMessage(Bitmap bitmap, WXMediaMessage msg, boolean toContacts,
                                             String transaction) {
        Bitmap thumbBitmap = scaleThumbBitmap(bitmap);
        msg.thumbData = ImageUtils.compressBitmapToLimitSize(thumbBitmap, false, THUMB_MAX_BYTES);
        Log.d(TAG, "thumbnail is: " + thumbBitmap + " thumbData is: " + msg.thumbData.length);
        if (bitmap != null) {
            bitmap.recycle();
        }
        thumbBitmap.recycle();
        req = new SendMessageToWX.Req();
        if (msg.thumbData != null
                && msg.thumbData.length > THUMB_MAX_BYTES) {
            DebugUtils.log(new Exception("weixin_share over size"));
        }
        if (toContacts) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // The caller's transaction (action, channel, log) gets "|<millis>" appended, so the same
        // share done twice gets two distinct transactions.
        req.transaction = buildTransaction(transaction);

        Log.d(TAG, "transaction is: " + req.transaction);
        req.message = msg;
        wxApi.sendReq(req);
    }

    /**
     * Scales to exactly 100x100 without filtering and without keeping the aspect ratio; if the
     * input is null or scaling throws, it returns the bitmap of the app icon drawable instead.
     */
    private static Bitmap scaleThumbBitmap(Bitmap bitmap) {
        Bitmap thumbBitmap = null;
        if (bitmap != null) {
            try {
                thumbBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (thumbBitmap == null) {
            Drawable replacement = NiceApplication.getApplication().getResources().getDrawable(R.drawable.nice_icon);
            thumbBitmap = ((BitmapDrawable) replacement).getBitmap();
        }
        return thumbBitmap;
    }

    /**
     * Sets imagePath to getShareUrl(request.url), so the image is given as a path or URL string,
     * and uses the loaded 200x200 bitmap only for the thumbnail.
     */
    private static void shareImageMessage(Bitmap bitmap, ShareRequest request) {
        WXImageObject webWXAPIObject = new WXImageObject();
        webWXAPIObject.imagePath = getShareUrl(request.url);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webWXAPIObject;
        msg.thumbData = ImageUtils.compressBitmapToLimitSize(bitmap, false, THUMB_MAX_BYTES);
        if (bitmap != null) {
            bitmap.recycle();
        }
        req = new SendMessageToWX.Req();
        if (msg.thumbData != null
                && msg.thumbData.length > THUMB_MAX_BYTES) {
            DebugUtils.log(new Exception("weixin_share over size"));
        }

        // The scene is fixed to a single chat, whatever target the caller had in mind.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        String extra = "";
        if (!TextUtils.isEmpty(request.extra)) {
            extra = request.extra;
        }
        req.transaction = buildTransaction(extra);
        req.message = msg;
        wxApi.sendReq(req);
    }

    /**
     * Sends request.url and request.miniprogPath as a release-type mini program message, using
     * request.text as both title and description, to a single chat. The thumbnail may be up to
     * THUMB_MAX_BYTES_LARGE.
     */
    private static void shareMiniProgramMessage(Bitmap bitmap, ShareRequest request) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = request.url;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = request.miniprogPath;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.description = msg.title = request.text;

        msg.thumbData = ImageUtils.compressBitmapToLimitSize(bitmap, false, THUMB_MAX_BYTES_LARGE);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        // A local req is used here, so the static req field keeps its previous value; the
        // transaction is "webpage|<millis>".
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxApi.sendReq(req);
    }

    /**
     * The loaded bitmap (bounded to 600x600 by sharePhoto) becomes both the image payload and the
     * thumbnail source, and is recycled after both are built.
     */
    private static void shareImageWithBitmap(Bitmap bitmap, ShareRequest request, boolean toContacts) {
        WXImageObject webWXAPIObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webWXAPIObject;
        msg.thumbData = ImageUtils.compressBitmapToLimitSize(bitmap, false, THUMB_MAX_BYTES);

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        req = new SendMessageToWX.Req();
        if (msg.thumbData != null
                && msg.thumbData.length > THUMB_MAX_BYTES) {
            DebugUtils.log(new Exception("weixin_share over size"));
        }
        if (toContacts) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        String extra = "";
        if (!TextUtils.isEmpty(request.extra)) {
            extra = request.extra;
        }
        req.transaction = buildTransaction(extra);
        req.message = msg;
        wxApi.sendReq(req);
    }

    /**
     * Sends request.url as a video link, with request.text as title and request.description as
     * description; the loaded bitmap serves only as the thumbnail.
     */
    private static void shareVideoMessage(Bitmap bitmap, ShareRequest request, boolean toContacts) {
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = request.url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = request.text;
        msg.description = request.description;
        msg.mediaObject = videoObject;
        msg.thumbData = ImageUtils.compressBitmapToLimitSize(bitmap, false, THUMB_MAX_BYTES);

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        req = new SendMessageToWX.Req();
        if (msg.thumbData != null
                && msg.thumbData.length > THUMB_MAX_BYTES) {
            DebugUtils.log(new Exception("weixin_share over size"));
        }
        if (toContacts) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        String extra = "";
        if (!TextUtils.isEmpty(request.extra)) {
            extra = request.extra;
        }
        req.transaction = buildTransaction(extra);
        req.message = msg;
        wxApi.sendReq(req);
    }

    /**
     * Builds the webpage message at once, but sends it only from the image-load callback, after a
     * 200x200 thumbnail loads; msg, scene and transaction are carried into that lambda.
     */
    private static void shareWebpage(boolean toContacts, String title, String description, String url,
                                     String transaction, String imageUri) {
        WXWebpageObject webWXAPIObject = new WXWebpageObject();
        // The url goes through the inherited getShareUrl before it is used as the webpage address.
        webWXAPIObject.webpageUrl = getShareUrl(url);
        WXMediaMessage msg = new WXMediaMessage(webWXAPIObject);
        msg.description = description;
        msg.title = title;
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        FrescoUtils.loadImageWithSize(Uri.parse(imageUri), 200, 200,
                bitmap -> shareWebpageAfterLoad(msg, toContacts, transaction, bitmap));
    }

    /**
     * Default path used when a request has no shareConfig. It sends request.text, description and
     * url as a webpage, tagged with request.extra or "" when that is empty.
     */
    private static void shareLinkThumbText(ShareRequest request, boolean toContacts) {
        try {
            Log.d(TAG, "sharetype:- " + request.text);
            String title = request.text;
            String description = request.description;
            String url = request.url;
            String transaction = "";
            if (!TextUtils.isEmpty(request.extra)) {
                transaction = request.extra;
                Log.d(TAG, "transaction is: " + transaction);
            }
            shareWebpage(toContacts, title, description, url, transaction, request.imageUri);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares to a single chat: share(request, true).
     */
    public static void shareToContacts(ShareRequest request) {
        share(request, true);
    }

    /**
     * Shares to the moments timeline: share(request, false).
     */
    public static void shareToMoments(ShareRequest request) {
        share(request, false);
    }

    /**
     * Same render, capture and JPEG pipeline as shareLiveQrView, but with SharePhotoToWxView; the
     * request's image and QR fields are logged before the view is built.
     */
    private static void shareSharePhotoToWx(ShareRequest request, final boolean toContacts) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "sharePhotoWithQRCodeWithText show data" + request.imageUri);
                    Log.d(TAG, "sharePhotoWithQRCodeWithText" + request.qrDesc + " - " + request.qrTitle + " - " + request.qrUrl + " - " + request.userName + " - " + request.userAvatar);


                    SharePhotoToWxView photoView = SharePhotoToWxView_.build(NiceApplication.getApplication());
                    photoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    photoView.measure(0, 0);
                    photoView.setOnLoadDataListener(new SharePhotoToWxView.OnLoadDataListener() {
                        @Override
                        public void onSuccess() {
                            Bitmap bitmap = ImageUtils.getBitmapFromViewWithoutDisplay(photoView);
                            JniBitmapHolder jniBitmap = new JniBitmapHolder();
                            jniBitmap.setBitmap(bitmap);
                            // The view bitmap is recycled once the native holder has it, and the
                            // holder is freed in whichever JPEG callback runs.
                            bitmap.recycle();

                            photoView.recycleImages();
                            File destFile = new File(getProcessFileDir(), FileUtils.getRandomFileName("-wxshare-temp.jpg"));
                            JpegProducer lJpegProducer = JpegProducer.getInstance();
                            lJpegProducer.transcodeJpeg(jniBitmap,
                                    destFile, 90, new JpegProducer.OnSaveJpegListener() {

                                        @Override
                                        public void onFailure(Exception e) {
                                            jniBitmap.freeBitmap();
                                            Log.d(TAG, "sharePhotoWithQRCodeWithTextV2 JpegProducer Exception" + e.getMessage());
                                            DebugUtils.log("sharePhotoWithQRCodeWithTextV2 JpegProducer Exception" + e.getMessage());

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            jniBitmap.freeBitmap();
                                            WXImageObject imageObject = new WXImageObject();
                                            imageObject.setImagePath(file.getAbsolutePath());
                                            WXMediaMessage shareMessage = new WXMediaMessage();
                                            shareMessage.mediaObject = imageObject;
                                            req = new SendMessageToWX.Req();
                                            if (shareMessage.thumbData != null
                                                    && shareMessage.thumbData.length > THUMB_MAX_BYTES) {
                                                DebugUtils.log(new Exception("weixin_share over size"));
                                            }
                                            if (toContacts) {
                                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                            } else {
                                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                            }
                                            String extra = "";

                                            if (!TextUtils.isEmpty(request.extra)) {
                                                extra = request.extra;
                                            }
                                            req.transaction = buildTransaction(extra);
                                            req.message = shareMessage;
                                            wxApi.sendReq(req);
                                        }
                                    });
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
                    // Loading starts only after the listener is attached, so onSuccess is already
                    // set to capture the view.
                    photoView.setData(request);
                } catch (Exception e) {
                    Log.d(TAG, "sharePhotoWithQRCodeWithTextV2 Exception" + e.getMessage());
                    DebugUtils.log("sharePhotoWithQRCodeWithTextV2 Exception" + e.getMessage());
                }

            }
        });

    }

    /**
     * Entry point for a ShareBase. It saves a weak context, checks install status and moments
     * support, builds a request from the base for the chosen channel and then picks a share path
     * by action.
     */
    public static void share(final Context context, boolean toContacts, ShareAction action,
                             ShareRequest request, ShareBase base) {
        contextRef = new WeakReference<Context>(context);
        registerToWechat();
        if (!isWxInstalledWithToast(contextRef.get())) {
            return;
        }
        // sharing to moments needs a minimum WeChat API level
        if (!toContacts && wxApi.getWXAppSupportAPI() < 0x21020001) {
            Toaster.show(R.string.not_support_to_share_wechat_moment);
            DebugUtils.log(new Exception("not support share to weixin pengyouquan"));
            return;
        }

        ShareChannelType channelType = toContacts ? ShareChannelType.WECHAT_CONTACTS : ShareChannelType.WECHAT_MOMENT;
        // The new request takes its text, tags and url from base for the channel and keeps only
        // imageUri from the caller's request; every action except DEFAULT and REGISTER uses this
        // new request.
        ShareRequest requestX = ShareRequest.builder().title(getShareText(base, channelType))
                .subtitle(buildTags(base, channelType))
                .url(getShareRequestUrl(base, channelType))
                .image(Uri.parse(request.imageUri)).get();
        try {
            switch (action) {
                case SYNC_PHOTO:
                    shareSyncPhoto(base, toContacts, requestX);
                    break;
                case SHARE_PHOTO:
                    shareBaseWebpage(base, toContacts, requestX);
                    break;
                case SHARE_TAG:
                    shareBaseWebpage(base, toContacts, requestX);
                    break;
                case SHARE_STICKER:
                    shareBaseWebpage(base, toContacts, requestX);
                    break;
                case SHARE_STICKER_LIB:
                    shareStickerLib(base, toContacts, requestX);
                    break;
                case SHARE_USER:
                    shareBaseWebpage(base, toContacts, requestX);
                    break;
                case INVITE_FRIEND:
                    shareInviteFriends(toContacts, requestX);
                    break;
                case TELL_NICE_TO_FRIEND:
                    shareTellNice(toContacts, requestX);
                    break;
                case REGISTER:
                    shareRegister(toContacts);
                    break;
                case INSTAGRAM:
                    shareInstagram(toContacts, requestX);
                    break;
                case DEFAULT:
                    // DEFAULT reads the base's own prepared request for the channel instead of
                    // requestX; a missing map entry throws and is caught below.
                    ShareRequest requestY = toContacts ? base.getShareRequests().get(ShareChannelType.WECHAT_CONTACTS)
                            : base.getShareRequests().get(ShareChannelType.WECHAT_MOMENT);
                    shareWebpage(toContacts, requestY.text, requestY.description,
                            requestY.url, ShareAction.DEFAULT.toString(), requestY.imageUri);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Entry point for a prepared ShareRequest. It chooses the message kind from
     * shareConfig.shareType; with no config or no type it falls back to a webpage link, and with
     * an unlisted type it sends nothing.
     */
    public static void share(ShareRequest request, boolean toContacts) {
        registerToWechat();
        if (!isWxInstalledWithToast(NiceApplication.getApplication())) {
            return;
        }
        // sharing to moments needs a minimum WeChat API level
        if (!toContacts && wxApi.getWXAppSupportAPI() < 0x21020001) {
            Toaster.show(R.string.not_support_to_share_wechat_moment);
            return;
        }
        // Both the config and its type must be non-null for the switch; otherwise the code falls
        // through to shareLinkThumbText.
        if (request.shareConfig != null && request.shareConfig.shareType != null) {
            switch (request.shareConfig.shareType) {
                case TEXT:
                    shareText(request, toContacts);
                    break;
                case PHOTO:
                    sharePhoto(request, toContacts);
                    break;
                case LINK_PHOTO:
                    shareLinkPhoto(request);
                    break;
                case LINK_THUMB_PHOTO_TEXT:
                    shareLinkThumbText(request, toContacts);
                    break;
                case PHOTO_QRCODE:
                    shareSharePhotoToWx(request, toContacts);
                    break;
                case PHOTO_QRCODE_LIVE:
                    shareLiveQrView(request, toContacts);
                    break;
                case VIDEO:
                    shareVideo(request, toContacts);
                    break;
                default:
                    break;
            }
            return;
        }

        shareLinkThumbText(request, toContacts);
    }

    /**
     * Creates a new IWXAPI from the application context with signature checking on and registers
     * the app id; the static wxApi is replaced on each call.
     */
    public static void registerToWechat() {
        wxApi = WXAPIFactory.createWXAPI(NiceApplication.getApplication(),
                "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static boolean isWxInstalledWithToast(Context context) {
        return isWxInstalledWithToast(context, true);
    }

    /**
     * Re-registers, then reports whether WeChat is installed, asking the SDK whenever
     * installCheckDone is false. When it is not installed and showToast is set, it shows the
     * app_not_installed message filled with the WeChat name.
     */
    public static boolean isWxInstalledWithToast(Context context, boolean showToast) {
        registerToWechat();
        boolean wxValid = WXShareHelper.wxInstalled;
        if (!WXShareHelper.installCheckDone) {
            wxValid = wxApi.isWXAppInstalled();
        }
        if (!wxValid && showToast) {
            Toaster.show(
                    String.format(context.getString(R.string.app_not_installed), context
                            .getString(R.string.wechat)));
        }

        return wxValid;
    }

    /**
     * Sends a chat emoticon given as JSON. If an "id" matches a local emoticon, its raw and
     * thumbnail files are sent by path; otherwise the "img_url" is downloaded and sent as bytes.
     * Both go to a single chat.
     */
    public static void shareChatEmoticonToWechat(String emoticon) {
        registerToWechat();
        if (!isWxInstalledWithToast(NiceApplication.getApplication())) {
            return;
        }
        String emojiPath = "";
        String thumbPath = "";
        boolean isNetwork = false;
        try {
            JSONObject emojiObject = new JSONObject(emoticon);
            if (emojiObject.has("id")) {
                ChatEmoticon chatEmoticon = ChatEmoticonManager.getInstance().getEmoticonById(
                        emojiObject.optLong("id"));
                // A lookup result with emoticonId 0 counts as not found locally, so the "img_url"
                // string becomes both the download URL and the thumbnail source.
                if (chatEmoticon.emoticonId != 0) {
                    emojiPath = chatEmoticon.fileRaw.replace("file://", "");
                    thumbPath = chatEmoticon.fileThumb.replace("file://", "");
                    isNetwork = false;
                } else {
                    emojiPath = thumbPath = emojiObject.optString("img_url");
                    isNetwork = true;
                }
            }

            // JSON without an "id" leaves both paths empty and isNetwork false, so the local
            // branch runs with empty paths.
            if (isNetwork) {
                Request request = new Request.Builder().url(emojiPath).get().build();
                Call channelCall = NetworkUtils.getOkHttpClient(NiceApplication.getApplication(),
                        UserAgent.getUserAgent(NiceApplication.getApplication())).newCall(request);
                // enqueue runs the request asynchronously; the callbacks run on an OkHttp thread,
                // and a failed call sends nothing.
                channelCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException exception) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-success HTTP status closes the response and drops the share.
                        if (!response.isSuccessful()) {
                            response.close();
                            return;
                        }
                        byte[] emojiData = response.body().bytes();
                        WXEmojiObject emojiObject = new WXEmojiObject();
                        emojiObject.setEmojiData(emojiData);
                        WXMediaMessage msg = new WXMediaMessage(emojiObject);
                        // The thumbnail is decoded from the downloaded bytes as RGB_565 and
                        // compressed to at most THUMB_MAX_BYTES.
                        msg.thumbData = ImageUtils.compressBitmapToLimitSize(
                                ImageUtils.getBitmapFromByteArray(emojiData, Bitmap.Config.RGB_565),
                                true, THUMB_MAX_BYTES);
                        // Sent only when the SDK's own argument check accepts the emoji object;
                        // this branch uses a local req, not the static field.
                        if (emojiObject.checkArgs()) {
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            req.transaction = buildTransaction("nice_emoticon");
                            req.message = msg;
                            wxApi.sendReq(req);
                        }
                    }
                });
            } else {
                WXEmojiObject wxEmojiObject = new WXEmojiObject();
                wxEmojiObject.setEmojiPath(emojiPath);
                WXMediaMessage msg = new WXMediaMessage(wxEmojiObject);
                File thumbFile = new File(thumbPath);
                // The whole thumbnail file is read, from offset 0 to its current length.
                msg.thumbData = FileUtils.readFromFile(thumbPath, 0, (int) thumbFile.length());
                if (wxEmojiObject.checkArgs()) {
                    req = new SendMessageToWX.Req();
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.transaction = buildTransaction("nice_emoticon");
                    req.message = msg;
                    wxApi.sendReq(req);
                } else {
                    Log.d(TAG, "Emoticon(" + emoticon + ") convert to WXEmojiObject has bad args");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a 210x168 thumbnail before building the mini program message; with an empty imageUri
     * nothing is sent.
     */
    public static void shareMiniProgram(ShareRequest request) {
        registerToWechat();
        if (TextUtils.isEmpty(request.imageUri)) {
            return;
        }

        FrescoUtils.loadImageWithSize(Uri.parse(request.imageUri), 210, 168,
                bitmap -> shareMiniProgramAfterLoad(request, bitmap));
    }

    /**
     * Appends the current time in milliseconds to make each transaction distinct. Example: "text"
     * at 123456 ms gives "text|123456", "" gives "|123456", and null gives just "123456".
     */
    private static String buildTransaction(String transaction) {
        if (transaction == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return transaction + "|" + System.currentTimeMillis();
    }

    /**
     * Cache subdirectory "photo", where the two QR image paths write their temporary JPEG files
     * before sending them by path.
     */
    public static File getProcessFileDir() {
        return StorageUtils.getCacheDir(NiceApplication.getApplication(), "photo");
    }
}

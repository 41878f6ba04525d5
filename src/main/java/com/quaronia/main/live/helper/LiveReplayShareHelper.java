/*
 * Shows a bottom popup of share channels for a show or live item and carries out the entry the
 * user taps. show() stores the activity, page type and listener in static fields, builds the grid
 * and popup, and sends taps to shareActionListener. That listener runs one share, delete or report
 * routine and then dismisses the popup. Share routines either call ShareRouter directly or first
 * have ShareHelper prepare an image through an image callback from this package. The share
 * callbacks report back through onShareStart, onShareCancelled, onShareError and onShareSuccess,
 * which forward to the single stored ShareListener. Because all state is static, only one popup
 * and listener are tracked at a time.
 */
package com.quaronia.main.live.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.ShareCallbackProvider;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.helpers.events.LiveWrapper;
import com.quaronia.main.helpers.events.ShowSelectionEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.StatHelper;
import com.quaronia.main.live.activities.NiceLiveActivityV3;
import com.quaronia.main.live.activities.NiceLiveReplayActivity;
import com.quaronia.main.live.data.LiveShareData;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.main.settings.activities.ReportActivity_;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.views.PopupShareGridViewV2;
import com.quaronia.main.views.PopupShareGridViewV2_;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LiveReplayShareHelper {

    private static final String TAG = "LiveReplayShareHelper";

    /**
     * Current popup, created in show() and set to null after a channel tap; the cancel button
     * dismisses it without clearing the field.
     */
    private static PopupWindow sharePopup;

    /**
     * Keeps show() from opening a second popup; set true only after showing succeeds and reset to
     * false by the dismiss listener.
     */
    private static boolean isPopupShowing = false;
    /**
     * Page type of the current popup; handed to ShareHelper on each channel tap and checked for H5
     * to decide whether a share callback is requested.
     */
    private static ShowListFragmentType pageType;

    /**
     * Single listener for share outcomes. onShareStart leaves it in place. Cancel, error and
     * success each call it once and then set it to null, so any further outcome is dropped until
     * show() stores a new listener.
     */
    private static ShareListener shareListener;

    /**
     * Optional replacements for the built-in DELETE and REPORT handling; when null, deleteLive or
     * deleteShow and reportShow run instead. The dismiss listener clears both, so each popup needs
     * its own.
     */
    private static DeleteCallback deleteCallback;
    private static ReportCallback reportCallback;

    /**
     * Replaces the built-in delete confirmation when set through setDeleteCallback.
     */
    public interface DeleteCallback {
        void onDelete();
    }

    /**
     * Replaces the built-in report screen when set through setReportCallback.
     */
    public interface ReportCallback {
        void onReport();
    }

    /**
     * Receives the outcomes of shares started from the popup opened by show(); after the first
     * cancel, error or success call the listener is released.
     */
    public interface ShareListener {
        void onCanceled(ShareChannelType type, ShareRequest request, Throwable throwable);

        void onError(ShareChannelType type, ShareRequest request, Throwable throwable);

        void onStart(ShareChannelType type, ShareRequest request);

        void onSuccess(ShareChannelType type, ShareRequest request);
    }

    /**
     * Weak reference to the activity passed to the latest show(). It is package-private so the
     * image and actor callbacks in this package can load strings and show toasts through it.
     */
    static WeakReference<Activity> activityRef;

    /**
     * Start leaves the listener in place so that the later cancel, error or success call can still
     * reach it.
     */
    static void onShareStart(ShareChannelType sharePlatform, ShareRequest request) {
        Log.e(TAG, "handleShareStart " + sharePlatform);

        if (null != shareListener) {
            shareListener.onStart(sharePlatform, request);
        }
    }

    /**
     * Terminal outcome: the listener is told once and then released.
     */
    static void onShareCancelled(ShareChannelType sharePlatform, ShareRequest request, Throwable exception) {
        Log.e(TAG, "handleShareCancelled " + sharePlatform);
        if (null != shareListener) {
            shareListener.onCanceled(sharePlatform, request, exception);
            shareListener = null;
        }
    }

    /**
     * Terminal outcome: the listener is told once and then released.
     */
    static void onShareError(ShareChannelType sharePlatform, ShareRequest request, Throwable exception) {
        Log.e(TAG, "handleShareError " + sharePlatform);
        if (null != shareListener) {
            shareListener.onError(sharePlatform, request, exception);
            shareListener = null;
        }
    }


    /**
     * Terminal outcome: the listener is told once and then released. A listener set to null by an
     * earlier outcome means later calls are only logged.
     */
    static void onShareSuccess(ShareChannelType sharePlatform, ShareRequest request) {
        Log.e(TAG, "handleShareSuccess " + sharePlatform);
        if (null != shareListener) {
            shareListener.onSuccess(sharePlatform, request);
            shareListener = null;
        }
    }

    /**
     * Sends a share_tapped analytics event carrying the live ID, but only for the two live share
     * types checked below; any other share base keeps liveId at 0 and nothing is sent. Example: a
     * LiveReplayShare whose live has liveId 42 sends live_id "42", share_from live_replay_watcher
     * and the given function_tapped value.
     */
    private static void logShareEvent(ShareBase mshareBase, String functionTapped) {
        long liveId = 0;
        if (mshareBase instanceof NiceLiveReplayActivity.LiveReplayShare) {
            NiceLiveReplayActivity.LiveReplayShare shareBase = (NiceLiveReplayActivity.LiveReplayShare) mshareBase;
            liveId = shareBase.live.liveId;
        }
        if (mshareBase instanceof NiceLiveActivityV3.LiveShareData) {
            NiceLiveActivityV3.LiveShareData shareBase = (NiceLiveActivityV3.LiveShareData) mshareBase;
            liveId = shareBase.live.liveId;
        }

        // Zero stands for "not a live item", so a live whose ID is 0 is never logged either.
        if (liveId == 0) return;
        Map<String, String> map = new HashMap<>();

        try {
            map.put("share_from", "live_replay_watcher");
            map.put("live_id", liveId + "");
            map.put("function_tapped", functionTapped);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the activity from the latest show() as the context for the event.
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "share_tapped", map);
    }

    /**
     * Records an ad click of type SHARE only when the share base is a Show, cast to AdInfoSource.
     * Any exception is printed rather than thrown, so the tapped share goes on.
     */
    static private void logAdShareClick(ShareBase base) {
        try {
            if (base instanceof Show) {
                AdInfoSource infoSource = (AdInfoSource) base;
                AdLogAgent.getInstance().click(infoSource, AdLogAgent.ClickType.SHARE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //确定分享到哪个平台
    private static PopupShareGridViewV2.OnShareChannelClickListener shareActionListener = new PopupShareGridViewV2.OnShareChannelClickListener() {
        // Runs for each grid tap. It passes the page type to ShareHelper and, for H5 pages,
        // requests a share callback for the tapped channel's request. It then dispatches on the
        // channel and finally dismisses the popup and clears the field.
        @Override
        public void onShareChannelClick(final ShareChannelType key, final ShareBase shareBase, Activity activity) {

            Log.d(TAG, "key is: " + key + " shareBase is: " + shareBase + " activity is: " + activity);
            ShareHelper.setPageType(pageType);
            // The H5 share callback is requested at tap time, before the share routine runs and
            // whatever its result; key.raw gives the channel's raw value.
            if (pageType == ShowListFragmentType.H5) {
                ShareCallbackProvider provider = new ShareCallbackProvider();
                provider.requestShareCallback("h5", shareBase.getShareRequests().get(key), key.raw);
            }

            // Each share case runs the routine first and the logging after it. MORE and LINK
            // record only the ad click and send no share_tapped event.
            switch (key) {
                case WECHAT_CONTACTS:
                    shareToWechatContacts(shareBase, activity);
                    logShareEvent(shareBase, "weixin_friends");
                    logAdShareClick(shareBase);
                    break;
                case QQ:
                    shareToQq(shareBase, activity);
                    logShareEvent(shareBase, "qq_friends");
                    logAdShareClick(shareBase);
                    break;
                case QZONE:
                    shareToQzone(shareBase, activity);
                    logShareEvent(shareBase, "qq_qzone");
                    logAdShareClick(shareBase);
                    break;
                case WECHAT_MOMENT:
                    shareToWechatMoment(shareBase, activity);
                    logShareEvent(shareBase, "weixin_moment");
                    logAdShareClick(shareBase);
                    break;
                case WEIBO:
                    shareToWeibo(shareBase, activity);
                    logShareEvent(shareBase, "weibo");
                    logAdShareClick(shareBase);
                    break;
                // MORE prepares the image first and then opens the generic share route.
                case MORE:
                    shareMore(shareBase, activity);
                    logAdShareClick(shareBase);
                    break;
                case INSTAGRAM:
                    // Instagram and WhatsApp receive the static weak reference instead of the
                    // tapped activity, so their pending callbacks do not hold the activity
                    // strongly.
                    shareToInstagram(shareBase, activityRef);
                    logAdShareClick(shareBase);
                    logShareEvent(shareBase, "ins");
                    break;
                case WHATSAPP:
                    shareToWhatsapp(shareBase, activityRef);
                    logAdShareClick(shareBase);
                    logShareEvent(shareBase, "whatsapp");
                    break;
                // LINK shares the link request, or the Weibo request when no link request exists;
                // see shareLink.
                case LINK:
                    shareLink(shareBase, activity);
                    logAdShareClick(shareBase);
                    break;
                // A registered delete callback replaces the built-in confirmation. Otherwise live
                // share data deletes its replay, and any other share base is treated as a Show.
                case DELETE:
                    if (deleteCallback != null) {
                        deleteCallback.onDelete();
                    } else {
                        if (shareBase instanceof LiveShareData) {
                            deleteLive((LiveShareData) shareBase);
                        } else {
                            deleteShow(shareBase);
                        }
                    }
                    break;
                // Without a registered report callback the share base is reported as a Show.
                case REPORT:
                    if (reportCallback != null) {
                        reportCallback.onReport();
                    } else {
                        reportShow(shareBase);
                    }
                    break;
                default:

                    break;
            }
            // Dismissing runs after dispatch, so any delete or report callback is still set when
            // its case runs. The dismiss listener set in show() then resets isPopupShowing and
            // both callbacks.
            sharePopup.dismiss();
            sharePopup = null;
        }
    };

    /**
     * Opens the share popup for shareBase unless one is already showing. It stores the listener,
     * page type and a weak reference to activity, then inflates the popup_share container. It asks
     * SharePlatforms for the channels to offer and adds a grid built from them. Finally it shows a
     * focusable, full-width popup at the bottom of the window.
     */
    public static void show(
            Activity activity,
            ShareBase shareBase,
            ShowListFragmentType pageType,
            ShareListener shareListener
    ) {
        // Stored before the showing check, so a call made while a popup is open still replaces the
        // listener that receives outcomes.
        LiveReplayShareHelper.shareListener = shareListener;
        if (isPopupShowing) {
            return;
        }

        LiveReplayShareHelper.pageType = pageType;
        activityRef = new WeakReference<>(activity);
        View v = activity.getLayoutInflater().inflate(R.layout.popup_share, null);


        // A null channel array ends show() with no popup, after pageType and activityRef have
        // already been updated.
        ShareChannelType[] shareArray = SharePlatforms.getShareChannelTypes(shareBase);
        if (shareArray == null) {
            return;
        }

        PopupShareGridViewV2 gridView = PopupShareGridViewV2_.build(
                activity,
                shareArray,
                null
        );

        // Every grid uses the single static tap listener, which reads pageType and activityRef
        // instead of anything held by the grid.
        gridView.setListener(shareActionListener);
        gridView.setShareBase(shareBase);
        gridView.setActivity(activityRef.get());

        // The cancel button only dismisses; the dismiss listener still resets the showing flag and
        // the callbacks.
        gridView.setOnBtnCancelClickListener(new PopupShareGridViewV2.OnCancelClickListener() {
            @Override
            public void onCancel() {
                sharePopup.dismiss();
            }
        });

        ((ViewGroup) v).addView(gridView);

        // Focusable popup, full width and wrapping its content height.
        sharePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setTouchable(true);
        sharePopup.setOutsideTouchable(true);
        // Setting any background drawable, even one wrapping a null bitmap, is what lets
        // PopupWindow close on outside touches on older Android versions.
        sharePopup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        sharePopup.getContentView().setFocusableInTouchMode(true);
        sharePopup.getContentView().setFocusable(true);
        // Resets the per-popup state whenever the popup closes, whether by tap, cancel button or
        // outside touch. It also calls PopupHelper.fadeOut on the activity, pairing with the
        // PopupHelper.show call below. Exceptions are printed so that closing the popup cannot
        // crash.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    if (deleteCallback != null) {
                        deleteCallback = null;
                    }
                    if (reportCallback != null) {
                        reportCallback = null;
                    }
                    isPopupShowing = false;
                    PopupHelper.fadeOut(activityRef.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sharePopup.setAnimationStyle(R.style.anim_menu_bottombar);
        // isPopupShowing becomes true only if showing does not throw, so after a failed attempt
        // later calls may try again.
        try {
            sharePopup.showAtLocation(activity.findViewById(android.R.id.content).getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            sharePopup.showAsDropDown(v);
            isPopupShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when showing the popup failed above.
        try {
            PopupHelper.show(activityRef.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取分享的类型
     */
    private static ShareChannelType[] getChannelTypes(ShareBase shareBase) {

        if (shareBase == null) {
            return null;
        }

        ShareChannelType[] shareArray = SharePlatforms.getShareChannelTypes(shareBase);

        if (shareBase instanceof LiveShareData) {

            LiveShareData shareData = (LiveShareData) shareBase;

            // add live record
            if (shareData.live != null && !TextUtils.isEmpty(shareData.live.enableRecord) && shareData.live.enableRecord.equalsIgnoreCase("yes")) {
                shareArray = Arrays.copyOf(shareArray, shareArray.length + 1);
                shareArray[shareArray.length - 1] = ShareChannelType.LIVE_RECORD;
            }
        }
        return shareArray;
    }

    /**
     * Starts a WeChat contacts share. It shows a toast, takes the contacts request from the share
     * base, and builds WeChat content from the page name plus, for a Show, its id as extra JSON.
     * It then asks ShareHelper to prepare the request's image, and WechatContactsImageCallback
     * carries the share on. Any exception, such as one caused by a missing request for this
     * channel, is printed and the share ends.
     */
    private static void shareToWechatContacts(final ShareBase shareBase, final Activity activity) {
        try {
            Toaster.show(R.string.sharing);
            final ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.WECHAT_CONTACTS);

            final String pageName = StatHelper.getSharePageName(shareBase);

            // Stays empty for share bases that are not a Show.
            JSONObject extJson = new JSONObject();
            if (shareBase instanceof Show) {
                Show s = (Show) shareBase;
                extJson.put("sid", s.id);
            }

            // WechatContactsActorCallback later reads the title and extra of this content for
            // StatHelper.sendShareLog. WechatContactsImageCallback puts the content's string form
            // into the request's extra.
            final WXShareHelper.ShareContent shareContent =
                    WXShareHelper.ShareContent.builder()
                            .setUrl(ShareAction.SHARE_PHOTO.toString())
                            .setTitle("weixin_friend")
                            .setDescription(pageName)
                            .setExtra(extJson)
                            .build();

            // The image is prepared from the URI string in the channel's own request.
            Uri uri = Uri.parse(shareRequest.imageUri);
            ShareHelper.prepareShareImage(uri, activityRef.get(), new WechatContactsImageCallback(shareRequest, shareContent, pageName, activity));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as shareToWechatContacts, for the moments channel. The title here is "weixin", and
     * the share base is passed on as well for the logShareSuccess and logShareFailure calls in
     * WechatMomentActorCallback.
     */
    private static void shareToWechatMoment(final ShareBase shareBase, final Activity activity) {

        try {
            Toaster.show(R.string.sharing);
            final ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.WECHAT_MOMENT);
            final String pageName = StatHelper.getSharePageName(shareBase);

            JSONObject extJson = new JSONObject();
            if (shareBase instanceof Show) {
                Show s = (Show) shareBase;
                extJson.put("sid", s.id);
            }


            final WXShareHelper.ShareContent shareContent =
                    WXShareHelper.ShareContent.builder()
                            .setUrl(ShareAction.SHARE_PHOTO.toString())
                            .setTitle("weixin")
                            .setDescription(pageName)
                            .setExtra(extJson)
                            .build();

            Uri uri = Uri.parse(shareRequest.imageUri);
            ShareHelper.prepareShareImage(uri, activityRef.get(), new WechatMomentImageCallback(shareRequest, shareContent, pageName, shareBase, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Without a stored Weibo token it opens the bind-account screen instead of sharing, and the
     * share listener gets no outcome for this tap.
     */
    private static void shareToWeibo(final ShareBase shareBase, final Activity activity) {
        try {
            String token = LocalDataPrvdr.get("weibo_token");

            if (TextUtils.isEmpty(token)) {
                activity.startActivity(new Intent(activity, BindWeiboAccountActivity.class));
                return;
            }


            // Reached only with a token; the Weibo request provides the image URI that is prepared
            // below.
            final ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.WEIBO);

            final String pageName = StatHelper.getSharePageName(shareBase);
            Uri uri = Uri.parse(shareRequest.imageUri);

            // The toast comes after the token check, so a user sent to binding sees no sharing
            // message.
            Toaster.show(activityRef.get().getString(R.string.sharing));
            ShareHelper.prepareShareImage(
                    uri, activityRef.get(),
                    new WeiboImageCallback(shareRequest, pageName, shareBase, activity));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares to QQ straight through ShareRouter, with no image preparation. It runs only when
     * AppUtils.checkAppInstalled reports the QQ app as present. Otherwise nothing is shared and
     * the listener gets no outcome.
     */
    private static void shareToQq(final ShareBase shareBase, final Context activity) {
        try {

            if (AppUtils.checkAppInstalled(activityRef.get(), "com.tencent.mobileqq", activityRef.get().getString(R.string.qq))) {

                final ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.QQ);

                final String pageName = StatHelper.getSharePageName(shareBase);
                // The inline callback records statistics under the "tencent" label before
                // forwarding, so the logging happens even when no listener is set.
                ShareRouter.getInstance().share(
                        ShareChannelType.QQ,
                        shareRequest,
                        new ShareActor.ShareActorCallback() {
                            @Override
                            public void onError(ShareChannelType key, ShareRequest request, Throwable exception) {
                                StatHelper.logShareFailure(pageName, "tencent", shareBase, exception);
                                onShareError(key, request, exception);
                            }

                            @Override
                            public void onSuccess(ShareChannelType key, ShareRequest request) {
                                StatHelper.logShareSuccess(pageName, "tencent", shareBase);
                                onShareSuccess(key, request);
                            }

                            @Override
                            public Context getContext() {
                                return activity;
                            }

                            @Override
                            public void onCanceled(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
                                onShareCancelled(type, shareRequest, throwable);
                            }

                            @Override
                            public void onStart(ShareChannelType type, ShareRequest shareRequest) {
                                onShareStart(type, shareRequest);
                            }
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same app check and package as shareToQq and then shares the QZONE request directly;
     * statistics go under the "qzone" label.
     */
    private static void shareToQzone(final ShareBase shareBase, final Context activity) {
        try {
            if (AppUtils.checkAppInstalled(activityRef.get(), "com.tencent.mobileqq", activityRef.get().getString(R.string.qq))) {

                final ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.QZONE);

                final String pageName = StatHelper.getSharePageName(shareBase);
                ShareRouter.getInstance().share(
                        ShareChannelType.QZONE,
                        shareRequest,
                        new ShareActor.ShareActorCallback() {
                            @Override
                            public void onError(ShareChannelType key, ShareRequest request, Throwable exception) {
                                StatHelper.logShareFailure(pageName, "qzone", shareBase, exception);
                                onShareError(key, request, exception);
                            }

                            @Override
                            public void onSuccess(ShareChannelType key, ShareRequest request) {
                                StatHelper.logShareSuccess(pageName, "qzone", shareBase);
                                onShareSuccess(key, request);
                            }

                            @Override
                            public Context getContext() {
                                return activity;
                            }

                            @Override
                            public void onCanceled(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
                                onShareCancelled(type, shareRequest, throwable);
                            }

                            @Override
                            public void onStart(ShareChannelType type, ShareRequest shareRequest) {
                                onShareStart(type, shareRequest);
                            }
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks that the Instagram app is installed, then prepares the request's image and continues
     * in InstagramImageCallback. The weak reference is handed on rather than a strong activity.
     */
    private static void shareToInstagram(final ShareBase shareBase, WeakReference<Activity> reference) {
        try {
            final ShareChannelType channelType = ShareChannelType.INSTAGRAM;
            final ShareRequest shareRequest = shareBase.getShareRequests().get(channelType);

            final String pageName = StatHelper.getSharePageName(shareBase);


            // When the app check fails, neither a toast nor a listener outcome follows.
            if (AppUtils.checkAppInstalled(reference.get(), "com.instagram.android", reference.get().getString(R.string.instagram))) {
                Toaster.show(R.string.sharing);
                Uri uri = Uri.parse(shareRequest.imageUri);
                ShareHelper.prepareShareImage(uri, reference.get(),
                        new InstagramImageCallback(shareRequest, channelType, pageName, shareBase, reference));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the WhatsApp app check, shares the WhatsApp request directly through ShareRouter
     * without preparing an image. Statistics go under the "whatsapp" label.
     */
    private static void shareToWhatsapp(final ShareBase shareBase, final WeakReference<Activity> reference) {
        try {
            Log.d(TAG, "whatappShareListener " + shareBase.toString());
            final ShareChannelType channelType = ShareChannelType.WHATSAPP;
            final ShareRequest shareRequest = shareBase.getShareRequests().get(channelType);
            final String pageName = StatHelper.getSharePageName(shareBase);

            if (AppUtils.checkAppInstalled(reference.get(), "com.whatsapp", reference.get().getString(R.string.whatsapp))) {
                Toaster.show(R.string.sharing);
                ShareRouter.getInstance().share(
                        channelType,
                        shareRequest,
                        new ShareActor.ShareActorCallback() {
                            @Override
                            public void onError(ShareChannelType key, ShareRequest request, Throwable exception) {
                                StatHelper.logShareFailure(pageName, "whatsapp", shareBase, exception);
                                onShareError(key, request, exception);
                            }

                            @Override
                            public void onSuccess(ShareChannelType key, ShareRequest request) {
                                StatHelper.logShareSuccess(pageName, "whatsapp", shareBase);
                                onShareSuccess(key, request);
                            }

                            @Override
                            public Context getContext() {
                                // Read through the weak reference on each call, so it returns null
                                // once the activity is gone.
                                return reference.get();
                            }

                            @Override
                            public void onCanceled(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
                                onShareCancelled(type, shareRequest, throwable);
                            }

                            @Override
                            public void onStart(ShareChannelType type, ShareRequest shareRequest) {
                                onShareStart(type, shareRequest);
                            }
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always shares on the LINK channel. It uses the LINK request when the share base has one and
     * otherwise falls back to the WEIBO request. Example: a base whose requests are only WEIBO and
     * QQ shares the WEIBO request on the LINK channel.
     */
    private static void shareLink(final ShareBase shareBase, Context context) {
        ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.WEIBO);
        ShareChannelType key = ShareChannelType.LINK;
        // containsKey is used instead of a null result, so a LINK key mapped to null still
        // replaces the WEIBO request.
        if (shareBase.getShareRequests().containsKey(key)) {
            shareRequest = shareBase.getShareRequests().get(key);
        }
        ShareRouter.getInstance().share(key, shareRequest, new ShareActor.ShareActorCallback() {
            @Override
            public void onSuccess(ShareChannelType key, ShareRequest request) {
                // Tells the user the link was copied before success is forwarded to the listener.
                Toaster.show(R.string.share_link_copied);
                onShareSuccess(key, request);
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void onCanceled(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
                onShareCancelled(type, shareRequest, throwable);
            }

            @Override
            public void onError(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
                onShareError(type, shareRequest, throwable);
            }

            @Override
            public void onStart(ShareChannelType type, ShareRequest shareRequest) {
                onShareStart(type, shareRequest);
            }
        });
    }

    /**
     * Prepares the image of the MORE request, then shares a copy of the request carrying the
     * prepared image on the MORE channel. No statistics are recorded for this channel; the
     * listener is only notified.
     */
    private static void shareMore(final ShareBase shareBase, Context context) {
        final ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.MORE);
        Uri uri = Uri.parse(shareRequest.imageUri);
        ShareHelper.prepareShareImage(uri, activityRef.get(), new ShareHelper.UriShareCallback() {
            @Override
            public void onUriReady(Uri uri) {
                // Only the image is replaced, with the prepared URI; everything else comes from
                // the MORE request.
                ShareRequest request = ShareRequest.builder(shareRequest)
                        .image(uri)
                        .get();

                ShareRouter.getInstance().share(
                        ShareChannelType.MORE,
                        request,
                        new ShareActor.ShareActorCallback() {
                            @Override
                            public void onSuccess(ShareChannelType key, ShareRequest request) {
                                onShareSuccess(key, request);
                            }

                            @Override
                            public Context getContext() {
                                return context;
                            }

                            @Override
                            public void onCanceled(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
                                onShareCancelled(type, shareRequest, throwable);
                            }

                            @Override
                            public void onError(ShareChannelType type, ShareRequest shareRequest, Throwable throwable) {
                                onShareError(type, shareRequest, throwable);
                            }

                            @Override
                            public void onStart(ShareChannelType type, ShareRequest shareRequest) {
                                onShareStart(type, shareRequest);
                            }
                        }
                );
            }

            @Override
            public void onUriFallback(Uri uri) {
                Toaster.show(activityRef.get().getString(R.string.share_error));
            }
        });
    }

    /**
     * Asks for confirmation, then deletes the show through ShowDataProvider. On completion it
     * shows a toast and posts a ShowSelectionEvent; on error it shows an error toast. The casts
     * require a Show and a FragmentActivity, and a failed cast is printed so no dialog appears.
     */
    private static void deleteShow(final ShareBase shareBase) {

        try {
            String title = activityRef.get().getString(R.string.delete_the_photo);
            // The dialog is hosted by the support fragment manager of the activity from the latest
            // show().
            new AlertDialogHelper.AlertDialogBuilder(((FragmentActivity) activityRef.get()).getSupportFragmentManager())
                    .setTitle(title)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Deletion starts only from the positive button; the negative button
                            // gets an AlertDialogHelper.EmptyClickListener.
                            ShowDataProvider.deleteShow((Show) shareBase)
                                    .subscribe(new Action() {

                                        @Override
                                        public void run() {
                                            Toaster.show(R.string.delete_photo_success);
                                            // Carries the deleted show so that subscribers can
                                            // identify which item was removed.
                                            EventBus.getDefault().post(new ShowSelectionEvent((Show) shareBase));
                                        }

                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            Toaster.show(R.string.delete_photo_error);
                                        }
                                    });
                        }

                    }).setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same confirmation flow as deleteShow. It deletes the replay of shareBase.live through
     * LiveDataProvider and, on success, posts a LiveWrapper of that live.
     */
    private static void deleteLive(final LiveShareData shareBase) {
        try {
            final String title = activityRef.get().getString(R.string.delete_the_live);
            AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(
                    ((FragmentActivity) activityRef.get()).getSupportFragmentManager()
            );
            builder.setTitle(title)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs only after confirmation, and uses the live object rather than
                            // the share data itself.
                            LiveDataProvider.deleteReplay(shareBase.live)
                                    .subscribe(new Action() {

                                        @Override
                                        public void run() {
                                            Toaster.show(R.string.delete_live_success);
                                            EventBus.getDefault().post(new LiveWrapper(shareBase.live));
                                        }

                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            Toaster.show(R.string.delete_live_error);
                                        }
                                    });
                        }

                    })
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Treats the share base as a Show, turns it into JSON and opens the report screen with that
     * string and the SHOW target. A null JSON result is logged through DebugUtils instead. A share
     * base that is not a Show fails the cast, and the exception is printed.
     */
    private static void reportShow(final ShareBase shareBase) {
        try {
            JSONObject distInfo = ((Show) shareBase).toJSONObject();
            if (distInfo != null) {
                // Launched from the activity of the latest show(), not from the one that received
                // the tap.
                activityRef.get().startActivity(
                        ReportActivity_.createBuilder(activityRef.get())
                                .setReportShowStr(distInfo.toString())
                                .setReportType(ReportActivity.ReportTarget.SHOW)
                                .get()
                );
            } else {
                DebugUtils.log(new Exception("report exception"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect on the next DELETE tap; the dismiss listener clears it, so it lasts until the
     * popup next closes.
     */
    public static void setDeleteCallback(DeleteCallback callback) {
        LiveReplayShareHelper.deleteCallback = callback;
    }

    /**
     * Takes effect on the next REPORT tap; the dismiss listener clears it, so it lasts until the
     * popup next closes.
     */
    public static void setReportCallback(ReportCallback callback) {
        LiveReplayShareHelper.reportCallback = callback;
    }
}

/*
 * Builds and runs a bottom share sheet for one activity. showPopupShareWindow lays out the
 * channels a ShareBase offers in a PopupShareGridViewV2 inside a PopupWindow, or skips the sheet
 * and runs the only channel at once when just one share request exists. A tapped channel goes
 * through shareGridListener, which calls that channel's share method and its analytics, logs the
 * card event and dismisses the sheet. The share methods look up their ShareRequest, often prepare
 * an image URI first, and route through ShareRouter to the handle methods, which forward to the
 * caller's one-shot ShareCallback. The static location field is shared by all instances and read
 * by the static log methods.
 */
package com.quaronia.main.share.popups;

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

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShareCallbackProvider;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.data.providable.WeiboSNSInfo;
import com.quaronia.main.feed.views.DynamicShareView;
import com.quaronia.main.helpers.events.DynamicSelectedEvent;
import com.quaronia.main.helpers.events.LiveUpdateEvent;
import com.quaronia.main.helpers.events.LiveWrapper;
import com.quaronia.main.helpers.events.ShowDeletedEvent;
import com.quaronia.main.helpers.events.ShowWrapper;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.DynamicShareImageUtils;
import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.helpers.utils.StatHelper;
import com.quaronia.main.live.activities.NiceLiveActivityV3;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveRecordShare;
import com.quaronia.main.live.data.LiveShareData;
import com.quaronia.main.live.gift.data.LiveShareMenu;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.main.settings.activities.ReportActivity_;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagdetail.util.TagDetailShareLogger;
import com.quaronia.main.utils.MediaPermissionUtils;
import com.quaronia.main.views.PopupShareGridViewV2;
import com.quaronia.main.views.PopupShareGridViewV2_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import io.reactivex.Completable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.LoginChecker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Holds the activity only through a weak reference, so each method reads activityRef.get() when it
 * runs, and several of them return quietly when it is null. The constructor is private: instances
 * come from create, or from of, which caches one helper per activity. Per-sheet state (callback,
 * listeners, popup, flag) lives in instance fields that onPopupDismiss and the handle methods
 * reset.
 */
public class PopupShareWindowHelper {

    private static final String TAG = "PopupShareWindowHelper";

    /**
     * Static, so the last location passed to showPopupShareWindow is visible to every instance and
     * to the static log methods. That includes logPhotoShareSuccess and
     * logTradeDynamicShareSuccess, which run from share callbacks after the sheet has closed. A
     * null or empty value makes the log methods leave out the location key rather than send an
     * empty one.
     */
    private static String location;

    /**
     * Set only after showAtLocation returns without throwing, and cleared on dismissal.
     * showPopupShareWindow returns early while it is true, so a second call cannot stack a second
     * sheet over the first. The single-channel shortcut never sets it, and isPopupShowing reads
     * the PopupWindow itself rather than this flag.
     */
    private boolean popupShowing;
    /**
     * Kept from the last showPopupShareWindow call. On each tap the channel listener passes it to
     * ShareHelper.setPageType, and when it is H5 the listener first asks ShareCallbackProvider for
     * the h5 callback before the share starts.
     */
    ShowListFragmentType sourceType;
    /**
     * Null whenever no sheet exists: onPopupDismiss and the channel listener clear it after the
     * window closes, and the single-channel shortcut leaves it as it was because no window is
     * built.
     */
    PopupWindow sharePopup;

    /**
     * Looked up inside the grid view each time a sheet is built. shareWeibo renders it to an image
     * file for TradeDynamic content, and takes the generic image path while it is still null.
     */
    private DynamicShareView shareDynamicView;
    /**
     * One-shot: handleShareSuccess, handleShareError and handleShareCancelled clear it after
     * calling it, while handleShareStart leaves it set. A caller can therefore see several onStart
     * calls but at most one final outcome for each callback it passes in.
     */
    private ShareCallback shareCallback;
    /**
     * When set, a DELETE tap calls it instead of any built-in confirm dialog. onPopupDismiss drops
     * it, so a caller has to set it again before each sheet it wants to override.
     */
    DeleteListener deleteListener;
    /**
     * When set, a REPORT tap calls it instead of reportShare. Like deleteListener it is cleared in
     * onPopupDismiss and so applies to one sheet only.
     */
    ReportListener reportListener;
    /**
     * Told by handleSharePlatformUninstalled when a channel's app check fails. Unlike the delete
     * and report listeners it is not cleared on dismissal, so it stays in force across sheets.
     */
    private PlatformUninstalledListener uninstalledListener;
    /**
     * Key of the SceneModuleConfig event that logCardShare fills with the tapped channel and
     * removeCardShareEvent drops when the sheet closes.
     */
    private final String cardEventName = "cardShareAction";
    /**
     * Weak, so this field alone does not keep the activity alive. Every reader gets the activity
     * as it is at call time and may get null once it has been collected.
     */
    final WeakReference<Activity> activityRef;

    /**
     * Private: create wraps it, and of caches the result per activity in HELPERS.
     */
    private PopupShareWindowHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Passes an extra LiveShareMenu section to the grid and no location.
     */
    public void showPopupShareWindowWithMenu(ShareBase shareBase, ShowListFragmentType sourceType, LiveShareMenu section, ShareCallback callback) {
        showPopupShareWindow(shareBase, sourceType, null, section, callback);
    }

    /**
     * Plain variant with neither location nor extra menu section.
     */
    public void showPopupShareWindowSimple(ShareBase shareBase, ShowListFragmentType sourceType, ShareCallback callback) {
        showPopupShareWindow(shareBase, sourceType, null, null, callback);
    }

    /**
     * The text argument becomes the location that the log methods attach to their events; it is
     * not share content and is not shown in the sheet.
     */
    public void showPopupShareWindowWithText(ShareBase shareBase, ShowListFragmentType sourceType, String text, ShareCallback callback) {
        showPopupShareWindow(shareBase, sourceType, text, null, callback);
    }

    /**
     * Does nothing when the activity is gone or a sheet is already showing. Otherwise it stores
     * the callback, location and source type before anything else, because both the single-channel
     * shortcut and later grid taps read them. The sheet is the inflated popup_share layout with
     * the grid view added, and no window is built when getShareChannels yields nothing.
     */
    public void showPopupShareWindow(ShareBase shareBase, ShowListFragmentType sourceType,
                                     String location, LiveShareMenu sections, ShareCallback callback) {
        Log.d(TAG, "showPopupShareWindow going  isPopupShareWindowShow = " + popupShowing);
        // The constructor always assigns activityRef, so the check that matters is whether the
        // activity behind it has been collected.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (popupShowing) {
            return;
        }
        // These are stored before the shortcut below, so a one-channel share still reports to this
        // callback and logs with this location.
        this.shareCallback = callback;
        PopupShareWindowHelper.location = location;
        this.sourceType = sourceType;
        // 如果只有一类分享方式，直接弹出对应的分享逻辑
        if (shareBase.getShareRequests() != null && shareBase.getShareRequests().size() == 1) {
            // No popup is created, so sharePopup stays as it was.
            ShareChannelType key = shareBase.getShareRequests().keySet().iterator().next();
            // Called with the same arguments a grid tap would supply, so the only channel gets the
            // same routing and logging. For example, a ShareBase whose only request is LINK goes
            // straight to shareLink and its copied-link toast. popupShowing stays false here, so
            // another call can follow at once.
            shareGridListener.onShareChannelClick(key, shareBase, activityRef.get());
            return;
        }

        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // PopupWindow's MATCH_PARENT by WRAP_CONTENT size governs it instead.
        View contentView = activityRef.get().getLayoutInflater().inflate(R.layout.popup_share, null);

        ShareChannelType[] channelTypes = getShareChannels(shareBase);
        // A null or empty channel list leaves nothing on screen; the inflated view is dropped,
        // popupShowing stays false and the stored callback waits for a later share.
        if (channelTypes == null || channelTypes.length == 0) {
            return;
        }

        // The grid gets the same shareGridListener the shortcut uses, plus the ShareBase and
        // activity it hands back on each tap. Its cancel button runs dismissPopup, which closes
        // the window and so triggers onPopupDismiss.
        PopupShareGridViewV2 popupShareGridView = PopupShareGridViewV2_.build(activityRef.get(), channelTypes, sections);
        popupShareGridView.setListener(shareGridListener);
        popupShareGridView.setShareBase(shareBase);
        popupShareGridView.setActivity(activityRef.get());
        popupShareGridView.setOnBtnCancelClickListener(this::dismissPopup);

        // Looked up after the grid is built so the WEIBO path for TradeDynamic can render this
        // view to a file; it always holds the view from the latest sheet.
        shareDynamicView = popupShareGridView.findViewById(R.id.view_dynamic_share);

        ((ViewGroup) contentView).addView(popupShareGridView);

        // The last argument makes the window focusable, so it takes key events such as back and
        // can close itself on them.
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setTouchable(true);
        sharePopup.setOutsideTouchable(true);
        // A background with no bitmap draws nothing, but it gives the PopupWindow a background,
        // which it needs for setOutsideTouchable to dismiss on touches outside the sheet.
        sharePopup.setBackgroundDrawable(new BitmapDrawable(activityRef.get().getApplication().getResources(), (Bitmap) null));
        sharePopup.getContentView().setFocusableInTouchMode(true);
        sharePopup.getContentView().setFocusable(true);
        // Each way the window closes, whether cancel button, outside touch, back key, a tap or
        // dismiss(), ends in onPopupDismiss. share() later replaces this listener with one that
        // still calls onPopupDismiss.
        sharePopup.setOnDismissListener(this::onPopupDismiss);
        sharePopup.setAnimationStyle(R.style.anim_menu_bottombar);

        // A failure to show is logged and leaves popupShowing false, so the flag does not block
        // the next call.
        try {
            sharePopup.showAtLocation(activityRef.get().findViewById(android.R.id.content).getRootView(),
                    Gravity.CENTER | Gravity.BOTTOM, 0, 0);
            sharePopup.showAsDropDown(contentView);
            popupShowing = true;
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }

        // In its own try so a failure here cannot undo a sheet already on screen; the dismiss
        // paths pair it with PopupHelper.fadeOut on the same activity.
        try {
            PopupHelper.show(activityRef.get());
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    /**
     * dismiss() fires onPopupDismiss, so popupShowing is cleared and PopupHelper.fadeOut runs on
     * both paths, and sharePopup is nulled there rather than here. Does nothing when no sheet was
     * built.
     */
    public void dismissPopupShareWindow() {
        try {
            if (sharePopup != null) {
                sharePopup.dismiss();
                popupShowing = false;
                PopupHelper.fadeOut(activityRef.get());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugUtils.log(ex);
        }
    }

    /**
     * Reads the window itself rather than popupShowing; after the single-channel shortcut, or when
     * no window exists, it reports false.
     */
    public boolean isPopupShowing() {
        return sharePopup != null && sharePopup.isShowing();
    }

    /**
     * Resets the per-sheet state so the helper can show again: the delete and report listeners are
     * dropped, the flag cleared, the fade-out run, the window reference released and the card
     * event removed. shareCallback is not touched, so share results that arrive after the sheet
     * has closed still reach the caller.
     */
    private void onPopupDismiss() {
        Log.e("PopupShareWindowHelper", "onDismiss");
        try {
            if (deleteListener != null) {
                deleteListener = null;
            }
            if (reportListener != null) {
                reportListener = null;
            }
            popupShowing = false;
            Log.v("PopupShareWindowHelper", "onDismiss 1");
            PopupHelper.fadeOut(activityRef.get());
            sharePopup = null;
            Log.v("PopupShareWindowHelper", "onDismiss 2");
            // Runs last, after sharePopup is cleared; a card event that no tap logged is dropped
            // here, so it cannot be logged by a later sheet.
            removeCardShareEvent();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared by the grid view and the single-channel shortcut. Each tap runs that channel's share
     * method and a fixed set of analytics calls, then logs the card event and dismisses the sheet.
     * As an anonymous inner class its private helpers reach the outer fields, such as activityRef
     * and the listeners, directly.
     */
    private final PopupShareGridViewV2.OnShareChannelClickListener shareGridListener
            = new PopupShareGridViewV2.OnShareChannelClickListener() {

        @Override
        public void onShareChannelClick(ShareChannelType key, ShareBase shareBase,
                                        Activity activity) {
            Log.d(TAG, "key is: " + key +
                    " shareBase is: " + shareBase +
                    " activity is: " + activity);
            // Set before any share method runs, so ShareHelper sees this sheet's page type for the
            // share that follows.
            ShareHelper.setPageType(sourceType);
            // For H5 sources the server callback is requested on the tap itself, before the share
            // happens, with whatever request the ShareBase holds for the chosen channel.
            if (sourceType == ShowListFragmentType.H5) {
                new ShareCallbackProvider().requestShareCallback("h5", shareBase.getShareRequests().get(key), key.raw);
            }
            // Channels with no case here, such as LIVE_RECORD and INSTAGRAM_RECORD added by
            // getShareChannels, do nothing in the switch but are still card-logged and still close
            // the sheet.
            switch (key) {
                case WEIBO:
                    // WEIBO goes through the annotated private shareWeiBo, which does its own
                    // share and logging.
                    shareWeiBo(key, shareBase, activity);
                    break;
                case WECHAT_MOMENT:
                    // Each log method checks the ShareBase type itself, so only the matching one
                    // records anything. For example, a Show logs photo_share_tapped with
                    // function_tapped=weixin_moment, a User logs profile_share_tapped, and a
                    // TradeDynamic logs trade_dynamic_share_tapped.
                    shareWechatMoment(shareBase, activityRef);
                    logLiveShare(activity, shareBase, key);
                    logAdClick(shareBase);
                    logTagShare(activity, shareBase, key);
                    logPhotoShareTapped(activity, shareBase, "weixin_moment");
                    logProfileShare(activity, shareBase, "weixin_moment");
                    logTradeDynamicShareTapped(activity, shareBase, "weixin_moment");
                    break;
                case WECHAT_CONTACTS:
                    shareWechatContacts(shareBase, activityRef);
                    logLiveShare(activity, shareBase, key);
                    logAdClick(shareBase);
                    logTagShare(activity, shareBase, key);
                    logPhotoShareTapped(activity, shareBase, "weixin_friends");
                    logProfileShare(activity, shareBase, "weixin_friends");
                    logTradeDynamicShareTapped(activity, shareBase, "weixin_friends");
                    break;
                case LINK:
                    // LINK records only the ad, tag and profile taps; no photo or trade-dynamic
                    // tap event is logged for copying a link.
                    shareLink(shareBase, activityRef);
                    logAdClick(shareBase);
                    logTagShare(activity, shareBase, key);
                    logProfileShare(activity, shareBase, "copy_link");
                    break;
                case QQ:
                    shareQq(shareBase, activityRef);
                    logLiveShare(activity, shareBase, key);
                    logAdClick(shareBase);
                    logTagShare(activity, shareBase, key);
                    logPhotoShareTapped(activity, shareBase, "qq_friends");
                    logProfileShare(activity, shareBase, "qq_friends");
                    logTradeDynamicShareTapped(activity, shareBase, "qq_friends");
                    break;
                case MORE:
                    // MORE logs only the ad click; the system share that follows is not labelled
                    // by any tap event here.
                    shareMore(shareBase, activityRef);
                    logAdClick(shareBase);
                    break;
                case QZONE:
                    shareQzone(shareBase, activityRef);
                    logLiveShare(activity, shareBase, key);
                    logAdClick(shareBase);
                    logTagShare(activity, shareBase, key);
                    logPhotoShareTapped(activity, shareBase, "qq_qzone");
                    logProfileShare(activity, shareBase, "qq_qzone");
                    logTradeDynamicShareTapped(activity, shareBase, "qq_qzone");
                    break;
                case REPORT:
                    // REPORT goes through clickReport and logs nothing itself.
                    clickReport(shareBase);
                    break;
                case INSTAGRAM:
                    shareInstagram(shareBase, activityRef);
                    logAdClick(shareBase);
                    logTagShare(activity, shareBase, key);
                    logPhotoShareTapped(activity, shareBase, "ins");
                    logTradeDynamicShareTapped(activity, shareBase, "ins");
                    break;
                case DOWNLOAD:
                    // Any exception escaping saveImage is printed here so the card log and
                    // dismissal after the switch still run.
                    try {
                        saveImage(shareBase, activityRef);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case WHATSAPP:
                    shareWhatsapp(shareBase, activityRef);
                    logAdClick(shareBase);
                    logTagShare(activity, shareBase, key);
                    logPhotoShareTapped(activity, shareBase, "whatsapp");
                    logTradeDynamicShareTapped(activity, shareBase, "whatsapp");
                    break;
                case PHONE_CONTACTS:
                    // PHONE_CONTACTS only logs; no share method runs for it in this helper.
                    logAdClick(shareBase);
                    logTagShare(activity, shareBase, key);
                    logPhotoShareTapped(activity, shareBase, "mobile");
                    logTradeDynamicShareTapped(activity, shareBase, "mobile");
                    break;
                case NICE:
                    logAdClick(shareBase);
                    // Only live and live-record content produce a share; shareNice returns without
                    // any callback for other types.
                    shareNice(shareBase);
                    break;
                case NICE_USER:
                    clickShareNiceUser(key, shareBase, activity);
                    break;
                case HIDE:
                    // Only a Show is acted on; other content types are ignored.
                    hideShow(shareBase);
                    break;
                case DELETE:
                    // A caller's deleteListener takes priority. Otherwise the ShareBase type picks
                    // the confirm dialog: LiveShareData is checked before TradeDynamic, and
                    // anything else goes to confirmDeleteShow.
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    } else if (shareBase instanceof LiveShareData) {
                        LiveShareData shareData = (LiveShareData) shareBase;
                        confirmDeleteLive(shareData);
                    } else if (shareBase instanceof TradeDynamic) {
                        confirmDeleteTradeDynamic((TradeDynamic) shareBase);
                    } else {
                        confirmDeleteShow(shareBase);
                    }
                    break;
            }
            // Logged for every channel, including ones the switch ignores, using the channel's raw
            // value.
            logCardShare(key.raw);
            // Dismissing after the channel method has run means it has already read activityRef
            // and its request; the dismissal then clears the delete and report listeners, so they
            // apply to one tap only.
            if (sharePopup != null) {
                sharePopup.dismiss();
                sharePopup = null;
            }
        }

        // 以下需要登录的操作由 CheckLogin 切面校验登录状态
        @CheckLogin(desc = "PopupShareWindowHelper.shareWeiBo")
        private void shareWeiBo(ShareChannelType key, ShareBase shareBase, Activity activity) {
            // The tap is logged with the weibo label even when shareWeibo returns early for a
            // missing request or sends the user off to bind an account.
            shareWeibo(shareBase, activityRef);
            logLiveShare(activity, shareBase, key);
            logAdClick(shareBase);
            logTagShare(activity, shareBase, key);
            logPhotoShareTapped(activity, shareBase, "weibo");
            logProfileShare(activity, shareBase, "weibo");
            logTradeDynamicShareTapped(activity, shareBase, "weibo");
        }

        // A reportListener set for the current sheet replaces the built-in report screens.
        @CheckLogin(desc = "PopupShareWindowHelper.clickReport")
        private void clickReport(ShareBase shareBase) {
            if (reportListener != null) {
                reportListener.onReport();
            } else {
                reportShare(shareBase);
            }
        }

        // Besides the annotation, clickShareNiceUser checks LoginChecker itself and returns with
        // no share and no logging when nobody is logged in.
        @CheckLogin(desc = "PopupShareWindowHelper.clickShareNiceUser")
        private void clickShareNiceUser(ShareChannelType key, ShareBase shareBase, Activity activity) {
            if (!LoginChecker.isLoggedIn()) {
                return;
            }
            // The ShareBase is handed to the activity, and nothing on this path calls the handle
            // methods, so shareCallback hears no result for a NICE_USER share.
            notifyNiceUserShare(shareBase, activityRef);
            logLiveShare(activity, shareBase, key);
            logAdClick(shareBase);
            logTagShare(activity, shareBase, key);
            logPhotoShareTapped(activity, shareBase, "nice_friend");
            logProfileShare(activity, shareBase, "nice_friend");
        }

    };

    /**
     * A Show is logged as its own AdInfoSource, while live content logs its Live instead.
     * Exceptions are printed and swallowed, so a logging failure does not reach the share flow.
     */
    static void logAdClick(ShareBase shareBase) {
        try {
            if (shareBase instanceof Show) {
                AdLogAgent.getInstance().click((AdInfoSource) shareBase, AdLogAgent.ClickType.SHARE);
            }
            if (shareBase instanceof LiveShareData) {
                LiveShareData liveShareData = (LiveShareData) shareBase;
                AdLogAgent.getInstance().click(liveShareData.live, AdLogAgent.ClickType.SHARE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the channel's log value rather than a hand-written label, unlike the photo and profile
     * loggers.
     */
    static void logLiveShare(Context context, ShareBase shareBase, ShareChannelType key) {
        if (shareBase instanceof LiveShareData) {
            LiveShareData.logWatcherShareTapped(context, (LiveShareData) shareBase, key.getLogValue());
        }else if (shareBase instanceof LiveRecordShare) {
            LiveRecordShare.logRecordShareTapped(context, (LiveRecordShare) shareBase, key.getLogValue());
        }
    }

    /**
     * Only User content is logged. For example, a User with uid 42 tapped through QQ gives
     * profile_share_tapped with function_tapped=qq_friends and user_id=42.
     */
    static void logProfileShare(Context context, ShareBase shareBase, String value) {
        try {
            if (shareBase instanceof User) {
                User user = (User) shareBase;
                Map<String, String> params = new ArrayMap<>();
                params.put("function_tapped", value);
                params.put("user_id", String.valueOf(user.uid));
                NiceLogAgent.onActionDelayEventByWorker(context, "profile_share_tapped", params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Public and static and uses the application context, because it runs from share callbacks
     * that may fire after the activity is gone. A VIDEO show is reported by its short video id
     * under share_from=video_detail, any other show by its show id under photo_detail; location is
     * added only when the shared static field is non-empty.
     */
    public static void logPhotoShareSuccess(ShareBase obj, String value) {
        try {
            if (obj instanceof Show) {
                Context appContext = NiceApplication.getApplication().getApplicationContext();
                Show show = (Show) obj;
                if (show.type == ShowTypes.VIDEO) {
                    Map<String, String> params = new ArrayMap<>();
                    params.put("function_tapped", value);
                    params.put("share_from", "video_detail");
                    params.put("video_id", String.valueOf(show.shortVideo.vid));
                    if (!TextUtils.isEmpty(PopupShareWindowHelper.location)) {
                        params.put("location", PopupShareWindowHelper.location);
                    }
                    NiceLogAgent.onActionDelayEventByWorker(appContext, "photo_share_success", params);
                } else {
                    Map<String, String> params = new ArrayMap<>();
                    params.put("function_tapped", value);
                    params.put("share_from", "photo_detail");
                    params.put("photo_id", String.valueOf(show.id));
                    if (!TextUtils.isEmpty(PopupShareWindowHelper.location)) {
                        params.put("location", PopupShareWindowHelper.location);
                    }
                    NiceLogAgent.onActionDelayEventByWorker(appContext, "photo_share_success", params);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same parameters as logPhotoShareSuccess but under photo_share_tapped and with the caller's
     * context; it runs on the tap, before the share outcome is known.
     */
    static void logPhotoShareTapped(Context context, ShareBase obj, String value) {
        try {
            if (obj instanceof Show) {
                Show show = (Show) obj;
                if (show.type == ShowTypes.VIDEO) {
                    Map<String, String> params = new ArrayMap<>();
                    params.put("function_tapped", value);
                    params.put("share_from", "video_detail");
                    params.put("video_id", String.valueOf(show.shortVideo.vid));
                    if (!TextUtils.isEmpty(PopupShareWindowHelper.location)) {
                        params.put("location", PopupShareWindowHelper.location);
                    }
                    NiceLogAgent.onActionDelayEventByWorker(context, "photo_share_tapped", params);
                } else {
                    Map<String, String> params = new ArrayMap<>();
                    params.put("function_tapped", value);
                    params.put("share_from", "photo_detail");
                    params.put("photo_id", String.valueOf(show.id));
                    if (!TextUtils.isEmpty(PopupShareWindowHelper.location)) {
                        params.put("location", PopupShareWindowHelper.location);
                    }
                    NiceLogAgent.onActionDelayEventByWorker(context, "photo_share_tapped", params);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * TagDetail content only; the channel itself is passed on to the logger.
     */
    static void logTagShare(Context context, ShareBase shareBase, ShareChannelType key) {
        if (shareBase instanceof TagDetail) {
            TagDetailShareLogger.logShare(context, (TagDetail) shareBase, key);
        }
    }

    /**
     * Trade-dynamic counterpart of logPhotoShareSuccess. For example, dynamic id 7 shared through
     * QZONE gives function_tapped=qq_qzone, share_from=trade_dynamic and trade_dynamic_id=7, plus
     * location when one is set.
     */
    static void logTradeDynamicShareSuccess(ShareBase obj, String value) {
        try {
            if (obj instanceof TradeDynamic) {
                Context appContext = NiceApplication.getApplication().getApplicationContext();
                TradeDynamic dynamic = (TradeDynamic) obj;
                Map<String, String> params = new ArrayMap<>();
                params.put("function_tapped", value);
                params.put("share_from", "trade_dynamic");
                params.put("trade_dynamic_id", String.valueOf(dynamic.id));
                if (!TextUtils.isEmpty(PopupShareWindowHelper.location)) {
                    params.put("location", PopupShareWindowHelper.location);
                }
                NiceLogAgent.onActionDelayEventByWorker(appContext, "trade_dynamic_share_success", params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tap-time counterpart of logTradeDynamicShareSuccess, using the caller's context.
     */
    static void logTradeDynamicShareTapped(Context context, ShareBase obj, String value) {
        try {
            if (obj instanceof TradeDynamic) {
                TradeDynamic dynamic = (TradeDynamic) obj;
                Map<String, String> params = new ArrayMap<>();
                params.put("function_tapped", value);
                params.put("share_from", "trade_dynamic");
                params.put("trade_dynamic_id", String.valueOf(dynamic.id));
                if (!TextUtils.isEmpty(PopupShareWindowHelper.location)) {
                    params.put("location", PopupShareWindowHelper.location);
                }
                NiceLogAgent.onActionDelayEventByWorker(context, "trade_dynamic_share_tapped", params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acts only when the card event has been registered in SceneModuleConfig; it writes the
     * channel into that event's extras and logs it. Because onPopupDismiss removes the event, a
     * later sheet logs nothing unless the event is registered again.
     */
    final void logCardShare(String value) {
        if (SceneModuleConfig.hasEvent(cardEventName)) {
            SceneModuleConfig.getExtras(cardEventName).put("share_channel", value);
            NiceLogAgent.onXLogEvent(cardEventName, null);
        }
    }

    private void removeCardShareEvent() {
        SceneModuleConfig.removeEvent(cardEventName);
    }

    /**
     * 单个分享渠道的点击实现
     * @param shareBase 分享内容
     * @param activityRef 分享的context
     */
    final void shareMore(ShareBase shareBase, WeakReference<Activity> activityRef) {
        // MORE needs its image prepared as a URI before routing. A null ShareBase or a missing
        // MORE request returns with no callback, and an image that cannot be prepared only shows a
        // toast, so shareCallback hears nothing for that attempt.
        if (shareBase == null) {
            return;
        }
        try {
            ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.MORE);
            if (shareRequest == null) {
                return;
            }
            ShareHelper.prepareShareImage(
                    Uri.parse(shareRequest.imageUri),
                    activityRef.get(),
                    new ShareHelper.UriShareCallback() {

                @Override
                public void onUriReady(Uri uri) {
                    // Starts from the original request and sets only the prepared image URI.
                    ShareRequest request = ShareRequest.builder(shareRequest)
                            .image(uri)
                            .get();
                    ShareRouter.getInstance().share(ShareChannelType.MORE, request,
                            new ShareActor.ShareActorCallback() {

                                @Override
                                public Context getContext() {
                                    return activityRef.get();
                                }

                                @Override
                                public void onStart(ShareChannelType type, ShareRequest request) {
                                    handleShareStart(type, request);
                                }

                                @Override
                                public void onSuccess(ShareChannelType type, ShareRequest request) {
                                    handleShareSuccess(type, request);
                                }

                                @Override
                                public void onError(ShareChannelType type, ShareRequest request,
                                                    Throwable throwable) {
                                    handleShareError(type, request, throwable);
                                }

                                @Override
                                public void onCanceled(ShareChannelType type, ShareRequest request,
                                                       Throwable throwable) {
                                    handleShareCancelled(type, request, throwable);
                                }
                            });
                }

                @Override
                public void onUriFallback(Uri uri) {
                    // The activity may be gone by the time preparation fails, so the toast needs
                    // the null check.
                    if (activityRef.get() != null) {
                        Toaster.show(activityRef.get().getString(R.string.share_error));
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only live content has an id to share: LiveShareData gives getLiveId and LiveRecordShare its
     * Live's liveId. Any other type, or an id of 0, leaves feedId 0 and returns with no callback.
     * The request built here is empty and only identifies the NICE result to the handlers.
     */
    final void shareNice(ShareBase shareBase) {
        final ShareRequest request = ShareRequest.builder().get();
        long feedId = 0;
        if (shareBase instanceof LiveShareData) {
            feedId = ((LiveShareData) shareBase).getLiveId();
        }else if (shareBase instanceof LiveRecordShare) {
            feedId = ((LiveRecordShare) shareBase).live.liveId;
        }
        if (feedId == 0) {
            return;
        }
        // Completion maps to handleShareSuccess; an error goes through onNiceShareError, which
        // picks the exception type passed on.
        LiveDataProvider.shareLive(feedId).subscribe(
                ()-> onNiceShareSuccess(request),
                throwable -> onNiceShareError(request, throwable)
        );
    }

    private void onNiceShareSuccess(ShareRequest request) throws Exception {
        handleShareSuccess(ShareChannelType.NICE, request);
    }

    /**
     * Parses the error message as an integer code; a null or non-numeric message leaves errCode 0
     * and the original throwable is forwarded. Code 203100 becomes ReshareException and 203101
     * ShareOwnException, so callers tell them apart by type. For example, the message "203101"
     * reaches shareCallback.onError as a ShareOwnException.
     */
    private void onNiceShareError(ShareRequest request, Throwable throwable) throws Exception {
        int errCode = 0;
        try {
            errCode = Integer.valueOf(throwable.getMessage());
        }catch (Throwable ex) {
            ex.printStackTrace();
        }
        if (errCode == 203100) {
            handleShareError(ShareChannelType.NICE, request, new ReshareException());
        } else if (errCode == 203101) {
            handleShareError(ShareChannelType.NICE, request, new ShareOwnException());
        } else {
            handleShareError(ShareChannelType.NICE, request, throwable);
        }
    }

    /**
     * 交给当前 Activity 处理站内分享
     * @param shareBase 分享内容
     * @param activityRef
     */
    final void notifyNiceUserShare(ShareBase shareBase, WeakReference<Activity> activityRef) {
        // The current activity must implement ShareActionListener to receive in-app shares;
        // otherwise only an error log naming its class is recorded.
        Activity activity = activityRef.get();
        if (activity instanceof ShareActionListener) {
            ((ShareActionListener) activity).onShare(shareBase);
        }else {
            Log.e(TAG, " ======== PopupShareWindowHelper niceUserShareListener ERROR ACTIVITY = "
                    + activity.getClass().getCanonicalName());
            DebugUtils.log(new Exception(" ======== PopupShareWindowHelper niceUserShareListener ERROR ACTIVITY = "
                    + activity.getClass().getCanonicalName()));
        }
    }

    /**
     * Checks the app first and reports a missing one through handleSharePlatformUninstalled. The
     * request is paired with a WXShareHelper.ShareContent holding the page name and, for Show or
     * TradeDynamic, an sid extra, serialized into the request's extra. TEXT configs route at once;
     * any other config first prepares the image URI.
     */
    final void shareWechatContacts(ShareBase shareBase, WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        try {
            if (!WXShareHelper.isWxInstalledWithToast(activity)) {
                handleSharePlatformUninstalled(ShareChannelType.WECHAT_CONTACTS);
                return;
            }

            // The sharing toast shows before the request lookup, so it appears even when the
            // ShareBase has no request for this channel.
            Toaster.show(R.string.sharing);
            ShareRequest request =
                    shareBase.getShareRequests().get(ShareChannelType.WECHAT_CONTACTS);
            if (request == null) {
                return;
            }
            String desc = StatHelper.getSharePageName(shareBase);
            JSONObject extra = new JSONObject();
            // For a video Show the config is rebuilt with type VIDEO, keeping its channel and
            // action, by assigning shareConfig on the request taken from the ShareBase.
            if (shareBase instanceof Show) {
                extra.put("sid", ((Show) shareBase).id);
                Show show = (Show)shareBase;
                if (show.type == ShowTypes.VIDEO) {
                    ShareConfig config = request.shareConfig;
                    request.shareConfig = ShareConfig.getInstance(
                            config.channelType.raw, config.action.raw, ShareType.VIDEO.raw);
                }
            } else if (shareBase instanceof TradeDynamic) {
                extra.put("sid", ((TradeDynamic) shareBase).id);
            }
            // 微信分享参数 描述、扩展码
            WXShareHelper.ShareContent.ShareContentBuilder shareContentBuilder
                    = WXShareHelper.ShareContent.builder();
            // The title is a fixed channel label and the description the page name; both go back
            // into StatHelper.sendShareLog on success or error.
            shareContentBuilder.setTitle("weixin_friend").setDescription(desc).setExtra(extra);
            // A video config set above has type VIDEO, not TEXT, so video shows take the image
            // branch below.
            if (request.shareConfig != null
                    && request.shareConfig.shareType == ShareType.TEXT) { // 纯文本分享
                WXShareHelper.ShareContent content = shareContentBuilder
                        .setUrl(ShareAction.TEXT.toString()).build();
                // The text branch skips image preparation; ShareAction.TEXT's string goes in as
                // the content URL.
                ShareRequest textRequest = ShareRequest.builder(request).extra(content.toString()).get();
                ShareRouter.getInstance().share(ShareChannelType.WECHAT_CONTACTS, textRequest,
                        new ShareActor.ShareActorCallback() {

                    @Override
                    public Context getContext() {
                        return activityRef.get();
                    }

                    @Override
                    public void onStart(ShareChannelType type, ShareRequest request) {
                        handleShareStart(type, request);
                    }

                    @Override
                    public void onSuccess(ShareChannelType type, ShareRequest request) {
                        Log.e(TAG, "onSuccess");
                        final WXShareHelper.ShareContent shareContent = content;
                        StatHelper.sendShareLog(desc, shareContent.title, shareContent.extra,
                                true, "");
                        // Only success logs photo_share_success; a cancel reaches the handler with
                        // no extra logging.
                        logPhotoShareSuccess(shareBase, "weixin_friends");
                        handleShareSuccess(type, request);
                    }

                    @Override
                    public void onError(ShareChannelType type, ShareRequest request,
                                        Throwable throwable) {
                        Log.e(TAG, "onError");
                        final WXShareHelper.ShareContent shareContent = content;
                        StatHelper.sendShareLog(desc, shareContent.title, shareContent.extra,
                                false, throwable.toString());
                        handleShareError(type, request, throwable);
                    }

                    @Override
                    public void onCanceled(ShareChannelType type, ShareRequest request,
                                           Throwable throwable) {
                        Log.e(TAG, "onCanceled");
                        handleShareCancelled(type, request, throwable);
                    }

                });
            } else { // 图片分享
                // The image branch labels the content with SHARE_PHOTO and waits for the prepared
                // URI before routing.
                WXShareHelper.ShareContent content
                        = shareContentBuilder.setUrl(ShareAction.SHARE_PHOTO.toString())
                        .build();
                ShareHelper.prepareShareImage(Uri.parse(request.imageUri), activityRef.get(),
                        new ShareHelper.UriShareCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        ShareRequest request2 = ShareRequest.builder(request).image(uri)
                                .extra(content.toString()).get();
                        ShareRouter.getInstance().share(ShareChannelType.WECHAT_CONTACTS, request2,
                                new ShareActor.ShareActorCallback() {

                            @Override
                            public Context getContext() {
                                return activityRef.get();
                            }

                            @Override
                            public void onStart(ShareChannelType type, ShareRequest request) {
                                handleShareStart(type, request);
                            }

                            @Override
                            public void onSuccess(ShareChannelType type, ShareRequest request) {
                                Log.e(TAG, "onSuccess");
                                final WXShareHelper.ShareContent shareContent = content;
                                StatHelper.sendShareLog(desc, shareContent.title, shareContent.extra,
                                        true, "");
                                logPhotoShareSuccess(shareBase, "weixin_friends");
                                handleShareSuccess(type, request);
                            }

                            @Override
                            public void onError(ShareChannelType type, ShareRequest request,
                                                Throwable throwable) {
                                Log.e(TAG, "onError");
                                final WXShareHelper.ShareContent shareContent = content;
                                StatHelper.sendShareLog(desc, shareContent.title, shareContent.extra,
                                        false, throwable.toString());
                                handleShareError(type, request, throwable);
                            }

                            @Override
                            public void onCanceled(ShareChannelType type, ShareRequest request,
                                                   Throwable throwable) {
                                Log.e(TAG, "onCanceled");
                                handleShareCancelled(type, request, throwable);
                            }
                        });
                    }

                    @Override
                    public void onUriFallback(Uri uri) {
                        // Fallback only toasts and calls no handler, so shareCallback gets no
                        // outcome for this attempt.
                        Toaster.show(R.string.share_error);
                    }
                });
            }
        } catch (Exception ex) {
            // JSONObject.put throws a checked JSONException; it and any other failure here are
            // printed, and the share does not happen.
            ex.printStackTrace();
        }
    }

    /**
     * A Show that is not a SKU comment is routed without WXShareHelper content: videos get VIDEO
     * type, other shows get a SHARE_PHOTO config when none exists and LINK_THUMB_PHOTO_TEXT type.
     * Everything else, including SKU comments, follows the same text-or-image split as
     * WECHAT_CONTACTS, titled weixin and with no sid extra.
     */
    final void shareWechatMoment(ShareBase shareBase, WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        try {
            if (!WXShareHelper.isWxInstalledWithToast(activity)) {
                handleSharePlatformUninstalled(ShareChannelType.WECHAT_MOMENT);
                return;
            }

            Toaster.show(R.string.sharing);
            ShareRequest request = shareBase.getShareRequests().get(ShareChannelType.WECHAT_MOMENT);
            if (request == null) {
                return;
            }
            String desc = StatHelper.getSharePageName(shareBase);
            if (shareBase instanceof Show && !((Show) shareBase).isSkuComment()) {
                if (((Show) shareBase).type == ShowTypes.VIDEO) {
                    ShareConfig config = request.shareConfig;
                    request.shareConfig = ShareConfig.getInstance(
                            config.channelType.raw, config.action.raw, ShareType.VIDEO.raw);
                } else {
                    // Created only when missing, so a config already on the request keeps its
                    // channel and action and only its type is overridden.
                    if (request.shareConfig == null) {
                        request.shareConfig = ShareConfigUtils.getShareConfig(
                                ShareAction.SHARE_PHOTO, ShareChannelType.WECHAT_MOMENT);
                    }
                    request.shareConfig.shareType = ShareType.LINK_THUMB_PHOTO_TEXT;
                }
                ShareRouter.getInstance().share(ShareChannelType.WECHAT_MOMENT, request,
                        new ShareActor.ShareActorCallback() {

                    @Override
                    public Context getContext() {
                        return activityRef.get();
                    }

                    @Override
                    public void onStart(ShareChannelType type, ShareRequest request) {
                        handleShareStart(type, request);
                    }

                    @Override
                    public void onSuccess(ShareChannelType type, ShareRequest request) {
                        StatHelper.logShareSuccess(desc, "weixin", shareBase);
                        // Only this Show branch logs photo_share_success; the text and image
                        // branches below log the StatHelper event alone.
                        logPhotoShareSuccess(shareBase, "weixin_moment");
                        handleShareSuccess(type, request);
                    }

                    @Override
                    public void onError(ShareChannelType type, ShareRequest request,
                                        Throwable throwable) {
                        StatHelper.logShareFailure(desc, "weixin", shareBase, throwable);
                        handleShareError(type, request, throwable);
                    }

                    @Override
                    public void onCanceled(ShareChannelType type, ShareRequest request,
                                           Throwable throwable) {
                        handleShareCancelled(type, request, throwable);
                    }
                });
            } else {
                // SKU comments and non-Show content arrive here.
                WXShareHelper.ShareContent.ShareContentBuilder shareContentBuilder
                        = WXShareHelper.ShareContent.builder();
                shareContentBuilder.setTitle("weixin").setDescription(desc);
                if (request.shareConfig != null
                        && request.shareConfig.shareType == ShareType.TEXT) { // 纯文本分享
                    WXShareHelper.ShareContent content = shareContentBuilder
                            .setUrl(ShareAction.TEXT.toString()).build();
                    ShareRequest textRequest = ShareRequest.builder(request).extra(content.toString()).get();
                    ShareRouter.getInstance().share(ShareChannelType.WECHAT_MOMENT, textRequest,
                            new ShareActor.ShareActorCallback() {

                        @Override
                        public Context getContext() {
                            return activityRef.get();
                        }

                        @Override
                        public void onStart(ShareChannelType type, ShareRequest request) {
                            handleShareStart(type, request);
                        }

                        @Override
                        public void onSuccess(ShareChannelType type, ShareRequest request) {
                            StatHelper.logShareSuccess(desc, "weixin", shareBase);
                            handleShareSuccess(type, request);
                        }

                        @Override
                        public void onError(ShareChannelType type, ShareRequest request,
                                            Throwable throwable) {
                            StatHelper.logShareFailure(desc, "weixin", shareBase, throwable);
                            handleShareError(type, request, throwable);
                        }

                        @Override
                        public void onCanceled(ShareChannelType type, ShareRequest request,
                                               Throwable throwable) {
                            handleShareCancelled(type, request, throwable);
                        }
                    });
                } else {
                    WXShareHelper.ShareContent content
                            = shareContentBuilder.setUrl(ShareAction.SHARE_PHOTO.toString())
                            .build();
                    ShareHelper.prepareShareImage(Uri.parse(request.imageUri), activityRef.get(),
                            new ShareHelper.UriShareCallback() {
                        @Override
                        public void onUriReady(Uri uri) {
                            ShareRequest request2 = ShareRequest.builder(request).image(uri)
                                    .extra(content.toString()).get();
                            ShareRouter.getInstance().share(ShareChannelType.WECHAT_MOMENT,
                                    request2, new ShareActor.ShareActorCallback() {

                                @Override
                                public Context getContext() {
                                    return activityRef.get();
                                }

                                @Override
                                public void onStart(ShareChannelType type, ShareRequest request) {
                                    handleShareStart(type, request);
                                }

                                @Override
                                public void onSuccess(ShareChannelType type, ShareRequest request) {
                                    StatHelper.logShareSuccess(desc, "weixin", shareBase);
                                    handleShareSuccess(type, request);
                                }

                                @Override
                                public void onError(ShareChannelType type, ShareRequest request,
                                                    Throwable throwable) {
                                    StatHelper.logShareFailure(desc, "weixin", shareBase, throwable);
                                    handleShareError(type, request, throwable);
                                }

                                @Override
                                public void onCanceled(ShareChannelType type, ShareRequest request,
                                                       Throwable throwable) {
                                    handleShareCancelled(type, request, throwable);
                                }
                            });
                        }

                        @Override
                        public void onUriFallback(Uri uri) {
                            Toaster.show(R.string.share_error);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * TEXT configs bypass ShareRouter and the handlers: the description goes straight to
     * WeiboSNSInfo's API, so shareCallback gets no result. Other shares need a stored weibo_token;
     * without one the user is sent to BindWeiboAccountActivity and nothing is shared. With a
     * token, the image comes from one of three sources before shareWeiboRequest routes it.
     */
    final void shareWeibo(ShareBase shareBase, WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        try {
            ShareRequest request = shareBase.getShareRequests().get(ShareChannelType.WEIBO);
            if (request == null) {
                return;
            }
            if (request.shareConfig != null
                    && request.shareConfig.shareType == ShareType.TEXT) {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                textObject.text = request.description;
                weiboMessage.textObject = textObject;
                WeiboSNSInfo.getWbApi().shareMessage(activityRef.get(), weiboMessage, false);
                return;
            }

            // A null or empty token counts as unbound.
            String sinaToken = LocalDataPrvdr.get("weibo_token");
            if (TextUtils.isEmpty(sinaToken)) {
                Intent intent = new Intent(activity, BindWeiboAccountActivity.class);
                activity.startActivity(intent);
                return;
            }

            final ShareRequest shareRequest1 = request;
            String desc = StatHelper.getSharePageName(shareBase);
            Toaster.show(activityRef.get().getString(R.string.sharing));
            // Video shows are sent with the request as stored, with no image preparation.
            if (shareBase instanceof Show && ((Show) shareBase).type == ShowTypes.VIDEO) {
                shareWeiboRequest(shareRequest1, desc, shareBase);
            } else if (shareBase instanceof TradeDynamic && shareDynamicView != null) {
                DynamicShareImageUtils.generateShareImage(
                        shareDynamicView,
                        new DynamicShareImageUtils.ShareImageCallback() {

                    @Override
                    public void onSuccess(File imageFile) {
                        ShareRequest shareRequest = ShareRequest.builder(shareRequest1)
                                .image(Uri.fromFile(imageFile)).get();
                        shareRequest.shareConfig = ShareConfig.getInstance(
                                ShareChannelType.WEIBO.raw,
                                ShareAction.SYNC_PHOTO.toString(),
                                ShareType.PHOTO.raw
                        );
                        shareWeiboRequest(shareRequest, desc, shareBase);
                    }

                    @Override
                    public void onError() {
                        // A rendering failure only toasts; no handler runs.
                        Toaster.show(R.string.share_error);
                    }
                });
            } else {
                // The inner try keeps an image-preparation failure local, while the outer catch
                // covers the lookups and token check above.
                try {
                    ShareHelper.prepareShareImage(Uri.parse(shareRequest1.imageUri),
                            activityRef.get(), new ShareHelper.UriShareCallback() {
                        @Override
                        public void onUriReady(Uri imageUri) {
                            ShareRequest shareRequest = ShareRequest.builder(shareRequest1)
                                    .image(imageUri).get();
                            shareWeiboRequest(shareRequest, desc, shareBase);
                        }

                        @Override
                        public void onUriFallback(Uri imageUri) {
                            Toaster.show(activityRef.get().getString(R.string.share_error));
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The request is routed as stored, without image preparation, once checkAppInstalled confirms
     * the app by its package name; otherwise the uninstalled listener is told.
     */
    final void shareWhatsapp(ShareBase shareBase, WeakReference<Activity> activityRef) {
        try {
            Log.d(TAG, "whatappShareListener " + shareBase.toString());
            ShareChannelType key = ShareChannelType.WHATSAPP;
            ShareRequest shareRequest = shareBase.getShareRequests().get(key);
            String desc = StatHelper.getSharePageName(shareBase);
            if (AppUtils.checkAppInstalled(activityRef.get(), "com.whatsapp",
                    activityRef.get().getString(R.string.whatsapp))) {
                Toaster.show(R.string.sharing);
                ShareRouter.getInstance().share(key, shareRequest, new ShareActor.ShareActorCallback() {

                    @Override
                    public Context getContext() {
                        return activityRef.get();
                    }

                    @Override
                    public void onStart(ShareChannelType type, ShareRequest request) {
                        handleShareStart(type, request);
                    }

                    @Override
                    public void onSuccess(ShareChannelType type, ShareRequest request) {
                        StatHelper.logShareSuccess(desc, "whatsapp", shareBase);
                        logPhotoShareSuccess(shareBase, "whatsapp");
                        logTradeDynamicShareSuccess(shareBase, "whatsapp");
                        handleShareSuccess(type, request);
                    }

                    @Override
                    public void onError(ShareChannelType type, ShareRequest request,
                                        Throwable throwable) {
                        StatHelper.logShareFailure(desc, "whatsapp", shareBase, throwable);
                        handleShareError(type, request, throwable);
                    }

                    @Override
                    public void onCanceled(ShareChannelType type, ShareRequest request,
                                           Throwable throwable) {
                        handleShareCancelled(type, request, throwable);
                    }
                });
            } else {
                handleSharePlatformUninstalled(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the app by package name, prepares the image URI, then routes a request carrying it;
     * success logs under the ins label.
     */
    final void shareInstagram(ShareBase shareBase, WeakReference<Activity> activityRef) {
        try {
            final ShareChannelType key = ShareChannelType.INSTAGRAM;
            final ShareRequest shareRequest = shareBase.getShareRequests().get(key);
            final String desc = StatHelper.getSharePageName(shareBase);
            if (AppUtils.checkAppInstalled(activityRef.get(), "com.instagram.android",
                    activityRef.get().getString(R.string.instagram))) {
                Toaster.show(R.string.sharing);
                ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri),
                        activityRef.get(), new ShareHelper.UriShareCallback() {

                    @Override
                    public void onUriReady(Uri imageUri) {
                        Log.d(TAG, "file ok " + imageUri);
                        ShareRequest request = ShareRequest.builder(shareRequest)
                                .image(imageUri).get();
                        ShareRouter.getInstance().share(key, request,
                                new ShareActor.ShareActorCallback() {

                            @Override
                            public Context getContext() {
                                return activityRef.get();
                            }

                            @Override
                            public void onStart(ShareChannelType type, ShareRequest request) {
                                handleShareStart(type, request);
                            }

                            @Override
                            public void onSuccess(ShareChannelType type, ShareRequest request) {
                                StatHelper.logShareSuccess(desc, "ins", shareBase);
                                logPhotoShareSuccess(shareBase, "ins");
                                logTradeDynamicShareSuccess(shareBase, "ins");
                                handleShareSuccess(type, request);
                            }

                            @Override
                            public void onError(ShareChannelType type, ShareRequest request,
                                                Throwable throwable) {
                                StatHelper.logShareFailure(desc, "ins", shareBase, throwable);
                                handleShareError(type, request, throwable);
                            }

                            @Override
                            public void onCanceled(ShareChannelType type, ShareRequest request,
                                                   Throwable throwable) {
                                handleShareCancelled(type, request, throwable);
                            }
                        });
                    }

                    @Override
                    public void onUriFallback(Uri imageUri) {
                        // Rereads the reference before toasting; the toast is skipped when the
                        // activity has gone.
                        WeakReference<Activity> activityRef2 = activityRef;
                        Activity activity = activityRef2 == null ? null : activityRef2.get();
                        if (activity != null) {
                            Toaster.show(activity.getString(R.string.share_error));
                        }
                    }
                });
            } else {
                handleSharePlatformUninstalled(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prefers the ShareBase's LINK request and falls back to its WEIBO request when LINK is
     * absent, routing either under the LINK channel. For example, a ShareBase holding only WEIBO
     * and WECHAT_MOMENT requests copies using the WEIBO request. containsKey decides, so a LINK
     * key wins even when its value is null.
     */
    final void shareLink(ShareBase shareBase, WeakReference<Activity> activityRef) {
        ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.WEIBO);
        ShareChannelType channelType = ShareChannelType.LINK;
        ShareRequest request = shareBase.getShareRequests().containsKey(channelType)
                ? shareBase.getShareRequests().get(channelType) : shareRequest;
        ShareRouter.getInstance().share(channelType, request, new ShareActor.ShareActorCallback() {

            @Override
            public Context getContext() {
                return activityRef.get();
            }

            @Override
            public void onStart(ShareChannelType type, ShareRequest request) {
                handleShareStart(type, request);
            }

            @Override
            public void onSuccess(ShareChannelType type, ShareRequest request) {
                // Success toasts the copied-link message before the handler runs.
                Toaster.show(R.string.share_link_copied);
                handleShareSuccess(type, request);
            }

            @Override
            public void onError(ShareChannelType type, ShareRequest request, Throwable throwable) {
                handleShareError(type, request, throwable);
            }

            @Override
            public void onCanceled(ShareChannelType type, ShareRequest request,
                                   Throwable throwable) {
                handleShareCancelled(type, request, throwable);
            }
        });
    }

    /**
     * QQ and QZONE check the same package; a missing request after a passing check returns with no
     * callback.
     */
    final void shareQq(ShareBase shareBase, WeakReference<Activity> activityRef) {
        try {
            if (AppUtils.checkAppInstalled(activityRef.get(), "com.tencent.mobileqq",
                    activityRef.get().getString(R.string.qq))) {
                ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.QQ);
                if (shareRequest == null) {
                    return;
                }
                String desc = StatHelper.getSharePageName(shareBase);
                ShareRouter.getInstance().share(ShareChannelType.QQ, shareRequest,
                        new ShareActor.ShareActorCallback() {

                    @Override
                    public Context getContext() {
                        return activityRef.get();
                    }

                    @Override
                    public void onStart(ShareChannelType type, ShareRequest request) {
                        handleShareStart(type, request);
                    }

                    @Override
                    public void onSuccess(ShareChannelType type, ShareRequest request) {
                        StatHelper.logShareSuccess(desc, "tencent", shareBase);
                        logPhotoShareSuccess(shareBase, "qq_friends");
                        logTradeDynamicShareSuccess(shareBase, "qq_friends");
                        handleShareSuccess(type, request);
                    }

                    @Override
                    public void onError(ShareChannelType type, ShareRequest request,
                                        Throwable
                                                throwable) {
                        StatHelper.logShareFailure(desc, "tencent", shareBase, throwable);
                        handleShareError(type, request, throwable);
                    }

                    @Override
                    public void onCanceled(ShareChannelType type, ShareRequest request,
                                           Throwable throwable) {
                        handleShareCancelled(type, request, throwable);
                    }
                });
            } else {
                handleSharePlatformUninstalled(ShareChannelType.QQ);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as shareQq for the QZONE request, logging the qzone and qq_qzone labels.
     */
    final void shareQzone(ShareBase shareBase, WeakReference<Activity> activityRef) {
        try {
            if (AppUtils.checkAppInstalled(activityRef.get(), "com.tencent.mobileqq",
                    activityRef.get().getString(R.string.qq))) {
                ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannelType.QZONE);
                if (shareRequest == null) {
                    return;
                }
                String desc = StatHelper.getSharePageName(shareBase);
                ShareRouter.getInstance().share(ShareChannelType.QZONE, shareRequest,
                        new ShareActor.ShareActorCallback() {

                    @Override
                    public Context getContext() {
                        return activityRef.get();
                    }

                    @Override
                    public void onStart(ShareChannelType type, ShareRequest request) {
                        handleShareStart(type, request);
                    }

                    @Override
                    public void onSuccess(ShareChannelType type, ShareRequest request) {
                        StatHelper.logShareSuccess(desc, "qzone", shareBase);
                        logPhotoShareSuccess(shareBase, "qq_qzone");
                        logTradeDynamicShareSuccess(shareBase, "qq_qzone");
                        handleShareSuccess(type, request);
                    }

                    @Override
                    public void onError(ShareChannelType type, ShareRequest request,
                                        Throwable
                                                throwable) {
                        StatHelper.logShareFailure(desc, "qzone", shareBase, throwable);
                        handleShareError(type, request, throwable);
                    }

                    @Override
                    public void onCanceled(ShareChannelType type, ShareRequest request,
                                           Throwable throwable) {
                        handleShareCancelled(type, request, throwable);
                    }
                });
            } else {
                handleSharePlatformUninstalled(ShareChannelType.QZONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Common routing for every WEIBO share that reaches ShareRouter, so the three success logs and
     * the result toasts live in one place; unlike the other channels, WEIBO shows its own success
     * and error toasts here.
     */
    private void shareWeiboRequest(final ShareRequest shareRequest, final String desc,
                                   final ShareBase shareBase) {
        ShareRouter.getInstance().share(ShareChannelType.WEIBO, shareRequest,
                new ShareActor.ShareActorCallback() {

            @Override
            public Context getContext() {
                return activityRef.get();
            }

            @Override
            public void onStart(ShareChannelType type, ShareRequest request) {
                handleShareStart(type, request);
            }

            @Override
            public void onSuccess(ShareChannelType type, ShareRequest request) {
                StatHelper.logShareSuccess(desc, "sina", shareBase);
                logPhotoShareSuccess(shareBase, "weibo");
                logTradeDynamicShareSuccess(shareBase, "weibo");
                Toaster.show(activityRef.get().getString(R.string.share_sucs));
                handleShareSuccess(type, request);
            }

            @Override
            public void onError(ShareChannelType type, ShareRequest request, Throwable throwable) {
                StatHelper.logShareFailure(desc, "sina", shareBase, throwable);
                Toaster.show(activityRef.get().getString(R.string.share_error));
                handleShareError(type, request, throwable);
            }

            @Override
            public void onCanceled(ShareChannelType type, ShareRequest request,
                                   Throwable throwable) {
                handleShareCancelled(type, request, throwable);
            }

        });
    }

    /**
     * Posts the Show itself, wrapped in a ShowWrapper, on the default EventBus; no data provider
     * is called here.
     */
    static void hideShow(ShareBase shareBase) {
        if (shareBase instanceof Show) {
            Show isPrivate = (Show) shareBase;
            EventBus.getDefault().post(new ShowWrapper(isPrivate));
        }
    }

    /**
     * A SKU comment is deleted through ShopSkuApi by its id and any other Show through
     * ShowDataProvider; non-Show content returns at once.
     */
    private void deleteShow(ShareBase shareBase, View view) {
        if (!(shareBase instanceof Show)) {
            return;
        }
        Show show = (Show) shareBase;
        Completable completable = show.isSkuComment() ? ShopSkuApi.deleteCommentById(show.id) :
                ShowDataProvider.deleteShow(show);
        completable.subscribe(
                () -> onShowDeleted(show),
                throwable -> onShowDeleteError(throwable));
    }

    /**
     * Both results check that the activity still exists before toasting; success also posts
     * ShowDeletedEvent for subscribers.
     */
    private void onShowDeleted(Show show) throws Exception {
        if (activityRef.get() == null) {
            return;
        }
        ToastUtils.show(R.string.delete_photo_success);
        EventBus.getDefault().post(new ShowDeletedEvent(show));
    }

    private void onShowDeleteError(Throwable throwable) throws Exception {
        if (activityRef.get() == null) {
            return;
        }
        ToastUtils.show(R.string.delete_photo_error);
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Makes a new helper each time; of returns the cached one for the activity instead.
     */
    public static PopupShareWindowHelper create(FragmentActivity activity) {
        return new PopupShareWindowHelper(activity);
    }

    /**
     * Static, so the delete and its results use only Toaster and EventBus and never activityRef.
     * Deleting a replay posts LiveWrapper on success.
     */
    private static void deleteLive(LiveShareData shareData, int tipSuc, int tipFail, View view) {
        LiveDataProvider.deleteReplay(shareData.live)
                .subscribe(
                        () -> onLiveDeleted(tipSuc, shareData),
                        throwable -> onLiveDeleteError(tipFail, throwable));
    }

    /**
     * Deletes the shared live by its feed id; success posts LiveUpdateEvent rather than
     * LiveWrapper.
     */
    private static void deleteShareLive(LiveShareData shareData, int tipSuc, int tipFail, View view) {
        LiveDataProvider.deleteShareLive(shareData.getFeedId())
                .subscribe(() -> onShareLiveDeleted(tipSuc, shareData),
                        throwable -> onShareLiveDeleteError(tipFail, throwable));
    }

    private static void onLiveDeleted(int tipSuc, LiveShareData shareData) throws Exception {
        Toaster.show(tipSuc);
        EventBus.getDefault().post(new LiveWrapper(shareData.live));
    }

    private static void onLiveDeleteError(int tipFail, Throwable throwable) throws Exception {
        Toaster.show(tipFail);
    }

    private static void onShareLiveDeleted(int tipSuc, LiveShareData shareData) throws Exception {
        Toaster.show(tipSuc);
        EventBus.getDefault().post(new LiveUpdateEvent(shareData.live));
    }

    private static void onShareLiveDeleteError(int tipFail, Throwable throwable) throws Exception {
        Toaster.show(tipFail);
    }

    /**
     * A LIVING live asks to delete its share and calls deleteShareLive; any other status asks to
     * delete the live itself and calls deleteLive. Both dialogs need a FragmentActivity; a failed
     * cast or missing activity is caught and no dialog shows.
     */
    final void confirmDeleteLive(LiveShareData shareData) {
        Activity activity = activityRef.get();
        try {
            String title;
            if (shareData.live.status == Live.LiveStatus2.LIVING) {
                title = activity.getString(R.string.delete_the_share_live);
                AlertDialogHelper.builderWithManager(((FragmentActivity) activity).getSupportFragmentManager())
                        .setTitle(title)
                        .setPositiveListener(v -> deleteShareLive(
                                shareData, R.string.delete_share_live_success,
                                R.string.delete_share_live_error, v))
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else {
                title = activityRef.get().getString(R.string.delete_the_live);
                new AlertDialogHelper.AlertDialogBuilder(((FragmentActivity) activity).getSupportFragmentManager())
                        .setTitle(title)
                        .setPositiveListener(v -> deleteLive(shareData, R.string.delete_live_success,
                                R.string.delete_live_error, v))
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Video shows get their own title; other shows and any non-Show content get the generic
     * reconfirm title, and deleteShow then returns at once for non-Show content.
     */
    final void confirmDeleteShow(ShareBase shareBase) {
        FragmentActivity activity = (FragmentActivity) activityRef.get();
        try {
            String title;
            if (shareBase instanceof Show) {
                Show show = (Show) shareBase;
                if (show.type == ShowTypes.VIDEO) {
                    title = activityRef.get().getString(R.string.delete_the_video);
                } else {
                    title = activityRef.get().getString(R.string.delete_reconfirm);
                }
            } else {
                title = activityRef.get().getString(R.string.delete_reconfirm);
            }
            new AlertDialogHelper.AlertDialogBuilder(activity.getSupportFragmentManager())
                    .setTitle(title)
                    .setPositiveListener(v -> deleteShow(shareBase, v))
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener()).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Confirms first; only the positive button calls deleteTradeDynamic.
     */
    final void confirmDeleteTradeDynamic(TradeDynamic tradeDynamic) {
        FragmentActivity activity = (FragmentActivity) activityRef.get();
        try {
            String title = activityRef.get().getString(R.string.delete_the_trade_dynamic);
            new AlertDialogHelper.AlertDialogBuilder(activity.getSupportFragmentManager())
                    .setTitle(title)
                    .setPositiveListener(v -> deleteTradeDynamic(tradeDynamic, v))
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteTradeDynamic(TradeDynamic dynamic, View view) {
        TradeDataProvider.deleteDynamic(dynamic)
                .subscribe(
                        () -> onTradeDynamicDeleted(dynamic),
                        throwable -> onTradeDynamicDeleteError(throwable));
    }

    /**
     * Success posts DynamicSelectedEvent with the deleted dynamic; the error toast reuses the
     * photo delete error string.
     */
    private void onTradeDynamicDeleted(TradeDynamic tradeDynamic) throws Exception {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        Toaster.show(context.getText(R.string.delete_trade_dynamic_success));
        EventBus.getDefault().post(new DynamicSelectedEvent(tradeDynamic));
    }

    private void onTradeDynamicDeleteError(Throwable throwable) throws Exception {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        Toaster.show(context.getText(R.string.delete_photo_error));
    }

    /**
     * Live content opens the report screen with its Live object; a Show is passed as its JSON
     * string, and a null JSON only logs. Other content types do nothing.
     */
    final void reportShare(ShareBase shareBase) {
        Activity activity = activityRef.get();
        try {
            if (shareBase instanceof LiveShareData) {
                activity.startActivity(ReportActivity_.createBuilder(activity)
                        .setReportLive(((LiveShareData) shareBase).live)
                        .setReportType(ReportActivity.ReportTarget.LIVE)
                        .get());
            } else if (shareBase instanceof Show) {
                JSONObject jsonObject = ((Show) shareBase).toJSONObject();
                if (jsonObject != null) {
                    activity.startActivity(ReportActivity_.createBuilder(activity)
                            .setReportShowStr(jsonObject.toString())
                            .setReportType(ReportActivity.ReportTarget.SHOW)
                            .get());
                } else {
                    DebugUtils.log(new Exception("report exception"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works on the top activity from ActivityUtils, not on activityRef, and needs it to be an
     * unfinished FragmentActivity. Checks run in order: storage permission, then the current
     * user's showsNum, then TradeDynamic, then the owner's allowToSave. Only when all pass is the
     * download logged and the image prepared and routed under DOWNLOAD.
     */
    final void saveImage(ShareBase shareBase, WeakReference<Activity> activityRef) {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        try {
            if (fragmentActivity != null) {
                if (!fragmentActivity.isFinishing()) {
                    //权限校验
                    boolean hasPermission = MediaPermissionUtils
                            .hasWriteStoragePermission(Utils.getApp());

                    if (!hasPermission) {
                        // The save stops here whatever the user then chooses; what follows is up
                        // to PermissionGrantListener, which gets this helper and the activity.
                        PermissionUtils.showPermissionRationale(fragmentActivity,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionGrantListener(this, fragmentActivity));
                        return;
                    }

                    // A user with zero shows gets a tip dialog and no save.
                    if (Me.getCurrentUser().showsNum == 0) {
                        AlertDialogHelper.builderWithManager(fragmentActivity.getSupportFragmentManager())
                                .setTitle(fragmentActivity.getString(R.string.tips_save_photo))
                                .setPositiveText(fragmentActivity.getString(R.string.ok))
                                .setPositiveListener(new AlertDialogHelper.EmptyClickListener()).show();
                        return;
                    }

                    // 交易动态不保存
                    if (shareBase instanceof TradeDynamic) {
                        return;
                    }

                    // Only TradeDynamic is excluded above, so other content reaching this cast
                    // must be a Show; a ClassCastException would end in the outer catch.
                    Show show = (Show) shareBase;
                    if (!show.user.allowToSave) {
                        AlertDialogHelper.builderWithManager(fragmentActivity.getSupportFragmentManager())
                                .setTitle(fragmentActivity.getString(R.string.tips_disallow_pic_save))
                                .setPositiveText(fragmentActivity.getString(R.string.ok))
                                .setPositiveListener(new AlertDialogHelper.EmptyClickListener()).show();
                    } else {
                        try {
                            // Logged before the request lookup below, so a Show with no DOWNLOAD
                            // request is still counted in Photo_Downloaded.
                            Map<String, String> logMap = new HashMap<>();
                            logMap.put("Photo_ID", String.valueOf(show.id));
                            NiceLogAgent.onActionDelayEventByWorker(fragmentActivity, "Photo_Downloaded", logMap);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        final ShareRequest downloadRequest =
                                shareBase.getShareRequests().get(ShareChannelType.DOWNLOAD);
                        if (downloadRequest == null) {
                            return;
                        }
                        try {
                            ShareHelper.prepareShareImage(Uri.parse(downloadRequest.imageUri),
                                    activityRef.get(), new ShareHelper.UriShareCallback() {
                                @Override
                                public void onUriReady(Uri imageUri) {
                                    ShareRequest request = ShareRequest.builder(downloadRequest)
                                            .image(imageUri)
                                            .get();
                                    ShareRouter.getInstance().share(ShareChannelType.DOWNLOAD, request,
                                            new ShareActor.ShareActorCallback() {

                                        @Override
                                        public Context getContext() {
                                            return activityRef.get();
                                        }

                                        @Override
                                        public void onStart(ShareChannelType type, ShareRequest request) {
                                            handleShareStart(type, request);
                                        }

                                        @Override
                                        public void onSuccess(ShareChannelType type, ShareRequest request) {
                                            ToastUtils.show(R.string.save_success);
                                            handleShareSuccess(type, request);
                                        }

                                        @Override
                                        public void onError(ShareChannelType type, ShareRequest request,
                                                            Throwable throwable) {
                                            Toaster.show(activityRef.get().getString(R.string.share_error));
                                            handleShareError(type, request, throwable);
                                        }

                                        @Override
                                        public void onCanceled(ShareChannelType type, ShareRequest request,
                                                               Throwable throwable) {
                                            handleShareCancelled(type, request, throwable);
                                        }
                                    });
                                }

                                @Override
                                public void onUriFallback(Uri imageUri) {
                                    Toaster.show(R.string.share_error);
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static entry point that lets code outside the class start the private permission request on
     * a given helper.
     */
    public static void startStoragePermission(PopupShareWindowHelper owner, FragmentActivity activity) {
        owner.requestStoragePermission(activity);
    }

    /**
     * Granting does nothing here; a denial shows the denied dialog for the write storage
     * permission.
     */
    private void requestStoragePermission(FragmentActivity activity) {
        OnPermissionCallback permissionCallback = new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                PermissionUtils.showPermissionDeniedDialog(
                        activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        };
        MediaPermissionUtils.requestStoragePermission(activity, permissionCallback);
    }

    /**
     * Bound as the grid's cancel action; closing the window fires onPopupDismiss for the cleanup.
     */
    private void dismissPopup() {
        sharePopup.dismiss();
    }

    /**
     * Only logs when no listener is set.
     */
    private void handleSharePlatformUninstalled(ShareChannelType key) {
        Log.e(TAG, "handleSharePlatformUninstalled " + key);
        if (uninstalledListener != null) {
            uninstalledListener.onUninstalled(key);
        }
    }

    /**
     * The terminal handlers call shareCallback at most once and then clear it. For example, a
     * share that reports success and then cancel delivers only onSuccess.
     */
    final void handleShareError(ShareChannelType key, ShareRequest request, Throwable throwable) {
        Log.e(TAG, "handleShareError " + key);
        if (shareCallback != null) {
            shareCallback.onError(key, request, throwable);
            shareCallback = null;
        }
    }

    final void handleShareSuccess(ShareChannelType key, ShareRequest request) {
        Log.e(TAG, "handleShareSuccess " + key);
        if (shareCallback != null) {
            shareCallback.onSuccess(key, request);
            shareCallback = null;
        }
    }

    /**
     * Start is not terminal, so the callback stays set for the outcome.
     */
    final void handleShareStart(ShareChannelType key, ShareRequest request) {
        Log.e(TAG, "handleShareStart " + key);
        if (shareCallback != null) {
            shareCallback.onStart(key, request);
        }
    }

    final void handleShareCancelled(ShareChannelType key, ShareRequest request,
                                    Throwable throwable) {
        Log.e(TAG, "handleShareCancelled " + key);
        if (shareCallback != null) {
            shareCallback.onCanceled(key, request, throwable);
            shareCallback = null;
        }
    }

    /**
     * Starts from SharePlatforms' list and adjusts only LiveShareData. When the live's
     * enableRecord equals "yes" in any case, LIVE_RECORD is appended unless already last;
     * otherwise a trailing LIVE_RECORD is removed. For example, [WEIBO, QQ] with enableRecord
     * "YES" becomes [WEIBO, QQ, LIVE_RECORD]. Only the last slot is inspected.
     */
    private static ShareChannelType[] getShareChannels(ShareBase shareBase) {
        if (shareBase == null) {
            return null;
        }
        ShareChannelType[] keys = SharePlatforms.getShareChannelTypes(shareBase);
        if (shareBase instanceof LiveShareData) {
            LiveShareData shareData = (LiveShareData) shareBase;
            Live live = shareData.live;
            boolean recordYes = (live != null
                    && !TextUtils.isEmpty(live.enableRecord)
                    && shareData.live.enableRecord.equalsIgnoreCase("yes"));
            if (recordYes) {
                // The last element is read directly, so this branch needs a non-empty list.
                ShareChannelType lastChannel = keys[keys.length - 1];
                if (lastChannel != ShareChannelType.LIVE_RECORD) {
                    ShareChannelType[] arr = new ShareChannelType[keys.length + 1];
                    System.arraycopy(keys, 0, arr, 0, keys.length);
                    keys = arr;
                    keys[keys.length - 1] = ShareChannelType.LIVE_RECORD;
                }
            } else {
                ShareChannelType lastChannel = keys[keys.length - 1];
                if (lastChannel == ShareChannelType.LIVE_RECORD) {
                    ShareChannelType[] arr = new ShareChannelType[keys.length - 1];
                    System.arraycopy(keys, 0, arr, 0, keys.length - 1);
                    keys = arr;
                }
            }
            // Inside NiceLiveActivityV3 the INSTAGRAM entry is replaced in place by
            // INSTAGRAM_RECORD, which the channel switch has no case for.
            if (NiceApplication.getApplication().getCurrentActivity() instanceof NiceLiveActivityV3) {
                int index = Arrays.asList(keys).indexOf(ShareChannelType.INSTAGRAM);
                if (index > -1) {
                    keys[index] = ShareChannelType.INSTAGRAM_RECORD;
                }
            }
        }
        return keys;
    }

    /**
     * Delivered through shareCallback.onError by onNiceShareError for code 203100.
     */
    public static class ReshareException extends Exception {

    }

    /**
     * Delivered through shareCallback.onError by onNiceShareError for code 203101.
     */
    public static class ShareOwnException extends Exception {

    }

    /**
     * Replaces the built-in delete dialogs for one sheet.
     */
    public static interface DeleteListener {

        void onDelete();

    }

    public static interface ReportListener {

        void onReport();

    }

    /**
     * onStart may arrive more than once; at most one of onSuccess, onError and onCanceled follows
     * for each callback passed in, and some paths end in a toast with none of them.
     */
    public static interface ShareCallback {

        void onStart(ShareChannelType key, ShareRequest request);

        void onSuccess(ShareChannelType key, ShareRequest request);

        void onError(ShareChannelType key, ShareRequest request, Throwable throwable);

        void onCanceled(ShareChannelType key, ShareRequest request, Throwable throwable);

    }

    /**
     * Receives the channel whose app check failed: WECHAT_CONTACTS, WECHAT_MOMENT, WHATSAPP,
     * INSTAGRAM, QQ or QZONE.
     */
    public static interface PlatformUninstalledListener {

        void onUninstalled(ShareChannelType platform);

    }

    public void setUninstalledListener(PlatformUninstalledListener uninstalledListener) {
        this.uninstalledListener = uninstalledListener;
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * Keys are held weakly, so an entry can go once its activity is collected.
     */
    private static final java.util.WeakHashMap<Activity, PopupShareWindowHelper> HELPERS = new java.util.WeakHashMap<>();
    /**
     * Read only by the dismiss listener that share() installs.
     */
    private DismissListener dismissListener;

    /** Told when the share sheet goes away (with no channel when none was tapped). */
    public interface DismissListener {
        void onDismiss(ShareChannelType shareChannel);
    }

    /** The one helper of an activity, so its sheet's state is read across calls. */
    public static synchronized PopupShareWindowHelper of(Activity activity) {
        // Synchronized over the static map; the cast means of needs a FragmentActivity.
        PopupShareWindowHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = create((FragmentActivity) activity);
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean isShowing() {
        return isPopupShowing();
    }

    /** Opens the share sheet of a show shared as its web page. */
    public void share(Show show, unnamed.ShowShareAction action, ShareCallback callback) {
        // The show goes through the simple variant with the H5 source type, so each tapped channel
        // is first reported to ShareCallbackProvider as h5.
        showPopupShareWindowSimple(show, ShowListFragmentType.H5, callback);
        // sharePopup is null after the single-channel shortcut or when no sheet was built, and
        // then no dismiss listener is installed and dismissListener is not called.
        if (sharePopup != null) {
            // Replaces the listener set in showPopupShareWindow, so it calls onPopupDismiss itself
            // to keep the cleanup. onDismiss gets null even after a channel tap, because the tap
            // dismisses the window through this same listener.
            sharePopup.setOnDismissListener(() -> {
                onPopupDismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
            });
        }
    }
}

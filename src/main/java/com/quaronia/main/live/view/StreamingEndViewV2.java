/*
 * Builds the screen shown after a live stream ends and handles sharing it and leaving it. The
 * constructor inflates one of two layouts, depending on whether the stream earned coins, and fills
 * it with the stream's counts, duration and top contributors from the end info. A worker thread
 * then checks which share apps are installed, and the main thread adds one icon for each enabled
 * channel. Tapping an icon renders the end-info view to a PNG, attaches it to that channel's
 * request and sends it through ShareRouter. The close and save buttons report the choice to the
 * OnFinishListener and post a VisibilityEvent.
 */
package com.quaronia.main.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.common.utils.BitmapUtils;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.coin.view.UserTopRankingView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.helpers.events.VisibilityEvent;
import com.quaronia.main.helpers.utils.StatHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveEndInfo;
import com.quaronia.main.live.utils.LiveHelper;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Created only in code from an Activity, a Live and its LiveEndInfo. setShareRequestMap has to be
 * called before any share tap finds a request to send.
 */
public class StreamingEndViewV2 extends RelativeLayout {

    private static final String TAG = "StreamingEndViewV2";

    protected TextView praiseNumText;
    protected TextView audienceNumText;
    protected TextView personDesc;
    protected TextView timeNumText;
    protected TextView messageNumText;
    protected Button finishButton;
    protected Button finishSaveButton;
    protected TextView coinNumText;

    private TextView liveEndMsg;
    private UserTopRankingView userTopRankingView;
    private StreamingEndInfoView streamingEndInfoView;
    /**
     * Holds the icon resources and optional click action for each channel. A channel that is
     * enabled but has no entry here gets no icon.
     */
    protected Map<ShareChannelType, AbsLiveCreateView.ShareButtonConfig> shareChannelConfigs = new EnumMap<>(ShareChannelType.class);
    private LinearLayout shareButtonsLayout;

    private OnFinishListener onFinishListener;

    private boolean isFmLive = false;

    /**
     * Held weakly so the view does not keep the activity alive. Toasts and analytics read it
     * through get() at the moment they run.
     */
    private WeakReference<Activity> activityRef;
    private Live live;
    private LiveEndInfo liveEndInfo;

    // platform -> enabled 的映射
    protected Map<ShareChannelType, Boolean> channelEnabled = new EnumMap<>(ShareChannelType.class);
    protected Map<ShareChannelType, ImageView> shareChannelIcons = new EnumMap<>(ShareChannelType.class);
    /**
     * Its request map stays empty until setShareRequestMap replaces it. updateShareChannels and
     * shareToChannel both work on whatever map it holds when they run.
     */
    private ShareBase shareBase = new LiveEndShareBase();

    public StreamingEndViewV2(Activity activity, Live live, LiveEndInfo liveEndInfo) {
        super(activity);

        // Runs before live and liveEndInfo are assigned, so an override of initShareConfigs must
        // not read them.
        initShareConfigs();

        this.activityRef = new WeakReference<>(activity);
        this.live = live;
        this.liveEndInfo = liveEndInfo;

        // A null live counts as a normal, non-FM stream.
        this.isFmLive = live != null && live.liveType == Live.LiveType.FM_LIVE;

        // initViews needs live and liveEndInfo already set. It also assigns the two buttons, so
        // bindClickListeners has to come after it.
        this.initViews();
        this.bindClickListeners();
    }

    /**
     * Called by the ranking view when a contributor is tapped. It logs the tap first, then routes
     * to that user's profile URI using this view's context.
     */
    private void showUserProfile(User user) {
        logContributorTapped();
        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getContext()));
    }

    /**
     * Passes the rendered image's Uri back to shareToChannel.
     */
    private interface FileCallback {
        void onSuccess(Uri uri);

        void onFailure(Exception e);
    }

    /**
     * Draws the view into a bitmap without needing it on screen and writes it as PNG under a
     * random name in the "photo" cache directory. The bitmap is recycled only after the file is
     * written, then the File is emitted.
     */
    private static void saveViewToFile(View view, SingleEmitter emitter) throws Exception {
        Bitmap bitmap = ImageUtils.getBitmapFromViewWithoutDisplay(view);
        File output = new File(StorageUtils.getCacheDir(NiceApplication
                .getApplication(), "photo"), FileUtils.getRandomFileName(".png"));
        BitmapUtils.saveBitmap2File(bitmap, Bitmap.CompressFormat.PNG, 90, output);
        bitmap.recycle();
        emitter.onSuccess(output);
    }

    /**
     * Analytics failures are caught so a contributor tap still opens the profile.
     */
    private void logContributorTapped() {
        try {
            Map<String, String> logs = new HashMap<>();
            logs.put("function_tapped", "icon_user");
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_end_contributor_tapped", logs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records which channel was tapped, for which live and from which screen ("live_finished").
     */
    private void logShareTapped(String function, long liveId) {
        Map<String, String> logs = new HashMap<>();
        try {
            logs.put("share_from", "live_finished");
            logs.put("live_id", String.valueOf(liveId));
            logs.put("function_tapped", function);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "share_tapped", logs);
    }

    /**
     * Wraps the file write in a Single and hands the result to deliverFile, which turns it into a
     * file Uri. The returned Disposable is not kept, which is what the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    private static void createShareImage(View view, FileCallback callback) {
        Single.<File>create(emitter -> saveViewToFile(view, emitter))
                .compose(RxHelper.singleTransformer())
                .subscribe(file -> deliverFile(callback, file));
    }

    /**
     * The toast and the analytics log run at once. The image is rendered asynchronously, and only
     * its success callback looks up the request and shares it.
     */
    private void shareToChannel(ShareChannelType type) {
        Log.e(TAG, "share " + type);
        Toaster.show(activityRef.get().getString(R.string.sharing));
        createShareImage(streamingEndInfoView, new FileCallback() {
            @Override
            public void onSuccess(Uri uri) {
                // The request is null if setShareRequestMap was never called or
                // updateShareChannels removed the channel. In that case nothing is shared.
                ShareRequest request = shareBase.getShareRequests().get(type);
                if (request == null) {
                    return;
                }
                // Writes into the stored request itself, so each share replaces the previous image
                // Uri for that channel.
                request.imageUri = uri.toString();
                doShare(type, request);
            }

            @Override
            public void onFailure(Exception ex) {
                ex.printStackTrace();
            }
        });

        // Maps the three named channels to fixed log names and uses type.raw for the rest. For
        // example, WECHAT_MOMENT logs as "weixin_moment" and QQ logs as its raw value.
        if (live != null) {
            String channelName = type.raw;
            switch (type) {
                case WECHAT_CONTACTS:
                    channelName = "weixin_friends";
                    break;
                case WECHAT_MOMENT:
                    channelName = "weixin_moment";
                    break;
                case WEIBO:
                    channelName = "weibo";
                    break;
                default:
                    break;
            }
            logShareTapped(channelName, live.liveId);
        }
    }

    /**
     * For Weibo with no stored token, opens the bind-account screen and drops this share, so the
     * user must tap again after binding. Every other case goes to ShareRouter, whose callback
     * toasts success or error, ignores cancel, and supplies this view's context.
     */
    private void doShare(ShareChannelType type, ShareRequest request) {
        if (type == ShareChannelType.WEIBO && TextUtils.isEmpty(LocalDataPrvdr.get("weibo_token"))) {
            // 微博未绑定
            Intent i = new Intent(getContext(), BindWeiboAccountActivity.class);
            getContext().startActivity(i);
        } else {
            ShareRouter.getInstance().share(type, request, new ShareActor.ShareActorCallback() {
                @Override
                public void onStart(ShareChannelType channelType, ShareRequest shareRequest) {
                }

                @Override
                public void onSuccess(ShareChannelType channelType, ShareRequest shareRequest) {
                    Toaster.show(R.string.share_sucs);
                }

                @Override
                public void onError(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {
                    Toaster.show(R.string.share_error);
                }

                @Override
                public void onCanceled(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {

                }

                @Override
                public Context getContext() {
                    return StreamingEndViewV2.this.getContext();
                }
            });
        }
    }

    private void shareToWeibo(ShareRequest shareRequest, Activity activity) {
        try {
            if (TextUtils.isEmpty(LocalDataPrvdr.get("weibo_token"))) {
                Intent i = new Intent(activity, BindWeiboAccountActivity.class);
                activity.startActivity(i);
            } else {
                ShareHelper.fillShowUriForShare(Uri.parse(shareRequest.imageUri));
                ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri), activityRef.get(),
                        new ShareHelper.UriShareCallback() {
                            @Override
                            public void onUriReady(Uri shareUri) {
                                ShareRequest request = ShareRequest.builder(shareRequest)
                                        .image(shareUri)
                                        .get();
                                ShareRouter.getInstance().share(ShareChannelType.WEIBO, request, new ShareActor.ShareActorCallback() {
                                    @Override
                                    public void onStart(ShareChannelType channelType, ShareRequest shareRequest) {
                                    }

                                    @Override
                                    public void onSuccess(ShareChannelType channelType, ShareRequest shareRequest) {
                                        Toaster.show(activityRef.get().getString(R.string.share_sucs));
                                    }

                                    @Override
                                    public void onError(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {
                                        Toaster.show(activityRef.get().getString(R.string.share_error));
                                    }

                                    @Override
                                    public void onCanceled(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {

                                    }

                                    @Override
                                    public Context getContext() {
                                        return activity;
                                    }
                                });
                            }

                            @Override
                            public void onUriFallback(Uri shareUri) {
                                Toaster.show(activityRef.get().getString(R.string.share_error));
                            }
                        });
            }
        } catch (Exception e) {
            Toaster.show(activityRef.get().getString(R.string.share_error));
            e.printStackTrace();
        }

    }

    private void shareToWechatFriends(ShareRequest shareRequest, Activity activity) {
        try {
            String remark = StatHelper.getSharePageName(null);
            final WXShareHelper.ShareContent content = WXShareHelper.ShareContent.builder()
                    .setUrl(ShareAction.SHARE_PHOTO.toString())
                    .setTitle("weixin_friend")
                    .setDescription(remark)
                    .build();

            ShareHelper.fillShowUriForShare(Uri.parse(shareRequest.imageUri));
            ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri), activityRef.get(),
                    new ShareHelper.UriShareCallback() {
                        @Override
                        public void onUriReady(Uri shareUri) {
                            ShareRequest request = ShareRequest.builder(shareRequest)
                                    .image(shareUri)
                                    .extra(content.toString())
                                    .get();
                            ShareRouter.getInstance().share(ShareChannelType.WECHAT_CONTACTS, request, new ShareActor.ShareActorCallback() {
                                @Override
                                public void onStart(ShareChannelType channelType, ShareRequest shareRequest) {
                                }

                                @Override
                                public void onSuccess(ShareChannelType channelType, ShareRequest shareRequest) {
                                }

                                @Override
                                public void onError(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {
                                    Toaster.show(activityRef.get().getString(R.string.share_error));
                                }

                                @Override
                                public void onCanceled(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {

                                }

                                @Override
                                public Context getContext() {
                                    return activity;
                                }
                            });
                        }

                        @Override
                        public void onUriFallback(Uri shareUri) {
                            Toaster.show(activityRef.get().getString(R.string.share_error));
                        }
                    });
        } catch (Exception e) {
            Toaster.show(activityRef.get().getString(R.string.share_error));
            e.printStackTrace();
        }
    }

    private void shareToWechatMoment(ShareRequest shareRequest, Activity activity) {
        try {
            String remark = StatHelper.getSharePageName(null);
            final WXShareHelper.ShareContent content = WXShareHelper.ShareContent.builder()
                    .setUrl(ShareAction.SHARE_PHOTO.toString())
                    .setTitle("weixin")
                    .setDescription(remark)
                    .build();

            ShareHelper.fillShowUriForShare(Uri.parse(shareRequest.imageUri));
            ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri), activityRef.get(),
                    new ShareHelper.UriShareCallback() {
                        @Override
                        public void onUriReady(Uri shareUri) {
                            ShareRequest request = ShareRequest.builder(shareRequest)
                                    .image(shareUri)
                                    .extra(content.toString())
                                    .get();
                            ShareRouter.getInstance().share(ShareChannelType.WECHAT_MOMENT, request, new ShareActor.ShareActorCallback() {
                                @Override
                                public void onStart(ShareChannelType channelType, ShareRequest shareRequest) {
                                }

                                @Override
                                public void onSuccess(ShareChannelType channelType, ShareRequest shareRequest) {
                                }

                                @Override
                                public void onError(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {
                                    Toaster.show(activityRef.get().getString(R.string.share_error));
                                }

                                @Override
                                public void onCanceled(ShareChannelType channelType, ShareRequest shareRequest, Throwable throwable) {

                                }

                                @Override
                                public Context getContext() {
                                    return activity;
                                }
                            });
                        }

                        @Override
                        public void onUriFallback(Uri shareUri) {
                            Toaster.show(activityRef.get().getString(R.string.share_error));
                        }
                    });
        } catch (Exception e) {
            Toaster.show(activityRef.get().getString(R.string.share_error));
            e.printStackTrace();
        }
    }

    /**
     * Runs on the worker thread posted by initViews. If WeChat is missing, its two requests are
     * removed from the live map in shareBase, and both WeChat channels are disabled.
     */
    private void updateShareChannels(Context context) {
        boolean isWeChatInstalled = WXShareHelper.isWxInstalledWithToast(context, false);
        if (!isWeChatInstalled) {
            shareBase.getShareRequests().remove(ShareChannelType.WECHAT_CONTACTS);
            shareBase.getShareRequests().remove(ShareChannelType.WECHAT_MOMENT);
        }
        // Any Throwable during the QQ package lookup leaves QQ and QZone disabled rather than
        // failing the whole check.
        boolean isQQInstalled = false;
        try {
            isQQInstalled = SysUtilsNew.isAppInstalled(context, "com.tencent.mobileqq");
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // Weibo is always enabled; a missing binding is handled later in doShare.
        this.setChannelEnabled(ShareChannelType.WEIBO, true);
        this.setChannelEnabled(ShareChannelType.QQ, isQQInstalled);
        this.setChannelEnabled(ShareChannelType.QZONE, isQQInstalled);
        this.setChannelEnabled(ShareChannelType.WECHAT_CONTACTS, isWeChatInstalled);
        this.setChannelEnabled(ShareChannelType.WECHAT_MOMENT, isWeChatInstalled);
    }

    /**
     * The listener and VisibilityEvent fire only after deleteReplay reports success. The error
     * consumer does nothing, so on failure the screen stays as it is.
     */
    private void requestCloseLive() {
        LiveDataProvider.deleteReplay(this.live)
                .subscribe(this::finishWithoutSave, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Runs synchronously on the save tap. The listener gets true, then VisibilityEvent(true) is
     * posted.
     */
    private void finishAndSave() {
        if (this.onFinishListener != null) {
            this.onFinishListener.onFinish(true);
        }
        EventBus.getDefault().post(new VisibilityEvent(true));
    }

    /**
     * Values below 10000 print as plain integers. Larger ones are shown in units of 10000 with one
     * decimal, for example 12345 gives 1.2345 and prints "1.2万". String.format uses the default
     * locale, so the decimal separator follows it.
     */
    private static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.format("%.1f万", count / 10000.0f);
        }
    }

    /**
     * Returns a new EnumMap with one rebuilt request per source entry. Each request gets the
     * current user's name and avatar and the QR title and description strings. A current user must
     * exist, because me is dereferenced for every entry.
     */
    private Map<ShareChannelType, ShareRequest> buildShareRequests(Map<ShareChannelType, ShareRequest> source) {
        User me = UserManager.getInstance().getCurrentMe();
        Context context = getContext();
        Map<ShareChannelType, ShareRequest> results = new EnumMap<>(ShareChannelType.class);
        for (Map.Entry<ShareChannelType, ShareRequest> entry : source.entrySet()) {
            ShareChannelType channeltype = entry.getKey();
            ShareRequest shareRequest = entry.getValue();
            ShareRequest.Builder builder = new ShareRequest.Builder(shareRequest);

            Log.e(TAG, "generateShareInfo " + shareRequest.text);

            builder.fromPublish(false);
            // request.shareConfig is reassigned after get() below, so the ShareConfig built there
            // is what the request carries.
            builder.shareConfig(ShareAction.DEFAULT, channeltype);
            builder.userName(me.name);
            builder.userAvatar(me.avatar);
            builder.qrTitle(context.getString(R.string.live_streaming_download_nice));
            builder.qrDesc(context.getString(R.string.live_streaming_from_nice));
            ShareRequest request = builder.get();

            ShareConfig shareConfig = new ShareConfig();
            // Weibo shares as link, photo and text with the SHARE_PHOTO action. Every other
            // channel shares a photo with the DEFAULT action.
            if (channeltype.equals(ShareChannelType.WEIBO)) {
                shareConfig.shareType = ShareType.LINK_PHOTO_TEXT;
                shareConfig.action = ShareAction.SHARE_PHOTO;
                shareConfig.channelType = channeltype;
            } else {
                shareConfig.shareType = ShareType.PHOTO;
                shareConfig.action = ShareAction.DEFAULT;
                shareConfig.channelType = channeltype;
            }
            request.shareConfig = shareConfig;

            results.put(channeltype, request);
        }
        return results;
    }

    /**
     * Takes seconds and splits them into hours, minutes and seconds, each zero-padded to two
     * digits. For example, 5563 gives ss 43, tmp 92, mm 32, hh 1, which is "01:32:43". Hours never
     * wrap, so 360000 prints as "100:00:00".
     */
    private static String formatDuration(int duration) {
        Log.e(TAG, "getTimeStr " + duration);

        int ss = duration % 60;
        int tmp = duration / 60;
        int mm = tmp % 60;
        int hh = tmp / 60;

        // 直播时长的格式: 01:32:43
        return (hh >= 10 ? String.valueOf(hh) : "0" + hh) + ":" +
                (mm >= 10 ? String.valueOf(mm) : "0" + mm) + ":" +
                (ss >= 10 ? String.valueOf(ss) : "0" + ss);
    }

    private void bindClickListeners() {
        this.finishButton.setOnClickListener(v -> onCloseClick(v));
        this.finishSaveButton.setOnClickListener(v -> onSaveClick(v));
    }

    /**
     * The throws clause lets this method serve as the success callback of deleteReplay's
     * subscription. The listener gets false, then VisibilityEvent(false) is posted.
     */
    private void finishWithoutSave() throws Exception {
        if (this.onFinishListener != null) {
            this.onFinishListener.onFinish(false);
        }
        EventBus.getDefault().post(new VisibilityEvent(false));
    }

    /**
     * Runs the config's optional action before sharing. Every config from initShareConfigs passes
     * null here.
     */
    private void onShareIconClicked(AbsLiveCreateView.ShareButtonConfig config, ShareChannelType type, View v) {
        if (config.clickAction != null) config.clickAction.run();
        shareToChannel(type);
    }

    /**
     * The analytics event name depends on whether this is an FM stream, then closing goes through
     * replay deletion.
     */
    private void onCloseClick(View v) {
        if (isFmLive) {
            LiveHelper.logCreateTapped(activityRef.get(), "fm_live_close");
        } else {
            LiveHelper.logCreateTapped(activityRef.get(), "live_close");
        }
        requestCloseLive();
    }

    /**
     * Logs the save tap under the FM or normal name, then finishes with saved set to true, without
     * touching the replay.
     */
    private void onSaveClick(View v) {
        if (isFmLive) {
            LiveHelper.logCreateTapped(activityRef.get(), "fm_live_end_save");
        } else {
            LiveHelper.logCreateTapped(activityRef.get(), "live_end_save");
        }
        finishAndSave();
    }

    /**
     * Must run on the main thread because it adds views; initViews posts it there. Channels come
     * in the order SharePlatforms gives for this share base, and each must be enabled and have a
     * config. Each icon is 24dp square with 12dp side margins, tagged with the channel's raw
     * value, and recorded in shareChannelIcons.
     */
    protected void addShareIcons() {
        for (ShareChannelType shareChannelType : SharePlatforms.getShareChannelTypes(shareBase)) {
            if (this.isChannelEnabled(shareChannelType)) {
                Log.e(TAG, "shareChannelType " + shareChannelType);
                AbsLiveCreateView.ShareButtonConfig config = this.shareChannelConfigs.get(shareChannelType);
                if (config == null) {
                    Log.e(TAG, "shareChannelType null " + shareChannelType);
                    continue;
                }

                ImageView iconView = new ImageView(this.getContext());
                iconView.setTag(shareChannelType.raw);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(24), ScreenUtils.dp2px(24));
                params.setMargins(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                iconView.setLayoutParams(params);
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iconView.setOnClickListener(v -> onShareIconClicked(config, shareChannelType, v));
                iconView.setImageResource(config.selectedIconRes);

                shareButtonsLayout.addView(iconView);
                this.shareChannelIcons.put(shareChannelType, iconView);
            }
        }
    }

    /**
     * A null or empty map is ignored and the earlier requests stay. Otherwise the whole map is
     * replaced by the rebuilt requests.
     */
    public void setShareRequestMap(Map<ShareChannelType, ShareRequest> shareRequests) {
        if (shareRequests == null || shareRequests.size() == 0) {
            return;
        }
        shareBase.setShareRequests(buildShareRequests(shareRequests));
    }

    /**
     * Sets up five channels, each with two drawables and no click action.
     */
    protected void initShareConfigs() {
        this.shareChannelConfigs.put(ShareChannelType.WECHAT_CONTACTS,
                new AbsLiveCreateView.ShareButtonConfig(R.drawable.common_create_live_share_wechat,
                        R.drawable.common_create_live_share_wechat_selected, null));
        this.shareChannelConfigs.put(ShareChannelType.WECHAT_MOMENT,
                new AbsLiveCreateView.ShareButtonConfig(R.drawable.common_create_live_share_moments,
                        R.drawable.common_share_moments_selected, null));
        this.shareChannelConfigs.put(ShareChannelType.WEIBO,
                new AbsLiveCreateView.ShareButtonConfig(R.drawable.common_create_live_share_weibo,
                        R.drawable.common_share_weibo_selected, null));
        this.shareChannelConfigs.put(ShareChannelType.QQ,
                new AbsLiveCreateView.ShareButtonConfig(R.drawable.common_create_live_share_qq,
                        R.drawable.common_create_live_share_qq_selected, null));
        this.shareChannelConfigs.put(ShareChannelType.QZONE,
                new AbsLiveCreateView.ShareButtonConfig(R.drawable.common_create_live_share_qzone,
                        R.drawable.common_share_qzone_selected, null));
    }

    /**
     * coinCount decides the layout, with zero or below using the no-income one. Each count below
     * zero leaves that text as the layout set it. Any exception is printed and swallowed, so a
     * partly filled view can remain.
     */
    protected void initViews() {
        try {
            if (liveEndInfo.coinCount > 0) {
                View.inflate(getContext(), R.layout.view_live_streaming_end_v2, this);
            } else {
                View.inflate(getContext(), R.layout.view_live_streaming_end_v2_no_income, this);
            }
            this.praiseNumText = findViewById(R.id.praise_num_text);
            this.audienceNumText = findViewById(R.id.audience_num_text);
            this.personDesc = findViewById(R.id.person_desc);
            this.timeNumText = findViewById(R.id.time_num_text);
            this.messageNumText = findViewById(R.id.message_num_text);
            this.finishButton = findViewById(R.id.btn_finish);
            this.finishSaveButton = findViewById(R.id.btn_finish_save);
            this.coinNumText = findViewById(R.id.coin_num_text);
            this.liveEndMsg = findViewById(R.id.live_end_msg);
            this.shareButtonsLayout = findViewById(R.id.layout_share_buttons);
            this.userTopRankingView = findViewById(R.id.user_top_ranking);
            userTopRankingView.setRankingListener(this::showUserProfile);
            this.streamingEndInfoView = findViewById(R.id.layout_streaming_end_info);
            // The start time is passed as endTime minus duration.
            this.streamingEndInfoView.setLiveInfo(live, liveEndInfo.messageCount, liveEndInfo.endTime - liveEndInfo.duration);

            // 设置点赞，观众，评论，时长等显示的数字
            if (liveEndInfo.praiseCount >= 0) {
                praiseNumText.setText(formatCount(liveEndInfo.praiseCount));
            }

            if (liveEndInfo.audienceCount >= 0) {
                audienceNumText.setText(formatCount(liveEndInfo.audienceCount));
            }

            if (liveEndInfo.messageCount >= 0) {
                messageNumText.setText(formatCount(liveEndInfo.messageCount));
            }

            if (liveEndInfo.duration >= 0) {
                // Appends " %s" to the hour label so the formatted duration follows it.
                String hourStr = getContext().getString(R.string.time_hour) + " %s";
                timeNumText.setText(String.format(hourStr, formatDuration(liveEndInfo.duration)));
            }

            if (liveEndInfo.coinCount >= 0) {
                coinNumText.setText(String.valueOf(liveEndInfo.coinCount));
            }

            // The save button becomes visible only for streams longer than 10 seconds. At exactly
            // 10 it keeps whatever visibility the layout gives it.
            if (liveEndInfo.duration > 10) {
                // 直播超过十秒，可以进行保存操作
                finishSaveButton.setVisibility(View.VISIBLE);
            }

            userTopRankingView.setUsers(liveEndInfo.topUsers);

            // For FM streams, the end message, the save button text and the audience label use FM
            // strings.
            if (isFmLive) {
                liveEndMsg.setText(getResources().getString(R.string.fm_already_over));
                finishSaveButton.setText(getResources().getString(R.string.finish_live_fm));
                personDesc.setText(getResources().getString(R.string.fm_listened));
            }

            // 在工作线程检测可用的分享渠道，再回到主线程添加分享按钮
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    updateShareChannels(getContext());

                    Worker.postMain(() -> addShareIcons());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null callback is ignored. Otherwise the File becomes a file-scheme Uri through
     * Uri.fromFile.
     */
    private static void deliverFile(FileCallback callback, File file) throws Exception {
        if (callback != null) {
            callback.onSuccess(Uri.fromFile(file));
        }
    }

    protected void setChannelEnabled(ShareChannelType t, boolean enabled) {
        this.channelEnabled.put(t, enabled);
    }

    /**
     * A channel with no entry reads as false, which is every channel before updateShareChannels
     * has run.
     */
    protected boolean isChannelEnabled(ShareChannelType t) {
        if (this.channelEnabled.containsKey(t)) {
            return this.channelEnabled.get(t);
        } else {
            return false;
        }
    }

    /**
     * The listener receives true after save and false after a successful close.
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish(boolean saved);
    }

    /**
     * Share base for this screen, reporting the LIVE_END_ME platform. getShareRequests returns the
     * stored map itself, so removals by callers change it. setShareRequests swaps in the given map
     * as it is.
     */
    public static class LiveEndShareBase implements ShareBase {

        private Map<ShareChannelType, ShareRequest> shareRequests = new EnumMap<>(ShareChannelType.class);

        @Override
        public SharePlatforms.Platform getSharePlatform() {
            return SharePlatforms.Platform.LIVE_END_ME;
        }

        @Override
        public Map<ShareChannelType, ShareRequest> getShareRequests() {
            return shareRequests;
        }

        @Override
        public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
            this.shareRequests = shareRequests;
        }
    }
}

/*
 * Drives the anchor side of a live broadcast inside the photo-picker host: it shows a create page,
 * checks live permission, prepares a cover, creates the live on the server, pushes the camera
 * stream and runs the room until the live ends. Share choices arrive as a sticky ShareLiveState.
 * They lead through handleShareEvent and a create request to startLive, which hands the publish
 * URL to the streaming view and shows the streaming UI. From then on, the streaming view's state
 * callbacks, frame-rate TimeRange events and room messages from LiveMessageHandler decide when the
 * server learns the live started, when the CDN URL is fetched again and when the live is finished.
 * Volatile flags are shared between the main thread, worker posts, background EventBus delivery
 * and one scheduler thread.
 */
package com.quaronia.main.live.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hjq.toast.Toaster;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.common.utils.BitmapUtils;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.CertifyVerifyActivity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import items.ItemWrapper;
import com.quaronia.main.fragments.LazyLoadFragment;
import com.quaronia.main.views.dialog.NiceAlertDialog;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.CreateLiveRequest;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveMode;
import com.quaronia.main.live.data.LiveCreateInfo;
import com.quaronia.main.live.data.LiveEndInfo;
import com.quaronia.main.live.data.LiveNormalDialog;
import com.quaronia.main.live.data.LiveNormalToast;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.LiveOpenManager;
import com.quaronia.main.live.data.LiveRetryStrategy;
import com.quaronia.main.live.data.LiveShareData;
import com.quaronia.main.live.data.LiveRoomState;
import com.quaronia.main.live.data.NameValue;
import com.quaronia.main.live.data.PublishConfig;
import com.quaronia.main.live.data.PublishInfo;
import com.quaronia.main.live.data.LiveNoticeInfo;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.data.api.LiveApi;
import com.quaronia.main.live.data.providable.LiveCreateProvider;
import com.quaronia.main.live.data.providable.LiveAuthProvider;
import app.event.TimeRange;
import events.LiveVerifyEvent;
import app.event.ShareLiveState;
import app.event.ServiceCloseEvent;
import app.event.BooleanHolder;
import events.CameraToggleEvent;
import com.quaronia.main.live.event.LiveMessageEvent;
import liveevents.BackPressedEvent;
import app.event.LongRange;
import app.event.PhotoSelectHolder;
import com.quaronia.main.live.event.ViewerCountEvent;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.live.utils.LiveSocketTestTimerTask;
import com.quaronia.main.live.utils.LiveHelper;
import com.quaronia.main.live.view.AbsLiveCreateView;
import com.quaronia.main.live.view.LiveCommentInputView;
import com.quaronia.main.live.view.LiveCreateServiceCloseView;
import com.quaronia.main.live.view.LiveCreateServiceCloseView_;
import com.quaronia.main.live.view.LiveCreateView_;
import com.quaronia.main.live.view.LiveCreateWithoutPermissionViewV2;
import com.quaronia.main.live.view.LiveCreateWithoutPermissionViewV2_;
import com.quaronia.main.live.view.StreamingEndDialog;
import com.quaronia.main.live.view.LiveNoticeInputView;
import com.quaronia.main.live.view.LiveRedEnvelopeContainer;
import com.quaronia.main.live.view.NiceStreamingControlView;
import com.quaronia.main.live.view.NiceStreamingInfoView;
import com.quaronia.main.live.view.RedEnvelopeSendDialog;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.live.widget.AbsStreamingView;
import com.quaronia.main.live.widget.NiceStreamingViewV2;
import com.quaronia.main.live.widget.NiceStreamingViewV2_;
import com.quaronia.main.live.logevent.PushLogEvent;
import com.quaronia.main.live.logevent.PushCdnReconnInfo;
import com.quaronia.main.live.logevent.PushFrameRateInfo;
import com.quaronia.main.live.logevent.PushInfoLogEvent;
import com.quaronia.main.live.logevent.PushParamsLogEvent;
import com.quaronia.main.live.logevent.StreamPerformanceLogHelper;
import com.quaronia.main.live.logevent.PushStartStreamLogEvent;
import com.quaronia.main.live.logevent.PushDelayInfo;
import com.quaronia.main.live.logevent.PushStuckInfo;
import com.quaronia.main.live.logevent.PushReconnInfo;
import com.quaronia.main.live.logevent.PushStatusInfo;
import com.quaronia.main.live.logevent.PushShutdownLogEvent;
import com.quaronia.main.live.manager.LiveMessageHandler;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.main.photoeditor.data.model.PasterVisibility;
import com.quaronia.main.photoeditor.data.model.MediaSourceType;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.monitor.annotations.PerformanceHookMultiExit;
import com.quaronia.monitor.utils.UploadFilesUtils;
import com.quaronia.streamlib.StreamingState;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NamedThreadFactory;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建直播的fragment
 */
@EFragment
public class CreateLiveFragment extends LazyLoadFragment {

    /**
     * Request code for the cover picker opened by the PhotoSelectHolder handler; onActivityResult
     * passes results with this code to handleSelectedImage.
     */
    public static final int REQUEST_SELECT_IMAGE = 100;
    /**
     * Sent with every live log as push_sdk_version by sendLiveLog.
     */
    public static final String QN_SDK_VERSION = "android_qn_1.6.0";
    private static final String TAG = "CreateLiveFragment";
    /**
     * Limit for cdnRetryCount in the TimeRange handler. The error dialog appears once the count
     * passes 15, so after a reset to 1 it takes 15 low frame-rate readings in a row.
     */
    private static final int MAX_CDN_RETRY_COUNT = 15;
    /**
     * Passed to showErrorDialog as failMsg. When no state is given, a match selects the frame-rate
     * message instead of the generic create error.
     */
    private final String retryCdnTag = "retryCdnCount15";

    /**
     * 根布局
     */
    @ViewById(R.id.main)
    protected RelativeLayout mainLayout;

    /**
     * 中间内容区容器
     */
    @ViewById(R.id.layout_content)
    protected RelativeLayout layoutContent;

    /**
     * 直播推流view，用于推流
     */
    protected AbsStreamingView streamingView;

    /**
     * 直播创建页面，用于封面选择等
     */
    protected AbsLiveCreateView createView;

    /**
     * Registered in onActivityCreated and set back to null after unregistering, so a second
     * unregister does nothing.
     */
    private BroadcastReceiver pushReceiver;

    /**
     * 调焦的像素点
     */
    @ViewById(R.id.focus_index)
    protected View focusIndexView;

    /**
     * 直播分享到各个渠道的配置
     */
    private Map<ShareChannelType, ShareRequest> shareRequestMap;

    /**
     * 缓存的创建直播事件
     */
    private ShareLiveState shareEvent;
    /**
     * 推流view的父view容器
     */
    @ViewById(R.id.stream_view_container)
    protected LinearLayout streamViewContainer;

    /**
     * 直播创建view的父view容器
     */
    @ViewById(R.id.create_view_container)
    protected LinearLayout createViewContainer;
    /**
     * 遮罩层容器
     */
    @ViewById(R.id.mask_container)
    protected RelativeLayout maskContainer;

    /**
     * 直播信息展示区域：评论、礼物、状态等
     */
    @ViewById(R.id.cv_live_streaming_info)
    protected NiceStreamingInfoView streamingInfoView;

    /**
     * 直播时，操作按钮区域
     */
    @ViewById(R.id.cv_live_streaming_ctrl)
    protected NiceStreamingControlView streamingControlView;

    /**
     * 红包容器
     */
    @ViewById(R.id.red_envelope_container)
    protected LiveRedEnvelopeContainer redEnvelopeContainer;

    /**
     * 直播主播发红包弹框
     */
    @ViewById(R.id.red_envelope_send_dialog)
    protected RedEnvelopeSendDialog redEnvelopeSendDialog;

    /**
     * 是否临时离开页面
     */
    private volatile boolean temporaryLeave = false;

    /**
     * 推流状态
     */
    private StreamingState streamingState;

    /**
     * 最后一次出错的推流状态
     */
    private StreamingState lastStreamingState;

    /**
     * 是否已经连接上
     */
    private volatile boolean connected = false;

    /**
     * 是否已通知服务端开播
     */
    public volatile boolean liveStarted = false;

    /**
     * 是否跳转去实名认证
     */
    private volatile boolean certifyPending = false;

    /**
     * 直播推流状态是否暂停中
     */
    private boolean suspended = false;

    /**
     * 标识当前直播推流view是否可见
     */
    private boolean liveVisible = false;

    /**
     * 摄像机预览是否已经加载
     */
    private boolean previewPrepared = false;

    /**
     * 错误消息显示的标志
     */
    private boolean errorShowing = false;

    /**
     * 标记fragment是否处于暂停状态
     */
    private volatile boolean paused = false;

    /**
     * 是否需要跳转到第三方分享页面
     */
    private boolean needActivityRedirect = false;

    /**
     * 是否在返回页面后再创建直播
     */
    private boolean pendingCreate = false;

    /**
     * 正在关播中的标志，防止重复关播
     */
    private boolean endingLive = false;

    /**
     * 声音采集异常上报的标志
     */
    private boolean audioFailReported = false;

    /**
     * 推流状态异常上报的标志
     */
    private boolean streamFailReported = false;

    /**
     * 重连中
     */
    private volatile boolean reconnecting = false;

    /**
     * 实名认证通过的标志
     */
    private boolean realNameAuthed = false;

    /**
     * 标识记录是否点击主动关闭
     */
    private boolean endedNormally = false;

    /**
     * 直播结束的标志
     */
    private boolean liveEnded = false;

    /**
     * Starts as a default request; handleShareEvent replaces it with the share event's request
     * before any create call reads it.
     */
    private CreateLiveRequest createLiveRequest = CreateLiveRequest.create();

    /**
     * 直播创建信息
     */
    private LiveCreateInfo liveCreateInfo;

    /**
     * 直播信息
     */
    private Live live;

    /**
     * Tag id returned by the first created notice. While it is empty, a sent notice creates a tag;
     * once it is set, later notices update that tag.
     */
    private String noticeTid = null;

    /**
     * 七牛推流地址
     */
    private String publishUrl;

    /**
     * 七牛推流解析的ip
     */
    private String publishIp;

    /**
     * 直播封面uri
     */
    private String coverUri;

    /**
     * Shared counter. The FFMPEG_INIT_FAILED branch retries the CDN only while it is below 1, and
     * the TimeRange handler counts low frame-rate readings in it and resets it to 1 on a good
     * reading.
     */
    private int cdnRetryCount = 0;

    /**
     * 推流地址原始形式
     * 用于获取dns解析后的ip
     */
    private String rtmpUrl;

    /**
     * 单线程定时器
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("nice-live-create"));

    /**
     * 直播状态定时任务
     */
    private Future<?> statusTaskFuture;

    /**
     * 推流检查定时任务
     */
    private Future<?> aliveCheckFuture;

    /**
     * 推流帧数
     */
    private int frameCount = 0;

    /**
     * 直播推流相关配置信息
     */
    private PublishConfig.Config publishConfig;

    /**
     * 最小帧率限制
     */
    private float videoRateLimit = 0;

    /**
     * 最小音频帧率限制
     */
    private float audioRateLimit = 0;


    /**
     * 上次更新推流配置的时间
     */
    private long lastPublishConfigUpdate = 0;

    /**
     * 创建直播请求的开始时间
     */
    private long startTimeMillis;


    /**
     * Singleton that delivers room messages. liveEventListener is added once the streaming UI
     * shows and removed in onDestroy, and LivePushReceiver forwards push intents into it.
     */
    protected LiveMessageHandler pushManager = LiveMessageHandler.getInstance();

    /**
     * 红包弹框是否打开
     */
    private boolean redEnvelopeDialogOpen = false;

    /**
     * 直播的回调
     */
    private LiveCreateProvider.SuspendCallback liveStateCallback = new LiveCreateProvider.SuspendCallback() {
        // On a suspend call, any server error leaves the live marked as not suspended. Code 203402
        // finishes the live on the server, with the code and message joined as the reason. The end
        // page then shows with the server's end data, or with local data on failure. Streaming
        // stops right after the finish request is sent, without waiting for it. With no live, the
        // host activity is closed instead.
        @Override
        public void onServerError(String type, int code, String msg) {
            if ("suspend".equals(type)) {
                suspended = false;
            }
            if (code == 203402) {
                if (live != null) {
                    if (liveCreateInfo != null) {
                        LiveCreateProvider.finishLive(liveCreateInfo.liveInfo.liveId, code + msg, new LiveCreateProvider.EndLiveCallback() {
                            @Override
                            public void onEnd(LiveEndInfo endInfo) {
                                liveEnded = true;
                                uploadLiveEndLog();
                                endLiveWithInfo(live, endInfo);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                liveEnded = true;
                                uploadLiveEndLog();
                                endLiveWithInfo(live, null);
                            }
                        });
                    } else {
                        endLiveWithInfo(live, null);
                    }
                    streamingView.stopStreaming();
                } else {
                    if (getPhotoSelectActivity() != null) {
                        getPhotoSelectActivity().finish();
                    }
                }
            }
        }

        // A request failure only clears the suspended flag, and only for suspend calls.
        @Override
        public void onError(String type, Throwable throwable) {
            if ("suspend".equals(type)) {
                suspended = false;
            }
        }

        // Only a successful suspend sets the flag that onResume and onHiddenChanged check before
        // they send a resume.
        @Override
        public void onSuccess(String type) {
            if ("suspend".equals(type)) {
                suspended = true;
            }
        }
    };


    private long lastViewerFetchTime = 0;

    /**
     * Refreshes the stored publish URL after onPause. An empty result or an unchanged URL leaves
     * both the URL and the IP as they were.
     */
    private LiveCreateProvider.PublishInfoCallback publishUrlCallback = new LiveCreateProvider.PublishInfoCallback() {

        @Override
        public void onError(Throwable e) {
            // The error may arrive off the main thread, so the toast is posted to it and skipped
            // once the activity is finishing.
            Worker.postMain(() -> showNetworkError());
        }

        private void showNetworkError() {
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toaster.show(getString(R.string.network_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String newPublishUrl, String publishIp) {
            // The IP is replaced only together with a changed URL, so a new IP for the same URL is
            // not stored.
            if (!TextUtils.isEmpty(newPublishUrl)) {
                if (!newPublishUrl.equals(publishUrl)) {
                    publishUrl = newPublishUrl;
                    CreateLiveFragment.this.publishIp = publishIp;
                }
            }
        }
    };

    /**
     * Turns comment-send failures into toasts. The throwable's message is parsed as an integer
     * code; an unparsable message leaves code 0 and shows nothing.
     */
    private Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            String messageTip = "";
            int errorCode = 0;
            try {
                errorCode = Integer.parseInt(throwable.getMessage());
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            // 203300 selects the blacklist tip string and 203301 the comment-block string; any
            // other code leaves the tip empty, so no toast appears.
            if (errorCode == 203300) {
                messageTip = NiceApplication.getApplication().getString(R.string.add_you_to_blacklist_tip);
            } else if (errorCode == 203301) {
                messageTip = NiceApplication.getApplication().getString(R.string.block_live_comment);
            }
            // No toast once the context reference is gone or the activity is finishing.
            if (!TextUtils.isEmpty(messageTip) && contextRef != null &&
                    contextRef.get() != null && getActivity() != null && !getActivity().isFinishing()) {
                Toaster.show(messageTip);
            }
        }
    };

    /**
     * Receives up to 15 audience users from fetchViewerList and shows them as the avatar row.
     */
    private Consumer<List<User>> viewerListConsumer = new Consumer<List<User>>() {
        @Override
        public void accept(List<User> users) {
            if (streamingInfoView != null) {
                streamingInfoView.updateAvatarList(users);
            }
        }
    };

    /**
     * 遮罩层淡出动画
     */
    private AnimatorSet fadeAnimator;

    /**
     * startLive schedules this every 3 seconds only when a share needs an external app. While the
     * fragment is resumed, each run starts streaming and clears the processing state; while
     * paused, a run does nothing. Streaming therefore begins after the user comes back from the
     * other app.
     */
    private Runnable aliveCheckTask = new Runnable() {
        @Override
        public void run() {
            if (!needActivityRedirect) {
                return;
            }
            if (!paused) {
                streamingView.startStreaming();
                Worker.postMain(() -> resetControls());
            }
        }

        private void resetControls() {
            streamingControlView.setProcessing(false);
        }

    };

    /**
     * 自己的直播回调
     */
    LiveMessageHandler.MessageListener liveEventListener = new LiveMessageHandler.MessageListener() {
        // Messages are matched by the live id, so live must be set before showStreamingView adds
        // this listener.
        @Override
        public long getUserId() {
            return live.liveId;
        }

        // Callbacks can come from any thread, so each UI update is posted to the main thread.
        @Override
        public void onNoticeInfo(LiveNoticeInfo packet) {
            Worker.postMain(() -> showRedEnvelope(packet));
        }

        private void showRedEnvelope(LiveNoticeInfo packet) {
            redEnvelopeContainer.setInfo(packet);
        }

        @Override
        public void onGifts(final List<LiveGift> giftList) {
            Worker.postMain(() -> filterGifts(giftList));
        }

        // Edits the delivered list in place. Non-normal gifts are removed and shown as gift
        // comments. Normal gifts whose resources are not ready are dropped. Null entries are
        // skipped but stay in the list. Example: [special, normal-ready, normal-not-ready] leaves
        // only the ready normal gift for appendGifts.
        private void filterGifts(List<LiveGift> gifts) {
            Iterator<LiveGift> it = gifts.iterator();
            while (it.hasNext()) {
                LiveGift gift = it.next();
                if (gift == null) {
                    continue;
                }
                if (!gift.isNormal()) {
                    it.remove();
                    if (streamingInfoView != null) {
                        streamingInfoView.appendGiftComment(gift);
                    }
                } else {
                    if (!gift.isResourceReady()) {
                        it.remove();
                    }
                }
            }
            streamingInfoView.appendGifts(gifts);
        }

        @Override
        public void onSystemNotices(final List<SystemNotice> topThreeList) {
            Worker.postMain(() -> showTopNotices(topThreeList));
        }

        private void showTopNotices(List<SystemNotice> topThreeList) {
            if (streamingInfoView != null) {
                streamingInfoView.addSystemNotices(topThreeList);
            }
        }

        // Applies one room-state packet. Counters are copied into live only when positive, one
        // notice is handled by its type, and toasts, dialogs and the admin flag come before the
        // whole state is handed to the info view. The method runs on the caller's thread, so the
        // UI steps are posted to main.
        @Override
        public void onRoomState(final LiveRoomState liveInfo) {
            if (liveInfo == null) {
                return;
            }
            // Any value other than -1 asks for a viewer-list refresh; fetchViewerList limits this
            // to one request per more than 5 seconds.
            if (liveInfo.lastTime != -1) {
                fetchViewerList();
            }
            // Each positive value overwrites one counter: lastCount goes to the accumulated
            // audience, lastTime to the current audience and lastSeq to the likes. Zero or
            // negative values keep the old numbers, so a sparse packet does not reset them.
            if (liveInfo.lastCount > 0) {
                live.audienceAccumNum = liveInfo.lastCount;
            }
            if (liveInfo.lastTime > 0) {
                live.audienceNum = liveInfo.lastTime;
            }
            if (liveInfo.lastSeq > 0) {
                live.likeNum = liveInfo.lastSeq;
            }

            // Notices of type alive_test are ignored. The other types are compared ignoring case,
            // except end_red_packet, which must match exactly.
            if (liveInfo.lastNotice != null && !"alive_test".equalsIgnoreCase(liveInfo.lastNotice.type)) {
                if ("system_notice".equalsIgnoreCase(liveInfo.lastNotice.type)) {
                    if (streamingInfoView != null) {
                        String noticeStr = liveInfo.lastNotice.content;
                        if (!TextUtils.isEmpty(noticeStr)) {
                            streamingInfoView.showNoticeMessage(noticeStr);
                        }
                    }
                } else if ("publish_config".equalsIgnoreCase(liveInfo.lastNotice.type)) {
                    String configString = liveInfo.lastNotice.content;
                    try {
                        // optInt reads a missing key as 0, and that 0 is passed to the builder
                        // unchanged.
                        JSONObject config = new JSONObject(configString);
                        int bitrate = config.optInt("bitrate");
                        int resolutionWidth = config.optInt("resolution_width");
                        int resolutionHight = config.optInt("resolution_hight");
                        Log.e(TAG, "updatePublishConfig======" + configString);
                        // Config changes apply at most once per 5 seconds; a packet 3 seconds
                        // after the last applied one is logged and then ignored. The streaming
                        // view is updated on the listener's own thread.
                        if (System.currentTimeMillis() - lastPublishConfigUpdate > 5000) {
                            lastPublishConfigUpdate = System.currentTimeMillis();
                            Log.e(TAG, "updatePublishConfig...." + bitrate + "," + resolutionWidth + "," + resolutionHight);
                            publishConfig = streamingView.getConfigBuilder().setBitrate(bitrate).setResolutionWidth(resolutionWidth).setResolutionHeight(resolutionHight).build();
                            streamingView.updateStreamConfig(publishConfig);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("live_abnormal".equalsIgnoreCase(liveInfo.lastNotice.type)) {
                    // abnormalReported lets the abnormal dialog appear only once per fragment. The
                    // dialog cannot be cancelled, and its OK ends the live with reason no_stream.
                    if (!abnormalReported) {
                        abnormalReported = true;
                        PublishInfo publishInfo = liveCreateInfo.getPublishInfo();
                        EventBus.getDefault().post(new PushLogEvent(publishInfo));
                        new NiceAlertDialog.Builder().setMessage(liveInfo.lastNotice.content).setCancelable(false).setOkText(contextRef.get().getResources().getString(R.string.confirm)).setOkClickListener(view -> endLiveNoStream(view)).setCancelVisible(false).show(getFragmentManager(), null);
                    }
                } else if ("live_status".equalsIgnoreCase(liveInfo.lastNotice.type)) {
                    // A server-side end is finished here with reason fail unless the anchor
                    // already ended the live normally; without create info, only the end page is
                    // shown.
                    if ("end".equalsIgnoreCase(liveInfo.lastNotice.content)) {
                        if (live != null) {
                            if (liveCreateInfo != null) {
                                if (!endedNormally) {
                                    LiveCreateProvider.finishLive(liveCreateInfo.liveInfo.liveId, "fail", new LiveCreateProvider.EndLiveCallback() {
                                        @Override
                                        public void onEnd(LiveEndInfo endInfo) {
                                            liveEnded = true;
                                            uploadLiveEndLog();
                                            endLiveWithInfo(live, endInfo);
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            liveEnded = true;
                                            uploadLiveEndLog();
                                            endLiveWithInfo(live, null);
                                        }
                                    });
                                }
                            } else {
                                endLiveWithInfo(live, null);
                            }
                        }
                    }
                } else if ("game_board".equalsIgnoreCase(liveInfo.lastNotice.type)) {
                    streamingInfoView.updateNotice(liveInfo.lastNotice);
                } else if ("free_style_board".equalsIgnoreCase(liveInfo.lastNotice.type)) {
                    try {
                        // The content is URL-decoded as UTF-8 before JSON parsing; if either step
                        // fails, the board is dropped.
                        LiveTagPoJo tagPoJo = LoganSquare.parse(URLDecoder.decode(liveInfo.lastNotice.content, "UTF-8"), LiveTagPoJo.class);
                        Worker.postMain(() -> showFreeStyleBoard(liveInfo, tagPoJo));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if ("end_red_packet".equals(liveInfo.lastNotice.type)) {
                    // When the JSON cannot be parsed, id stays 0 and that value is passed to the
                    // container as is.
                    long id = 0;
                    try {
                        JSONObject json = new JSONObject(liveInfo.lastNotice.content);
                        id = Long.valueOf(json.getString("packet_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    long packetId = id;
                    Worker.postMain(() -> showEndRedPacket(packetId));
                }
            }

            // blockAnchor hides a toast or dialog from the anchor; only unblocked ones are shown.
            if (liveInfo.toast != null && !liveInfo.toast.blockAnchor) {
                Worker.postMain(() -> showNormalToast(liveInfo));
            }
            if (liveInfo.dialog != null && !liveInfo.dialog.blockAnchor) {
                Worker.postMain(() -> showNormalDialog(liveInfo));
            }

            LiveOpenManager openManager = liveInfo.openManager;
            if (openManager != null) {
                // The admin flag is taken only when the packet names this live.
                if (openManager.lid == live.liveId) {
                    live.adminAnchor = liveInfo.openManager.adminAnchor;
                }
            }

            Worker.postMain(() -> setLiveData(liveInfo));
        }

        private void showEndRedPacket(long packetId) {
            redEnvelopeContainer.pauseIfSameId(packetId);
        }

        private void showFreeStyleBoard(LiveRoomState liveInfo, LiveTagPoJo tagPoJo) {
            streamingInfoView.showTagMessage(liveInfo.lastNotice.type, tagPoJo);
        }

        private void setLiveData(LiveRoomState liveInfo) {
            streamingInfoView.setData(liveInfo);
        }

        private void showNormalDialog(LiveRoomState liveInfo) {
            LiveNormalDialog.show(getContext(), liveInfo.dialog);
        }

        private void showNormalToast(LiveRoomState liveInfo) {
            LiveNormalToast.show(getContext(), liveInfo.toast);
        }

        @Override
        public void onComments(final List<ItemWrapper> feedItems) {
            if (feedItems == null) {
                return;
            }
            Worker.postMain(() -> showLiveItems(feedItems));
        }

        private void showLiveItems(List<ItemWrapper> items) {
            streamingInfoView.appendComments(items);
        }

        @Override
        public void onNoticeMessages(final List<LiveNoticeMessage> notices) {
            Worker.postMain(() -> showNotices(notices));
        }

        private void showNotices(List<LiveNoticeMessage> liveNoticeMessages) {
            streamingInfoView.enqueueNotices(liveNoticeMessages);
        }

        // OK handler of the abnormal dialog. It finishes the live with reason no_stream and closes
        // the host activity whether the finish succeeds or fails. Streaming stops at once.
        private void endLiveNoStream(View view) {
            if (live != null) {
                if (liveCreateInfo != null) {
                    LiveCreateProvider.finishLive(liveCreateInfo.liveInfo.liveId, "no_stream", new LiveCreateProvider.EndLiveCallback() {
                        @Override
                        public void onEnd(LiveEndInfo endInfo) {
                            liveEnded = true;
                            uploadLiveEndLog();
                            if (getPhotoSelectActivity() != null) {
                                getPhotoSelectActivity().finish();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            liveEnded = true;
                            uploadLiveEndLog();
                            if (getPhotoSelectActivity() != null) {
                                getPhotoSelectActivity().finish();
                            }
                        }
                    });
                } else {
                    if (getPhotoSelectActivity() != null) {
                        getPhotoSelectActivity().finish();
                    }
                }
                streamingView.stopStreaming();
            } else {
                if (getPhotoSelectActivity() != null) {
                    getPhotoSelectActivity().finish();
                }
            }
        }
    };

    /**
     * 评论区输入框监听器
     */
    private LiveCommentInputView.CommentListener commentInputListener = new LiveCommentInputView.CommentListener() {
        // A reply needs a target with a non-empty value and a message that is not only whitespace.
        // The comment is shown locally at once without waiting for the server, and send failures
        // go to errorConsumer.
        @Override
        public void onReplySubmit(final NameValue toLiveUser, final String message) {
            if (toLiveUser == null || TextUtils.isEmpty(toLiveUser.value)) {
                return;
            }
            if (TextUtils.getTrimmedLength(message) == 0) {
                return;
            }
            LiveDataProvider.sendComment(live.liveId, message, toLiveUser.value).subscribe(Functions.EMPTY_ACTION, errorConsumer);

            streamingControlView.hideInputs();

            Worker.postMain(() -> showCommentToUser(message, toLiveUser));
        }

        private void showCommentToUser(String message, NameValue toLiveUser) {
            streamingInfoView.appendHostComment(message, toLiveUser.name);
        }

        // Same as a reply, but with no target; a null live drops the comment.
        @Override
        public void onCommentSubmit(final String message) {
            if (TextUtils.getTrimmedLength(message) == 0) {
                return;
            }
            if (live == null) {
                return;
            }

            LiveDataProvider.sendSimpleComment(live.liveId, message).subscribe(Functions.EMPTY_ACTION, errorConsumer);

            streamingControlView.hideInputs();

            Worker.postMain(() -> showCommentLocal(message));

        }

        private void showCommentLocal(String message) {
            streamingInfoView.appendHostComment(message, "");
        }
    };

    /**
     * 评论区输入框通告事件监听
     */
    private LiveNoticeInputView.NoticeListener noticeInputListener = new LiveNoticeInputView.NoticeListener() {
        // An exception from the tag calls is printed and skips the remaining steps, so the inputs
        // stay open after a failure.
        @Override
        public void onSend(final String notice) {
            try {
                // noticeTid stays empty until createTag returns, so another notice sent in that
                // window also creates a tag.
                if (TextUtils.isEmpty(noticeTid)) {
                    LiveDataProvider.createTag(live.liveId, notice, new LiveDataProvider.CreateTagCallback() {

                        @Override
                        public void onSuccess(String tid) {
                            noticeTid = tid;
                            streamingControlView.setNoticeStr(notice);
                        }
                    });
                } else {
                    LiveDataProvider.updateTag(live.liveId, noticeTid, notice);
                    streamingControlView.setNoticeStr(notice);
                }
                streamingControlView.hideInputs();
                Worker.postMain(() -> showNoticeLocal(notice));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void showNoticeLocal(String notice) {
            streamingInfoView.showNoticeMessage(notice);
        }
    };

    /**
     * 控制区监听，实现一些回调方法
     */
    private NiceStreamingControlView.OnControlListener controlListener = new NiceStreamingControlView.OnControlListener() {
        // Switches the camera. After a successful switch, the stored camera id (default 1) sets
        // the light button: 1 disables it, 0 enables it, and any other value leaves it unchanged.
        @Override
        public void onLightOff() {
            if (streamingView.switchCamera()) {
                int cameraId = LocalDataPrvdr.getInt("key_live_camera_id", 1);
                if (cameraId == 1) {
                    Worker.postMain(() -> disableLight());
                } else if (cameraId == 0) {
                    Worker.postMain(() -> enableLight());
                }
            }
        }

        private void disableLight() {
            streamingControlView.setBtnLightEnabled(false);
        }

        private void enableLight() {
            streamingControlView.setBtnLightEnabled(true);
        }

        // The light toggle calls setMuted with the same flag.
        @Override
        public void onLightChanged(boolean on) {
            streamingView.setMuted(on);
        }

        @Override
        public void onBeautyChanged(boolean on) {
            streamingView.setEnableFaceBeauty(on);
        }

        @Override
        public void onReset() {
        }

        @Override
        public boolean canIntercept() {
            return false;
        }

        @Override
        public void onShare() {
            showShareDialog();
        }

        // Debug mode is set to the opposite of isPreviewing.
        public boolean onDebugClick() {
            if (streamingView.isPreviewing()) {
                streamingView.setDebugMode(false);
            } else {
                streamingView.setDebugMode(true);
            }
            return true;
        }

        public void onMoreClick() {
        }

        // Marks the dialog as open so onKeyboardLayoutChanged ignores layout passes while it
        // shows; the dialog's onDismiss clears the flag.
        @Override
        public void onRedEnvelope() {
            redEnvelopeDialogOpen = true;
            redEnvelopeSendDialog.show(live.liveId);
        }
    };

    /**
     * 收到push监听处理
     */
    private class LivePushReceiver extends BroadcastReceiver {
        /**
         * Broadcasts are dropped while the fragment is not visible to the user. The one handled
         * action is passed to LiveMessageHandler. Any exception, including a null action in the
         * switch, is printed.
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                if (!getUserVisibleHint()) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case "nice_push_service_live_update_msg_action":
                        pushManager.postIntent(intent);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否正在关闭摄像头
     */
    private volatile boolean cameraClosing = false;

    /**
     * 推流的view是否活跃
     */
    private volatile boolean streamingActive = false;

    /**
     * 显示区域
     */
    private Rect visibleFrameRect = new Rect();

    /**
     * 键盘是否显示
     */
    private boolean keyboardShown = false;

    /**
     * Passes the input visibility and bottom margin to the create view; before initViews builds
     * that view, the call does nothing.
     */
    public void setCommentInputVisibility(boolean show, int bottomMargin) {
        if (createView != null) {
            createView.setLiveStatus(show, bottomMargin);
        }
    }

    /**
     * 直播可见时根据键盘状态更新控制区
     */
    private void setControlVisible(boolean requestShow) {
        // Keyboard changes affect the control area only while the streaming UI is shown.
        if (!liveVisible) {
            return;
        }
        streamingControlView.toggleInputView(requestShow);
    }

    /**
     * Left empty: loading runs from initViews, loadPermissionState and the share events.
     */
    @Override
    protected void loadData() {
    }

    /**
     * 初始化完各种view后调用
     */
    @AfterViews
    protected void initViews() {
        // The host must be a FragmentActivity with its fragment manager available; getActivity is
        // used here without a null check.
        if (streamingInfoView != null) {
            streamingInfoView.setFragmentManger(getActivity().getSupportFragmentManager());
        }
        // The streaming view is built in code and added below at full screen pixel size; it starts
        // hidden until resumeStreaming shows it.
        streamingView = NiceStreamingViewV2_.build(getContext(), null);
        streamingView.setFocusIndexView(focusIndexView);

        streamingControlView.setOnBtnClickListener(controlListener);
        streamingControlView.setInputListeners(commentInputListener, noticeInputListener);


        createView = LiveCreateView_.build(getContext(), null);

        // Ties the info view's timer to the stream's start, finish, hide and show. getElapsedTime
        // reads the info view's time, or 0 when that view is missing.
        streamingView.setOnTimeStateChangeListener(new AbsStreamingView.TimeStateChangeListener() {
            @Override
            public void onStarting() {
                if (streamingInfoView != null) {
                    streamingInfoView.startTimer();
                }
            }

            @Override
            public void onFinished() {
                if (streamingInfoView != null) {
                    streamingInfoView.stopTimer();
                }
            }

            @Override
            public void onHidden() {
                if (streamingInfoView != null) {
                    streamingInfoView.stopTimer();
                }
            }

            @Override
            public int getElapsedTime() {
                if (streamingInfoView != null) {
                    return streamingInfoView.getTime();
                } else {
                    return 0;
                }
            }

            @Override
            public void onShown() {
                if (streamingInfoView != null) {
                    streamingInfoView.startTimer();
                }
            }
        });

        streamingView.setVisibility(View.GONE);
        streamViewContainer.addView(streamingView, ScreenUtils.getScreenWidthPx(), ScreenUtils.getScreenHeightPx());
        createViewContainer.addView(createView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Must come after the containers are filled, because the listener reads mainLayout on
        // every layout pass.
        addLayoutListener();

        // Fades the mask from opaque to transparent over 300 ms and hides it when done.
        fadeAnimator = new AnimatorSet();
        fadeAnimator.play(ObjectAnimator.ofFloat(maskContainer, "alpha", 1f, 0f));
        fadeAnimator.setDuration(300);
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                maskContainer.setAlpha(1f);
                maskContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                maskContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Only NiceStreamingViewV2 gets the state, retry and reconnect callbacks; any other
        // AbsStreamingView gets none of them.
        if (streamingView instanceof NiceStreamingViewV2) {
            ((NiceStreamingViewV2) streamingView).setOnNiceStreamingListener(new NiceStreamingViewV2.StreamingEventListener() {
                @Override
                public void onStreamEvent(StreamingState state, Object extra) {
                    try {
                        // The state is stored before branching, so isStreaming reflects it even
                        // when the handling below throws.
                        streamingState = state;
                        Log.e(TAG, "nice NiceStreamingViewV2 onStateChanged= " + state);
                        // 按推流状态的序号分支处理
                        switch (state.ordinal()) {
                            // Branches on the enum ordinal, so reordering StreamingState changes
                            // which case runs. Here previewReady is cleared and preparePreview
                            // fades the mask. If the streaming UI is visible, streaming also
                            // starts with the current URL and IP.
                            case 3:
                                previewReady = false;
                                preparePreview();
                                if (liveVisible) {
                                    streamingView.setStreamAuth(publishUrl, publishIp);
                                    streamingView.startStreaming();
                                    Worker.postMain(() -> resetControls());
                                }
                                break;
                            // Sets connected; the TimeRange handler counts no frame-rate event
                            // until this is true.
                            case 23:
                                connected = true;
                                break;
                            // These ordinals share one failure path: the native log is uploaded
                            // first, then the named states below get their own handling.
                            case 0:
                            case 9:
                            case 25:
                            case 20:
                            case 7:
                            case 22:
                            case 19:
                            case 10:
                                PublishInfo publishInfo = null;
                                if (liveCreateInfo != null) {
                                    publishInfo = liveCreateInfo.getPublishInfo();
                                }
                                uploadNativeLogAsync();
                                if (extra instanceof Throwable) {
                                    ((Throwable) extra).printStackTrace();
                                    DebugUtils.log(new Exception("State " + state, (Throwable) extra));
                                }

                                // AUDIO_RECORDING_FAIL is handled once per fragment; later ones
                                // leave the switch before any dialog or report.
                                if (state == StreamingState.AUDIO_RECORDING_FAIL) {
                                    if (audioFailReported) {
                                        break;
                                    }
                                    audioFailReported = true;

                                    if (live != null) {
                                        PushShutdownLogEvent entry = new PushShutdownLogEvent(publishInfo,
                                                System.currentTimeMillis(), state.toString(), extra);
                                        StreamPerformanceLogHelper.reportPushInternalEvent(live.liveId, entry);
                                    }
                                }
                                if (state == StreamingState.OPEN_CAMERA_FAIL) {
                                    previewReady = false;
                                } else if (state == StreamingState.UNKNOWN) {
                                    previewReady = false;
                                }

                                // FFMPEG_INIT_FAILED first tries a silent CDN refetch and only
                                // falls through to the error path once the counter is 1 or more.
                                // Example: the count goes from 0 to 1 and reCreateLive runs; the
                                // next failure, with the count at 1, shows the error. A count
                                // already raised by low frame rates skips the refetch.
                                if (state == StreamingState.FFMPEG_INIT_FAILED) {
                                    if (cdnRetryCount < 1) {
                                        cdnRetryCount++;
                                        reCreateLive();
                                        break;
                                    } else {
                                        LogUtil.error("已经重连cdn 次数" + cdnRetryCount);
                                        Log.e(TAG, "FFMPEG_INIT_FAILED 静默重连=" + cdnRetryCount);
                                    }
                                }

                                PushShutdownLogEvent entry = new PushShutdownLogEvent(publishInfo, System.currentTimeMillis());

                                boolean shouldActive = true;
                                boolean deniedAfterClose = false;

                                // SHUTDOWN 时只在直播view可见时提示
                                if (state == StreamingState.SHUTDOWN) {
                                    shouldActive = isLiveVisible();
                                }

                                //在关闭权限后回来的异常提示不要显示异常弹窗
                                if (!hasCameraAndAudioPermission() && (state == StreamingState.AUDIO_RECORDING_FAIL || state == StreamingState.OPEN_CAMERA_FAIL)) {
                                    deniedAfterClose = true;
                                }

                                // The dialog and the server finish happen only if no end is in
                                // progress, the state should be shown, the fragment is resumed, no
                                // error is showing and the failure is not due to revoked
                                // permissions. Finishing uses reason client_fail and is skipped
                                // when the anchor ended the live normally.
                                if (!endingLive && shouldActive && !paused && !errorShowing && !deniedAfterClose) {
                                    showErrorDialog(state, null, extra instanceof Throwable ? (Throwable) extra : null);
                                    if (live != null && liveCreateInfo != null && !endedNormally) {
                                        LiveCreateProvider.finishLive(liveCreateInfo.liveInfo.liveId, "client_fail", new LiveCreateProvider.EndLiveCallback() {
                                            @Override
                                            public void onEnd(LiveEndInfo endInfo) {
                                                liveEnded = true;
                                                uploadLiveEndLog();
                                            }

                                            @Override
                                            public void onFailure(Throwable e) {
                                                liveEnded = true;
                                                uploadLiveEndLog();
                                            }
                                        });
                                    }
                                    entry.shutdownReason = state.toString();
                                    lastStreamingState = state;
                                    if (live != null) {
                                        StreamPerformanceLogHelper.reportPushShutdown(live.liveId, entry);
                                        // Once set here, the shutdown report in the block below is
                                        // skipped for all later failures.
                                        if (!streamFailReported) {
                                            streamFailReported = true;
                                        }
                                    }
                                }
                                // Failures that showed no dialog are still reported as shutdowns
                                // until a dialog-path report sets streamFailReported. Every state
                                // except AUDIO_RECORDING_FAIL is also logged as an internal event.
                                if (live != null) {
                                    if (!streamFailReported) {
                                        StreamPerformanceLogHelper.reportPushShutdown(live.liveId, entry);
                                    }
                                    if (state != StreamingState.AUDIO_RECORDING_FAIL) {
                                        StreamPerformanceLogHelper.reportPushInternalEvent(live.liveId, new PushShutdownLogEvent(publishInfo, System.currentTimeMillis(),
                                                state.toString(), extra));
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                private void resetControls() {
                    streamingControlView.setProcessing(false);
                }

                // Returns to the streaming view whether an open input panel was hidden.
                @Override
                public boolean isAutoRetry() {
                    return streamingControlView.hideInputIfShown();
                }

                // The view's reconnect action opens the share dialog, and its exit action asks to
                // end the live.
                @Override
                public void onReconnect() {
                    showShareDialog();
                }

                @Override
                public void onExit() {
                    confirmEndLive();
                }
            });
            ((NiceStreamingViewV2) streamingView).setOnReconnectListener(new NiceStreamingViewV2.ReconnectListener() {
                private String reconnectUrl;

                // Supplies the URL in two steps. The first call starts a publish-info fetch and
                // returns null. The next call after a successful fetch returns the new URL once
                // and clears it. While a fetch is running, or with no live, the result is null.
                // Every call shows a toast.
                @Override
                public String getPushUrl() {
                    Worker.postMain(() -> showReconnectToast());
                    if (reconnecting) {
                        return null;
                    }
                    if (TextUtils.isEmpty(reconnectUrl)) {
                        if (live == null) {
                            return null;
                        }
                        reconnecting = true;
                        LiveCreateProvider.getPublishInfo(live.liveId, new LiveCreateProvider.PublishInfoCallback() {
                            @Override
                            public void onSuccess(String newPublishUrl, String publishIp) {
                                // The new URL and IP are also written into the shared PublishInfo,
                                // so logs and later fallbacks see them. The view's IP is updated
                                // only when the server sent one.
                                PublishInfo info = liveCreateInfo.getPublishInfo();
                                info.publishIp = publishIp;
                                info.publishUrl = newPublishUrl;
                                Log.e(TAG, "onReconnect...." + newPublishUrl + ", ip is " + publishIp);
                                reconnectUrl = newPublishUrl;
                                if (!TextUtils.isEmpty(publishIp)) {
                                    streamingView.updatePublishIp(info.getEffectiveIp());
                                }
                                Log.e(TAG, "reconnect getPublishInfo...newPublishUrl: " + reconnectUrl);
                                reconnecting = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                reconnectUrl = null;
                                reconnecting = false;
                            }
                        });
                        return null;
                    } else {
                        String newUrl = reconnectUrl;
                        reconnectUrl = null;
                        return newUrl;
                    }

                }

                private void showReconnectToast() {
                    if (getActivity() == null) {
                        return;
                    }
                    Toaster.show(R.string.live_streaming_push_reconnect_start);
                }
            });
        }

        // Reset so that resumeStreaming sets rotation and beauty and starts the preview for this
        // new view.
        liveVisible = false;
        previewPrepared = false;

        // Starts as true when the create view is already prepared. A Weibo bind or a share change
        // also marks the next leave as temporary, so onPause and onResume treat it as part of the
        // live flow.
        temporaryLeave = createView.isPrepared();
        createView.setLiveCreateViewListener(new AbsLiveCreateView.ShareActionListener() {
            @Override
            public void onWeiboBindRequired() {
                temporaryLeave = true;
            }

            @Override
            public void onShareChanged() {
                temporaryLeave = true;
            }
        });
        final NicePhotoSelectActivity activity = getPhotoSelectActivity();
        // A secret publish started from the live entry puts the create page into secret mode.
        if (activity != null && activity.getPublishVisibility() == PasterVisibility.SECRET && activity.getEntryType() == MediaSourceType.LIVE) {
            createView.setSecretMode();
        }

        // The create page stays hidden until onLiveAuthResult or onLiveAuthError decides what to
        // show.
        createView.setVisibility(View.GONE);
        loadPermissionState();

        // A cover URI set before the views were built is downloaded; otherwise setDefaultCover
        // uses the entry's page or the user's avatar.
        if (getPhotoSelectActivity() != null) {
            if (!TextUtils.isEmpty(coverUri)) {
                downloadCover(coverUri);
            } else {
                setDefaultCover();
            }
        }
        // Entry text from the host, when present, becomes the initial live content.
        String tip = getPhotoSelectActivity().sourceId;
        if (!TextUtils.isEmpty(tip)) {
            createView.setContent(tip);
        }

        // Dismissing the dialog clears redEnvelopeDialogOpen, so keyboard handling resumes.
        redEnvelopeSendDialog.setRedEnvelopeListener(new RedEnvelopeSendDialog.SendDialogListener() {

            @Override
            public void onDismiss() {
                redEnvelopeDialogOpen = false;
            }

            @Override
            public void onSendConfirmed() {

            }
        });
    }

    /**
     * 设置默认封面
     */
    public void setDefaultCover() {
        final NicePhotoSelectActivity activity = getPhotoSelectActivity();
        // The assignment inside the test stores sourcePage in coverUri even when it is empty. Only
        // a non-empty value is downloaded; otherwise a non-empty avatar is shown and stored.
        if (!TextUtils.isEmpty(coverUri = activity.sourcePage)) {
            downloadCover(coverUri);
        } else {
            User user = Me.getCurrentUser();
            if (user != null && !TextUtils.isEmpty(user.avatar)) {
                createView.setAvatarCover(Uri.parse(user.avatar));
                coverUri = user.avatar;
            }
        }
    }

    /**
     * 设置临时离开的标志位
     *
     * @param hasLeaveTemporary 是否离开
     */
    public void setTemporaryLeave(boolean hasLeaveTemporary) {
        // Lets the host flag a leave that onPause and onResume treat as part of the live flow;
        // onResume clears the flag.
        temporaryLeave = hasLeaveTemporary;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The push receiver is registered on the activity, so this runs once an activity exists.
        super.onActivityCreated(savedInstanceState);
        registerPushReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reaches the cover handler and the super call.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            handleSelectedImage(requestCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the start, connection and frame counters for this instance.
        liveStarted = false;
        connected = false;
        frameCount = 0;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_create_live, inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Teardown order: listener and logs, then the scheduled tasks and their thread, the
        // streaming view, the info view and the receiver. A live that has not ended is then
        // finished with reason destroy, and its callbacks can run after the fragment is gone.
        Log.e(TAG, "onDestroy");
        pushManager.removeMessageListener(liveEventListener);

        if (live != null) {
            HashMap<String, String> info = new HashMap<>();
            // End time in seconds since the epoch; logLiveEvent sends it on a worker because live
            // is set.
            info.put("end_time", "" + System.currentTimeMillis() / 1000);
            logLiveEvent("live_push_end", info);
        }
        try {
            if (live != null) {
                PublishInfo publishInfo = liveCreateInfo.getPublishInfo();
                PushShutdownLogEvent entry = new PushShutdownLogEvent(publishInfo, System.currentTimeMillis());
                if (lastStreamingState != null) {
                    entry.shutdownReason = lastStreamingState.toString();
                }
                StreamPerformanceLogHelper.reportPushShutdownAll(live.liveId, entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (statusTaskFuture != null) {
            statusTaskFuture.cancel(true);
        }
        if (aliveCheckFuture != null) {
            aliveCheckFuture.cancel(true);
        }
        scheduler.shutdown();
        if (streamingView != null) {
            streamingView.release();
        }
        if (streamingInfoView != null) {
            streamingInfoView.onDetach();
        }

        unregisterPushReceiver();

        if (!liveEnded) {
            if (live != null) {
                if (liveCreateInfo != null) {
                    LiveCreateProvider.finishLive(liveCreateInfo.liveInfo.liveId, "destroy", new LiveCreateProvider.EndLiveCallback() {
                        @Override
                        public void onEnd(LiveEndInfo endInfo) {
                            liveEnded = true;
                            uploadLiveEndLog();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            liveEnded = true;
                            uploadLiveEndLog();
                        }
                    });
                }
            }
        }
        try {
            // createView.onShow still runs at the very end; a failure is printed and
            // super.onDestroy runs anyway.
            createView.onShow();
        } catch (Exception w) {
            w.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Back presses forwarded by the host go through the same confirmation as the exit button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackPressedEvent event) {
        confirmEndLive();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the window pans for the keyboard and keeps it hidden. If a live is
        // shown, the user left only temporarily, or the host came from the live entry, the preview
        // resumes, and a suspended started live is resumed on the server first.
        if (!hidden) {
            try {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (liveVisible || temporaryLeave || getPhotoSelectActivity().getEntryType() == MediaSourceType.LIVE) {
                if (live != null && liveStarted) {
                    if (suspended) {
                        suspended = false;
                        LiveCreateProvider.suspendLive(live.liveId, "resume", "switch_background", liveStateCallback);
                    }

                }
                streamingView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause()");
        // Marks the fragment paused. A started live is suspended with reason switch_background,
        // its publish URL is refreshed on a worker, and the preview stops. EventBus is
        // unregistered here and registered again in onResume, so events posted in between are lost
        // unless they are sticky.
        paused = true;
        if (liveVisible || temporaryLeave) {
            if (live != null && liveStarted) {
                LiveCreateProvider.suspendLive(live.liveId, "suspend", "switch_background", liveStateCallback);
                Worker.postWorker(() -> refreshPublishUrl());
            }
            streamingControlView.resetLightButton();
        }
        try {
            streamingView.stopPreview();
        } catch (Exception w) {
            w.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts the 5-second socket test from now, sends a create that waited for an external
        // share, and then chooses how to resume the preview.
        super.onResume();
        Log.e(TAG, "onResume()");
        // Any earlier task is cancelled first, so only one status task runs.
        if (statusTaskFuture != null) {
            statusTaskFuture.cancel(true);
            statusTaskFuture = null;
        }
        try {
            statusTaskFuture = scheduler.scheduleAtFixedRate(new LiveSocketTestTimerTask(), 0, 5, TimeUnit.SECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // handleShareEvent sets pendingCreate when a share needs another app. Coming back here
        // sends the create request; the result goes to onLiveCreateSuccess or onResumeCreateError.
        if (pendingCreate) {
            final long requestTime = System.currentTimeMillis() / 1000;
            pendingCreate = false;
            LiveCreateProvider.createLive(createLiveRequest).subscribe(info -> onLiveCreateSuccess(requestTime, info),
                    e2 -> onResumeCreateError(requestTime, e2));
        }

        if (createView != null && createView.getVisibility() == View.VISIBLE) {
            createView.startLive();
        }
        // paused is still true here after an onPause and is cleared only below, so this branch
        // runs only on a resume with no prior pause. A return from the background uses the next
        // branches: a visible live resumes the view and sends a resume for a suspended live.
        if (getPhotoSelectActivity() != null && getPhotoSelectActivity().getCurrentTab() == NicePhotoSelectActivity.SelectTab.LIVE && !paused) {
            resumeStreaming();
        } else if (liveVisible || temporaryLeave) {
            if (live != null && liveStarted) {
                if (suspended) {
                    suspended = false;
                    LiveCreateProvider.suspendLive(live.liveId, "resume", "switch_background", liveStateCallback);
                }
            }
            streamingView.onResume();
        } else {
            if (streamingActive) {
                streamingView.onResume();
            }
        }
        if (paused) {
            paused = false;
        }
        if (temporaryLeave) {
            temporaryLeave = false;
        }
        // Registering here delivers any pending sticky ShareLiveState to its handler.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onStop()");
        super.onStop();
    }

    public void addLayoutListener() {
        // Every layout pass calls onKeyboardLayoutChanged, which toggles the input view when the
        // keyboard appears or goes.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> onKeyboardLayoutChanged());
    }

    /**
     * 是否直播可见了
     */
    public boolean isLiveVisible() {
        return liveVisible;
    }

    /**
     * 预览是否准备好了
     */
    public boolean isPreviewReady() {
        return previewReady;
    }

    /**
     * Cleared by the streaming state callback and read through isPreviewReady.
     */
    private boolean previewReady;

    /**
     * 延迟隐藏上一次显示的遮罩
     */
    @PerformanceHookMultiExit("open_camera_for_live")
    public void preparePreview() {
        // previewPrepared keeps resumeStreaming from applying rotation and beauty and starting the
        // preview a second time.
        if (!previewPrepared) {
            previewPrepared = true;
        }
        Worker.postMain(() -> hideMaskAnimated());
    }

    /**
     * 延迟200ms后淡出遮罩层
     */
    private void hideMaskAnimated() {
        // The 300 ms fade hides the mask when it ends; startMaskAnimation skips it if the mask
        // view is gone.
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                maskContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Worker.postMain(() -> startMaskAnimation(animation), 200);
    }

    public void confirmDeleteCover() {
        // Asks before removing the cover: OK cancels the create view's cover, and Cancel does
        // nothing.
        new NiceAlertDialog.Builder().setTitle(getString(R.string.confirm_delete_cover)).setOkClickListener(view -> onDeleteCoverConfirmed(view)).setCancelClickListener(new AlertDialogHelper.EmptyClickListener()).setCancelable(false).show(getFragmentManager(), null);
    }

    /**
     * 当前是否有相机和麦克风权限
     */
    private boolean hasCameraAndAudioPermission() {
        String[] permission = {Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};
        // True only when both the camera and the microphone are granted.
        return XXPermissions.isGranted(getContext(), permission);
    }

    /**
     * 响应键盘显示与否影响控制区显示隐藏
     */
    private void onKeyboardLayoutChanged() {
        try {
            // Layout passes are ignored while the red envelope dialog is open, so its own keyboard
            // does not toggle the input view.
            if (redEnvelopeDialogOpen) {
                return;
            }

            // Keyboard height is the root height minus the visible frame height; more than 180 px
            // counts as shown. Example: root 2000 with frame 0..1200 gives 800, which opens the
            // input view; frame 0..1900 gives 100, which closes it. keyboardShown makes each
            // change act only once.
            mainLayout.getWindowVisibleDisplayFrame(visibleFrameRect);
            int screenHeight = mainLayout.getRootView().getHeight();
            int keypadHeight = screenHeight - (visibleFrameRect.bottom - visibleFrameRect.top);
            if (keypadHeight > 180 && !keyboardShown) {
                keyboardShown = true;
                setControlVisible(true);
            } else if (keypadHeight <= 180 && keyboardShown) {
                keyboardShown = false;
                setControlVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideViews() {
        // Hides the live info and the controls before the end page shows.
        Log.e(TAG, "hideViews");
        streamingInfoView.setVisibility(View.GONE);
        streamingControlView.setVisibility(View.GONE);
        streamingView.hideControls();
    }

    private Single<Map<ShareChannelType, ShareRequest>> resumeLiveCreate() {
        // Fetches the server's share texts for a live; the id 0 is passed as is.
        return LiveDataProvider.fetchShareInfoByType("live", 0L);
    }

    private void onLiveInfoCreated(long requestTime, LiveCreateInfo info) throws Exception {
        // Path for an immediate create: starts the live, then logs the request timing on a worker.
        startLive(createLiveRequest, info);
        Worker.postWorker(() -> reportPushRequestTime(info, requestTime));
    }

    /**
     * 记录推流地址并上报直播请求接口的时间
     */
    private void reportPushRequestTime(LiveCreateInfo info, long requestTime) {
        try {
            // Reads hosts.publish.rtmp from the extra JSON into rtmpUrl, which sendLiveLog
            // resolves to cdn_ip. If an object is missing, the exception is printed and only this
            // log is lost. Times are in seconds, and respond_value 0 marks success.
            JSONObject jo2 = info.getExtraJson();
            String publicUrl = jo2.optJSONObject("hosts").optJSONObject("publish").optString("rtmp");
            rtmpUrl = publicUrl;
            long time = System.currentTimeMillis() / 1000;
            HashMap<String, String> info2 = new HashMap<>();

            info2.put("requset_time", String.valueOf(requestTime));
            info2.put("finish_time", String.valueOf(time));
            info2.put("respond_value", "0");
            logLiveEvent("live_request_push_api", info2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeleteCoverConfirmed(View view) {
        createView.cancel();
    }

    private void onEndLiveConfirmed(View view) {
        try {
            // endingLive is set first so confirmEndLive and the state callback stop reacting. The
            // preview then stops on a worker and the live is finished with reason normal; with no
            // live, only the host is closed.
            endingLive = true;

            Worker.postWorker(() -> stopStreamingOnFinish());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (live != null) {
            if (liveCreateInfo != null) {
                LiveCreateProvider.finishLive(liveCreateInfo.liveInfo.liveId, "normal", new LiveCreateProvider.EndLiveCallback() {
                    @Override
                    public void onEnd(LiveEndInfo endInfo) {
                        endLiveWithInfo(live, endInfo);
                        // endedNormally is set only after a successful finish, so a later server
                        // end notice does not finish the live again.
                        endedNormally = true;
                        liveEnded = true;
                        uploadLiveEndLog();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        endLiveWithInfo(live, null);
                        liveEnded = true;
                        uploadLiveEndLog();
                    }
                });
            } else {
                endLiveWithInfo(live, null);
            }

            streamingView.stopStreaming();
        } else {
            if (getPhotoSelectActivity() != null) {
                getPhotoSelectActivity().finish();
            }
        }
    }

    private void stopStreamingOnFinish() {
        try {
            streamingView.stopPreview();
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    private void uploadLiveEndLog() {
        // Uploads the stream log on a worker after a live has ended.
        Worker.postWorker(() -> uploadStreamLog());
    }


    private void stopStreamingQuietly() {
        try {
            streamingView.stopPreview();
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    private void showMaskAndHideStreaming() {
        // Posted by closeCamera: the mask covers the hidden streaming view while the camera is
        // released.
        if (maskContainer != null) {
            maskContainer.setVisibility(View.VISIBLE);
        }
        if (streamingView != null) {
            streamingView.setVisibility(View.GONE);
        }
    }

    /**
     * 重新获取cdn推流地址并重新推流
     */
    private void reCreateLive() {
        // Called from the state callback on FFMPEG_INIT_FAILED; liveCreateInfo and live must both
        // be set, since both are dereferenced.
        Log.e(TAG, "reCreateLive....");
        streamingView.resetStreaming();
        // Kept in milliseconds, unlike the second-based request times, and reported in
        // PushCdnReconnInfo together with the old URL and IP.
        final long requestTime = System.currentTimeMillis();
        PublishInfo info = liveCreateInfo.getPublishInfo();
        final String oldUrl = info.publishUrl;
        final String oldIp = info.getEffectiveIp();
        LiveDataProvider.fetchPublishUrl(live.liveId, new LiveDataProvider.PublishUrlCallback() {
            @Override
            public void onSuccess(final String newPublishUrl, final String publishIp) {
                Log.e(TAG, "onReconnect...." + newPublishUrl + ", ip is " + publishIp);
                LogUtil.error("reCreateLive...." + newPublishUrl + ", ip is " + publishIp);

                Worker.postWorker(() -> onCdnSuccess(requestTime, oldUrl, oldIp, newPublishUrl, publishIp));
            }

            private void onCdnSuccess(final long requestTime, String oldUrl, String oldIp, final String newPublishUrl, final String newPublishIp) {
                EventBus.getDefault().post(new PushCdnReconnInfo(requestTime, System.currentTimeMillis(), oldUrl, oldIp,
                        newPublishUrl, newPublishIp));
                // An empty URL shows the error dialog, but the steps below still run; only the
                // stream start is skipped.
                if (TextUtils.isEmpty(newPublishUrl)) {
                    showErrorDialog(StreamingState.INVALID_STREAMING_URL, "get_cdn_publish_null", null);
                }
                String realIp;
                try {
                    // The host's local DNS record becomes the fallback IP; if the lookup fails,
                    // the fallback is empty.
                    realIp = DNSSwitchManager.getInstance().getDNSRecord(Uri.parse(newPublishUrl).getHost(), DNSSwitchManager.DnsSource.LOCAL).ip;
                } catch (Throwable th) {
                    th.printStackTrace();
                    realIp = "";
                }
                liveCreateInfo.getPublishInfo().publishUrl = newPublishUrl;
                liveCreateInfo.getPublishInfo().publishIp = newPublishIp;
                liveCreateInfo.getPublishInfo().setFallbackIp(realIp);
                publishUrl = liveCreateInfo.getPublishInfo().publishUrl;
                // getEffectiveIp chooses between the server IP and the fallback.
                publishIp = liveCreateInfo.getPublishInfo().getEffectiveIp();
                if (!TextUtils.isEmpty(publishUrl)) {
                    Worker.postMain(() -> applyPublishUrl());
                }
            }

            private void applyPublishUrl() {
                Log.e(TAG, "Streaming url is:  " + publishUrl + ",ip=" + publishIp);
                // Applies the same setup as startLive with the new URL, then starts streaming on
                // the main thread.
                publishConfig = liveCreateInfo.getPublishConfig().chooseConfig(getContext());
                streamingView.updateStreamConfig(publishConfig);

                streamingView.setStreamAuth(publishUrl, publishIp);
                streamingView.setEncodeType(liveCreateInfo.getPublishInfo().encodeType);
                if (!TextUtils.isEmpty(liveCreateInfo.getPublishInfo().swEncodeType)) {
                    streamingView.setSwEncodeType(liveCreateInfo.getPublishInfo().swEncodeType);
                }
                streamingView.startStreaming();
            }

            @Override
            public void onError(Throwable e) {
                // Logged with finish time 0 and an empty new URL and IP, then the error dialog
                // shows as an IO error.
                EventBus.getDefault().post(new PushCdnReconnInfo(requestTime, 0L, oldUrl, oldIp, "", ""));
                Log.e(TAG, "reCreateLive...onError " + e);
                showErrorDialog(StreamingState.IOERROR, "get_cdn_error", e);
            }
        });
    }

    /**
     * 关闭摄像头，停止推流
     */
    public void closeCamera() throws Exception {
        // A call made while an earlier close is still running throws; the worker clears the flag
        // once the preview has stopped.
        if (cameraClosing) {
            throw new Exception("Live camera is closing");
        }
        // Cleared so that onResume does not resume the preview of a closed camera.
        streamingActive = false;
        cameraClosing = true;

        Worker.postWorker(() -> {
            releaseStreaming();
            cameraClosing = false;
        });

        Worker.postMain(() -> showMaskAndHideStreaming());
        LiveHelper.checkMicrophone();

    }

    public boolean isStreaming() {
        // True only while the last reported state is STREAMING.
        return streamingState == StreamingState.STREAMING;
    }

    /**
     * Refreshes the create page, as a resume does.
     */
    public void refresh() {
        if (createView != null && createView.getVisibility() == View.VISIBLE) {
            createView.startLive();
        }
    }

    /**
     * Called as the page leaves the screen (the picker goes to its gallery or video page, or the
     * live pager to its radio page): the camera is closed.
     */
    public void resumePage() throws Exception {
        closeCamera();
    }

    /**
     * Called as the page comes on screen (the picker's live tab, or the live pager's first page):
     * the camera preview starts.
     */
    public void pausePage() {
        resumeStreaming();
    }

    /**
     * Back is handled by the page while a live is on: the host then posts BackPressedEvent, which
     * asks to end the live.
     */
    public boolean onBackPressed() {
        return liveVisible && live != null;
    }

    /**
     * Enables or disables the page's touch handling (the host enables it again before it closes).
     */
    public void setPageEnabled(boolean enabled) {
        if (mainLayout != null) {
            mainLayout.setEnabled(enabled);
        }
    }

    /**
     * Used by closeCamera on a worker; a null view and a failing stop are both tolerated.
     */
    private void releaseStreaming() {
        try {
            if (streamingView != null) {
                streamingView.stopPreview();
            }
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    public void resumeStreaming() {
        // Without the camera and the microphone they are asked for first; a refusal shows the
        // picker's dialog that leads to the settings.
        if (!hasCameraAndAudioPermission()) {
            // The request does not block: the view is shown and the preview started before any
            // answer. A grant needs nothing more; a refusal hands over to the host's settings
            // dialog.
            XXPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    if (getPhotoSelectActivity() != null) {
                        getPhotoSelectActivity().requestCameraPermissions();
                    }
                }
            });
        }
        streamingView.setVisibility(View.VISIBLE);
        // Rotation, beauty (on when nothing is stored) and the preview start apply only until
        // preparePreview sets previewPrepared.
        if (!previewPrepared) {
            streamingView.applyRotation();
            streamingView.setEnableFaceBeauty(LocalDataPrvdr.getBoolean("key_live_open_face_beauty", true));
        }
        streamingView.onResume();
        if (!previewPrepared) {
            streamingView.startPreview();
            streamingControlView.resetLightButton();
        }
        streamingActive = true;
    }

    private void showStreamingView() {
        // Shows the info panel and sets liveVisible, which gates keyboard handling, the state
        // callback and back handling. The message listener is added only once a live exists.
        NicePhotoSelectActivity activity = getPhotoSelectActivity();
        if (activity == null) {
            return;
        }
        Log.e(TAG, "visi");
        streamingInfoView.setVisibility(View.VISIBLE);
        liveVisible = true;
        if (live != null) {
            pushManager.addMessageListener(liveEventListener);
        }
    }

    /**
     * 启动遮罩层动画
     */
    private void startMaskAnimation(Animation amin) {
        if (maskContainer == null) {
            return;
        }
        maskContainer.startAnimation(amin);
    }

    private void reportRequestError(long requestTime, Throwable e) {
        // Logs a failed create with second-based times and the exception message as respond_value.
        long time = System.currentTimeMillis() / 1000;
        HashMap<String, String> info2 = new HashMap<>();
        info2.put("requset_time", String.valueOf(requestTime));
        info2.put("finish_time", String.valueOf(time));
        info2.put("respond_value", e.getMessage());
        logLiveEvent("live_request_push_api", info2);
        e.printStackTrace();
    }

    /**
     * 确认关播
     */
    private void confirmEndLive() {
        // Returns while an end is in progress, and closes an open red envelope dialog instead of
        // asking. The question includes the audience count when it is positive; live must be set.
        if (endingLive) {
            return;
        }
        if (redEnvelopeSendDialog != null && !redEnvelopeSendDialog.isHidden()) {
            redEnvelopeSendDialog.hide();
            return;
        }
        String message = "";
        if (live.audienceNum > 0) {
            message = String.format(getString(R.string.confirm_end_live_with_number), live.audienceNum);
        } else {
            message = getString(R.string.confirm_end_live);
        }
        // OK runs onEndLiveConfirmed; Cancel or a tap outside keeps the live running.
        new NiceAlertDialog.Builder().setMessage(message).setOkText(getString(R.string.ok)).setOkClickListener(view -> {
            onEndLiveConfirmed(view);
        }).setCancelText(getString(R.string.cancel)).setCancelClickListener(new AlertDialogHelper.EmptyClickListener()).setCancelable(true).show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * 执行关闭直播操作，无结束信息时用本地数据生成
     */
    private void endLiveWithInfo(final Live live, @Nullable LiveEndInfo liveEndInfo) {
        // The local fallback uses seconds. Example: startTime 1000 and now 1600 give a duration of
        // 600, with the audience, income and comment counts taken from the current state.
        if (liveEndInfo == null) {
            liveEndInfo = new LiveEndInfo();
            liveEndInfo.endTime = System.currentTimeMillis() / 1000;
            liveEndInfo.duration = (int) (System.currentTimeMillis() / 1000 - live.startTime);
            liveEndInfo.audienceCount = (int) live.audienceNum;
            liveEndInfo.coinCount = live.totalLiveIncome;

            if (streamingInfoView != null) {
                liveEndInfo.messageCount = (int) streamingInfoView.getCommentsNum();
            }
        }
        final LiveEndInfo fEndInfo = liveEndInfo;
        // Both the server path and the local path end here; the views are hidden and the dialog
        // shown through Worker.postMainNow.
        Worker.postMainNow(() -> showLiveEndPage(live, fEndInfo));
    }

    private void showLiveEndPage(Live live, LiveEndInfo endInfo) {
        hideViews();
        StreamingEndDialog.show(getActivity(), live, endInfo, shareRequestMap);
    }

    private void shareToChannels(Map<ShareChannelType, ShareRequest> shareRequestMap) {
        // Shares the creator's chosen channels. When server texts have been fetched, the server's
        // URL and text for each channel replace those in the request before ShareRouter sends it.
        if (shareRequestMap != null && shareRequestMap.size() > 0) {
            for (Map.Entry<ShareChannelType, ShareRequest> entry : shareRequestMap.entrySet()) {
                final ShareChannelType type = entry.getKey();
                final ShareRequest request = entry.getValue();
                Log.e(TAG, "share " + type);
                if (this.shareRequestMap != null && this.shareRequestMap.size() > 0) {
                    ShareRequest newRequest = this.shareRequestMap.get(type);
                    if (newRequest != null) {

                        request.url = newRequest.url;
                        request.text = newRequest.text;
                    }
                    Log.e(TAG, "share replace " + type + " " + request.text + " + " + (newRequest != null ? newRequest.text : null));
                }
                ShareRouter.getInstance().share(type, request, new ShareActor.ShareActorCallback() {
                    @Override
                    public Context getContext() {
                        return CreateLiveFragment.this.getActivity();
                    }

                    @Override
                    public void onStart(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // WeChat channels toast only when isWxInstalledWithToast returns true;
                        // other channels toast directly.
                        if (shareChannelType != ShareChannelType.WECHAT_CONTACTS &&
                                shareChannelType != ShareChannelType.WECHAT_MOMENT) {
                            Toaster.show(R.string.sharing);
                        } else {
                            if (WXShareHelper.isWxInstalledWithToast(getContext())) {
                                Toaster.show(R.string.sharing);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                        // A successful share is reported to the server with the channel's live log
                        // value.
                        if (live != null) {
                            LiveDataProvider.shareLiveCallback(live.liveId, Me.getCurrentUser().uid, shareChannelType.getLiveLogValue());
                        }
                    }

                    @Override
                    public void onCanceled(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable e) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (shareChannelType != ShareChannelType.WECHAT_CONTACTS &&
                                shareChannelType != ShareChannelType.WECHAT_MOMENT) {
                            Toaster.show(R.string.share_cancel);
                        } else {
                            if (WXShareHelper.isWxInstalledWithToast(getContext(), false)) {
                                Toaster.show(R.string.share_cancel);
                            }
                        }
                    }

                    @Override
                    public void onError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable e) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            if (shareChannelType != ShareChannelType.WECHAT_CONTACTS &&
                                    shareChannelType != ShareChannelType.WECHAT_MOMENT) {
                                Toaster.show(R.string.share_error);
                            } else {
                                if (WXShareHelper.isWxInstalledWithToast(getContext(), false)) {
                                    Toaster.show(R.string.share_error);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }
    }


    /**
     * 处理得到直播推流信息，失败
     */
    private void onCreateLiveError(long requestTime, Throwable e) throws Exception {
        // Re-enables the create button for another try, logs the failure on a worker and shows the
        // create error while attached.
        createView.setCreateLiveBtnEnabled(true);
        Worker.postWorker(() -> reportRequestError(requestTime, e));
        lastStreamingState = StreamingState.UNKNOWN;
        if (getActivity() != null) {
            showErrorDialog(null, "handle_create_live_error", e);
        }
    }


    private void handleSelectedImage(int requestCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SELECT_IMAGE:
                Uri uri = data.getParcelableExtra("select_image_uri");
                // A non-null image URI starts the cover upload and is stored as coverUri.
                if (uri != null) {
                    selectLocalCover(uri);
                    coverUri = uri.toString();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示错误弹框
     */
    private void showErrorDialog(StreamingState status, String failMsg, Throwable throwable) {
        // The error-dialog log event is posted even when no dialog can be shown.
        Log.e(TAG, "showErrorDialog = " + endingLive + ",isPause=" + paused + "streamingState=" + status);

        // errorShowing is set below, and nothing in this class resets it, so at most one error
        // dialog appears per fragment. It also stops the TimeRange handler.
        if (errorShowing) {
            return;
        }
        if (!TextUtils.isEmpty(failMsg)) {
            DebugUtils.log(new Exception(failMsg, throwable));
        }

        errorShowing = true;
        String message = "";
        String title = "";
        // Without a state, the retry tag selects the frame-rate message and any other failMsg the
        // create error. With a state, mapStreamingStateToMessages supplies the title and message,
        // either of which may be null.
        if (status == null) {
            if (!TextUtils.isEmpty(failMsg) && failMsg.equalsIgnoreCase(retryCdnTag)) {
                message = getContext().getString(R.string.live_avframe_rate_0);
            } else {
                message = getContext().getString(R.string.live_create_error);
            }
        } else {
            String[] msgs = mapStreamingStateToMessages(status);
            if (msgs[0] != null) {
                title = msgs[0];
            }
            message = msgs[1];
        }

        try {
            if (liveCreateInfo != null) {
                PublishInfo publishInfo = liveCreateInfo.getPublishInfo();
                EventBus.getDefault().post(new PushInfoLogEvent(publishInfo, message, status != null ? status.toString() : ""));
            }
        } catch (Throwable f) {
            f.printStackTrace();
        }

        DebugUtils.log(new Exception("showErrorDialog " + message, throwable));
        // The dialog needs a live activity; without one the method returns after logging, with
        // errorShowing already set.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }

        // The only button stops the preview on a worker and closes the host activity.
        new NiceAlertDialog.Builder().setTitle(title).setMessage(message).setOkText(getString(R.string.ok)).setOkClickListener(view -> {
            onCancelClicked(view);
        }).setCancelVisible(false).setCancelable(false).show(getActivity().getSupportFragmentManager(), null);
    }

    private void onCancelClicked(View view) {
        Worker.postWorker(() -> stopStreamingQuietly());

        if (getPhotoSelectActivity() != null) {
            getPhotoSelectActivity().finish();
        }
    }

    /**
     * 弹出分享弹框
     */
    private void showShareDialog() {

        // Needs a live with a user; the share text is built from the user name and audience count.
        // The image is the live cover, then the user picture, then an empty string. It is written
        // into every cached share request, which changes the shared map.
        if (live != null && live.user != null) {
            String text = String.format(getString(R.string.live_Share_audience_title), live.user.name, live.audienceNum);
            String imageUri = TextUtils.isEmpty(live.pic) ? live.user.getPic() : live.pic;
            if (imageUri == null) imageUri = "";
            LiveShareData shareInfo = new LiveShareData(live);
            if (shareRequestMap != null && shareRequestMap.size() > 0) {
                Iterator<Map.Entry<ShareChannelType, ShareRequest>> iterator = shareRequestMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<ShareChannelType, ShareRequest> entry = iterator.next();
                    ShareRequest sr = entry.getValue();
                    sr.imageUri = imageUri;
                }
                shareInfo.setShareRequests(this.shareRequestMap);
            }
            if (getActivity() != null) {
                PopupShareWindowHelper.create(getActivity()).showPopupShareWindowSimple(shareInfo, ShowListFragmentType.NONE, new PopupShareWindowHelper.ShareCallback() {
                    @Override
                    public void onStart(ShareChannelType shareChannelType, ShareRequest shareRequest) {

                    }

                    @Override
                    public void onSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                        // The toast shows only while the context and activity are alive; the
                        // server report also needs a live.
                        if (contextRef == null || contextRef.get() == null) {
                            return;
                        }
                        Context context = contextRef.get();
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        Toaster.show(context.getResources().getString(R.string.live_share_success));

                        if (live != null) {
                            LiveDataProvider.shareLiveCallback(live.liveId, Me.getCurrentUser().uid, shareChannelType.getLiveLogValue());
                        }
                    }

                    @Override
                    public void onError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable e) {
                        if (contextRef == null || contextRef.get() == null) {
                            return;
                        }
                        Context context = contextRef.get();
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Two kinds of share refusal from the popup get their own messages; other
                        // errors show the general share error.
                        if (e instanceof PopupShareWindowHelper.ReshareException) {
                            Toaster.show(context.getResources().getString(R.string.live_reshare_deny));
                        } else if (e instanceof PopupShareWindowHelper.ShareOwnException) {
                            Toaster.show(context.getResources().getString(R.string.live_share_deny));
                        } else {
                            Toaster.show(context.getResources().getString(R.string.share_error));
                        }
                    }

                    @Override
                    public void onCanceled(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable e) {

                    }
                });
            }
        }
    }

    /**
     * 处理直播创建成功
     */
    private void onLiveCreateSuccess(long requestTime, LiveCreateInfo info) throws Exception {
        // Path for a create that waited until onResume; same steps as onLiveInfoCreated.
        startLive(createLiveRequest, info);
        Worker.postWorker(() -> reportLiveRequestTime(info, requestTime));
    }

    /**
     * 上报直播请求接口的时间
     */
    private void reportLiveRequestTime(LiveCreateInfo info, long reqTime) {
        try {
            JSONObject jo2 = info.getExtraJson();
            String publicUrl = jo2.optJSONObject("hosts").optJSONObject("publish").optString("rtmp");
            rtmpUrl = publicUrl;
            long time = System.currentTimeMillis() / 1000;
            HashMap<String, String> info2 = new HashMap<>();
            info2.put("requset_time", String.valueOf(reqTime));
            info2.put("finish_time", String.valueOf(time));
            info2.put("respond_value", "0");
            logLiveEvent("live_request_push_api", info2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logLiveEvent(final String key, final Map info) {
        // Does nothing until live is set; sendLiveLog sends the map on a worker.
        if (live != null) {
            Worker.postWorker(() -> sendLiveLog(info, key));
        }
    }

    private void sendLiveLog(Map info, String key) {
        try {
            // Adds the cdn_ip resolved from rtmpUrl, the live id, the user id and the SDK version
            // to the caller's keys, overwriting caller keys with the same names. Errors, such as a
            // missing user, are printed.
            Map<String, String> params = new ArrayMap<>();
            params.putAll(info);
            params.put("cdn_ip", NetworkUtils.getIpFromDomain(rtmpUrl));
            params.put("push_id", String.valueOf(live.liveId));
            params.put("play_user_id", String.valueOf(Me.getCurrentUser().uid));
            params.put("push_sdk_version", QN_SDK_VERSION);
            NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), key, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logAliveConnect(final String connectAlive, final String state) {
        // Sends the alive-connect flag and state with the resolved CDN IP on a worker, whether or
        // not live is set.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new ArrayMap<>();
                params.put("cdn_ip", NetworkUtils.getIpFromDomain(rtmpUrl));
                params.put("connect_alive", connectAlive);
                params.put("state", state);
                NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "live_push_alive_connect", params);
            }
        });
    }

    /**
     * 处理直播创建请求出错
     */
    private void onResumeCreateError(long requestTime, Throwable e) throws Exception {
        // Unlike onCreateLiveError, it does not re-enable the create button, and it shows the
        // dialog only while the activity reference holds.
        Worker.postWorker(() -> reportCreateError(requestTime, e));
        lastStreamingState = StreamingState.UNKNOWN;
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        showErrorDialog(null, "create_live_error ", e);
    }

    /**
     * 上报初始化失败的时间
     */
    private void reportCreateError(long requestTime, Throwable e) {
        long time = System.currentTimeMillis() / 1000;
        HashMap<String, String> info2 = new HashMap<>();
        info2.put("requset_time", String.valueOf(requestTime));
        info2.put("finish_time", String.valueOf(time));
        info2.put("respond_value", e.getMessage());
        logLiveEvent("live_request_push_api", info2);
        e.printStackTrace();
    }

    /**
     * 开始直播
     */
    private void startLive(CreateLiveRequest request, LiveCreateInfo info) {
        Log.e(TAG, "startLive");
        // The create result is stored first; from here on, the EventBus handlers and callbacks
        // read liveCreateInfo and live.
        liveCreateInfo = info;
        live = Live.fromPojo(liveCreateInfo.liveInfo);
        try {
            Map<String, String> extra = new ArrayMap<>();
            if (streamingView instanceof NiceStreamingViewV2) {
                extra.put("camera", ((NiceStreamingViewV2) streamingView).getCameraClass().getCanonicalName());
            }
            // onEvent(PushParamsLogEvent) receives this and reports the create parameters under
            // the new live id.
            EventBus.getDefault().post(new PushParamsLogEvent(info.getPublishInfo(), extra));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LiveRetryStrategy strategy = null;
        try {
            strategy = info.getLiveConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a strategy both limits stay 0, so only readings of 0 or less count as low in the
        // TimeRange handler.
        if (strategy != null) {
            videoRateLimit = strategy.minVideoFps;
            audioRateLimit = strategy.minAudioFps;
        }
        live.user = Me.getCurrentUser();

        live.pic = liveCreateInfo.liveInfo.pic;
        // Each channel of the cached share event is logged as tapped.
        if (shareEvent != null) {
            for (Map.Entry<ShareChannelType, ShareRequest> entry : shareEvent.shareRequests.entrySet()) {
                ShareChannelType type = entry.getKey();
                LiveShareData.logCreatorShareTapped(getActivity(), live.liveId, type.getLogValue());
            }
        }
        streamingInfoView.setData(live);
        streamingControlView.setData(live);

        publishUrl = info.getPublishInfo().publishUrl;
        publishIp = info.getPublishInfo().getEffectiveIp();
        // Without a URL the method stops here: nothing streams and the streaming UI is not shown.
        if (TextUtils.isEmpty(publishUrl)) {
            return;
        }
        Log.e(TAG, "Streaming url is:  " + publishUrl + ",ip=" + publishIp);
        publishConfig = info.getPublishConfig().chooseConfig(getContext());
        streamingView.updateStreamConfig(publishConfig);

        streamingView.setStreamAuth(publishUrl, publishIp);
        streamingView.setEncodeType(info.getPublishInfo().encodeType);
        if (!TextUtils.isEmpty(liveCreateInfo.getPublishInfo().swEncodeType)) {
            streamingView.setSwEncodeType(liveCreateInfo.getPublishInfo().swEncodeType);
        }
        // When a share handed over to another app, aliveCheckTask starts streaming once the
        // fragment is resumed, checking every 3 seconds; otherwise streaming starts now.
        if (!needActivityRedirect) {
            streamingView.startStreaming();
            Worker.postMain(() -> resetControlProcessing());
        } else {
            try {
                aliveCheckFuture = scheduler.scheduleWithFixedDelay(aliveCheckTask, 0, 3, TimeUnit.SECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        Worker.postMain(() -> showStreamingView());
        if (getPhotoSelectActivity() != null) {
            LiveHelper.logCreateTappedWithAuthorize(getContext(), "live_start", "yes", getPhotoSelectActivity().getSourceType());
        }
    }

    private void resetControlProcessing() {
        streamingControlView.setProcessing(false);
    }

    private void hideProcessing() {
        streamingControlView.setProcessing(false);
    }

    private void uploadLocalCover(Uri uri) {
        final Activity activity = activityRef.get();
        // Uploads the cover. Failure shows an error toast and clears processing on main; success
        // continues to onCoverReady with the remote URI.
        LiveApi.uploadCover(uri, activity, new LiveApi.LiveCoverUploadCallback() {
            @Override
            public void onError(final Throwable e) {
                try {
                    if (getActivity() != null) {
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }

                                if (activityRef != null && activityRef.get() != null) {
                                    Toaster.show(R.string.error);
                                }
                                streamingControlView.setProcessing(false);
                            }
                        };
                        Worker.postMain(task);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSuccess(final String remoteUri) {
                try {
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    onCoverReady(uri, remoteUri);
                } catch (Exception r) {
                    r.printStackTrace();
                    streamingControlView.setProcessing(false);
                }
            }
        });
    }

    public boolean hasNoPermissionView() {
        // True when any child of the content area is the no-permission view.
        int childCount = layoutContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = layoutContent.getChildAt(i);
            if (v instanceof LiveCreateWithoutPermissionViewV2) {
                return true;
            }
        }
        return false;
    }

    private boolean hasServiceCloseView() {
        int childCount = layoutContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = layoutContent.getChildAt(i);
            if (v instanceof LiveCreateServiceCloseView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the service-closed views so the create page can show in their place.
     */
    private void removeServiceCloseViews() {
        int childCount = layoutContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = layoutContent.getChildAt(i);
            if (v instanceof LiveCreateServiceCloseView) {
                layoutContent.removeView(v);
            }
        }
    }

    private void removeNoPermissionViews() {
        int childCount = layoutContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = layoutContent.getChildAt(i);
            if (v instanceof LiveCreateWithoutPermissionViewV2) {
                layoutContent.removeView(v);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadPermissionState() {
        // Starts the auth check; onLiveAuthResult or onLiveAuthError decides which page shows.
        LiveAuthProvider.getLiveAuth().subscribe(authInfo -> onLiveAuthResult(authInfo), e1 -> onLiveAuthError(e1));
    }

    private void onLiveAuthResult(LiveMode liveAuthInfo) throws Exception {
        // A null result leaves the create page hidden. The stored forbidden flag shows the
        // service-closed view. Otherwise the create page shows, and without permission it is
        // swapped for the no-permission view, whose display is logged.
        if (liveAuthInfo == null) {
            return;
        }
        boolean useNiceForbidden = LocalDataPrvdr.getBoolean("KEY_LIVE_USE_NICE_FORBIDDEN", false);
        if (!useNiceForbidden) {
            createView.setEnabled(true);
            createView.setVisibility(View.VISIBLE);
            realNameAuthed = liveAuthInfo.realNameAuthed;
            if (liveAuthInfo.hasPermission) {
                createView.setEnabled(true);
                createView.setVisibility(View.VISIBLE);
            } else {
                if (contextRef != null) {
                    if (contextRef.get() != null) {
                        layoutContent.addView(LiveCreateWithoutPermissionViewV2_.build(contextRef.get(), null));
                    }
                }
                if (contextRef != null) {
                    LiveHelper.logVerifyPageTapped(contextRef.get(), "display_page");
                }
                createView.setVisibility(View.GONE);
            }
        } else {
            if (contextRef != null) {
                if (contextRef.get() != null) {
                    LiveCreateServiceCloseView closeView = LiveCreateServiceCloseView_.build(contextRef.get());
                    layoutContent.addView(closeView);
                }
            }
            createView.setVisibility(View.GONE);
        }
    }

    private void onLiveAuthError(Throwable e1) throws Exception {
        // On error the page shows but stays disabled; the real-name flag falls back to the stored
        // value and is true only for yes, ignoring case.
        createView.setVisibility(View.VISIBLE);
        createView.setEnabled(false);
        String resultStr = LocalDataPrvdr.get("live_real_name_auth", "no");
        realNameAuthed = resultStr.equalsIgnoreCase("yes");
        e1.printStackTrace();
    }

    /**
     * 实名认证返回后重新获取认证信息
     */
    @SuppressLint("CheckResult")
    public void getUserRealNameAuthInfo() {
        // Runs only when no live is pending, shown or temporarily left, and only once per
        // LiveVerifyEvent, which sets certifyPending.
        if (!pendingCreate && !liveVisible && !temporaryLeave) {
            if (!certifyPending) {
                return;
            }
            certifyPending = false;
            LiveAuthProvider.getLiveAuth().subscribe(authInfo -> onResumeAuthResult(authInfo), e -> e.printStackTrace());
        }
    }

    private void onResumeAuthResult(LiveMode liveAuthInfo) throws Exception {
        // Like onLiveAuthResult, but it may run more than once: existing views are checked before
        // adding and stale ones removed. It also resumes the preview that LiveVerifyEvent stopped.
        streamingView.onResume();
        realNameAuthed = liveAuthInfo.realNameAuthed;
        boolean useNiceForbidden = LocalDataPrvdr.getBoolean("KEY_LIVE_USE_NICE_FORBIDDEN", false);
        if (!useNiceForbidden) {
            createView.setEnabled(true);
            createView.setVisibility(View.VISIBLE);
            removeServiceCloseViews();
            if (liveAuthInfo.hasPermission) {
                createView.setEnabled(true);
                createView.setVisibility(View.VISIBLE);
                removeNoPermissionViews();
            } else {
                if (!hasNoPermissionView()) {
                    if (contextRef != null) {
                        if (contextRef.get() != null) {
                            layoutContent.addView(LiveCreateWithoutPermissionViewV2_.build(contextRef.get(), null));
                        }
                    }
                }

                if (contextRef != null) {
                    LiveHelper.logVerifyPageTapped(contextRef.get(), "display_page");
                }
                createView.setVisibility(View.GONE);
            }
        } else {
            if (!hasServiceCloseView()) {
                if (contextRef != null) {
                    if (contextRef.get() != null) {
                        LiveCreateServiceCloseView closeView = LiveCreateServiceCloseView_.build(contextRef.get());
                        layoutContent.addView(closeView);
                    }
                }
            }
            createView.setVisibility(View.GONE);
        }
    }

    private void downloadCover(final String uri) {

        // The download runs on a worker, not on the caller's thread.
        Worker.postWorker(() -> downloadCoverImage(uri));
    }

    private void downloadCoverImage(String fUri) {
        InputStream input = null;
        FileOutputStream output = null;

        // Downloads into a new timestamped cache file. A non-HTTP URL is treated as a local image
        // and uploaded instead. A response other than 200 returns and leaves the empty file. The
        // body is copied in 1024-byte chunks, then watermarked with the original URI as the remote
        // one.
        try {
            File cacheFile = StorageUtils.getCacheDir(NiceApplication.getApplication(), "live-cover");
            File file = new File(cacheFile, "live-cover-" + System.currentTimeMillis() + ".jpeg");
            file.createNewFile();

            URL url = new URL(fUri);
            URLConnection connection = url.openConnection();
            if (!(connection instanceof HttpURLConnection)) {
                selectLocalCover(Uri.parse(fUri));
                return;
            }
            ((HttpURLConnection) connection).setRequestMethod("GET");
            int responseCode = ((HttpURLConnection) connection).getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return;
            }
            input = connection.getInputStream();
            output = new FileOutputStream(file);

            byte data[] = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            onCoverReady(Uri.fromFile(file), fUri);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据选择的图片封面 uri更新直播创建页
     */
    private void selectLocalCover(final Uri imageUri) {
        // Shows processing until onCoverSaved or a failure clears it.
        streamingControlView.setProcessing(true);

        Worker.postWorker(() -> uploadLocalCover(imageUri));

    }

    /**
     * 封面上传完成后生成带水印的分享图
     */
    private void onCoverReady(final Uri localUri, final String remoteUri) {
        Worker.postWorker(() -> generateWatermarkedCover(localUri, remoteUri));
    }

    private void generateWatermarkedCover(Uri localUri, String remoteUri) {
        // Draws the share icon on the cover and saves it as JPEG at quality 85. The icon is scaled
        // by cover width over screen width, while its offset uses the unscaled width. Example:
        // cover 540 wide, screen 1080, icon 200: scale 0.5, so the icon is drawn 100 wide at (170,
        // 170). Any exception only clears processing.
        try {
            String filename = "watermar_" + System.currentTimeMillis() + ".jpg";
            final File saveFile = new File(StorageUtils.getFilePicDir(NiceApplication.getApplication()), filename);
            saveFile.setLastModified(System.currentTimeMillis());

            Bitmap background = LiveHelper.loadScaledBitmap(localUri);
            float scale = (float) background.getWidth() / ScreenUtils.getScreenWidthPx();
            Matrix m2 = new Matrix();
            m2.postScale(scale, scale);

            Canvas canvas = new Canvas(background);
            Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.live_play_icon_share);
            Bitmap bWatermark = watermark.copy(Bitmap.Config.ARGB_8888, true);
            watermark.recycle();
            Bitmap bWatermark2 = Bitmap.createBitmap(bWatermark, 0, 0, bWatermark.getWidth(),
                    bWatermark.getHeight(), m2, true);

            float offsetTop = (background.getWidth() - bWatermark.getWidth()) / 2;
            canvas.drawBitmap(bWatermark2, offsetTop, offsetTop, null);

            final JniBitmapHolder jniBitmapHolder = new JniBitmapHolder();
            jniBitmapHolder.setBitmap(background);

            BitmapUtils.saveBitmap2File(background, Bitmap.CompressFormat.JPEG, 85, saveFile);
            bWatermark.recycle();
            background.recycle();

            Worker.postMain(() -> onCoverSaved(saveFile, localUri, remoteUri));
        } catch (Exception e) {
            Worker.postMain(() -> hideProcessing());
        }
    }

    private void onCoverSaved(File saveFile, Uri localUri, String remoteUri) {
        // A missing file leaves the cover unchanged. Otherwise the local, watermarked and remote
        // URIs go to the create page, and the watermarked file is offered for sharing.
        streamingControlView.setProcessing(false);
        if (saveFile.exists()) {
            createView.setLiveCover(localUri, Uri.fromFile(saveFile).toString(), remoteUri);
            ShareHelper.fillShowUriForShare(Uri.fromFile(saveFile));
            streamingControlView.setProcessing(false);
        }
    }

    public NicePhotoSelectActivity getPhotoSelectActivity() {
        // Prefers the stored activity reference and otherwise casts getActivity, so the host must
        // be a NicePhotoSelectActivity.
        if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof NicePhotoSelectActivity) {
            return (NicePhotoSelectActivity) activityRef.get();
        }
        return (NicePhotoSelectActivity) getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CameraToggleEvent liveCtrlEvent) {
        streamingControlView.turnOffLight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanHolder event) {
        // Sets beauty through the same path as the control button.
        controlListener.onBeautyChanged(event.flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoSelectHolder selectImageEvent) {
        // Only NORMAL-mode events act. Selecting stops the preview and opens the single-image
        // picker with editing and pre-crop; its result returns under REQUEST_SELECT_IMAGE.
        // Deselecting asks whether to delete the cover.
        if (selectImageEvent.callback == NicePhotoSelectActivity.SelectMode.NORMAL) {
            if (selectImageEvent.selected) {
                try {
                    streamingView.stopPreview();
                } catch (Exception w) {
                    w.printStackTrace();
                }
                startActivityForResult(CommonMediaSelectActivity_.createIntentBuilder(activityRef.get()).onlyImage(true).needEditPhoto(true).setPreCrop(true).get(), REQUEST_SELECT_IMAGE);
            } else {
                confirmDeleteCover();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveMessageEvent event) {
        if (event != null && event.getMessage() != null) {
            streamingControlView.showMessage(event.getMessage());
        }
    }


    /**
     * 异步上报推流原始日志
     */
    private void uploadNativeLogAsync() {
        Worker.postWorker(() -> uploadNativeLog());
    }

    private void uploadNativeLog() {
        // Uploads the streaming view's native log, tagged with the live id when one exists.
        try {
            JSONObject params = new JSONObject();
            if (live != null) {
                params.put("stream_id", live.liveId);
            }
            UploadFilesUtils.uploadFileAsync(streamingView.getNativeLogPath(), params, true);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void uploadStreamLog() {
        // Needs live: a null live throws, the exception is printed, and nothing is uploaded.
        try {
            JSONObject params = new JSONObject();
            params.put("stream_id", live.liveId);
            UploadFilesUtils.uploadFileAsync(LogUtil.getLogFile().getAbsolutePath(), params, true);

        } catch (Throwable r) {
            r.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveVerifyEvent event) {
        // Opens real-name verification and marks it pending, so getUserRealNameAuthInfo checks
        // again on return; the preview is stopped.
        if (getActivity() != null) {
            CertifyVerifyActivity.start(getActivity());
        }
        certifyPending = true;
        try {
            streamingView.stopPreview();
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LongRange event) {
        // Removes the sticky copy so the event is handled once, then logs its start and end as the
        // reconnect window.
        EventBus.getDefault().removeStickyEvent(event);

        HashMap<String, String> info = new HashMap<>();
        info.put("start_time", "" + event.start);
        info.put("reconnect_time", "" + event.end);
        logLiveEvent("live_push_reconnect", info);
    }

    /**
     * 处理推流帧率回调：
     * 帧率正常时通知服务端开播，连续过低时提示错误
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TimeRange event) {
        // Delivered on a background thread; does nothing once an error dialog is showing or the
        // live has started.
        if (errorShowing || liveStarted) {
            return;
        }
        //收到的第一个帧率包要在连接成功之后
        if (!connected) {
            // Events that arrive before the connected state are logged as errors, and their sticky
            // copy is removed.
            DebugUtils.log(new Exception("ReceiveAVFrameEventBeforeConnectedException"));
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }
        frameCount++;
        Log.e(TAG, "frame rate video:" + event.start + ", audio:" + event.end + ", limit=" + videoRateLimit + ","
                + audioRateLimit + "," + frameCount);
        try {
            PublishInfo publishInfo = liveCreateInfo.getPublishInfo();
            EventBus.getDefault().post(new PushFrameRateInfo(liveCreateInfo.liveInfo.liveId, (int) event.start,
                    (int) event.end, (int) event.first, (int) event.last, publishInfo, String.valueOf(frameCount)));
        } catch (Throwable ex) {
            ex.printStackTrace();
            DebugUtils.log(ex);
        }
        // A reading is low when the video rate is at or below videoRateLimit, or the audio rate at
        // or below audioRateLimit. Example: limits 10 and 5 with readings 8 and 20 count as low;
        // 12 and 20 are good.
        if (event.start <= videoRateLimit || event.end <= audioRateLimit) {
            cdnRetryCount++;
            //重连15次，上报发生事件依据
            if (cdnRetryCount > MAX_CDN_RETRY_COUNT) {
                // When the count passes the limit, the no-frame-rate report, the native log upload
                // and the error dialog follow; the dialog then stops this handler.
                StreamPerformanceLogHelper.reportPushNoFrameRate(live.liveId, liveCreateInfo.getPublishInfo());
                uploadNativeLogAsync();
                showErrorDialog(null, retryCdnTag, new Exception());
            }
        } else {
            // A good reading resets the low count to 1 and tells the server, once, that the live
            // has started.
            cdnRetryCount = 1;
            if (!liveStarted) {
                // Set before the request so later events do not send a second start; a failure
                // clears it again and shows the start error.
                liveStarted = true;
                LiveCreateProvider.startLive(liveCreateInfo.liveInfo.liveId, new LiveCreateProvider.StartLiveCallback() {
                    @Override
                    public void onStart() {
                        liveStarted = true;
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        liveStarted = false;
                        if (activityRef == null || activityRef.get() == null) {
                            return;
                        }
                        showErrorDialog(null, "start_live_error", e);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushStatusInfo streamErrorEvent) {
        // Logs the stream status as an internal event for the current live.
        if (live != null) {
            StreamPerformanceLogHelper.reportPushInternalEvent(live.liveId, new PushShutdownLogEvent(liveCreateInfo.getPublishInfo(),
                    System.currentTimeMillis(), streamErrorEvent.toString(), null));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ViewerCountEvent viewerCountEvent) {
        // The stream's viewer count is logged the same way, with the count as the extra value.
        if (live != null) {
            StreamPerformanceLogHelper.reportPushInternalEvent(live.liveId, new PushShutdownLogEvent(liveCreateInfo.getPublishInfo(),
                    System.currentTimeMillis(), "viewer_count", viewerCountEvent.count));
        }
    }

    private void fetchViewerList() {
        // Limited to one request per more than 5 seconds. Example: with the last fetch at 100 s, a
        // call at 105 s is skipped and one at 106 s asks for 15 users.
        if ((System.currentTimeMillis() / 1000 - lastViewerFetchTime > 5) && live != null) {
            lastViewerFetchTime = System.currentTimeMillis() / 1000;
            LiveDataProvider.fetchAudiences(live.liveId, 15).subscribe(viewerListConsumer, e -> e.printStackTrace());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceCloseEvent vent) {
        // Logs the cancel tap, stops the preview on a worker and closes the host.
        final NicePhotoSelectActivity activity = getPhotoSelectActivity();
        activity.logTapEvent("Select_Cancel");
        Worker.postWorker(() -> stopStreamingInBackground());
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final ShareLiveState event) {
        // Sticky, so an event posted before registration is handled when onResume registers.
        // Events with sharing enabled stay in place and are ignored. Otherwise the event is
        // removed, the create page and tabs are hidden, and the create proceeds now or after the
        // real-name check.
        if (event.shareEnabled) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        createView.setVisibility(View.GONE);
        getPhotoSelectActivity().hideTabs();
        // An initialized event continues the cached one, so a non-initialized event must have come
        // first; otherwise shareEvent is null here.
        if (event.initialized) {
            shareEvent.initialized = true;
            handleShareEvent(shareEvent);
        } else {
            this.shareEvent = event;
            // Without real-name auth, while verification can still be shown, the event is only
            // cached.
            if (realNameAuthed || !LiveHelper.canShowVerify()) {
                handleShareEvent(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushInfoLogEvent liveErrorEvent) {
        try {
            // Needs live; before a live exists, the exception is printed and nothing is reported.
            StreamPerformanceLogHelper.reportPushErrorDialog(live.liveId, liveErrorEvent);
        } catch (Throwable diff) {
            diff.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushParamsLogEvent liveInfoEvent) {
        try {
            StreamPerformanceLogHelper.reportPushCreate(live.liveId, liveInfoEvent);
        } catch (Throwable diff) {
            diff.printStackTrace();
        }
    }

    private void handleShareEvent(final ShareLiveState event) {
        // startTimeMillis marks the start for the startup report. The chosen channels are shared
        // only after the server texts arrive.
        startTimeMillis = System.currentTimeMillis();
        resumeLiveCreate().subscribe(new Consumer<Map<ShareChannelType, ShareRequest>>() {
            @Override
            public void accept(Map<ShareChannelType, ShareRequest> shareChannelTypeShareRequestMap) {
                Log.e(TAG, "mShareRequestMap set " + shareChannelTypeShareRequestMap);
                shareRequestMap = shareChannelTypeShareRequestMap;
                shareToChannels(event.shareRequests);
            }
        });
        if (activityRef != null && activityRef.get() != null) {
            KeyboardUtils.hideSoftInput(activityRef.get());
        }

        // The event's request is filled with the host's channel and the source before it is sent.
        createLiveRequest = event.request;
        createLiveRequest.setChannel(getPhotoSelectActivity().getSourceTypeOrOther());
        createLiveRequest.setSource("nice");
        pendingCreate = true;

        // These five channels hand over to another app, so the create waits for onResume and
        // streaming waits for aliveCheckTask.
        List<ShareChannelType> needRedirectChannels = Arrays.asList(ShareChannelType.WECHAT_CONTACTS,
                ShareChannelType.WECHAT_MOMENT, ShareChannelType.QQ, ShareChannelType.QZONE,
                ShareChannelType.WHATSAPP);
        needActivityRedirect = false;
        for (Map.Entry<ShareChannelType, ShareRequest> s : event.shareRequests.entrySet()) {
            if (needRedirectChannels.contains(s.getKey())) {
                needActivityRedirect = true;
            }
        }
        Log.e(TAG, "needActivityRedirect " + needActivityRedirect);
        if (!needActivityRedirect) {
            final long requestTime = System.currentTimeMillis() / 1000;
            pendingCreate = false;
            Worker.postWorker(() -> requestLiveCreate(requestTime));
        }
    }

    private void requestLiveCreate(long requestTime) {
        // Runs on a worker; success goes to onLiveInfoCreated and failure to onCreateLiveError.
        LiveCreateProvider.createLive(createLiveRequest).subscribe(info -> onLiveInfoCreated(requestTime, info),
                e -> onCreateLiveError(requestTime, e));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushStartStreamLogEvent publishInfoEvent) {
        try {
            // The sticky copy is removed so the event is reported once, with the current publish
            // info and the start time from handleShareEvent.
            EventBus.getDefault().removeStickyEvent(publishInfoEvent);

            publishInfoEvent.publishInfo = liveCreateInfo.getPublishInfo();
            StreamPerformanceLogHelper.reportPushStartup(live.liveId, startTimeMillis, publishInfoEvent);
            Log.e(TAG, publishInfoEvent.toString());
        } catch (Throwable diff) {
            diff.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushLogEvent event) {
        try {
            // Reports the no-stream log that the live_abnormal notice posted.
            StreamPerformanceLogHelper.reportPushNoStream(live.liveId, event);
        } catch (Throwable diff) {
            diff.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushDelayInfo publishLogEvent) {
        try {
            // Delay logs get the current publish info before they are reported.
            EventBus.getDefault().removeStickyEvent(publishLogEvent);
            publishLogEvent.publishInfo = liveCreateInfo.getPublishInfo();
            StreamPerformanceLogHelper.reportPushDelay(live.liveId, publishLogEvent);
            Log.e(TAG, publishLogEvent.toString());
        } catch (Throwable th) {
            th.printStackTrace();
            DebugUtils.log(th);
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushReconnInfo event) {
        // Reports the reconnect and shows a success toast while the activity lives. This handler
        // has no try block, so live and liveCreateInfo must be set.
        EventBus.getDefault().removeStickyEvent(event);
        event.publishInfo = liveCreateInfo.getPublishInfo();
        StreamPerformanceLogHelper.reportPushReconnect(live.liveId, event);
        Log.e(TAG, event.toString());
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toaster.show(R.string.live_streaming_push_reconnect_success);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushStuckInfo publishLogEvent) {
        try {
            // Stuck logs get the current publish info before they are reported.
            EventBus.getDefault().removeStickyEvent(publishLogEvent);
            publishLogEvent.publishInfo = liveCreateInfo.getPublishInfo();
            StreamPerformanceLogHelper.reportPushStuck(live.liveId, publishLogEvent);
            Log.e(TAG, publishLogEvent.toString());
        } catch (Throwable th) {
            th.printStackTrace();
            DebugUtils.log(th);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushCdnReconnInfo cdnPublishEvent) {
        // Reports the CDN refetch posted by reCreateLive once; needs live.
        EventBus.getDefault().removeStickyEvent(cdnPublishEvent);
        StreamPerformanceLogHelper.reportPushCdnReconnect(live.liveId, cdnPublishEvent);
        Log.e(TAG, cdnPublishEvent.toString());
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PushFrameRateInfo frameRateEvent) {
        // Reports the frame-rate log from the TimeRange handler without adding data.
        StreamPerformanceLogHelper.reportPushFrameRate(frameRateEvent);
    }

    /**
     * Set by the first live_abnormal notice so that its dialog shows only once.
     */
    public boolean abnormalReported;

    /**
     * 退出页面时停止推流
     */
    private void stopStreamingInBackground() {
        // Posted by the ServiceCloseEvent handler before the activity closes.
        try {
            streamingView.stopPreview();
        } catch (Exception w) {
            w.printStackTrace();
        }

    }

    private void refreshPublishUrl() {
        // Runs on a worker from onPause; publishUrlCallback receives the result.
        LiveCreateProvider.getPublishInfo(live.liveId, publishUrlCallback);
    }

    private void registerPushReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("nice_push_service_live_update_msg_action");
            pushReceiver = new LivePushReceiver();
            // On API 33 and up, the receiver is registered as not exported, so other apps'
            // broadcasts cannot reach it. Failures, such as a missing activity, are printed.
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(pushReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterPushReceiver() {
        // An unregister failure is printed, and the reference is cleared anyway.
        if (pushReceiver != null) {
            try {
                getActivity().unregisterReceiver(pushReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pushReceiver = null;
        }
    }

    /**
     * 推流状态对应的错误标题和内容
     */
    private String[] mapStreamingStateToMessages(StreamingState streamingState) {
        // Returns {title, message}; both are null when there is no context. Only configure and
        // camera failures get a title, and states not listed give a null message, which the dialog
        // shows as is.
        String message = null;
        Context context = getContext();
        if (context == null) {
            return new String[]{null, null};
        }
        String title = null;
        int resInt;
        switch (streamingState) {
            case SHUTDOWN:
                resInt = R.string.network_error;
                break;
            case INVALID_STREAMING_URL:
                resInt = R.string.network_error;
                break;
            case CONFIGURE_FAIL:
            case OPEN_CAMERA_FAIL:
                resInt = R.string.error_starting_camera_permission_desc;
                title = getString(R.string.error_starting_camera_permission_title);
                break;
            case UNKNOWN:
                resInt = R.string.unkown_fail;
                break;
            case AUDIO_RECORDING_FAIL:
                resInt = R.string.audio_recording_fail;
                break;
            case IOERROR:
                resInt = R.string.network_error;
                break;
            case DISCONNECTED:
                resInt = R.string.network_error;
                break;
            case FFMPEG_INIT_FAILED:
                resInt = R.string.network_error;
                break;
            default:
                resInt = 0;
                break;
        }
        if (resInt != 0) {
            message = getString(resInt);
        }
        return new String[]{title, message};
    }

}

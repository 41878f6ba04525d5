/*
 * Drives the broadcaster's side of a live stream: camera preview, creating the live on the server,
 * starting the push stream, sharing, comments, and ending the live. A sticky CreateLiveEvent
 * stores the create request, launches any shares, and then creates the live either at once or on
 * the next onResume. The create callback leads into onLiveCreated, which fills createInfo and
 * live, starts streaming now or after a 3 second timer, calls live/start, and arms the
 * socket-alive timer. The many static helpers take the fragment explicitly and change its fields,
 * so fragment state is shared between this class and its listener and task objects.
 * onPause/onResume report suspend and resume for a started live, and onDestroy cancels timers,
 * ends the live, and releases the stream.
 */
package com.quaronia.main.live.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.AnonymousLiveComment;
import com.quaronia.main.live.data.CreateLiveRequest;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveCreateInfo;
import com.quaronia.main.live.event.AddCoverEvent;
import com.quaronia.main.live.event.ApplyLivePermissionEvent;
import com.quaronia.main.live.event.AskForEndEvent;
import com.quaronia.main.live.event.CloseLiveCreateEvent;
import com.quaronia.main.live.event.CreateLiveEvent;
import com.quaronia.main.live.event.LivePushReConnectEvent;
import com.quaronia.main.live.event.LiveStickerConfirmEvent;
import com.quaronia.main.live.event.PagerSelectLiveEvent;
import com.quaronia.main.live.event.ReplyCommentEvent;
import com.quaronia.main.live.event.SwitchCameraEvent;
import com.quaronia.main.live.event.ViewUserInfoEvent;
import com.quaronia.main.live.event.ViewVisitorEvent;
import com.quaronia.main.live.view.LiveCommentInputView;
import com.quaronia.main.live.view.LiveCreateView;
import com.quaronia.main.live.view.LiveCreateWithoutPermissionView;
import com.quaronia.main.live.view.NiceStreamingInfoView;
import com.quaronia.main.live.view.data.LiveUser;
import com.quaronia.main.live.widget.NiceStreamingView;
import com.quaronia.main.photoeditor.activities.CommonPhotoEditorActivity_;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.qiniu.pili.droid.streaming.StreamingState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.SocketChecker;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.Preferences;
import com.quaronia.main.data.managers.UserManager;
import unnamed.ActivityHelper;
import unnamed.LiveListItem;
import unnamed.BaseListFragment;
import unnamed.ConfirmDialog;
import unnamed.LiveApiRequest;
import unnamed.LiveResponseCallback;
import unnamed.ShareDialogHelper;
import unnamed.LiveInfoCallback;
import unnamed.ChatTouchListener;
import unnamed.AlphaAnimatorListener;
import unnamed.StreamingListener;
import unnamed.LiveCreateViewListener;
import unnamed.FlashLongClickListener;
import unnamed.SwitchFrontCameraTask;
import unnamed.SwitchBackCameraTask;
import unnamed.CreateTagCallback;
import unnamed.BackgroundCallback;
import unnamed.ResumeCallback;
import unnamed.CloseCameraTask;
import unnamed.ReopenCameraTask;
import unnamed.CoverImageTask;
import unnamed.LiveEndCallback;
import unnamed.LiveUpdateTask;
import unnamed.EndLiveCancelListener;
import unnamed.EndLiveConfirmListener;
import unnamed.StreamingErrorListener;
import unnamed.StartTimerTask;
import unnamed.StreamingErrorRetryListener;
import unnamed.ShareResultCallback;
import unnamed.ResendCallback;
import unnamed.StreamingStartTask;
import unnamed.LiveStartListener;
import unnamed.SocketPrepareTask;
import unnamed.LiveLoadCallback;
import unnamed.UserLoadCallback;
import unnamed.SocketAliveTask;
import unnamed.LiveEventTask;
import unnamed.UploadCoverTask;
import unnamed.ActivityResultCallback;
import unnamed.LiveStatusCallback;
import unnamed.StatusRequestCallback;
import unnamed.MessageListener;
import unnamed.CreateLiveCommentListener;
import unnamed.KeyboardLayoutListener;
import unnamed.ShareContent;
import unnamed.CreateTagRequest;
import unnamed.ShareManager;
import unnamed.ErrorReporter;
import unnamed.DisplayUtils;
import unnamed.ActivityUtils;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.greenrobot.eventbus.EventBus;
import unnamed.MessageHandler;
import unnamed.LiveUtils;
import com.quaronia.main.live.view.LiveCommentItem;
import com.quaronia.main.live.view.UserInfoDialog;
import unnamed.VisitorInfoDialog;

@EFragment
public class CreateLiveFragment extends BaseListFragment {
    private static final String TAG = CreateLiveFragment.class.getSimpleName();

    @ViewById
    protected ImageButton switchCameraButton;
    @ViewById
    protected ImageButton endLiveButton;
    @ViewById
    public LiveCommentInputView commentInputView;
    @ViewById
    public ChatInputView chatInputView;
    @ViewById
    protected RelativeLayout inputContainer;
    @ViewById
    public LiveCreateView liveCreateView;
    @ViewById
    public NiceStreamingView streamingView;
    @ViewById
    public RelativeLayout overlayLayout;
    @ViewById
    public NiceStreamingInfoView streamingInfoView;
    @ViewById
    protected RelativeLayout bottomLayout;
    @ViewById
    public ImageView flashView;
    @ViewById
    public ImageView filterView;
    @ViewById
    public ImageButton faceBeautyButton;
    @ViewById
    protected LiveCreateWithoutPermissionView permissionView;

    /**
     * Fades overlayLayout from opaque to transparent over 300 ms; it is built in setupViews and
     * has AlphaAnimatorListener attached.
     */
    private AnimatorSet alphaAnimator;
    private boolean bottomLayoutVisible;
    public ShareContent liveManager;
    /**
     * Server reply from creating the live; onDestroy needs its live id to call endLive, so it
     * stays null until onLiveCreated runs.
     */
    private LiveCreateInfo createInfo;
    /**
     * Per-channel title and content that onEvent(CreateLiveEvent) copies onto the outgoing share
     * requests of the same channel.
     */
    public Map<ShareChannelType, ShareRequest> shareRequests;
    private User currentUser;
    public Live live;
    private BroadcastReceiver liveUpdateReceiver;
    private StreamingState streamingState;
    private Timer startTimer;
    private LiveApiRequest backgroundRequest;
    public MessageHandler messageHandler = new MessageHandler();
    /**
     * Volatile because it is read from timer and background tasks as well as the main thread.
     */
    public volatile boolean liveStarted = false;
    private volatile boolean active = false;
    /**
     * Set when a suspend is reported in onPause, so a resume is only reported after a matching
     * suspend.
     */
    private boolean switchedBackground = false;
    /**
     * True once at least one share channel was launched; together with liveStarted it decides
     * whether pause and resume reach the stream and the server.
     */
    public boolean hasShareTarget = false;
    public boolean previewReady = false;
    private CreateLiveRequest createRequest = CreateLiveRequest.create();
    private String streamUrl;
    /**
     * Latches after the first streaming error so only one error dialog is ever shown for this
     * fragment.
     */
    private boolean streamingErrorShown = false;
    /**
     * Set in onPause and cleared near the end of onResume, so the live-page check in onResume
     * still sees true after a pause.
     */
    private volatile boolean paused = false;
    private boolean noShareSelected = false;
    /**
     * True when the only selected share channel is WEIBO; like noShareSelected, it makes the live
     * start without waiting for a resume or a timer.
     */
    private boolean weiboOnly = false;
    private volatile boolean closing = false;
    private Timer socketAliveTimer;
    private SocketChecker socketChecker;
    private boolean skipEndCallback = false;
    private boolean stopRequested = false;
    /**
     * Set when shares were launched, so the live is created on the next onResume instead of right
     * away.
     */
    private boolean pendingStart = false;
    private boolean faceBeautyEnabled = true;
    /**
     * When set, a sticker confirmation edits this tag instead of creating a new one.
     */
    private String pendingTag = null;
    private boolean initialized = false;
    private ShareContent.LiveInfoListener liveInfoCallback = new LiveInfoCallback(this);
    /**
     * Unix time in seconds, reset when the live is created.
     */
    private long startTime = System.currentTimeMillis() / 1000;
    private LiveApiRequest.StatusListener backgroundCallback = new BackgroundCallback(this);
    /**
     * Seconds since epoch of the last status request; 0 lets the first request through.
     */
    private long lastStatusRequestTime = 0;
    private int retryCount = 0;
    private String liveTag = "";
    /**
     * A single TimerTask instance; a java.util.TimerTask can be scheduled only once, which is why
     * the timers below are only created while their field is null.
     */
    private TimerTask startTask = new StartTimerTask(this);
    private TimerTask socketAliveTask = new SocketAliveTask(this);
    private ShareContent.LiveStatusListener liveStatusCallback = new LiveStatusCallback(this);
    private boolean flashOn = false;
    private ShareContent.StatusRequestListener statusRequestCallback = new StatusRequestCallback(this);
    public MessageHandler.Listener messageListener = new MessageListener(this);
    private LiveCommentInputView.CommentListener commentListener = new CreateLiveCommentListener(this);
    /**
     * Guards closeCamera against re-entry from another thread.
     */
    private volatile boolean cameraClosing = false;

    /**
     * Runs UploadCoverTask on the background executor so the upload stays off the main thread.
     */
    public static void uploadCover(CreateLiveFragment fragment, Uri uri, String path) {
        BackgroundExecutor.execute(new UploadCoverTask(fragment, uri, path));
    }

    /**
     * Turns a successful create reply into the running state: it copies the live and sets its user
     * and title, shows the end and switch-camera buttons, and hands the stream JSON to the
     * streaming view. Streaming then starts at once or after a timer, the server is told the live
     * has started, and the socket check is set up.
     */
    public static void onLiveCreated(CreateLiveFragment fragment, CreateLiveRequest request,
                                     LiveCreateInfo info) {
        fragment.createInfo = info;
        fragment.live = Live.valueOf(info.data.live);
        fragment.live.user = Me.getCurrentUser();
        fragment.live.content = request.title;
        fragment.startTime = System.currentTimeMillis() / 1000;
        // Marks the live as active, which pause, resume, and hide handling require before they
        // report background switches.
        fragment.active = true;
        fragment.endLiveButton.setVisibility(View.VISIBLE);
        fragment.switchCameraButton.setVisibility(View.VISIBLE);
        fragment.streamingView.setStreamJson(info.data.stream.toString());
        // When real shares were launched, streaming waits 3000 ms through startTask. With WEIBO
        // only or no share, it starts immediately. The null check keeps the single startTask from
        // being scheduled twice.
        if (!fragment.weiboOnly && !fragment.noShareSelected) {
            if (fragment.startTimer == null) {
                fragment.startTimer = new Timer();
                fragment.startTimer.schedule(fragment.startTask, 3000L);
            }
        } else {
            fragment.streamingView.startStreaming();
            UiThreadExecutor.runTask("", new StreamingStartTask(fragment), 0L);
        }
        LiveApiRequest startRequest = new LiveApiRequest();
        long liveId = info.data.live.id;
        LiveStartListener startListener = new LiveStartListener(fragment);
        LiveResponseCallback responseCallback = new LiveResponseCallback(startRequest, startListener);
        JSONObject object = new JSONObject();
        try {
            // The live id goes under "lid", the same key the tag request uses.
            object.put("lid", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.request("live/start", object, responseCallback).load();
        UiThreadExecutor.runTask("", new SocketPrepareTask(fragment), 0L);
        // interval of the socket alive check, in seconds
        int aliveInterval = Preferences.getInt("live_socket_alive_test", 0);
        // A value of 0 or less disables the check. For example, 10 runs socketAliveTask at once
        // and then every 10 * 1000 = 10000 ms at a fixed rate.
        if (aliveInterval > 0) {
            if (fragment.socketChecker == null) {
                fragment.socketChecker = new SocketChecker();
            }
            if (fragment.socketAliveTimer == null) {
                fragment.socketAliveTimer = new Timer();
                fragment.socketAliveTimer.scheduleAtFixedRate(fragment.socketAliveTask, 0L,
                        aliveInterval * 1000);
            }
        }
        // Loads the new live by its id through LiveLoadCallback; this is skipped when setupViews
        // has not created liveManager yet.
        if (fragment.liveManager != null) {
            fragment.liveManager.load(fragment.live.liveId, new LiveLoadCallback(fragment));
        }
    }

    public static void updateLiveInfo(CreateLiveFragment fragment, Live live, long onlineCount,
                                      long totalCount) {
        // Posts to the UI thread because the new live info and viewer counts update views.
        UiThreadExecutor.runTask("", new LiveUpdateTask(fragment, live, onlineCount, totalCount), 0L);
    }

    /**
     * Shows a comment typed by the broadcaster in the comment list without a server round trip.
     */
    public static void addLocalComment(CreateLiveFragment fragment, String content, String extra) {
        // Loads the current user lazily. If it is still null, the comment carries only time,
        // content, and extra.
        if (fragment.currentUser == null) {
            fragment.currentUser = UserManager.getInstance().getCurrentMe();
        }
        LiveComment comment = new LiveComment();
        if (fragment.currentUser != null) {
            comment.uid = "" + fragment.currentUser.uid;
            comment.avatar = fragment.currentUser.avatar;
            // The display name comes from a string resource, not from the user's own name.
            comment.name = fragment.getString(R.string.create_live_fragment_comment_name);
            // Verified only when the user's field equals "yes", ignoring case.
            comment.verified = "yes".equalsIgnoreCase(fragment.currentUser.verified);
        }
        comment.time = System.currentTimeMillis();
        comment.content = content;
        comment.extra = extra;
        // addComments takes a list, so the single comment is wrapped in a one-item list.
        List<LiveListItem> items = new ArrayList<>();
        items.add(new LiveCommentItem(comment));
        fragment.streamingInfoView.addComments(items);
    }

    public static void onStreamingError(CreateLiveFragment fragment, StreamingState state) {
        // Only the first error is logged, reported, and shown; later errors are ignored.
        if (!fragment.streamingErrorShown) {
            fragment.streamingErrorShown = true;
            ErrorReporter.log(TAG, "Error when streaming, state:" + state);
            ErrorReporter.report(new Exception("NiceLiveStreaming-Exception"));
            String message;
            // Connection-type states share one message, a camera failure and an audio failure each
            // get their own, and any other state leaves the message null.
            switch (state) {
                case IOERROR:
                case SHUTDOWN:
                case INVALID_STREAMING_URL:
                case DISCONNECTED:
                    message = fragment.getString(R.string.create_live_fragment_message_2);
                    break;
                case OPEN_CAMERA_FAIL:
                    message = fragment.getString(R.string.abs_chat_activity_alert_dialog_fragment_message);
                    break;
                case AUDIO_RECORDING_FAIL:
                    message = fragment.getString(R.string.create_live_fragment_message);
                    break;
                default:
                    message = null;
                    break;
            }
            // The title slot is null here, so TextUtils.isEmpty(title) is true and the untitled
            // dialog with StreamingErrorListener is the one shown.
            String[] texts = {null, message};
            String title = texts[0];
            String content = texts[1];
            if (TextUtils.isEmpty(title)) {
                ConfirmDialog confirmDialog = new ConfirmDialog(
                        fragment.getActivity().getSupportFragmentManager());
                confirmDialog.message = content;
                confirmDialog.positiveText = fragment.getString(R.string.ok);
                confirmDialog.positiveListener = new StreamingErrorListener(fragment);
                // Neither back nor an outside touch can close the dialog, so the user must press
                // OK.
                confirmDialog.cancelable = false;
                confirmDialog.dismissOnTouchOutside = false;
                confirmDialog.show();
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(
                        fragment.getActivity().getSupportFragmentManager());
                confirmDialog.title = title;
                confirmDialog.message = content;
                confirmDialog.positiveText = fragment.getString(R.string.ok);
                confirmDialog.positiveListener = new StreamingErrorRetryListener(fragment);
                confirmDialog.cancelable = false;
                confirmDialog.dismissOnTouchOutside = false;
                confirmDialog.show();
            }
        }
    }

    public static void refreshLiveStatus(CreateLiveFragment fragment) {
        // at most one request every 5 seconds
        if (System.currentTimeMillis() / 1000 - fragment.lastStatusRequestTime > 5 && fragment.live != null) {
            fragment.lastStatusRequestTime = System.currentTimeMillis() / 1000;
            // The 15 is passed to requestStatus unchanged along with the live id; the result goes
            // to statusRequestCallback.
            fragment.liveManager.requestStatus(fragment.live.liveId, 15, fragment.statusRequestCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registers with the host activity through ActivityHelper before the layout is inflated.
        ActivityHelper.register(getActivity(), new ActivityResultCallback(this));
        View view = inflateLayout(R.layout.fragment_create_live, inflater, container, null);
        return view;
    }

    @AfterViews
    protected final void setupViews() {
        // init input view
        commentInputView.init();
        // Calls the static reset on the input view class right after this instance's init.
        LiveCommentInputView.reset();
        commentInputView.setCommentListener(commentListener);
        chatInputView.setInputView(inputContainer);
        // Follows keyboard-driven layout changes of the chat input through KeyboardLayoutListener.
        chatInputView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        chatInputView.setOnTouchListener(new ChatTouchListener(this));
        // init overlay alpha animator
        alphaAnimator = new AnimatorSet();
        alphaAnimator.play(ObjectAnimator.ofFloat(overlayLayout, "alpha", 1.0f, 0));
        alphaAnimator.setDuration(300L);
        alphaAnimator.addListener(new AlphaAnimatorListener(this));
        // init share manager
        this.liveManager = new ShareContent();
        this.liveManager.liveInfoListener = liveInfoCallback;
        this.backgroundRequest = new LiveApiRequest();
        // init live callback
        this.streamingView.setOnNiceStreamingListener(new StreamingListener(this));
        this.hasShareTarget = false;
        this.previewReady = false;
        // Copies the create view's living flag, so a live already marked as running counts as
        // started.
        this.liveStarted = this.liveCreateView.living;
        this.liveCreateView.setLiveCreateViewListener(new LiveCreateViewListener(this));
        this.flashView.setOnLongClickListener(new FlashLongClickListener(this));
        // Secret mode is enabled only when the host activity is in SECRET mode and on the LIVE
        // type. The cast assumes the host is a NicePhotoSelectActivity.
        if (((NicePhotoSelectActivity) getActivity()).getMode() == NicePhotoSelectActivity.Mode.SECRET
                && ((NicePhotoSelectActivity) getActivity()).getType() ==
                NicePhotoSelectActivity.Type.LIVE) {
            this.liveCreateView.enableSecretMode();
        }
        // Users without live permission see permissionView instead of the create form.
        if (LiveUtils.hasLivePermission()) {
            permissionView.setVisibility(View.GONE);
            liveCreateView.setVisibility(View.VISIBLE);
        } else {
            permissionView.setVisibility(View.VISIBLE);
            liveCreateView.setVisibility(View.GONE);
        }
    }

    /**
     * 直播界面背景点击监听回调
     */
    @Click
    public final void onBackgroundClick() {
        // Tapping the background only closes the comment input while it is visible.
        if (commentInputView.getVisibility() ==
                View.VISIBLE) {
            hideCommentInput();
        }
    }

    /**
     * 闪光灯按钮点击监听回调
     */
    @Click
    public final void onFlashClick() {
        // Each tap flips the flash and swaps the icon to match; the flash starts off.
        flashOn = !flashOn;
        int imgResId;
        if (flashOn) {
            imgResId = R.drawable.ic_camera_flash_on;
        } else {
            imgResId = R.drawable.ic_camera_flash_off;
        }
        flashView.setImageResource(imgResId);
        streamingView.setFlashEnabled(flashOn);
    }

    /**
     * 美颜按钮点击监听回调
     */
    @Click
    public final void onFaceBeautyClick() {
        // Face beauty starts enabled, so the first tap turns it off.
        faceBeautyEnabled = !faceBeautyEnabled;
        int imgResId;
        if (faceBeautyEnabled) {
            imgResId = R.drawable.ic_camera_beauty_on;
        } else {
            imgResId = R.drawable.ic_camera_beauty_off;
        }
        faceBeautyButton.setImageResource(imgResId);
        streamingView.setEnableFaceBeauty(faceBeautyEnabled);
    }

    /**
     * 切换前后置按钮点击监听回调
     */
    @Click
    public final void onSwitchCameraClick() {
        handleCameraSwitch();
    }

    /**
     * 处理切换前后置事件
     */
    private void handleCameraSwitch() {
        // Does nothing until the camera is ready. Camera id 1 switches with SwitchFrontCameraTask
        // and id 0 with SwitchBackCameraTask; any other id is ignored.
        if (streamingView.isCameraReady()) {
            if (streamingView.getCameraId() == 1) {
                UiThreadExecutor.runTask("", new SwitchFrontCameraTask(this), 0L);
            } else if (streamingView.getCameraId() == 0) {
                UiThreadExecutor.runTask("", new SwitchBackCameraTask(this), 0L);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveStickerConfirmEvent event) {
        try {
            // Creates liveManager if it is missing, because the tag request is built around it.
            if (this.liveManager == null) {
                this.liveManager = new ShareContent();
            }
            // With no pending tag, a new text tag is created through live/createTag; otherwise the
            // pending tag is edited with the new text.
            if (TextUtils.isEmpty(pendingTag)) {
                ShareContent manager = this.liveManager;
                // A null live throws here, and the outer catch prints and drops the exception.
                long liveId = this.live.liveId;
                String content = event.text;
                CreateTagCallback tagCallback = new CreateTagCallback(this);
                CreateTagRequest tagRequest = new CreateTagRequest(manager, tagCallback);
                JSONObject object = new JSONObject();
                try {
                    object.put("lid", liveId);
                    // The fields type 2, direct 1, and a position of "0.0","0.0" sent as strings
                    // are fixed values for every sticker tag sent from here.
                    object.put("type", 2);
                    object.put("direct", 1);
                    object.put("content", content);
                    object.put("pic_x", "0.0");
                    object.put("pic_y", "0.0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ApiClient.request("live/createTag", object, tagRequest).load();
            } else {
                ShareContent.editLiveTag(this.live.liveId, pendingTag, event.text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the soft keyboard visible and then opens the comment input.
     */
    private void hideKeyboardAndShow() {
        ActivityUtils.setSoftInputVisible(getActivity(), true);
        if (commentInputView !=
                null) {
            commentInputView.showInput();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AskForEndEvent event) {
        showEndLiveDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchCameraEvent event) {
        handleCameraSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates the live that a CreateLiveEvent left pending. The flag is cleared before the
        // request is sent, so a later resume does not create it a second time.
        if (this.pendingStart) {
            long startTime = System.currentTimeMillis() / 1000;
            LiveApiRequest request = new LiveApiRequest();
            request.listener = new ResumeCallback(this, startTime);
            this.pendingStart = false;
            request.createLive(this.createRequest);
        }
        if (this.liveCreateView != null && this.liveCreateView.getVisibility() == View.VISIBLE) {
            LiveCreateView view = this.liveCreateView;
            String weiboToken = Preferences.getString("weibo_token");
            // With no stored weibo token, WEIBO sharing is turned off and removed from the channel
            // map before the channels are redrawn.
            if (TextUtils.isEmpty(weiboToken)) {
                view.weiboEnabled = false;
                if (view.shareChannels != null && view.shareChannels.containsKey(
                        ShareChannelType.WEIBO)) {
                    view.shareChannels.remove(ShareChannelType.WEIBO);
                }
            }
            view.refreshShareChannels();
        }
        // On the first resume paused is still false, so the streaming view is shown. After a pause
        // it is still true at this check, so only the stream resume path can run until the flag is
        // cleared below.
        if (((NicePhotoSelectActivity) getActivity()).isLiveSelected() && !this.paused) {
            showStreamingView();
        } else if (this.hasShareTarget || this.liveStarted) {
            // report resuming from background
            if (backgroundRequest != null && live != null && active &&
                    switchedBackground) {
                switchedBackground = false;
                backgroundRequest.switchStatus(live.liveId, "resume", "switch_background",
                        backgroundCallback);
            }
            this.streamingView.resume();
        }
        if (this.paused) {
            this.paused = false;
        }
        // Registered here and unregistered in onPause, so the fragment is never registered twice
        // and gets events only while resumed; a pending sticky CreateLiveEvent is delivered on
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {
        // Set first, so the next onResume takes the resume path instead of showing the streaming
        // view again.
        this.paused = true;
        // Suspend is only reported for an active live whose shares were launched or that has
        // started; otherwise the stream is left alone.
        if (hasShareTarget || this.liveStarted) {
            // report switching to background
            if (backgroundRequest != null && live != null && active) {
                backgroundRequest.switchStatus(live.liveId, "suspend", "switch_background",
                        backgroundCallback);
                switchedBackground = true;
            }
            streamingView.pause();
        }
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PagerSelectLiveEvent event) {
        // Removes the sticky event so it is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        ((NicePhotoSelectActivity) getActivity()).onLivePageSelected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCoverEvent event) {
        // Pauses the stream while the photo editor is open; request code 100 is the code
        // onActivityResult resumes on.
        streamingView.pause();
        startActivityForResult(CommonPhotoEditorActivity_.intent(getActivity()).get(), 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplyCommentEvent event) {
        if (event != null && event.user != null && commentInputView !=
                null) {
            commentInputView.setReplyUser(event.user);
            hideKeyboardAndShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyLivePermissionEvent event) {
        Intent intent = new Intent();
        // Opens the live permission application page in the in-app web view, then pauses the
        // stream and closes this activity.
        intent.putExtra("url", "http://www.app.example/go/redirect?redirect_uri=http://m" +
                ".app.example/live/apply?tid=photo_gallery");
        intent.setClass(getContext(), WebViewActivityV2.class);
        startActivity(intent);
        try {
            streamingView.pause();

        } catch (Exception e) {
            e.printStackTrace();
        }
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivePushReConnectEvent event) {
        // Stores the times as strings; sendLiveEvent does nothing while live is null.
        HashMap attrs = new HashMap<String, String>();
        attrs.put("start_time", "" + event.startTime);
        attrs.put("reconnect_time", "" + event.reconnectTime);
        sendLiveEvent("live_push_reconnect", attrs);
    }

    /**
     * The first time, before previewReady is true, the camera is opened before resume and the
     * preview started after it, and the filter, flash, and face beauty buttons are hidden. This
     * method never changes previewReady.
     */
    public final void showStreamingView() {
        this.streamingView.setVisibility(View.VISIBLE);
        if (!this.previewReady) {
            streamingView.initCamera();
        }
        this.streamingView.resume();
        if (!this.previewReady) {
            streamingView.startPreview();
            this.filterView.setVisibility(View.GONE);
            this.flashView.setVisibility(View.GONE);
            this.faceBeautyButton.setVisibility(View.GONE);
        }
    }

    public final void closeCamera() throws Exception {
        // A second call while the flag is set throws instead of queueing another close.
        if (this.cameraClosing) {
            throw new Exception("Live camera is closing");
        }
        this.cameraClosing = true;
        // Queues CloseCameraTask and then ReopenCameraTask on the UI thread in that order, with
        // the stream paused in between.
        UiThreadExecutor.runTask("", new CloseCameraTask(this), 0L);
        this.streamingView.pause();
        this.cameraClosing = false;
        UiThreadExecutor.runTask("", new ReopenCameraTask(this), 0L);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Resumes the stream for request code 100 whatever the result, matching the pause done
        // before the editor opened.
        if (requestCode == 100) {
            this.streamingView.resume();
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    try {
                        // A missing result or uri extra throws here; it is logged and the cover is
                        // not set.
                        Uri uri = data.getParcelableExtra("result_uri");
                        setBottomLayoutVisible(true);
                        // Decodes or uploads the chosen cover on the background executor while the
                        // bottom layout is shown.
                        BackgroundExecutor.execute(new CoverImageTask(this, uri));
                    } catch (Exception e) {
                        ErrorReporter.log(TAG, "onActivityResult Error: " + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: message handler, end-event analytics, both timers, the server end
        // call, the stream, the info ticker, the broadcast receiver, and the background drawable.
        this.messageHandler.release();
        if (this.live != null) {
            HashMap attrs = new HashMap<String, String>();
            // The end time is in Unix seconds.
            attrs.put("end_time", "" + System.currentTimeMillis() / 1000);
            sendLiveEvent("live_push_end", attrs);
        }
        if (socketAliveTimer != null) {
            // Cancelling stops startTask and socketAliveTask from running after the fragment is
            // gone.
            socketAliveTimer.cancel();
        }
        if (startTimer != null) {
            startTimer.cancel();
        }
        // skipEndCallback suppresses the endLive call, and without createInfo there is no live id
        // to end.
        if (!this.skipEndCallback) {
            LiveApiRequest request = new LiveApiRequest();
            if (this.createInfo != null) {
                request.endLive(this.createInfo.data.live.id, new LiveEndCallback(this));
            }
        }
        if (this.streamingView != null) {
            streamingView.release();
        }
        if (this.streamingInfoView != null) {
            NiceStreamingInfoView infoView = this.streamingInfoView;
            try {
                // The ticker may not exist; any failure here is ignored so teardown continues.
                infoView.liveTime = 0L;
                infoView.ticker.stop();
            } catch (Exception e) {
            }
        }
        if (liveUpdateReceiver != null) {
            try {
                // Unregisters the receiver added in onActivityCreated. It is cleared afterwards,
                // so it is never unregistered twice.
                getActivity().unregisterReceiver(liveUpdateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            liveUpdateReceiver = null;
        }
        try {
            // Clears the drawable's callback so the background drawable no longer holds a
            // reference to its view.
            this.liveCreateView.backgroundView.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 评论视图点击监听回调
     */
    @Click
    public final void onCommentClick() {
        hideKeyboardAndShow();
    }

    public final void hideCommentInput() {
        // Hides the soft keyboard before collapsing and hiding the comment input.
        ActivityUtils.setSoftInputVisible(getActivity(), false);
        if (commentInputView !=
                null) {
            commentInputView.hideInput();
            commentInputView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLiveCreateEvent event) {
        ((NicePhotoSelectActivity) getActivity()).logEvent("Select_Cancel");
        try {
            // Pauses the stream before finishing; a failure is printed and the finish still
            // happens.
            streamingView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getActivity().finish();
    }

    private void showEndLiveDialog() {
        String msg;
        // With viewers present, the message includes their count, for example 3 formatted into the
        // counted message; otherwise the plain message is used.
        if (live.audienceNum > 0) {
            msg = String.format(getString(R.string.live_end_confirm_msg_with_count),
                    live.audienceNum);
        } else {
            msg = getString(R.string.live_end_confirm_msg);
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity().getSupportFragmentManager());
        confirmDialog.title = msg;
        confirmDialog.positiveText = getString(R.string.ok);
        confirmDialog.positiveListener = new EndLiveConfirmListener(this);
        confirmDialog.negativeText = getString(R.string.live_end_cancel_title);
        confirmDialog.negativeListener = new EndLiveCancelListener(this);
        // Unlike the streaming error dialog, this one can be dismissed with back or an outside
        // touch.
        confirmDialog.cancelable = true;
        confirmDialog.dismissOnTouchOutside = true;
        confirmDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again and a live or share is in progress, or the
        // activity is on the LIVE page, the resume is reported (if suspended) and the stream
        // resumes.
        if (!hidden && (hasShareTarget || liveStarted ||
                ((NicePhotoSelectActivity) getActivity()).currentPage == NicePhotoSelectActivity
                        .Page.LIVE)) {
            // report resuming from background
            if (backgroundRequest != null && live != null && active &&
                    switchedBackground) {
                switchedBackground = false;
                backgroundRequest.switchStatus(live.liveId, "resume", "switch_background",
                        backgroundCallback);
            }
            this.streamingView.resume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CreateLiveEvent event) {
        // Consumes the sticky event so it is handled only once, even across later registrations.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.shareRequests != null && event.shareRequests.size() > 0) {
            // weiboOnly is set only when WEIBO is the sole channel. For example, {WEIBO} sets it,
            // while {WEIBO, another} does not.
            if (event.shareRequests.size() == 1 && event.shareRequests.containsKey(
                    ShareChannelType.WEIBO)) {
                weiboOnly = true;
            }
            hasShareTarget = true;
            for (Map.Entry<ShareChannelType, ShareRequest> entry : event.shareRequests.entrySet
                    ()) {
                ShareChannelType channel = entry.getKey();
                ShareRequest shareRequest = entry.getValue();
                ShareDialogHelper.logShare(getActivity(), 0, channel.getName());
                // Title and content stored for the same channel in shareRequests override the
                // event's values before sharing.
                if (this.shareRequests != null && this.shareRequests.size() > 0) {
                    ShareRequest request = this.shareRequests.get(channel);
                    if (request != null) {
                        shareRequest.title = request.title;
                        shareRequest.content = this.shareRequests.get(channel).content;
                    }
                }
                ShareManager.getInstance().share(channel, shareRequest, new ShareResultCallback
                        (this));
            }
        } else {
            // With no channels, the live is created at once and streams without the start timer.
            this.noShareSelected = true;
        }
        DisplayUtils.prepareWindow(getActivity());
        this.createRequest = event.request;
        // The cover chosen in the host activity is attached to the request before it is sent.
        this.createRequest.cover = ((NicePhotoSelectActivity) getActivity()).getCover();
        this.pendingStart = true;
        // WEIBO-only or no-share lives are created right now with ResendCallback. Otherwise
        // pendingStart stays true and onResume creates the live.
        if (this.noShareSelected || this.weiboOnly) {
            long startTime = System.currentTimeMillis() / 1000;
            LiveApiRequest request = new LiveApiRequest();
            request.listener = new ResendCallback(this, startTime);
            this.pendingStart = false;
            request.createLive(this.createRequest);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            IntentFilter intentFilter = new IntentFilter();
            // Listens for this action; the receiver forwards matching intents to messageHandler.
            intentFilter.addAction("nice_push_service_live_update_msg_action");
            this.liveUpdateReceiver =
                    new LiveUpdateReceiver();
            getActivity().registerReceiver(this.liveUpdateReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentUser = UserManager.getInstance().getCurrentMe();
        if (liveManager != null) {
            // Loads with id 0 through UserLoadCallback, and only when liveManager exists.
            liveManager.load(0L, new UserLoadCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewUserInfoEvent event) {
        UserInfoDialog userInfoDialog = new UserInfoDialog(getActivity(), R.style.dialog_no_tittle,
                this.live, event.user, event.comment, true);
        userInfoDialog.show();
        Window window = userInfoDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        // ColorDrawable(0) gives a fully transparent background.
        window.setGravity(Gravity.CENTER);
        getActivity();
        // Leaves 40 dp on each side of the centred dialog. For example, on a 1080 px screen at
        // density 3, the 80 dp margin is 240 px, so the dialog is 840 px wide.
        lp.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(80.0F);
        userInfoDialog.getWindow().setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewVisitorEvent event) {
        // Same layout as the user info dialog, but it uses the anonymous visitor and comment.
        LiveUser user = event.user;
        AnonymousLiveComment comment = event.comment;
        VisitorInfoDialog dialog = new VisitorInfoDialog(getContext(), R.style.dialog_no_tittle,
                this.live, user, comment, true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        getContext();
        lp.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(80.0F);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Stores the flag and applies it at once, using GONE rather than INVISIBLE so no space is
     * kept.
     */
    public final void setBottomLayoutVisible(boolean bottomLayoutVisible) {
        this.bottomLayoutVisible = bottomLayoutVisible;
        this.bottomLayout.setVisibility(this.bottomLayoutVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the analytics action and attributes on the background executor; nothing is sent before
     * a live exists.
     */
    public final void sendLiveEvent(String action, Map<String, String> attrs) {
        if (this.live != null) {
            BackgroundExecutor.execute(new LiveEventTask(this, attrs, action));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inner receiver bound to the enclosing fragment; it only passes live update broadcasts to
     * messageHandler.
     */
    final class LiveUpdateReceiver extends BroadcastReceiver {
        private CreateLiveFragment fragment;

        private LiveUpdateReceiver() {
            super();

            this.fragment = CreateLiveFragment.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                // A null action makes the string switch throw a NullPointerException, which the
                // catch below prints, as it does any handler failure.
                switch (intent.getAction()) {
                    case "nice_push_service_live_update_msg_action":
                        this.fragment.messageHandler.handle(intent);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

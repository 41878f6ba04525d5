/*
 * A RelativeLayout overlay of live-room controls: it shows the more and comment buttons, a comment
 * or notice input, a loading cover and crouton messages, and turns taps in the more-controls panel
 * into light, beauty, camera, share, help, manager and red envelope actions. Light, beauty and
 * notice mode are kept in fields, mirrored on the panel's item icons and reported to the one
 * OnControlListener set by setOnBtnClickListener. The beauty flag is also saved under
 * key_live_open_face_beauty, and each showControls call re-syncs it from that saved value on
 * hardware-encoding devices. Views must be bound before setupViews or any public method runs, and
 * the view listens on the default EventBus only while attached.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.utils.UrlEncodeUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveManagerInfo;
import com.quaronia.main.live.data.LiveToolItem;
import com.quaronia.main.live.data.NameValue;
import com.quaronia.main.live.utils.DeviceEncodeUtils;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.event.StringHolder2;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Live control view
 */
@EViewGroup(R.layout.nice_streaming_ctrl_view)
public class NiceStreamingControlView extends RelativeLayout {

    /**
     * Flipped by toggleLight and forced false by turnOffLight, and each change is sent to the
     * listener; resetLightButton changes only the icon and leaves this flag as it is.
     */
    private boolean lightOn = false;
    /**
     * Starts false and is flipped only by toggleBeauty; after each flip the new value is saved, so
     * storage matches this field once any toggle has run.
     */
    private boolean beautyOn = false;
    /**
     * Picks which input toggleInputView(true) shows; only showNoticeInput sets it, while
     * hideInputs and clearReplyUser clear it.
     */
    private boolean noticeMode = false;
    private boolean processing;
    private Live live;
    /**
     * Null until setNoticeStr; a non-empty value is put into the notice input each time
     * showNoticeInput runs.
     */
    private String noticeText = null;
    /**
     * False until the first toggleBeauty; while false, that toggle shows no toast and
     * applyBeautyPreference may still re-sync the beauty state.
     */
    private boolean beautyToastShown = false;
    /**
     * Null until the first showMessage, which inflates the stub once and keeps the result, since a
     * ViewStub can be inflated only once.
     */
    private CommonCroutonContainer croutonContainer;
    private WeakReference<Context> contextRef;

    @ViewById(R.id.main)
    protected ChatInputView chatInputView;

    @ViewById(R.id.input_container)
    protected RelativeLayout inputContainer;

    @ViewById(R.id.content_loading_container)
    protected RelativeLayout loadingContainer;

    @ViewById(R.id.tv_more)
    protected TextView moreText;

    @ViewById(R.id.more_btn)
    protected ImageButton moreButton;

    @ViewById(R.id.btn_live_comment)
    protected TextView commentButton;

    @ViewById(R.id.viewstub_crouton_container)
    protected ViewStub croutonStub;

    @ViewById(R.id.liveCommentInputContainer)
    protected LiveCommentInputView commentInput;

    @ViewById(R.id.liveNoticeInputContainer)
    protected LiveNoticeInputView noticeInput;

    @ViewById(R.id.view_live_more_control)
    protected LiveMoreControlView moreControl;

    private OnControlListener controlListener;

    /**
     * Click listener for the items of the more controls view
     */
    private LiveMoreControlView.ItemClickListener moreItemListener = new LiveMoreControlView.ItemClickListener() {
        @Override
        public void onItemClick(LiveToolItem item) {
            // A null item throws inside the try, so it is swallowed like any failing action below.
            try {
                LiveToolItem.ToolType type = item.type;
                // LIGHT, BEAUTY and SWITCH_CAMERA keep the panel open; every other type, including
                // any type the switch does not list, closes it through toggleMoreControl.
                boolean shouldHideAfter = true;
                switch (type) {
                    case LIGHT:
                        shouldHideAfter = false;
                        toggleLight();
                        break;
                    case BEAUTY:
                        shouldHideAfter = false;
                        toggleBeauty();
                        break;
                    case MANAGER:
                        showManagerInfo();
                        break;
                    case NOTICE:
                        showNoticeInput();
                        break;
                    case SHARE:
                        share();
                        break;
                    case HELP:
                        openHelp();
                        break;
                    // The camera is not switched here; the light is forced off and the listener
                    // gets onLightChanged(false) then onLightOff().
                    case SWITCH_CAMERA:
                        shouldHideAfter = false;
                        turnOffLight();
                        break;
                    case RED_ENVELOPE:
                        if (controlListener != null) {
                            controlListener.onRedEnvelope();
                        }
                        break;
                }
                if (shouldHideAfter) {
                    toggleMoreControl();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public NiceStreamingControlView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public NiceStreamingControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public NiceStreamingControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Builds a feedback page URL from the device id, OS release, device model and app version,
     * encodes that whole URL as the redirect_uri value of a second URL, and opens the second one
     * in WebViewActivityV2 via the "url" extra. The context must be able to start an activity;
     * being static, it needs no view instance.
     */
    public static void openFeedback(Context context) {
        String did = PrivacyUtils.getDeviceId();
        String os = Build.VERSION.RELEASE;
        String dt = Build.MODEL;
        String appv = SysUtilsNew.getVersionName(context);
        Intent intent = new Intent(context, WebViewActivityV2.class);
        final String url = String.format("https://m.app-host.example/user/livefeedback?did=%s&OSVersion=%s&dt=%s&appv=%s", did, os,
                dt, appv);
        final String encode = UrlEncodeUtils.encode(url);
        String redirectUrl = String.format("https://m.app-host.example/go/redirect?redirect_uri=%s", encode);
        intent.putExtra("url", redirectUrl);
        context.startActivity(intent);
    }

    /**
     * Brings the beauty state in line with the saved preference
     */
    private void applyBeautyPreference() {
        // Runs on a worker thread from showControls, and only on hardware-encoding devices before
        // the first beauty toggle. The saved value defaults to true, so a fresh view with beautyOn
        // false and nothing saved differs and gets one silent toggle to true. Both conditions are
        // checked again on the main thread, because a user toggle may have happened after the
        // post.
        if (DeviceEncodeUtils.useHwEncode(getContext())
                && !this.beautyToastShown) {
            boolean default_value = LocalDataPrvdr.getBoolean("key_live_open_face_beauty", true);
            if (this.beautyOn != default_value) {
                Worker.postMain(() -> {
                    if (!this.beautyToastShown && this.beautyOn != default_value) {
                        restoreBeauty();
                    }
                });
            }
        }
    }

    /**
     * Queues a delayed analytics event named live_filter_tapped with function_tapped=live_room and
     * type on or off; nothing is sent when there is no context.
     */
    private void logBeautyEvent(boolean enabled) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("function_tapped", "live_room");
        param.put("type", enabled ? "on" : "off");
        NiceLogAgent.onActionDelayEventByWorker(context, "live_filter_tapped", param);
    }

    @AfterViews
    protected void setupViews() {
        // Runs after every annotated view is bound, so these references are set.
        chatInputView.setInputView(this.inputContainer);
        commentInput.clearHint();
        commentInput.onReset();
        // The light item is enabled only when the stored camera id is 0; with nothing stored, the
        // default 1 leaves it disabled.
        int cameraId = LocalDataPrvdr.getInt("key_live_camera_id", 1);
        setBtnLightEnabled(cameraId == 0);

        moreControl.setOnItemClickListener(moreItemListener);
    }

    /**
     * Toggle the more controls view
     */
    @Click({R.id.more_btn, R.id.tv_more})
    public void toggleMoreControl() {
        try {
            if (moreControl.getVisibility() == View.VISIBLE) {
                moreControl.hideWithFade();
                moreButton.setSelected(false);
            } else {
                moreButton.setSelected(true);
                moreControl.showWithFade(live != null && live.adminAnchor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call site checks for null, so with no listener set, actions change only this view's
     * icons and storage.
     */
    public static interface OnControlListener {

        void onLightChanged(boolean lightOn);

        /**
         * Sent only by turnOffLight, right after onLightChanged(false).
         */
        void onLightOff();

        void onBeautyChanged(boolean beautyOn);

        void onReset();

        /**
         * Its answer is what shouldInterceptTouch returns.
         */
        boolean canIntercept();

        void onShare();

        void onRedEnvelope();
    }

    /**
     * Register input listener
     */
    public void setInputListeners(LiveCommentInputView.CommentListener commentListener, LiveNoticeInputView.NoticeListener noticeListener) {
        // Must be called after views are bound, since both inputs are dereferenced.
        this.commentInput.setCommentListener(commentListener);
        this.noticeInput.setNoticeListener(noticeListener);
    }

    /**
     * Pass the share request on to the listener
     */
    protected void share() {
        if (this.controlListener != null) {
            controlListener.onShare();
        }
    }

    /**
     * Shows the three controls, then re-checks the saved beauty preference off the main thread.
     */
    public void showControls() {
        moreText.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        commentButton.setVisibility(View.VISIBLE);
        Worker.postWorker(() -> applyBeautyPreference());
    }

    private void restoreBeauty() {
        toggleBeauty();
    }

    /**
     * Showing picks the input by noticeMode and hides the other one; hiding is skipped entirely
     * while either input's emoji panel is open, and otherwise goes through hideInputs, which also
     * resets noticeMode.
     */
    public void toggleInputView(boolean show) {
        if (show) {
            if (noticeMode) {
                this.noticeInput.setVisibility(View.VISIBLE);
                this.commentInput.setVisibility(View.GONE);
            } else {
                this.commentInput.setVisibility(View.VISIBLE);
                this.noticeInput.setVisibility(View.GONE);
            }
        } else {
            if (!this.commentInput.isEmojiPanelShown() && !this.noticeInput.isEmojiShown()) {
                this.hideInputs();
            }
        }
    }

    public void hideControls() {
        moreText.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
    }

    /**
     * Returns true only when an input was visible and has now been hidden, so the caller knows
     * whether anything was closed.
     */
    public boolean hideInputIfShown() {
        if (commentInput.getVisibility() == View.VISIBLE || noticeInput.getVisibility() == View.VISIBLE) {
            hideInputs();
            return true;
        }
        return false;
    }

    public void hideInputs() {
        if (this.commentInput != null) {
            this.commentInput.hideInput();
            this.commentInput.setVisibility(View.GONE);
        }
        if (this.noticeInput != null) {
            this.noticeInput.hideInput();
            this.noticeInput.setVisibility(View.GONE);
        }
        // Resetting here makes the next toggleInputView(true) show the comment input.
        this.noticeMode = false;
    }

    @Click({R.id.btn_live_comment})
    protected void clearReplyUser() {
        noticeMode = false;

        if (this.commentInput != null) {
            this.commentInput.setReplyUser(null);
            this.resetCommentInput();
        }
    }

    protected void showNoticeInput() {
        // Set before the input is shown, so later toggleInputView(true) calls keep the notice
        // input.
        this.noticeMode = true;
        if (!TextUtils.isEmpty(this.noticeText)) {
            this.noticeInput.setText(this.noticeText);
        }
        if (this.noticeInput != null) {
            this.noticeInput.showInput();
        }
    }


    protected void openHelp() {
        openFeedback(getContext());
    }

    /**
     * Load the manager information and show it in a dialog
     */
    private void showManagerInfo() {
        if (this.live == null) {
            return;
        }
        LocalDataPrvdr.set("key_live_show_manager_tip", false);
        this.moreControl.hideManagerTip();
        LiveDataProvider.fetchAdminList(live.liveId).subscribe(new Consumer<LiveManagerInfo>() {
            @Override
            public void accept(LiveManagerInfo info) {
                if (info == null) {
                    Toaster.show(getContext().getResources().getString(R.string.error));
                    return;
                }
                new LiveManagerInfoDialog(getContext(), live, info).show();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Toaster.show(getContext().getResources().getString(R.string.error));
            }
        });
    }

    public void setOnBtnClickListener(OnControlListener onBtnClickListener) {
        this.controlListener = onBtnClickListener;
    }

    protected void toggleBeauty() {
        // Order matters: icon, then toast (skipped on the very first flip), listener, analytics,
        // and saving last.
        beautyOn = !beautyOn;

        if (beautyOn) {
            this.moreControl.setItemIconRes(LiveToolItem.ToolType.BEAUTY, R.drawable.ic_live_control_beauty_on);
        } else {
            this.moreControl.setItemIconRes(LiveToolItem.ToolType.BEAUTY, R.drawable.ic_live_control_beauty_off);

        }
        // the first toggle happens silently
        if (beautyToastShown) {
            ToastUtils.show(getContext(), beautyOn ? R.string.beauty_on : R.string.beauty_off);
        } else {
            beautyToastShown = true;
        }
        if (controlListener != null) {
            controlListener.onBeautyChanged(beautyOn);
        }
        logBeautyEvent(beautyOn);
        LocalDataPrvdr.set("key_live_open_face_beauty", beautyOn);
    }

    protected void toggleLight() {
        // Unlike beauty, the light state is not saved to storage.
        lightOn = !lightOn;
        if (lightOn) {
            this.moreControl.setItemIconRes(LiveToolItem.ToolType.LIGHT, R.drawable.ic_live_control_light_on);
        } else {
            this.moreControl.setItemIconRes(LiveToolItem.ToolType.LIGHT, R.drawable.ic_live_control_light_off);
        }
        if (controlListener != null) {
            controlListener.onLightChanged(lightOn);
        }
    }

    /**
     * The live object feeds adminAnchor to the panel in toggleMoreControl and liveId to
     * showManagerInfo; null turns both off.
     */
    public void setData(Live data) {
        this.live = data;
        moreControl.setData(data);
    }

    /**
     * Only the loading cover reflects the value.
     */
    public void setProcessing(boolean processing) {
        this.processing = processing;
        this.loadingContainer.setVisibility(processing ? View.VISIBLE : View.GONE);
    }

    /**
     * The view argument is ignored; without a listener nothing is intercepted.
     */
    public boolean shouldInterceptTouch(View view) {
        if (controlListener != null) {
            return controlListener.canIntercept();
        }
        return false;
    }

    /**
     * Changes only the icon; lightOn and the listener are untouched.
     */
    public void resetLightButton() {
        this.moreControl.setItemIconRes(LiveToolItem.ToolType.LIGHT, R.drawable.ic_live_control_light_off);
    }

    /**
     * Shows the message as a crouton; the stub is inflated on the first message.
     */
    public void showMessage(String message) {
        if (croutonContainer == null) {
            croutonContainer = (CommonCroutonContainer) croutonStub.inflate();
        }
        croutonContainer.showInfo(message);
    }

    public void setNoticeStr(String noticeText) {
        this.noticeText = noticeText;
    }

    public void turnOffLight() {
        // Forces off whatever the current state, so the listener is told even when the light was
        // already off.
        lightOn = false;
        this.moreControl.setItemIconRes(LiveToolItem.ToolType.LIGHT, R.drawable.ic_live_control_light_off);
        if (controlListener != null) {
            controlListener.onLightChanged(lightOn);
            controlListener.onLightOff();
        }
    }

    public void setBtnLightEnabled(boolean status) {
        this.moreControl.setItemEnabled(LiveToolItem.ToolType.LIGHT, status);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an already registered subscriber registers again, so the check
        // guards repeated attaches.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from holding and calling a detached view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so a result posted while the view was detached arrives on the next register;
     * removing it right away means it is shown once. Only the text "yes" gives the success toast;
     * any other text, null included, gives the failure toast.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StringHolder2 holder) {
        EventBus.getDefault().removeStickyEvent(holder);
        Toaster.show("yes".equals(holder.text) ? R.string.live_feedback_success : R.string.live_feedback_fail);
    }

    /**
     * Sets the reply target first, then focuses and shows the comment input.
     */
    public void replyTo(NameValue user) {
        if (this.commentInput != null) {
            this.commentInput.setReplyUser(user);
            this.resetCommentInput();
        }
    }

    public void resetCommentInput() {
        if (this.commentInput != null) {
            this.commentInput.focusAndShowInput();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down touch reaching this view closes an open panel; the event still goes on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (moreControl.getVisibility() == View.VISIBLE) {
                toggleMoreControl();
            }
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Bottom control bar for an audio-only live stream. A "more" button and its label toggle a tool
 * panel, and a comment button opens the comment input. Tool picks go through onMoreItemClick,
 * either to local panels or to the host's OnBtnClickListener. The view fields are protected and
 * are filled in by a subclass once the layout inflates, after which setupListeners wires the chat
 * input, tool panel and audio panel; nothing here works before that. While attached, the view
 * listens on the EventBus so it can toast the result of a feedback submission.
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
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveManagerInfo;
import app.event.StringHolder2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.streamlib.recorder.AudioRecorderManager;
import unnamed.CameraPreloader;
import unnamed.ConfigUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.main.live.data.LiveToolItem;
import unnamed.PreferenceUtils;
import com.quaronia.main.live.data.NameValue;
import io.reactivex.functions.Consumer;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.common.utils.UrlEncodeUtils;

public class NiceFMStreamingControlView extends RelativeLayout {
    protected ChatInputView chatInputView;
    protected RelativeLayout inputContainer;
    protected RelativeLayout loadingContainer;
    protected TextView moreText;
    protected ImageButton moreButton;
    protected TextView commentButton;
    protected ViewStub croutonContainer;
    protected LiveCommentInputView commentInputView;
    protected LiveNoticeInputView noticeInputView;
    protected FmMoreControlView moreControlView;
    protected FMAdjustAudioView adjustAudioView;

    /**
     * True after the notice tool is chosen and until hideInputs runs. updateInputVisibility reads
     * it to decide which input to show when the keyboard appears.
     */
    private boolean noticeShown = false;
    /**
     * Text used to pre-fill the notice input in showNotice. It is set from outside through
     * setNoticeStr.
     */
    private String noticeText = null;
    private boolean processing;

    /**
     * Held weakly so the view doesn't keep its Activity alive. get() can return null once the
     * context is collected, and the toast and log calls then receive that null.
     */
    private WeakReference<Context> contextRef;
    private NiceFMStreamingControlView.OnBtnClickListener btnClickListener;

    private Live live;

    /**
     * Passes headset and reverb choices from the audio panel on to the host listener. They are
     * dropped when no listener is set.
     */
    private FMAdjustAudioView.AdjustAudioItemListener adjustAudioListener = new FMAdjustAudioView.AdjustAudioItemListener() {
        @Override
        public void onHeadsetChanged(boolean isOpened) {
            if(btnClickListener!=null)
            {
                btnClickListener.onAdjustSwitchChanged(isOpened);
            }
        }

        @Override
        public void onAudioTypeChanged(AudioRecorderManager.ReverbMode type) {
            if(btnClickListener!=null)
            {
                btnClickListener.onAudioEffectChanged(type);
            }
        }
    };

    private LiveMoreControlView.ItemClickListener moreItemListener = type -> NiceFMStreamingControlView.this.onMoreItemClick(type);

    /**
     * Dispatches a tool item, then closes the panel through toggleMorePanel for every type except
     * the microphone, which leaves the panel as it is. Any exception from a handler is printed and
     * swallowed, and in that case the panel is not toggled.
     */
    private void onMoreItemClick(LiveToolItem item) {
        final boolean showMoreList;

        try {
            switch (item.type) {
                case MICPHONE:
                    showMoreList = false;
                    onMicClick();
                    break;
                case ADJUST_AUDIO:
                    showMoreList = true;
                    showAdjustAudio();
                    break;
                case NOTICE:
                    showMoreList = true;
                    showNotice();
                    break;
                case MANAGER:
                    showMoreList = true;
                    showManager();
                    break;
                case HELP:
                    showMoreList = true;
                    openHelp();
                    break;
                case SHARE:
                    showMoreList = true;
                    onShareClick();
                    break;
                case RED_ENVELOPE:
                    showMoreList = true;
                    if(btnClickListener!=null)
                    {
                        btnClickListener.onRedEnvelope();
                    }
                    break;
                default:
                    showMoreList = true;
                    break;
            }

            if (showMoreList) {
                toggleMorePanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the in-app web view on the feedback page. The device id, Android release, model and
     * app version are formatted into the page URL as query parameters. That whole URL is then
     * passed, encoded, as the redirect target of a redirect endpoint. The method is static so
     * openHelp can call it with the weakly held context.
     */
    public static void openLiveFeedback(Context context) {
        String deviceId = PrivacyUtils.getDeviceId();

        String openVersion = Build.VERSION.RELEASE;//手机的android系统版本
        String deviceType = Build.MODEL;//手机的型号
        String appVersion = ConfigUtils.getAppVersion(context);

        Intent intent = new Intent(context, WebViewActivityV2.class);
        // Encoding the entire inner URL keeps its own &-separated parameters inside the single
        // redirect_uri value. Otherwise they would be read as parameters of the outer URL.
        intent.putExtra("url", "https://m.liveapp.example/go/redirect?redirect_uri=" + UrlEncodeUtils.encode(String.format(
                "https://m.liveapp.example/user/livefeedback?did=%s&OSVersion=%s&dt=%s&appv=%s",
                deviceId,
                openVersion,
                deviceType,
                appVersion
        )));
        context.startActivity(intent);
    }

    /**
     * Only the context is stored here. The child views are bound later, when a subclass inflates
     * the layout.
     */
    public NiceFMStreamingControlView(Context context) {
        super(context);

        this.contextRef = new WeakReference<Context>(context);
    }

    public NiceFMStreamingControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.contextRef = new WeakReference<Context>(context);

    }

    public NiceFMStreamingControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * Called once the layout's views are bound. It needs chatInputView, moreControlView and
     * adjustAudioView to be non-null.
     */
    protected void setupListeners() {
        //输入框控制
        chatInputView.setInputView(inputContainer);
        //初始化发布控制条: the comment input sets itself up when its layout binds (setupViews)

        //更多按钮
        moreControlView.setOnItemClickListener(moreItemListener);
        //adjust按钮
        adjustAudioView.setOnAdjustAudioItemListener(adjustAudioListener);
    }


    /**
     * Opens or closes the tool panel and keeps the more button's selected state in step with it.
     * The manager entry is offered only when a live is set and its adminAnchor flag is true. For
     * example, if setData was never called, this becomes showWithManager(false).
     */
    public void toggleMorePanel() {
        try {
            if (moreControlView.getVisibility() == View.VISIBLE) {
                moreControlView.hide();
                moreButton.setSelected(false);
            } else {
                moreButton.setSelected(true);
                moreControlView.showWithManager(live != null && live.adminAnchor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    protected void onShareClick() {
        if (btnClickListener != null) {
            btnClickListener.onShare();
        }
    }

    public interface OnBtnClickListener {
        void onMicChanged(boolean opened);

        void onShare();

        void onAdjustSwitchChanged(boolean isOpened);

        void onAudioEffectChanged(AudioRecorderManager.ReverbMode type);

        void onRedEnvelope();
    }


    /**
     * Logs the tuner click. The panel is shown only when its visibility is GONE, so a visible or
     * invisible panel is left untouched.
     */
    protected void showAdjustAudio() {
        CameraPreloader.logClick(contextRef.get(), "tuner");
        if (adjustAudioView.getVisibility() == View.GONE) {
            adjustAudioView.show();
        }
    }

    /**
     * Asks the host to set the mic to the opposite of the panel's current state. For example, if
     * the panel reports open, the call is onMicChanged(false). The panel's own state is not
     * changed here.
     */
    protected void onMicClick() {
        CameraPreloader.logClick(contextRef.get(), "microphone");
        if (btnClickListener != null) {
            btnClickListener.onMicChanged(!moreControlView.getMicphoneOpend());
        }
    }

    protected void openHelp() {
        openLiveFeedback(contextRef.get());
    }


    /**
     * Needs a live for its id and does nothing without one. The stored manager-tip flag is cleared
     * and the tip hidden before fetching. A null result and a failed fetch both show the generic
     * error toast; otherwise a dialog lists the managers.
     */
    private void showManager() {
        if (live == null) {
            return;
        }

        PreferenceUtils.putBoolean("key_live_show_manager_tip", false);
        moreControlView.hideManagerTips();

        LiveDataProvider.fetchAdminList(live.liveId)
                .subscribe(new Consumer<LiveManagerInfo>() {
                    @Override
                    public void accept(LiveManagerInfo info) throws Exception {
                        if (info == null) {
                            Toast.makeText(contextRef.get(), getContext().getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                        } else {
                            LiveManagerInfoDialog dialog = new LiveManagerInfoDialog(contextRef.get(), live, info);
                            dialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Toast.makeText(contextRef.get(), getContext().getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Resets noticeShown so the next keyboard show picks the comment input, and clears any reply
     * target. hideCommentKeyboard then focuses the comment field and shows its input.
     */
    protected void showCommentInput() {
        noticeShown = false;
        if (commentInputView != null) {
            commentInputView.setReplyUser(null);
            hideCommentKeyboard();
        }
    }

    /**
     * Marks the notice as the input to show. It pre-fills the field only with non-empty saved
     * text, so a null or empty noticeText leaves the field's current text.
     */
    protected void showNotice() {
        noticeShown = true;
        if (!TextUtils.isEmpty(noticeText)) {
            noticeInputView.setText(noticeText);
        }
        if (noticeInputView != null) {
            noticeInputView.showInput();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (moreControlView.getVisibility() == View.VISIBLE) {
                toggleMorePanel();
            }
            if (adjustAudioView.getVisibility() == View.VISIBLE) {
                adjustAudioView.hide();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Defaults to true when the audio panel is not bound.
     */
    public boolean getIsOpenHeadset() {
        if (adjustAudioView != null) {
            return adjustAudioView.getIsOpenHeadset();
        } else {
            return true;
        }
    }

    public void showControlButtons() {
        moreText.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        commentButton.setVisibility(VISIBLE);
    }

    /**
     * Returns true only when an input was open and has now been closed, so the caller knows
     * whether the action was used.
     */
    public boolean dismissInputs() {
        if (commentInputView.getVisibility() == View.VISIBLE || noticeInputView.getVisibility() == View.VISIBLE) {
            hideInputs();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides both inputs and resets noticeShown, so a later keyboard show falls back to the comment
     * input.
     */
    public void hideInputs() {
        if (commentInputView != null) {
            commentInputView.hideInput();
            commentInputView.setVisibility(GONE);
        }
        if (noticeInputView != null) {
            noticeInputView.hideInput();
            noticeInputView.setVisibility(GONE);
        }
        noticeShown = false;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
        loadingContainer.setVisibility(this.processing ? VISIBLE : GONE);
    }

    /**
     * Sets who the next comment replies to, then focuses the comment input. A null user clears the
     * target, as showCommentInput does.
     */
    public void setReplyTarget(NameValue replyUser) {
        if (commentInputView != null) {
            commentInputView.setReplyUser(replyUser);
            hideCommentKeyboard();
        }
    }

    public void hideCommentKeyboard() {
        if (commentInputView != null) {
            commentInputView.focusAndShowInput();
        }
    }


    /**
     * Driven by the keyboard's shown state. On show, exactly one input becomes visible, chosen by
     * noticeShown. On hide, both inputs stay open while either emoji panel is shown; otherwise
     * hideInputs closes them.
     */
    public void updateInputVisibility(boolean isShown) {
        boolean dismissed = false;
        if (isShown) {
            if (noticeShown) {
                noticeInputView.setVisibility(VISIBLE);
                commentInputView.setVisibility(GONE);
            } else {
                commentInputView.setVisibility(VISIBLE);
                noticeInputView.setVisibility(GONE);
            }
        }
        else {
            dismissed = !commentInputView.isEmojiPanelShown() && !noticeInputView.isEmojiShown();
            if (dismissed) {
                hideInputs();
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment and is guarded, so repeated attach calls don't
        // register twice. Detach removes it so the bus doesn't keep a detached view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so a result posted while the view wasn't registered is delivered on the next attach.
     * Removing it at once keeps the toast from repeating on later registrations. Only the text
     * "yes" counts as success; anything else, including null, shows the failure message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(StringHolder2 event) {
        EventBus.getDefault().removeStickyEvent(event);

        int messageRes = "yes".equals(event.text) ? R.string.live_feedback_success : R.string.live_feedback_fail;
        Toast.makeText(contextRef.get(), messageRes, Toast.LENGTH_SHORT).show();
    }

    public void setNoticeStr(String noticeContent) {
        noticeText = noticeContent;
    }

    public void setOnBtnClickListener(NiceFMStreamingControlView.OnBtnClickListener onBtnClickListener) {
        btnClickListener = onBtnClickListener;
    }

    public void setInputListeners(LiveCommentInputView.CommentListener commentListener, LiveNoticeInputView.NoticeListener noticeListener) {
        commentInputView.setCommentListener(commentListener);
        noticeInputView.setNoticeListener(noticeListener);
    }

    /**
     * Stores the live for the manager checks and the admin-list fetch, and passes it on to the
     * tool panel.
     */
    public void setData(Live theLive) {
        live = theLive;
        moreControlView.setData(live);
    }
}

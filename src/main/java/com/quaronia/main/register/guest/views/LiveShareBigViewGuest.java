/*
 * Guest-mode feed card for a shared live broadcast, built in code instead of from a layout. It
 * holds an avatar, host name, a square video player, an info overlay drawn over the player, a
 * share button and a line of counts, plus an ad tag created on the first ad item. setData stores a
 * Live and refreshes the host info, ad tag, overlay and counts. The lifecycle callbacks start
 * playback on show and resume and stop it on hide, pause and release, while the player reports its
 * progress to the overlay through a PreviewListener. Taps on the avatar or name reach the listener
 * as a user click unless an ad hides its user, and share posts an event on the default EventBus.
 */
package com.quaronia.main.register.guest.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.vertical.views.FeedLiveInfoView;
import com.quaronia.main.feed.vertical.views.FeedLiveInfoView_;
import com.quaronia.main.feed.vertical.views.FeedLiveSurfaceView;
import com.quaronia.main.feed.vertical.views.FeedLiveTextureView;
import com.quaronia.main.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar32View;

import java.lang.ref.WeakReference;

import unnamed.ErrorLogger;
import unnamed.BaseUser;
import com.quaronia.main.feed.data.FeedType;
import unnamed.LiveVideoView;
import unnamed.FeedActionListener;
import unnamed.PreviewListener;
import com.quaronia.main.router.Router;
import unnamed.ViewLifecycle;
import unnamed.VideoPlayer;
import unnamed.PositionedDataView;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.KeyboardUtils;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播分享item
 */
public class LiveShareBigViewGuest extends RelativeLayout implements ViewLifecycle, VideoPlayer, PositionedDataView<Live> {

    /**
     * Created in initViews, so all are non-null once the constructor returns; tipsView stays null
     * until the first ad item.
     */
    protected Avatar32View avatar;
    protected TextView userName;
    protected TextView infoText;
    private TextView tipsView;

    /**
     * Null until setData; refreshViews and the posted load both skip work while it is null.
     */
    private Live live;

    /**
     * Field initializers run before the constructor body, but liveInfoView is read only when the
     * player fires a callback, which can happen only after initViews has assigned it.
     */
    private PreviewListener previewListener = new PreviewListener() {
        @Override
        public void onPrepared() {
            liveInfoView.onPreviewPrepared();
        }

        @Override
        public void onStarted() {
            liveInfoView.onPreviewStarted();
        }

        @Override
        public void onCompleted() {
            liveInfoView.onPreviewStopped();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // An error is logged and then treated like completion, so the overlay returns to its
            // stopped state.
            Logger.error("LiveBigView", " onError errorCode = " + errorCode + " - errorMsg = " + errorMsg);
            liveInfoView.onPreviewStopped();

        }
    };
    protected FeedLiveInfoView liveInfoView;
    private WeakReference<FeedActionListener> listener;
    private WeakReference<Context> context;
    private LiveVideoView videoPlayer;
    private int position;

    public LiveShareBigViewGuest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = new WeakReference<>(context);
        initViews(context);
    }

    /**
     * Children are added in drawing order, so the info overlay, added after the player, is drawn
     * on top of the video. The views referenced by RIGHT_OF and BELOW rules get their ids before
     * those rules are used.
     */
    private void initViews(Context context) {

        avatar = new Avatar32View(context);
        avatar.setId(R.id.avatar);
        LayoutParams avatarLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Avatar margins are 16dp on the left and 12dp above and below.
        avatarLp.setMargins(DensityUtils.dp2px(16.0f), DensityUtils.dp2px(12.0f), 0, DensityUtils.dp2px(12.0f));
        avatar.setLayoutParams(avatarLp);
        addView(avatar);

        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick();
            }
        });

        userName = new TextView(context);
        userName.setId(R.id.txt_user);
        // Fixed 32dp row starting 18dp from the top, placed right of the avatar, single line and
        // ellipsized at the end.
        LayoutParams userLp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(32.0f));
        userLp.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
        userLp.setMargins(0, DensityUtils.dp2px(18.0f), 0, 0);
        userName.setLayoutParams(userLp);
        userName.setEllipsize(TextUtils.TruncateAt.END);
        userName.setGravity(Gravity.CENTER_VERTICAL);
        userName.setMaxLines(1);
        userName.setPadding(DensityUtils.dp2px(12.0f), 0, 0, 0);
        userName.setTextColor(getResources().getColor(R.color.main_color));
        userName.setTextSize(14);
        addView(userName);

        userName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick();
            }
        });
        // This movement method is what lets the UserClickSpan set in updateHostInfo receive taps
        // inside the text.
        userName.setMovementMethod(AtFriendsTextView.LinkTouchMethod.getInstance());

        videoPlayer = null;

        // Picks the texture-backed player when this check passes and the surface-backed one
        // otherwise; the rest of the class uses it only through LiveVideoView.
        if (KeyboardUtils.isTextureViewSupported()) {
            videoPlayer = new FeedLiveTextureView(getContext());
            Logger.info("LiveBigView", "use  NiceLiveTextureView");
        } else {
            videoPlayer = new FeedLiveSurfaceView(getContext());
            Logger.info("LiveBigView", "use  NiceLiveSurfaceView");
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The player and the overlay both start 56dp from the top, below the avatar and name row.
        params.setMargins(0, DensityUtils.dp2px(56.0f), 0, 0);
        ((View) videoPlayer).setLayoutParams(params);
        addView((View) videoPlayer);

        liveInfoView = FeedLiveInfoView_.build(context);
        liveInfoView.setId(R.id.view_feed_live_info);
        LayoutParams infoLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        infoLp.setMargins(0, DensityUtils.dp2px(56.0f), 0, 0);
        liveInfoView.setLayoutParams(infoLp);
        addView(liveInfoView);


        // share
        ImageButton leftButton = new ImageButton(context);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(60.0f));
        // Despite the variable name, the share button is aligned to the parent's right edge, below
        // the info overlay, 60dp tall.
        leftLp.addRule(ALIGN_PARENT_RIGHT);
        leftLp.addRule(BELOW, R.id.view_feed_live_info);
        leftLp.setMargins(DensityUtils.dp2px(16.0f), 0, DensityUtils.dp2px(16.0f), 0);
        leftButton.setLayoutParams(leftLp);
        leftButton.setBackground(null);
        leftButton.setImageDrawable(getResources().getDrawable(R.drawable.common_share_icon_gray));
        addView(leftButton);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick();
            }
        });

        infoText = new TextView(context);
        LayoutParams txtLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(60.0f));
        txtLp.addRule(BELOW, R.id.view_feed_live_info);
        // The 60dp right margin keeps the counts text clear of the share button on the same row.
        txtLp.setMargins(DensityUtils.dp2px(12.0f), DensityUtils.dp2px(25.0f), DensityUtils.dp2px(60.0f), 0);
        infoText.setLayoutParams(txtLp);
        infoText.setEllipsize(TextUtils.TruncateAt.END);
        infoText.setIncludeFontPadding(false);
        infoText.setMaxLines(1);
        infoText.setTextColor(getResources().getColor(R.color.main_color));
        infoText.setTextSize(11);
        addView(infoText);


        try {
            ViewGroup.LayoutParams videoPlayerLp = ((View) videoPlayer).getLayoutParams();
            // Width and height are both set to the screen width, making the video square; on a
            // 1080px-wide screen it becomes 1080 by 1080. If this fails, the exception is logged
            // and the MATCH_PARENT size from above remains.
            videoPlayerLp.height = DensityUtils.getScreenWidthPx();
            videoPlayerLp.width = DensityUtils.getScreenWidthPx();
            ((View) videoPlayer).setLayoutParams(videoPlayerLp);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Taps on the video reuse the overlay's open-video listener, so the whole video area acts
        // as one button.
        videoPlayer.setOnPreviewListener(previewListener);
        ((View) videoPlayer).setOnClickListener(liveInfoView.getOpenVideoClickListener());
    }

    public Live getData() {
        return live;
    }

    @Override
    public void setData(Live live) {
        this.live = live;
        refreshViews();
    }

    @Override
    public void setType(FeedType feedType) {

    }

    private void refreshViews() {
        if (this.live != null) {
            updateHostInfo();
            if (live.isAd()) {
                // The ad tag is created once, on the first ad item, and reused afterwards; it sits
                // right of the name with 8dp left and 20dp top margins.
                if (tipsView == null) {
                    tipsView = new TextView(context.get());
                    RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    tipsParams.setMargins(DensityUtils.dp2px(8.0f), DensityUtils.dp2px(20.0f), DensityUtils.dp2px(16.0f), 0);
                    tipsParams.addRule(RelativeLayout.RIGHT_OF, R.id.txt_user);
                    tipsView.setLayoutParams(tipsParams);
                    tipsView.setBackgroundResource(R.drawable.ad_tips_bg);
                    tipsView.setMaxLines(1);
                    tipsView.setTextColor(getResources().getColor(R.color.secondary_color_01));
                    tipsView.setTextSize(11);
                    tipsView.setIncludeFontPadding(false);
                    tipsView.setPadding(DensityUtils.dp2px(4.0f), DensityUtils.dp2px(1.0f), DensityUtils.dp2px(4.0f), DensityUtils.dp2px(1.0f));
                    addView(tipsView);
                }
                // An ad without tip text hides the tag; non-ad items also hide it, so a recycled
                // card does not keep a stale tag.
                if (!TextUtils.isEmpty(live.adTip) && tipsView != null) {
                    tipsView.setVisibility(VISIBLE);
                    tipsView.setText(live.adTip);
                } else if (tipsView != null) {
                    tipsView.setVisibility(GONE);
                }
            } else {
                if (tipsView != null) {
                    tipsView.setVisibility(GONE);
                }
            }
            liveInfoView.setViewFrom("feed");
            liveInfoView.setData(live);
            // The audience and like counts are passed as strings into the value_live_info
            // template.
            infoText.setText(String.format(getResources().getString(R.string.value_live_info), String.valueOf(live.audienceCount),
                    String.valueOf(live.likeCount)));
        }
    }

    /**
     * Three cases. An ad that shows its user gets the real avatar and plain name. An ad that hides
     * it gets an unverified placeholder user that exposes only the ad's avatar, plus the ad's name
     * when it is non-empty. Anything else gets the user's name followed by the living label, with
     * the name clickable. Values not set in a case keep whatever the previous item displayed.
     */
    private void updateHostInfo() {
        if (live.isAd() && live.adInfo != null) {
            if (live.adInfo.isShowUser()) {
                avatar.setVisibility(VISIBLE);
                if (live.user != null) {
                    avatar.setData(live.user);
                    userName.setText(live.user.getName());
                }
            } else {
                avatar.setVisibility(VISIBLE);
                if (live.adInfo != null) {
                    if (!TextUtils.isEmpty(live.adInfo.getAvatar()) && avatar != null) {
                        // Anonymous BaseUser that carries only the ad avatar, reported as
                        // unverified with verify type 0.
                        avatar.setData(new BaseUser() {
                            @Override
                            public String getAvatar() {
                                return live.adInfo.getAvatar();
                            }

                            @Override
                            public boolean isVerified() {
                                return false;
                            }

                            @Override
                            public int getVerifyType() {
                                return 0;
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(live.adInfo.getName())) {
                        userName.setText(live.adInfo.getName());
                    }
                }
            }
        } else {
            avatar.setVisibility(VISIBLE);

            if (live.user != null) {
                avatar.setData(live.user);
                String userStr = this.live.user.getName();
                // The living label is appended whatever the live's status.
                String text = userStr + " " + getResources().getString(R.string.live_status_living);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // The clickable span covers only the name's characters, from 0 to its length.
                style.setSpan(new UserClickSpan(this.live.user, context.get()), 0, userStr.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                this.userName.setText(style);
            }
        }
    }

    protected void onUserClick() {
        // Clicks go through for every non-ad live, and for ads only when adInfo exists and says to
        // show the user.
        if (this.live != null && ((this.live.isAd() && this.live.adInfo != null && this.live.adInfo.isShowUser()) || !this.live.isAd())) {
            if (listener != null) {
                // The click is logged for every permitted tap, ad or not, as soon as a listener
                // has been set, even if it has since been collected.
                AdLogAgent.getInstance().logClick(this.live, AdLogAgent.ClickArea.TITLE);
            }
            if (listener != null && listener.get() != null) {
                // Passes live.user as is, which may be null.
                listener.get().onUserClick(this.live.user);
            }
        }
    }

    protected void onShareClick() {
        try {
            // The context may already be collected and is then passed as null; any exception while
            // posting is logged.
            EventBus.getDefault().post(new LiveOptionsWindowEvent(context.get(), this.live, LiveOptionsWindowEvent.Type.share));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void setListener(FeedActionListener listener) {
        // Replaces any earlier listener; the card holds it only weakly.
        this.listener = new WeakReference<>(listener);
    }

    public void stopPlayback() {
        // The overlay is reset before the player stops, so it shows the stopped state even if the
        // player was never started.
        liveInfoView.onPreviewStopped();
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
        }
    }

    public void loadVideo() {
        // The load runs later through ThreadUtils.post and reads live at that moment, so a setData
        // call in between means the newer item is loaded.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (live != null) {
                    // A replay plays its recorded video URL; any other live plays the stream's
                    // pull URL.
                    if (Live.isReplay(live)) {
                        videoPlayer.setVideoPath(live.replay.videoUrl);
                    } else {
                        videoPlayer.setVideoPath(live.stream.pullUrl);
                    }
                }

            }
        });
    }

    @Override
    public void onShow() {
        // Showing and resuming both start loading; hiding, pausing and releasing all stop
        // playback.
        loadVideo();
    }

    @Override
    public void onHide() {
        stopPlayback();
    }

    @Override
    public void onPause() {
        stopPlayback();
    }

    @Override
    public void onResume() {
        loadVideo();
    }

    @Override
    public void onRelease() {
        stopPlayback();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Name span drawn bold in the main colour with no underline; a tap opens the user's page
     * through Router using the weakly held context.
     */
    static class UserClickSpan extends ClickableSpan {
        private User user;
        private int textColor = -1;

        private WeakReference<Context> context;

        UserClickSpan(User u, Context context) {
            this.user = u;
            if (this.textColor == -1) {
                // The colour is resolved from the application resources, so it does not depend on
                // the passed context being alive.
                this.textColor = NiceApplication.getApplication().getResources()
                        .getColor(R.color.main_color);
            }
            this.context = new WeakReference<>(context);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(textColor);
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            try {
                // If the context has been collected, null is handed to the router; any exception
                // is logged rather than thrown from the click.
                Router.handleUrlWithContext(Router.userUri(user), this.context.get());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}

/*
 * Shows a live broadcast in the feed for a guest: the host's avatar and name, an optional ad tag,
 * a square video area with an info overlay, a share button and an audience/like line. The
 * constructor builds every child view in code; setData stores the Live and rebinds the avatar,
 * name, tag, overlay and counts. The playback callbacks map start and resume to startPlayback,
 * which sets the stream path on the player, and map stop, pause and release to stopPlayback. Taps
 * on the avatar, the name and the name span go to the listener's onGuestAction, and share posts a
 * LiveOptionsWindowEvent.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import unnamed.BaseUser;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedActionListener;
import com.quaronia.main.feed.data.FeedType;
import unnamed.KeyboardUtils;
import unnamed.LivePlaybackListener;
import unnamed.LivePlayer;
import unnamed.Logger;
import unnamed.PositionedDataView;
import unnamed.PreviewListener;
import unnamed.ThreadUtils;
import unnamed.VideoPlayer;

public class LiveBigViewGuest extends RelativeLayout implements LivePlaybackListener, VideoPlayer, PositionedDataView<Live> {


    /**
     * Overlay on the video; it shows the preview state and supplies the click listener used for
     * the video itself.
     */
    protected FeedLiveInfoView liveInfoView;
    private Live live;
    protected Avatar32View avatarView;
    protected TextView userNameText;
    private TextView tagText;
    protected TextView liveInfoText;
    /**
     * Cast to View for layout and adding, so whichever implementation is chosen must be a View.
     */
    private LivePlayer liveVideoView;
    private WeakReference<Context> contextRef;
    private WeakReference<FeedActionListener> listenerRef;
    /**
     * Mirrors the player's preview state on liveInfoView; an error is logged and then handled like
     * a stop.
     */
    private PreviewListener previewListener = new PreviewListener() {
        @Override
        public void onPreviewStart() {
            liveInfoView.showPreviewLoading();
        }

        @Override
        public void onPreviewPlaying() {
            liveInfoView.showPreviewPlaying();
        }

        @Override
        public void onPreviewStop() {
            liveInfoView.showPreviewStopped();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Logger.error("LiveBigView"," onError " + "errorCode = " + errorCode + " - errorMsg = " + errorMsg);
            liveInfoView.showPreviewStopped();
        }
    };
    private int position;

    public Object getData() {
        return this.getLiveData();
    }


    public LiveBigViewGuest(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Weak so the view does not keep its Activity alive; once the reference is cleared, guest
        // clicks are ignored.
        this.contextRef = new WeakReference<>(context);
        this.initViews(context);
    }

    /**
     * 初始化子view
     *
     * @param context
     */
    private void initViews(Context context) {

        // Children are added in drawing order, so the overlay, share button and info text, added
        // after the video, sit above it. Ids are set before other views' RIGHT_OF and BELOW rules
        // refer to them.
        this.avatarView = new Avatar32View(context);
        this.avatarView.setId(R.id.avatar);
        RelativeLayout.LayoutParams avatarViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        avatarViewParams.setMargins(DensityUtils.dp2px(16.0f), DensityUtils.dp2px(12.0f), 0, DensityUtils.dp2px(12.0f));
        this.avatarView.setLayoutParams(avatarViewParams);
        this.addView(this.avatarView);
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick();
            }
        });

        this.userNameText = new TextView(context);
        this.userNameText.setId(R.id.txt_user);
        RelativeLayout.LayoutParams userNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(32.0f));
        userNameParams.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
        userNameParams.setMargins(0, DensityUtils.dp2px(18.0f), 0, 0);
        this.userNameText.setLayoutParams(userNameParams);
        this.userNameText.setEllipsize(TextUtils.TruncateAt.END);
        this.userNameText.setGravity(Gravity.CENTER_VERTICAL);
        this.userNameText.setMaxLines(1);
        this.userNameText.setPadding(DensityUtils.dp2px(12.0f), 0, 0, 0);
        this.userNameText.setTextColor(getResources().getColor(R.color.main_color));
        this.userNameText.setTextSize(14);
        this.addView(this.userNameText);
        this.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick();
            }
        });
        // Installed so touches on the text can reach clickable spans such as UserNameSpan.
        this.userNameText.setMovementMethod(AtFriendsTextView.LinkTouchMethod.getInstance());

        this.liveVideoView = null;
        // The player implementation is fixed once, at construction.
        if (KeyboardUtils.isTextureViewEnabled()) {
            this.liveVideoView = new FeedLiveTextureView(this.getContext());
            Logger.info("LiveBigView", "use  NiceLiveTextureView");
        } else {
            this.liveVideoView = new FeedLiveSurfaceView(this.getContext());
            Logger.info("LiveBigView", "use  NiceLiveSurfaceView");
        }
        RelativeLayout.LayoutParams liveVideoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 56dp top margin puts the video below the avatar/name row; the overlay uses the same
        // margin so the two line up.
        liveVideoViewParams.setMargins(0, DensityUtils.dp2px(56.0f), 0, 0);
        ((View)this.liveVideoView).setLayoutParams(liveVideoViewParams);
        this.addView((View) this.liveVideoView);

        this.liveInfoView = FeedLiveInfoView_.build(context);
        this.liveInfoView.setId(R.id.view_feed_live_info);
        RelativeLayout.LayoutParams liveInfoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        liveInfoViewParams.setMargins(0, DensityUtils.dp2px(56.0f), 0, 0);
        this.liveInfoView.setLayoutParams(liveInfoViewParams);
        this.addView(this.liveInfoView);

        // 添加分享按钮
        ImageButton shareButton = new ImageButton(context);
        // 60dp tall to match liveInfoText, which keeps a 60dp right margin so its text does not
        // run under this button.
        RelativeLayout.LayoutParams shareButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(60.0f));
        shareButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareButtonParams.addRule(RelativeLayout.BELOW, R.id.view_feed_live_info);
        shareButtonParams.setMargins(DensityUtils.dp2px(16.0f), 0, DensityUtils.dp2px(16.0f), 0);
        shareButton.setLayoutParams(shareButtonParams);
        shareButton.setBackground(null);
        shareButton.setImageDrawable(getResources().getDrawable(R.drawable.common_share_icon_gray));
        this.addView(shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick();
            }
        });

        this.liveInfoText = new TextView(context);
        RelativeLayout.LayoutParams liveInfoTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(60.0f));
        liveInfoTextParams.addRule(RelativeLayout.BELOW, R.id.view_feed_live_info);
        liveInfoTextParams.setMargins(DensityUtils.dp2px(12.0f), DensityUtils.dp2px(25.0f), DensityUtils.dp2px(60.0f), 0);
        this.liveInfoText.setLayoutParams(liveInfoTextParams);
        this.liveInfoText.setEllipsize(TextUtils.TruncateAt.END);
        this.liveInfoText.setIncludeFontPadding(false);
        this.liveInfoText.setMaxLines(1);
        this.liveInfoText.setTextColor(getResources().getColor(R.color.main_color));
        this.liveInfoText.setTextSize(11);
        this.addView(this.liveInfoText);

        // 把视频view的宽高设置成屏幕的宽度
        try {
            // Replaces MATCH_PARENT in both directions with the screen width, giving a square
            // video. The same params object is changed in place, so the 56dp top margin set
            // earlier is kept.
            ViewGroup.LayoutParams layoutParams = ((View)this.liveVideoView).getLayoutParams();
            layoutParams.height = DensityUtils.getScreenWidth();
            layoutParams.width = DensityUtils.getScreenWidth();
            ((View)this.liveVideoView).setLayoutParams(layoutParams);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        this.liveVideoView.setOnPreviewListener(this.previewListener);

        ((View)this.liveVideoView).setOnClickListener(this.liveInfoView.getOpenVideoClickListener());
    }

    public Live getLiveData() {
        return this.live;
    }

    @Override
    public void setData(Live data) {
        // Rebinds immediately; null data leaves every child as it was.
        this.live = data;
        this.updateLiveInfo();
    }


    /**
     * 更新直播信息
     */
    private void updateLiveInfo() {
        if (this.live != null) {
            this.updateAvatarAndName();
            {
                if (this.live.isAd()) {
                    // Created on the first ad live and reused after that; placed right of
                    // txt_user, so the name view's id must already be set.
                    if (this.tagText == null) {
                        this.tagText = new TextView(this.contextRef.get());
                        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.setMargins(DensityUtils.dp2px(8.0f), DensityUtils.dp2px(20.0f), DensityUtils.dp2px(16.0f), 0);
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.txt_user);
                        this.tagText.setLayoutParams(params);
                        this.tagText.setBackgroundResource(R.drawable.ad_tips_bg);
                        this.tagText.setMaxLines(1);
                        this.tagText.setTextColor(this.getResources().getColor(R.color.secondary_color_01));
                        this.tagText.setTextSize(11.0f);
                        this.tagText.setIncludeFontPadding(false);
                        this.tagText.setPadding(DensityUtils.dp2px(4.0f), DensityUtils.dp2px(1.0f), DensityUtils.dp2px(4.0f), DensityUtils.dp2px(1.0f));
                        this.addView(this.tagText);
                    }

                    // Hidden when adTag is empty or the live is not an ad, so a reused view does
                    // not keep an earlier item's tag.
                    if (!TextUtils.isEmpty(this.live.adTag) && this.tagText != null) {
                        this.tagText.setVisibility(View.VISIBLE);
                        this.tagText.setText(this.live.adTag);
                    } else if (this.tagText != null) {
                        this.tagText.setVisibility(View.GONE);
                    }
                } else if (this.tagText != null) {
                    this.tagText.setVisibility(View.GONE);
                }

                // The view source is set before setData so the overlay binds with it.
                this.liveInfoView.setViewFrom("feed");
                this.liveInfoView.setData(this.live);

                // The resource takes two string arguments, audience then likes; for example, 120
                // viewers and 8 likes are passed as "120" and "8".
                this.liveInfoText.setText(String.format(getResources().getString(R.string.value_live_info),
                        String.valueOf(this.live.audienceNum), String.valueOf(this.live.likeNum)));
            }
        }

    }


    /**
     * 更新用户名头像
     */
    private void updateAvatarAndName() {
        // Three cases: an ad whose adInfo says to use user info shows the live's user; an ad with
        // its own info shows the ad avatar and name; anything else, including an ad without
        // adInfo, shows the user with a clickable name and the living label.
        if (this.live.isAd() && this.live.adInfo != null) {
            if (this.live.adInfo.useUserInfo()) {
                this.avatarView.setVisibility(View.VISIBLE);
                if (this.live.user != null) {
                    this.avatarView.setData(this.live.user);
                    this.userNameText.setText(this.live.user.getName());
                }
            } else {
                this.avatarView.setVisibility(View.VISIBLE);
                if (this.live.adInfo != null) {
                    if (!TextUtils.isEmpty(this.live.adInfo.getAvatar())) {
                        if (this.avatarView != null) {
                            // Carries only the ad avatar and is always unverified with verify type
                            // 0. getAvatar reads this view's current live field when it is called.
                            this.avatarView.setData(new BaseUser() {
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

                    }

                    if (!TextUtils.isEmpty(this.live.adInfo.getName())) {
                        this.userNameText.setText(this.live.adInfo.getName());
                    }

                }
            }
        } else {
            this.avatarView.setVisibility(View.VISIBLE);
            if (this.live.user != null) {
                this.avatarView.setData(this.live.user);
                String name = this.live.user.getName();
                String text = name + " " + this.getResources().getString(R.string.live_status_living);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Example: for name "Ann", the text is "Ann " plus the status string and the span
                // covers indices 0 to 3, so only the name is clickable. INCLUSIVE_EXCLUSIVE makes
                // text inserted at the start join the span.
                builder.setSpan(new UserNameSpan(this.live.user, this.contextRef.get(), this.listenerRef),
                        0, name.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                userNameText.setText(builder);
            }
        }

    }

    protected void onUserClick() {

        try {
            // Guest path: the context must be an Activity for the cast; any failure is logged.
            if (this.contextRef != null && this.contextRef.get() != null) {
                if (this.listenerRef != null && this.listenerRef.get() != null) {
                    this.listenerRef.get().onGuestAction((Activity)this.contextRef.get());
                }
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    protected void onShareClick() {

        try {
            // If the context reference has been cleared, the event is posted with a null context.
            EventBus.getDefault().post(new LiveOptionsWindowEvent(this.contextRef.get(), this.live,
                    LiveOptionsWindowEvent.OptionType.share));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    public void stopPlayback() {
        // The overlay is switched to stopped even when there is no player.
        this.liveInfoView.showPreviewStopped();
        if (this.liveVideoView != null) {
            this.liveVideoView.stopPlay();
        }
    }

    public void startPlayback() {
        // Runs through ThreadUtils.execute, and live is read when the task runs, so the latest
        // setData wins. The alternate stream is used whenever Live.useAlternateStream says so.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (live != null) {
                    if (Live.useAlternateStream(live)) {
                        liveVideoView.setVideoPath(live.alternateStream.url);
                    } else {
                        liveVideoView.setVideoPath(live.stream.url);
                    }
                }
            }
        });
    }

    /**
     * Start and resume both start playback, while stop, pause and release all stop it.
     */
    @Override
    public void onStartPlay() {
        this.startPlayback();
    }

    @Override
    public void onStopPlay() {
        this.stopPlayback();
    }

    @Override
    public void onPausePlay() {
        this.stopPlayback();
    }

    @Override
    public void onResumePlay() {
        this.startPlayback();
    }

    @Override
    public void onReleasePlay() {
        this.stopPlayback();
    }

    /**
     * The FeedType is ignored by this view.
     */
    @Override
    public void setType(FeedType type) {

    }

    @Override
    public void setListener(FeedActionListener listener) {
        // Only a weak reference is kept; spans created later share this reference object.
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Static, so it does not hold the view. It paints the name in main_color, fake bold and
     * without underline, and a tap follows the same guest path as onUserClick.
     */
    static class UserNameSpan extends ClickableSpan {
        private int textColor = -1;
        private User user;
        private WeakReference<Context> contextRef;
        private WeakReference<FeedActionListener> listenerRef;

        UserNameSpan(User user, Context context, WeakReference<FeedActionListener> listener) {
            this.user = user;
            // textColor starts at -1, so this check always loads the color in the constructor.
            if (this.textColor == -1) {
                this.textColor = NiceApplication.getApplication().getResources().getColor(R.color.main_color);
            }
            this.contextRef = new WeakReference<>(context);
            // Keeps the view's WeakReference object itself. If setListener later replaces it, this
            // span keeps the old one, and if the reference was null when the span was built, taps
            // do nothing.
            this.listenerRef = listener;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(this.textColor);
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {


            try {
                if (this.contextRef != null && this.contextRef.get() != null) {
                    if (this.listenerRef != null && this.listenerRef.get() != null) {
                        this.listenerRef.get().onGuestAction((Activity)this.contextRef.get());
                    }
                }

            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}

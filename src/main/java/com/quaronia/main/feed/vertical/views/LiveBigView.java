/*
 * Builds a live-stream feed card entirely in code: an avatar, a name, a type/time line, a title, a
 * square video player with an info overlay of the same size on top, an audience/like line and a
 * share icon. setData stores the Live, and bindLive fills every view from it. Playback calls drive
 * the player: startPlay and resume post setupVideoPath through Worker, while stopPlay, pause and
 * stop all funnel into release. playListener ties player callbacks back to liveInfoView. Avatar
 * and name clicks go to the weakly held listener, and the share icon posts a ShareEvent on the
 * default EventBus.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.views.VideoPlayer;
import com.quaronia.main.helpers.events.ShareEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.AnimatedView;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.PlayableView;
import com.quaronia.main.views.avatars.Avatar32View;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import player.MediaPlayerListener;

/**
 *
 * 直播
 *
 */

public class LiveBigView extends RelativeLayout implements FeedItemView<Live>, AnimatedView, PlayableView {

    private static final String TAG = "LiveBigView";

    /**
     * Held weakly so the card does not keep its context alive. It is read when the ad tip view is
     * created and when a ShareEvent is posted; after collection get() returns null.
     */
    private WeakReference<Context> contextRef;

    private int position;

    protected TextView userNameText;

    protected Avatar32View avatarView;

    protected TextView typeText;

    protected TextView titleText;

    protected VideoPlayer videoView;

    protected FeedLiveInfoView liveInfoView;

    protected TextView infoText;

    private TextView adTipView;

    private ImageView shareIcon;

    /**
     * Held weakly so the card does not keep its listener alive. It stays null until setListener is
     * called, and openLive does nothing while it is null.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;

    private Live live;

    /**
     * Registered as the player's preview listener in initViews. Prepared pauses liveInfoView;
     * error and finish resume it; loading start starts its pulse. setupVideoPath also calls
     * onPrepared directly for FM lives, which play no video.
     */
    private MediaPlayerListener playListener = new MediaPlayerListener() {

        @Override
        public void onError(int errorCode, String errorMsg) {
            Log.i(TAG, " onError errorCode = " + errorCode + " - errorMsg = " + errorMsg);
            liveInfoView.resumeLive();
        }

        @Override
        public void onPrepared() {
            liveInfoView.pauseLive();
        }

        @Override
        public void onFinish() {
            liveInfoView.resumeLive();
        }

        @Override
        public void onLoadingStart() {
            liveInfoView.startPulse();
        }
    };

    public LiveBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
        this.initViews(context);
    }

    /**
     * Three cases. An ad whose adUser isNiceUser() shows live.user. An ad with any other adUser
     * builds the avatar from the ad avatar URL with no verification and sets the name only when
     * the ad name is non-empty, otherwise the old text stays. A non-ad, or an ad without adUser,
     * shows live.user and puts niceTime in typeText. Only that last case writes typeText.
     */
    private void bindAdUser() {
        if (this.live.isAd() && this.live.adUser != null) {
            if (this.live.adUser.isNiceUser()) {
                this.avatarView.setVisibility(VISIBLE);
                if (this.live.user != null) {
                    this.avatarView.setData(this.live.user);
                    this.userNameText.setText(this.live.user.getName());
                }
            } else {
                this.avatarView.setVisibility(View.VISIBLE);
                if (this.live.adUser != null) {
                    if (!TextUtils.isEmpty(this.live.adUser.getAdUserAvatar()) && this.avatarView != null) {
                        // Adapts the ad avatar URL to AvatarViewDataSource: verify type 0, not
                        // verified, and null descriptions. getAvatar reads live each time it is
                        // called, not a copy taken here.
                        this.avatarView.setData(new AvatarViewDataSource() {
                            @Override
                            public String getAvatar() {
                                return live.adUser.getAdUserAvatar();
                            }

                            @Override
                            public int getVerifyType() {
                                return 0;
                            }

                            @Override
                            public String getNiceVerifiedDes() {
                                return null;
                            }

                            @Override
                            public boolean getVerified() {
                                return false;
                            }

                            @Override
                            public String getVerifiedReason() {
                                return null;
                            }
                        });
                    }

                    if (!TextUtils.isEmpty(this.live.adUser.getAdUserName())) {
                        this.userNameText.setText(this.live.adUser.getAdUserName());
                    }
                }
            }
        } else {
            this.avatarView.setVisibility(VISIBLE);
            if (this.live.user != null) {
                this.avatarView.setData(this.live.user);
                this.userNameText.setText(this.live.user.getName());
                this.typeText.setText(this.live.niceTime);
            }
        }
    }


    /**
     * Ids are set before any rule refers to them, because the RIGHT_OF and BELOW rules use
     * getId(). videoView and liveInfoView get identical size, margins and a BELOW-title rule, so
     * they occupy the same square. liveInfoView is added later and is therefore drawn over the
     * player. infoText and shareIcon both sit below that square.
     */
    protected void initViews(Context context) {
        avatarView = new Avatar32View(context);
        avatarView.setId(R.id.avatar);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One 16dp margin is reused around the avatar and at the left and top of the lower rows.
        int margin = ScreenUtils.dp2px(16);
        params.setMargins(margin, margin, margin, margin);
        avatarView.setLayoutParams(params);
        this.addView(avatarView);
        this.avatarView.setOnClickListener(this::onAvatarClick);

        userNameText = new TextView(context);
        userNameText.setId(R.id.txt_user);
        RelativeLayout.LayoutParams userNameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        userNameParams.addRule(RelativeLayout.RIGHT_OF, avatarView.getId());
        userNameParams.setMargins(0, ScreenUtils.dp2px(14), 0, 0);
        userNameText.setLayoutParams(userNameParams);
        userNameText.setEllipsize(TextUtils.TruncateAt.END);
        userNameText.setMaxLines(1);
        userNameText.setTextColor(getResources().getColor(R.color.main_color));
        userNameText.setTextSize(14);
        userNameText.getPaint().setFakeBoldText(true);
        userNameText.setOnClickListener(this::onNameClick);
        this.addView(userNameText);


        typeText = new TextView(context);
        typeText.setId(R.id.tv_type);
        RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typeParams.addRule(RelativeLayout.RIGHT_OF, avatarView.getId());
        typeParams.addRule(RelativeLayout.BELOW, userNameText.getId());
        typeParams.setMargins(0, ScreenUtils.dp2px(2), 0, 0);
        typeText.setLayoutParams(typeParams);
        typeText.setEllipsize(TextUtils.TruncateAt.END);
        typeText.setMaxLines(1);
        typeText.setTextColor(getResources().getColor(R.color.secondary_color_01));
        typeText.setTextSize(11);
        this.addView(typeText);
        typeText.setMovementMethod(AtFriendsTextView.LinkTouchMethod.getInstance());

        titleText = new TextView(context);
        titleText.setId(R.id.tv_title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(margin, 0, 0, 0);
        titleParams.addRule(RelativeLayout.BELOW, avatarView.getId());
        titleText.setLayoutParams(titleParams);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxLines(5);
        titleText.setTextColor(getResources().getColor(R.color.main_color));
        titleText.setTextSize(15);
        this.addView(titleText);

        videoView = new FeedLiveTextureView(this.getContext());
        // The player side is 60% of the screen width. For example, a 1080px-wide screen gives
        // (int)(1080 * 0.6) = 648px, so both the player and the overlay are 648x648.
        int length = (int) (ScreenUtils.getScreenWidthPx() * 0.6);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(length, length);
        viewParams.setMargins(margin, margin, 0, 0);
        viewParams.addRule(RelativeLayout.BELOW, titleText.getId());
        ((View)videoView).setLayoutParams(viewParams);
        this.addView((View)videoView);

        liveInfoView = FeedLiveInfoView_.build(context);
        liveInfoView.setId(R.id.view_feed_live_info);
        RelativeLayout.LayoutParams liveInfoParams = new RelativeLayout.LayoutParams(length, length);
        liveInfoParams.setMargins(margin, margin, 0, 0);
        liveInfoParams.addRule(RelativeLayout.BELOW, titleText.getId());
        liveInfoView.setLayoutParams(liveInfoParams);
        this.addView(liveInfoView);

        infoText = new TextView(context);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoParams.addRule(RelativeLayout.BELOW, liveInfoView.getId());
        infoParams.setMargins(margin, margin, 0, 0);
        infoText.setLayoutParams(infoParams);
        infoText.setEllipsize(TextUtils.TruncateAt.END);
        infoText.setIncludeFontPadding(false);
        infoText.setMaxLines(1);
        infoText.setTextColor(getResources().getColor(R.color.secondary_color_01));
        infoText.setTextSize(12);
        this.addView(infoText);

        shareIcon = new ImageView(context);
        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(20), ScreenUtils.dp2px(17));
        shareParams.addRule(RelativeLayout.BELOW, liveInfoView.getId());
        shareParams.setMargins(margin, ScreenUtils.dp2px(48.5f),0, margin);
        shareIcon.setLayoutParams(shareParams);
        shareIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_share_icon_gray));
        // Stays hidden until bindLive runs with a non-null Live.
        shareIcon.setVisibility(View.GONE);
        this.addView(shareIcon);
        this.shareIcon.setOnClickListener(this::onShareClick);

        // A tap on the player is handled by the overlay's open-video listener, so both views
        // respond in the same way.
        this.videoView.setOnPreviewListener(playListener);
        ((View)this.videoView).setOnClickListener(this.liveInfoView.getOpenVideoClickListener());
    }

    @Override
    public Live getData() {
        return this.live;
    }

    @Override
    public void setData(Live data) {
        this.live = data;
        this.bindLive();
    }

    /**
     * Does nothing without a Live. An FM live only triggers onPrepared. Otherwise it chooses the
     * HLS playback URL when Live.hasPlaybackUrl is true, and the RTMP play URL when it is false.
     * If the chosen URL object is null, no path is set.
     */
    private void setupVideoPath() {
        if (this.live == null) {
            return;
        }
        if (this.live.liveType == Live.LiveType.FM_LIVE) {
            playListener.onPrepared();
            return;
        }
        if (Live.hasPlaybackUrl(this.live)) {
            if (this.live.playbackUrl != null) {
                this.videoView.setVideoPath(this.live.playbackUrl.hlsUrl);
            }

        } else {
            if (this.live.playUrl != null) {
                this.videoView.setVideoPath(this.live.playUrl.rtmpUrl);
            }
        }
    }

    /**
     * Binds in order: user header, title, ad tip, overlay, count line, share icon. A null Live
     * leaves every view as it was.
     */
    private void bindLive() {
        if (this.live == null) {
            return;
        }
        bindAdUser();
        // An empty content hides the title; non-empty content shows it and sets the text.
        if (TextUtils.isEmpty(this.live.content)) {
            this.titleText.setVisibility(View.GONE);
        } else {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(this.live.content);
        }

        if (this.live.isAd()) {
            // The ad tip view is created on the first ad bind and reused after that. Empty tips
            // hide it.
            if (this.adTipView == null) {
                // The view is created lazily, added to the right of the user name, and reused on
                // later ad binds. For non-ads it is only hidden, not removed.
                this.adTipView = new TextView(this.contextRef.get());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(ScreenUtils.dp2px(8), ScreenUtils.dp2px(20), ScreenUtils.dp2px(16), 0);
                lp.addRule(RelativeLayout.RIGHT_OF, this.userNameText.getId());
                this.adTipView.setLayoutParams(lp);
                this.adTipView.setBackgroundResource(R.drawable.ad_tips_bg);
                this.adTipView.setMaxLines(1);
                this.adTipView.setTextColor(getResources().getColor(R.color.secondary_color_01));
                this.adTipView.setTextSize(11);
                this.adTipView.setIncludeFontPadding(false);
                this.adTipView.setPadding(ScreenUtils.dp2px(4), ScreenUtils.dp2px(1), ScreenUtils.dp2px(4), ScreenUtils.dp2px(1));
                this.addView(this.adTipView);
            }
            if (!TextUtils.isEmpty(this.live.tips)) {
                this.adTipView.setVisibility(View.VISIBLE);
                this.adTipView.setText(this.live.tips);
            } else {
                this.adTipView.setVisibility(View.GONE);
            }
        } else {
            if (adTipView != null) {
                this.adTipView.setVisibility(View.GONE);
            }
        }

        // The source tag is set before setData, so it is already in place when the overlay
        // receives the Live.
        liveInfoView.setViewFrom("feed");
        liveInfoView.setData(this.live);
        // Both the FM and the live format strings get audienceNum and then likeNum as strings. For
        // example, 120 viewers and 35 likes pass "120" and "35" in that order.
        infoText.setText(String.format(
                getResources().getString((this.live.liveType == Live.LiveType.FM_LIVE) ? R.string.value_fm_info : R.string.value_live_info), String.valueOf(this.live.audienceNum), String.valueOf(this.live.likeNum))
        );

        this.shareIcon.setVisibility(VISIBLE);
    }

    private void onAvatarClick(View view) {
        this.openLive();
    }

    private void onNameClick(View view) {
        this.openLive();
    }


    private void onShareClick(View view) {
        this.shareLive();
    }

    /**
     * Feed type does not change this card.
     */
    @Override
    public void setType(FeedType type) {

    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Resumes the overlay before destroying the player, so the overlay is back in its resumed
     * state once playback stops.
     */
    public void release() {
        this.liveInfoView.resumeLive();
        if (this.videoView != null) {
            this.videoView.destroy();
        }
    }


    /**
     * Any exception from posting is caught and printed, so a failed share does not propagate out
     * of the click handler.
     */
    protected void shareLive() {
        try {
            EventBus.getDefault().post(new ShareEvent(this.contextRef.get(), this.live, ShareEvent.ShareType2.share));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ads open nothing unless adUser exists and isNiceUser() is true. Any Live that passes the
     * checks, ad or not, is logged as an AdLogAgent TITLE click before the listener gets
     * live.user.
     */
    protected void openLive() {
        if (live == null) {
            return;
        }
        // ads only open the user when the advertiser is a Nice user
        if (live.isAd() && !(live.adUser != null && live.adUser.isNiceUser())) {
            return;
        }
        if (listenerRef != null) {
            AdLogAgent.getInstance().click(live, AdLogAgent.ClickType.TITLE);
            this.listenerRef.get().onUserClickAction(this.live.user);
        }
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void startPlay() {
        this.reloadVideo();
    }

    @Override
    public void resume() {
        this.reloadVideo();
    }

    @Override
    public void stopPlay() {
        this.release();
    }

    @Override
    public void pause() {
        this.release();
    }

    @Override
    public void stop() {
        this.release();
    }

    public void releasePlay() {
        this.release();
    }

    /**
     * startPlay and resume both come here. setupVideoPath runs later through Worker.postWorker
     * instead of on the calling stack, and it reads live only when it runs.
     */
    public void reloadVideo() {
        Worker.postWorker(this::setupVideoPath);
    }
}

/*
 * Builds, entirely in code, a feed card for a shared live stream. The card shows an avatar, the
 * sharer's name, a "shared @host live/FM" line with a clickable host name, optional content text,
 * a square preview player under a live-info cover of the same size, stats, and a share icon.
 * setData stores the LiveShare and fills the children at once, while playback runs separately:
 * startPlay and resume post loadVideoPath to Worker, and pause, stop, stopPlay and onDestroyed all
 * go through release. The player's listener passes preview states on to liveInfoView, and the
 * context and click listener are held only through weak references.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.feed.views.VideoPlayer;
import com.quaronia.main.helpers.events.ShareEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar32View;
import com.quaronia.main.views.PlayableView;
import com.quaronia.main.views.AnimatedView;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import player.MediaPlayerListener;

/**
 * 动态页 -- 直播分享的data view
 */
public class LiveShareBigView extends RelativeLayout implements FeedItemView<LiveShare>, AnimatedView, PlayableView {

    /**
     * Log tag, used only by the player error callback.
     */
    private static final String TAG = "LiveShareBigView";

    /**
     * 头像
     */
    protected Avatar32View avatarView;
    /**
     * 名称
     */
    protected TextView nameView;

    /**
     * 类型（ 直播/fm） + @主播名称
     */
    protected TextView typeView;

    /**
     * 内容
     */
    protected TextView titleView;

    /**
     * 封面（直播间入口）
     */
    protected FeedLiveInfoView liveInfoView;
    /**
     * 观看人数 + 点赞数
     */
    protected TextView statsView;

    /**
     * 直播预览播放器
     */
    private VideoPlayer videoView;

    /**
     * 预览播放器的状态监听
     */
    private final MediaPlayerListener playerListener = new MediaPlayerListener() {
        @Override
        public void onError(int errorCode, String errorMsg) {
            // After logging, an error hands the card back to the cover through resumeLive, the
            // same call release makes.
            Log.i(TAG, " onError errorCode = " + errorCode + " - errorMsg = " + errorMsg);
            liveInfoView.resumeLive();
        }

        @Override
        public void onPause() {
            // Besides the player, loadVideoPath calls this method directly for FM lives, so
            // liveInfoView.pauseLive also runs when no video path is set.
            liveInfoView.pauseLive();
        }

        @Override
        public void onFinish() {
            liveInfoView.resumeLive();
        }

        @Override
        public void onLoadingStart() {
            // Loading start is shown as a pulse on the cover, not in the player.
            liveInfoView.startPulse();
        }
    };

    /**
     * Weak reference to the constructor's context; postShareEvent passes contextRef.get(), which
     * is null once the context has been collected.
     */
    private final WeakReference<Context> contextRef;
    /**
     * direct share(分享)
     */
    private ImageView shareIcon;
    /**
     * 用户点击回调监听器
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    /**
     * current share data
     */
    private LiveShare shareData;

    /**
     * 当前view在list中的位置
     */
    private int position;

    public LiveShareBigView(Context context, AttributeSet attrs) {
        // Children are created here, so liveInfoView and videoView are non-null before setData,
        // release or any player callback can use them.
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
        initViews(context);
    }

    /**
     * 更新视频地址
     */
    private void loadVideoPath() {
        // Without data, a live or a player there is nothing to load, and the player is left
        // untouched.
        if (shareData == null || shareData.live == null || videoView == null) {
            return;
        }
        // A live with neither a playback nor a play URL sets no path at all.
        if (shareData.live.playbackUrl == null
                && shareData.live.playUrl == null) {
            return;
        }
        // FM lives get no video preview: instead of a path, the pause callback is fired by hand so
        // the cover goes through pauseLive.
        if (shareData.live.liveType == Live.LiveType.FM_LIVE){
            playerListener.onPause();
            return;
        }
        // The recorded HLS URL wins whenever Live.hasPlaybackUrl accepts it; otherwise the RTMP
        // play URL is used. For example, a live with a playbackUrl that hasPlaybackUrl rejects and
        // a null playUrl passes the check above but sets nothing.
        if (Live.hasPlaybackUrl(shareData.live)) {
            videoView.setVideoPath(shareData.live.playbackUrl.hlsUrl);
        } else if (shareData.live.playUrl != null) {
            videoView.setVideoPath(shareData.live.playUrl.rtmpUrl);
        }
    }

    /**
     * 根据data里的值，填充到子view中
     */
    private void updateViews() {
        // A null item returns early, so every child keeps what it last showed.
        if (shareData == null) return;
        // The avatar is only replaced when a sharer is present; a missing user leaves the previous
        // avatar.
        if (shareData.user != null) {
            avatarView.setData(shareData.user);
        }
        bindSpannableText();
        if (shareData.live != null) {
            // Null or empty content hides the title; otherwise it is shown, so a recycled card
            // that was hidden before becomes visible again.
            if (TextUtils.isEmpty(shareData.live.content)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
                titleView.setText(shareData.live.content);
            }
            liveInfoView.setViewFrom("feed");
            liveInfoView.setData(shareData.live);
            // Fills the value_live_info format with audience count then like count, both as
            // strings; 120 viewers and 35 likes become "120" and "35" in that order.
            statsView.setText(String.format(getResources().getString(R.string.value_live_info), String.valueOf(shareData.live.audienceNum), String.valueOf(shareData.live.likeNum)));
            // The share icon starts GONE in initViews and is only shown once a live is bound;
            // nothing here hides it again.
            shareIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * tv: set share user + live user + type control(get span)
     */
    private void bindSpannableText() {
        // The whole binding is guarded: if live.user is null, getName throws on the host line, the
        // catch prints it, and typeView keeps its old text while nameView has already been
        // updated.
        try {
            if (shareData.user != null && shareData.live != null) {
                Context context = this.getContext();
                String userName = shareData.user.getName();
                nameView.setText(userName);

                String postfixShare = getResources().getString(R.string.key_shared);
                String user = " @" + shareData.live.user.getName();
                String postfixType = getResources().getString(shareData.live.liveType == Live.LiveType.FM_LIVE ? R.string.key_s_fm: R.string.key_s_live);
                // Text is key_shared, then " @" plus the host name, then a space and the FM or
                // live label chosen by liveType.
                String originText = postfixShare + user + " " + postfixType;

                // The span covers exactly the " @host" part, leading space included. For example,
                // a 4-character key_shared and host "Ann" give user " @Ann" (5 chars), so start =
                // 4 and end = 9.
                int start = postfixShare.length();
                int end = postfixShare.length() + user.length();
                SpannableString spannableString = new SpannableString(originText);
                UserClickSpan span = new UserClickSpan(shareData.live.user, context);
                spannableString.setSpan(
                        span, start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
                // The span only reacts to taps because initViews gave typeView the LinkTouchMethod
                // movement method.
                typeView.setText(spannableString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化子view控件。
     * 1。头像
     * 2。类型 + 标题
     * 3。封面\预览
     * 4。观看人数 + 点赞数
     */
    protected void initViews(Context context) {
        // init avatar
        avatarView = new Avatar32View(context);
        // The id lets the name, type and title views anchor to the avatar with RIGHT_OF and BELOW.
        avatarView.setId(R.id.avatar);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // This 16dp value is reused as the margin for the title, player, cover, stats and share
        // icon.
        int padding = ScreenUtils.dp2px(16);
        layoutParams.setMargins(padding, padding, padding, padding);
        avatarView.setLayoutParams(layoutParams);
        addView(avatarView);
        avatarView.setOnClickListener(this::onAvatarClick);

        // init user name
        nameView = new TextView(context);
        nameView.setId(R.id.txt_user);
        LayoutParams layoutParamsNameView = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParamsNameView.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
        // The name sits beside the avatar, 14dp from the top.
        layoutParamsNameView.setMargins(0, ScreenUtils.dp2px(14), 0, 0);
        nameView.setLayoutParams(layoutParamsNameView);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setMaxLines(1);
        nameView.setTextColor(getResources().getColor(R.color.main_color));
        nameView.setTextSize(14);
        nameView.getPaint().setFakeBoldText(true);
        nameView.setOnClickListener(this::onUserNameClick);
        addView(nameView);

        // init share text
        typeView = new TextView(context);
        typeView.setId(R.id.tv_type);
        LayoutParams layoutParamsTypeView = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsTypeView.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
        // The type line goes under the name and is also beside the avatar.
        layoutParamsTypeView.addRule(RelativeLayout.BELOW, R.id.txt_user);
        layoutParamsTypeView.setMargins(0, ScreenUtils.dp2px(2), 0, 0);
        typeView.setLayoutParams(layoutParamsTypeView);
        typeView.setEllipsize(TextUtils.TruncateAt.END);
        typeView.setMaxLines(1);
        typeView.setTextColor(getResources().getColor(R.color.secondary_color_01));
        typeView.setTextSize(11);
        addView(typeView);
        // Without a link-aware movement method, the ClickableSpan set in bindSpannableText would
        // never receive clicks.
        typeView.setMovementMethod(AtFriendsTextView.LinkTouchMethod.getInstance());

        // init title
        titleView = new TextView(context);
        titleView.setId(R.id.tv_title);
        LayoutParams layoutParamsTitleView = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParamsTitleView.setMargins(padding, 0, 0, 0);
        // The title is anchored below the avatar, so it spans the card's full width under the
        // header.
        layoutParamsTitleView.addRule(RelativeLayout.BELOW, R.id.avatar);
        titleView.setLayoutParams(layoutParamsTitleView);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(5);
        titleView.setTextColor(getResources().getColor(R.color.main_color));
        titleView.setTextSize(15);
        addView(titleView);

        // video view
        videoView = new FeedLiveTextureView(getContext());
        // Player and cover are squares 60% of the screen width; a 1080px-wide screen gives 648 ×
        // 648px.
        int width = (int) (ScreenUtils.getScreenWidthPx() * 0.6);
        RelativeLayout.LayoutParams wp = new RelativeLayout.LayoutParams(width, width);
        wp.setMargins(padding, padding, 0, 0);
        // The player is anchored below the title with the same size and margins as the cover added
        // next, so the two overlap exactly.
        wp.addRule(BELOW, R.id.tv_title);
        ((View) videoView).setLayoutParams(wp);
        addView((View) videoView);

        // init feed live info
        liveInfoView = FeedLiveInfoView_.build(context);
        liveInfoView.setId(R.id.view_feed_live_info);
        RelativeLayout.LayoutParams wp1 = new RelativeLayout.LayoutParams(width, width);
        wp1.setMargins(padding, padding, 0, 0);
        wp1.addRule(RelativeLayout.BELOW, R.id.tv_title);
        liveInfoView.setLayoutParams(wp1);
        addView(liveInfoView);

        // 观看人数+点赞数信息
        statsView = new TextView(context);
        LayoutParams layoutParamsStatsView = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Anchored to the cover; because the player has the same bounds, the stats line also sits
        // below the player.
        layoutParamsStatsView.addRule(BELOW, R.id.view_feed_live_info);
        layoutParamsStatsView.setMargins(padding, padding, 0, 0);
        statsView.setLayoutParams(layoutParamsStatsView);
        statsView.setEllipsize(TextUtils.TruncateAt.END);
        statsView.setIncludeFontPadding(false);
        statsView.setMaxLines(1);
        statsView.setTextColor(getResources().getColor(R.color.secondary_color_01));
        statsView.setTextSize(12);
        addView(statsView);

        // init share
        shareIcon = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                ScreenUtils.dp2px(20),
                ScreenUtils.dp2px(17)
        );
        layoutParams3.addRule(BELOW, R.id.view_feed_live_info);
        // The 48.5dp top margin places the icon below the stats line, which shares the same
        // anchor.
        layoutParams3.setMargins(padding, ScreenUtils.dp2px(48.5f), 0, padding);
        shareIcon.setLayoutParams(layoutParams3);
        shareIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.common_share_icon_gray));
        shareIcon.setVisibility(GONE);
        addView(shareIcon);
        shareIcon.setOnClickListener(this::onShareClick);

        // Attached only after liveInfoView exists, because every callback of playerListener
        // dereferences it.
        videoView.setOnPreviewListener(playerListener);
        ((View) videoView).setOnClickListener(liveInfoView.getOpenVideoClickListener());
    }

    public void release() {
        // release resumes the cover before destroying the player; pause, stop, stopPlay and
        // onDestroyed all end here.
        liveInfoView.resumeLive();
        if (videoView != null) {
            videoView.destroy();
        }
    }

    /**
     * 分享操作
     */
    protected void postShareEvent() {
        try {
            // The event carries the possibly null context and the current data; any exception is
            // printed and then no event is posted.
            ShareEvent event = new ShareEvent(contextRef.get(), this.shareData, ((ShareEvent.ShareType2) null).share);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void notifyUserClick() {
        // Does nothing until both setListener and setData have run, or once the weakly held
        // listener is collected. It reports the sharer, not the live host; the host is reached
        // through the span.
        if (listenerRef != null && shareData != null) {
            CommentActionListenerAdapter listener = listenerRef.get();
            if (listener != null) listener.onUserClickAction(shareData.user);
        }
    }

    @Override
    public LiveShare getData() {
        return shareData;
    }

    @Override
    public void setData(LiveShare shareData) {
        // Null is accepted; updateViews then returns early and the children keep their old
        // content.
        this.shareData = shareData;
        updateViews();
    }

    private void onAvatarClick(View v) {
        notifyUserClick();
    }

    private void onUserNameClick(View v) {
        notifyUserClick();
    }

    private void onShareClick(View ver) {
        postShareEvent();
    }

    @Override
    public void startPlay() {
        // Starting and resuming both just reload the path through refreshVideo.
        this.refreshVideo();
    }

    @Override
    public void resume() {
        this.refreshVideo();
    }

    @Override
    public void pause() {
        this.release();
    }

    @Override
    public void stop() {
        this.release();
    }

    @Override
    public void stopPlay() {
        this.release();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        // Only a weak reference is kept, so the caller must hold the listener strongly for clicks
        // to be reported.
        this.listenerRef = new WeakReference<>(listener);
    }

    public void onDestroyed() {
        this.release();
    }

    /**
     * Live share message, user controller
     */
    private static class UserClickSpan extends ClickableSpan {

        /**
         * Static nested class, so the span holds no reference to the card; its context is weak as
         * well.
         */
        private final User user;
        private final WeakReference<Context> contextRef;
        /**
         * Shared cache of the link color; -1 marks it unloaded, and the first span created reads
         * topic_color from the application resources.
         */
        private static int linkColor = -1;

        UserClickSpan(User user, Context context) {
            this.user = user;
            this.contextRef = new WeakReference<>(context);

            if (linkColor == -1) {
                linkColor = NiceApplication.getApplication().getResources().getColor(R.color.topic_color);
            }
        }

        @Override
        public void onClick(@NonNull View widget) {
            try {
                // Opens the host's user URI with the weakly held context, which may be null by
                // then; any exception is printed.
                Router.handleUrlWithContext(
                        Router.userUri(user),
                        contextRef.get()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the host name in the cached color, fake-bold and without an underline.
            ds.setColor(linkColor);
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);
        }

    }

    public void refreshVideo() {
        // The path is set from the Worker post, not inline, so startPlay and resume return before
        // the player is touched.
        Worker.postWorker(this::loadVideoPath);
    }
}

/*
 * Profile-page feed item for a live replay. It shows the broadcaster, title, text, cover, replay
 * length and audience, plus like and comment counts, and routes clicks to the playback page, the
 * live room, the user page or a share popup. setData stores the replay, marks the view bound, and
 * fills the child views through bindData and bindLiveData. The child view fields are assigned in
 * ProfileDynamicLiveReplayView_.onViewChanged, so binding must happen after inflation. Likes are
 * applied optimistically: onLikeClick flips the local state at once, and onLikeError flips it back
 * when the request fails.
 */
package com.quaronia.main.profile.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveShareData;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 用户主页的直播回放item
 *
 */
@EViewGroup(R.layout.view_profile_dynamic_live_replay)
public class ProfileDynamicLiveReplayView extends BaseItemView implements FeedItemView<LiveReplay> {
    private static final String TAG = "ProfileDynamicLiveReplayView";
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.tv_user)
    protected TextView userNameView;
    @ViewById(R.id.tv_time)
    TextView timeView;
    @ViewById(R.id.tv_type)
    TextView titleView;
    @ViewById(R.id.txt_content)
    NiceEmojiTextView contentView;
    @ViewById(R.id.img)
    SquareDraweeView imageView;
    @ViewById(R.id.ic_live)
    ImageView liveIconView;
    @ViewById(R.id.tv_live_time)
    TextView liveTimeView;
    @ViewById(R.id.iv_more)
    protected ImageView moreIconView;
    @ViewById(R.id.ll_more)
    protected LinearLayout moreLayout;
    @ViewById(R.id.ll_like)
    protected LinearLayout likeLayout;
    @ViewById(R.id.iv_like)
    protected ImageView likeIconView;
    @ViewById(R.id.tv_like_num)
    protected TextView likeNumView;
    @ViewById(R.id.ll_comment)
    protected LinearLayout commentLayout;
    @ViewById(R.id.tv_comment_num)
    protected TextView commentNumView;



    /**
     * Set to true only by setData; until then onAvatarClick ignores clicks.
     */
    private boolean bound;
    /**
     * Replay currently shown; set by setData or taken from the inherited data item in bindData.
     */
    private LiveReplay liveReplay;
    private int position;
    private FeedType type;
    /**
     * Item click handler built in the constructor; every call ends in checkNetworkAndWatch.
     */
    private final ItemClickListener clickListener;

    public ProfileDynamicLiveReplayView(Context context) {
        this(context, null);
    }

    public ProfileDynamicLiveReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The index passed in is forwarded but not used by checkNetworkAndWatch.
        clickListener = (v, index) -> checkNetworkAndWatch(v, index);
    }

    @Override
    protected void bindData() {
        // When the inherited data holds a LiveReplay, it replaces whatever setData stored. If
        // neither source gives a replay, nothing is bound and no listeners are installed.
        if (this.data != null && this.data.getItem() instanceof LiveReplay) {
            this.liveReplay = (LiveReplay)this.data.getItem();
        }

        if (liveReplay == null) {
            return;
        }

        bindLiveData();
        // The whole item and the comment area open the same playback page; each bind replaces the
        // previous listeners.
        setOnClickListener(this::onContentClick);
        commentLayout.setOnClickListener(this::onCommentClick);
    }


    @Click({R.id.avatar, R.id.tv_user})
    protected void onAvatarClick() {
        if (!this.bound) return;
        // userUri is computed twice: once to check that it is non-null and once to route.
        if (liveReplay != null && liveReplay.live != null && liveReplay.live.user != null && Router.userUri(liveReplay.live.user) != null) {
            Router.handleUrlWithContext(Router.userUri(liveReplay.live.user), getContext());
        }
    }

    @Override
    public LiveReplay getData() {
        return this.liveReplay;
    }

    @Override
    public void setData(LiveReplay data) {
        // bound becomes true even when data is null; bindData then returns early unless the
        // inherited data supplies a replay.
        this.liveReplay = data;
        this.bound = true;
        bindData();
    }

    /**
     * replay被点击后的操作
     *
     * @param v 点击的view
     */
    private void onContentClick(View v) {
        openPlayback();
    }

    /**
     * 评论被点击后的操作
     *
     * @param v 点击的view
     */
    private void onCommentClick(View v) {
        openPlayback();
    }


    @Override
    public void setListener(CommentActionListenerAdapter listener) {
    }

    protected void bindLiveData() {
        try {
            // Any exception in the binding steps below is printed and swallowed, so views after
            // the failing step keep their previous content.
            if (liveReplay == null || liveReplay.live == null) {
                return;
            }

            bindUser();

            // 内容
            if (TextUtils.isEmpty(liveReplay.live.content)) {
                contentView.setVisibility(GONE);
            } else {
                contentView.setText(liveReplay.live.content);
                contentView.setVisibility(VISIBLE);
            }
            // An empty pic leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(liveReplay.live.pic)) {
                imageView.setUri(Uri.parse(liveReplay.live.pic));
            }
            // FM lives get the FM mark; every other live type gets the playback mark.
            liveIconView.setImageResource(liveReplay.live.liveType == Live.LiveType.FM_LIVE ? R.drawable.common_fm_mark_icon : R.drawable.common_playback_mark_icon);
            updateLiveTime();

            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void refreshViews() {
        updateLikeViews();
        updateCommentNum();
        updateMoreButton();
    }

    private void updateCommentNum() {
        // A count of zero or below shows blank text at size 12, and a positive count shows the
        // number at size 13; for example, 0 gives "" and 5 gives "5".
        commentNumView.setText(this.liveReplay.commentsNum <= 0 ? "" : String.valueOf(this.liveReplay.commentsNum));
        commentNumView.setTextSize(this.liveReplay.commentsNum <= 0 ? 12 : 13);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setType(FeedType type) {
        this.type = type;
    }

    public FeedType getType() {
        return this.type;
    }

    private void updateLikeViews() {
        // Runs on every refresh, including from setZans, and installs a fresh login-gated like
        // listener each time.
        if (this.likeIconView != null && this.likeNumView != null) {
            if (this.liveReplay != null) {
                this.likeIconView.setSelected(this.liveReplay.zaned);
                this.likeNumView.setText(this.liveReplay.zanNum <= 0 ? "" : String.valueOf(this.liveReplay.zanNum));
                this.likeNumView.setTextSize(this.liveReplay.zanNum <= 0 ? 12 : 13);
                this.likeNumView.setSelected(this.liveReplay.zaned);
            } else {
                this.likeIconView.setSelected(false);
                this.likeNumView.setSelected(false);
                this.likeNumView.setText("");
            }

            // Wraps onLikeClick behind the login check performed by the listener's advice.
            likeLayout.setOnClickListener(new ProfileDynamicLiveReplayView$4(this));
        }
    }

    /**
     * 赞按钮被点击后的操作
     */
    final void onLikeClick() {
        // Limited users only see the dialog; no request is sent and the state is unchanged.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
            return;
        }
        if (liveReplay == null) {
            return;
        }
        try {
            final boolean isZan = liveReplay.zaned;
            // The request asks for the opposite of the current state. Success is ignored, and
            // errors go to onLikeError. The local state is flipped right after subscribing,
            // without waiting for the result.
            LiveReplayDataProvider.likeReplay(liveReplay, !isZan)
                    .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, this::onLikeError);
            setZans(!liveReplay.zaned);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMoreButton() {
        moreIconView.setVisibility(VISIBLE);
        // The user's own replay shows the more icon and other replays show the share icon; both
        // open the same share popup. A missing user throws here and is caught by bindLiveData.
        moreIconView
                .setImageResource(liveReplay.live.user.isMe() ? R.drawable.common_more_icon : R.drawable.common_share_icon_gray);

        moreLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onMoreClick();
            }
        });
    }

    private void updateLiveTime() {
        // 显示时长
        long liveTimeInSeconds = liveReplay.live.endTime - liveReplay.live.startTime;
        int hour = (int) (liveTimeInSeconds / 3600);
        int minute = (int) ((liveTimeInSeconds - hour * 60 * 60) / 60);
        int second = (int) (liveTimeInSeconds % 60);
        String liveTime = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("回放时长").append(liveTime);
        // The audience part is appended only for a positive count, e.g. "  120人观看".
        if (liveReplay.live.audienceNum > 0) {
            stringBuilder.append("  ").append(liveReplay.live.audienceNum).append("人观看");
        }
        liveTimeView.setText(stringBuilder.toString());
    }

    @Click({R.id.img, R.id.iv_live, R.id.txt_content, R.id.view_header})
    protected void onItemClick(View sender) {
        // The index is always 0; every wired target ends in the same live-room route.
        clickListener.onItemClick(sender, 0);
    }

    private void checkNetworkAndWatch(View v, int position) {
        try {
            // The confirm dialog appears only off WLAN while the process-wide isInForeground flag
            // is false. Confirming sets the flag, so later clicks skip the dialog, and cancelling
            // does nothing. Otherwise the live room opens at once. Unlike openPlayback, this
            // routes to liveUri of the live.
            if (!NetworkUtils.isWlan(getContext()) && !NiceApplication.isInForeground) {
                AlertDialogHelper.builder(getContext())
                        .setContent(getContext().getString(R.string.live_network_watch_tip))
                        .setCancelable(false)
                        .setCancelOnTouchOutside(false)
                        .setPositiveText(getContext().getString(R.string.continue_watch))
                        .setPositiveListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    NiceApplication.isInForeground = true;
                                    Router.handleUrl(Router.liveUri(ProfileDynamicLiveReplayView.this.liveReplay.live), new ContextRouteHandler(
                                            getContext()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeText(getContext().getString(R.string.cancel_watch))
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else {
                Router.handleUrl(Router.liveUri(liveReplay.live), new ContextRouteHandler(
                        getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 赞操作出错时要设置对应的item赞状态
     *
     * @param e 异常
     */
    private void onLikeError(Throwable e) throws Exception {
        // Flipping zaned back through setZans also undoes the count. For example, false/3 goes to
        // true/4 on click and back to false/3 on error.
        handleBlacklistError(e);
        setZans(!liveReplay.zaned);
    }

    /**
     * 显示分享弹窗
     */
    private void onMoreClick() {
        // Without a live there is nothing to share, so the click is ignored.
        if (liveReplay == null || liveReplay.live == null) {
            return;
        }
        showShareDialog(new LiveShareData(liveReplay.live));
    }

    /**
     * 分享replay
     *
     * @param data 待分享的数据
     */
    private void showShareDialog(final LiveShareData data) {
        final Live live = data.live;
        final User owner = data.feedUser;
        ShareChannelType[] channels;
        // Own live: social channels plus DELETE. Ended public live: social plus REPORT. Public
        // live whose feed user is me: NICE, social, REPORT and DELETE. Other public lives: NICE,
        // social and REPORT. Non-public lives: REPORT only. The END check comes before the owner
        // check, so an ended live never offers NICE.
        if (live.user.isMe()) { // me
            channels = new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT,
                    ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.DELETE};
        } else if (live.privacy.isPublic()) {
            // live end, can no nice
            if (live.status == Live.LiveStatus2.END) {
                channels = new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT,
                        ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.REPORT};
            } else if (owner != null && owner.isMe()) {
                channels = new ShareChannelType[]{ShareChannelType.NICE,
                        ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT,
                        ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.REPORT,
                        ShareChannelType.DELETE};
            } else {
                channels = new ShareChannelType[]{ShareChannelType.NICE,
                        ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT,
                        ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.REPORT};
            }
        } else {
            channels = new ShareChannelType[]{ShareChannelType.REPORT};
        }
        data.setChannels(channels);
        // The popup appears only when the current activity is a FragmentActivity; otherwise the
        // click does nothing. A cancelled share shows no toast.
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity instanceof FragmentActivity) {
            PopupShareWindowHelper.create((FragmentActivity) activity).showPopupShareWindowSimple(data, ShowListFragmentType.NONE,
                    new PopupShareWindowHelper.ShareCallback() {
                        @Override
                        public void onCanceled(ShareChannelType shareChannelType, ShareRequest request,
                                               Throwable throwable) {
                        }

                        @Override
                        public void onError(ShareChannelType shareChannelType, ShareRequest request, Throwable throwable) {
                            Toaster.show(R.string.share_error);
                        }

                        @Override
                        public void onStart(ShareChannelType shareChannelType, ShareRequest request) {
                            Toaster.show(R.string.sharing);
                        }

                        @Override
                        public void onSuccess(ShareChannelType shareChannelType, ShareRequest request) {
                            Toaster.show(R.string.share_sucs);
                        }
                    });
        }

    }

    private void handleBlacklistError(Throwable throwable) {
        try {
            // Each of the two codes compared with the message has its own blacklist toast. A null
            // message throws, is caught below, and shows nothing.
            if (throwable.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (throwable.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开replay播放页面
     */
    private void openPlayback() {
        // Opens playback from the start, with no list type, normal comment mode and no extra
        // argument; a null uri is ignored.
        Uri uri = Router.playbackUri(liveReplay, 0, ShowListFragmentType.NONE, PlaybackDetailFragment.CommentMode.NORMAL, 0L, null);
        if (uri != null) {
            Router.handleUrlWithContext(uri, getContext());
        }
    }

    /**
     * 设置赞结果
     *
     * @param zan 赞结果
     */
    private void setZans(boolean zan) {
        // The count moves by exactly one in the direction of zan, with no clamping.
        // updateLikeViews then shows any value at or below zero as blank.
        liveReplay.zaned = zan;
        if (zan) {
            ++liveReplay.zanNum;
        }

        if (!zan) {
            --liveReplay.zanNum;
        }
        updateLikeViews();
    }

    private static String padTwoDigits(int number) {
        // Values below 10 get a leading zero: 7 gives "07" and 12 gives "12".
        if (number < 10) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    private void bindUser() {
        // user
        if (liveReplay.live.isAd() && liveReplay.live.adUser != null) {
            // 是否是nice用户
            if (liveReplay.live.adUser.isNiceUser()) {
                avatarView.setVisibility(VISIBLE);
                if (liveReplay.live.user != null) {
                    avatarView.setData(liveReplay.live.user);
                    userNameView.setText(liveReplay.live.user.getName());
                }
            } else {
                avatarView.setVisibility(INVISIBLE);
                if (liveReplay.live.adUser != null && !TextUtils.isEmpty(liveReplay.live.adUser.getAdUserName())) {
                    userNameView.setText(liveReplay.live.adUser.getAdUserName());
                }
            }
        } else {
            avatarView.setVisibility(VISIBLE);
            if (liveReplay.live.user != null) {
                avatarView.setData(liveReplay.live.user);
                userNameView.setText(liveReplay.live.user.getName());
            }
        }
        // The time label is hidden when niceTime is empty.
        if (TextUtils.isEmpty(liveReplay.live.niceTime)) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setVisibility(VISIBLE);
            timeView.setText(liveReplay.live.niceTime);
        }
        // The title label is hidden when the title object or its text is missing.
        if (liveReplay.title != null && !TextUtils.isEmpty(liveReplay.title.text)) {
            titleView.setText(liveReplay.title.text);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

}

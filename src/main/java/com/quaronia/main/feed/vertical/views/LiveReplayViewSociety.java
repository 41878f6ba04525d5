/*
 * Feed card for one live replay: it shows the author header, text, cover, a type icon, the replay
 * duration and the like, comment and more buttons. bindItem and setData store the LiveReplay in
 * liveReplay, which every other method reads. bindLiveReplay fills the views, and refreshViews
 * then attaches the like, comment and more handlers. The view fields are filled by the subclass
 * LiveReplayViewSociety_ when its layout inflates, so binding must come after that. Likes are
 * optimistic: toggleZan flips the local count at once and reverts it if the request fails. Card
 * taps open the live through handleWatchClick, and the more button opens a share popup whose
 * channels depend on ownership, privacy and status.
 */
package com.quaronia.main.feed.vertical.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.quaronia.main.data.enumerable.ZanUserGroup;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.vertical.adapter.PlaybackDetailItem;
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

@EViewGroup(R.layout.view_profile_dynamic_live_replay)
public class LiveReplayViewSociety extends RVItemView<PlaybackDetailItem> implements FeedItemView<LiveReplay> {
    public final static String TAG = "LiveReplayViewSociety";
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.tv_user)
    protected TextView userNameView;
    @ViewById(R.id.tv_time)
    TextView timeView;
    @ViewById(R.id.tv_type)
    TextView typeView;
    @ViewById(R.id.txt_content)
    NiceEmojiTextView contentView;
    @ViewById(R.id.img)
    SquareDraweeView imageView;
    @ViewById(R.id.ic_live)
    ImageView liveIconView;
    @ViewById(R.id.tv_live_time)
    TextView liveTimeView;
    @ViewById(R.id.rl_menu)
    RelativeLayout menuLayout;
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
    @ViewById(R.id.view_like_users)
    protected DetailLikeUserView likeUsersView;

    /**
     * Current replay; null until setData receives a non-null value, and mutated in place by
     * setZans.
     */
    private LiveReplay liveReplay;

    /**
     * Routes all card taps to handleWatchClick; the position argument is not used there.
     */
    private final ItemClickListener clickCallback = this::handleWatchClick;

    public LiveReplayViewSociety(Context context) {
        this(context, null);
    }

    public LiveReplayViewSociety(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pads to two characters only for values below 10: 7 gives "07", 12 gives "12", 123 stays
     * "123".
     */
    private static String formatTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }

    private void bindHeader() {
        // Three header cases: an ad with a platform user shows the live's user; an ad with a
        // non-platform user hides the avatar and shows the ad name; otherwise the live's user is
        // shown. When the chosen user or name is missing, the name text is left unchanged.
        if (liveReplay.live.isAd() && liveReplay.live.adUser != null) {
            if (liveReplay.live.adUser.isNiceUser()) {
                this.avatarView.setVisibility(View.VISIBLE);
                if (liveReplay.live.user != null) {
                    this.avatarView.setData(liveReplay.live.user);
                    this.userNameView.setText(liveReplay.live.user.getName());
                }

            } else {
                // INVISIBLE keeps the avatar's space in the layout, unlike GONE.
                this.avatarView.setVisibility(View.INVISIBLE);
                if (liveReplay.live.adUser != null && !TextUtils.isEmpty(liveReplay.live.adUser.getAdUserName())) {
                    this.userNameView.setText(liveReplay.live.adUser.getAdUserName());
                }
            }
        } else {
            this.avatarView.setVisibility(View.VISIBLE);
            if (liveReplay.live.user != null) {
                this.avatarView.setData(liveReplay.live.user);
                this.userNameView.setText(liveReplay.live.user.getName());
            }
        }
        this.avatarView.hideVerifiedView();
        if (TextUtils.isEmpty(liveReplay.live.niceTime)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(liveReplay.live.niceTime);
        }
        if (liveReplay.title == null || TextUtils.isEmpty(liveReplay.title.text)) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setText(liveReplay.title.text);
            typeView.setVisibility(View.VISIBLE);
        }
    }

    private void handleWatchClick(View view, int position) {
        try {
            // The confirm dialog appears only when the device is not on WLAN and the
            // application-wide isInForeground flag is false. Otherwise the live is opened
            // directly.
            if (!NetworkUtils.isWlan(getContext()) && !NiceApplication.isInForeground) {
                AlertDialogHelper.builder(getContext())
                        .setContent(getContext().getString(R.string.live_network_watch_tip))
                        .setCancelable(false)
                        .setCancelOnTouchOutside(false)
                        .setPositiveText(getContext().getString(R.string.continue_watch))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Setting the shared flag means later taps anywhere skip this
                                    // dialog while the flag stays true.
                                    NiceApplication.isInForeground = true;
                                    Router.handleUrl(Router.liveUri(liveReplay.live), new ContextRouteHandler(getContext()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeText(getContext().getString(R.string.cancel_watch))
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else {
                Router.handleUrl(Router.liveUri(liveReplay.live), new ContextRouteHandler(getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindLiveReplay() {
        try {
            // Without a replay and its live nothing is bound. Any exception below ends the
            // remaining steps, including refreshViews, and is only printed.
            if (liveReplay != null && liveReplay.live != null) {
                bindHeader();
                if (TextUtils.isEmpty(liveReplay.live.content)) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setText(liveReplay.live.content);
                    contentView.setVisibility(View.VISIBLE);
                }
                // An empty pic leaves whatever image the view already had.
                if (!TextUtils.isEmpty(liveReplay.live.pic)) {
                    imageView.setUri(Uri.parse(liveReplay.live.pic));
                }
                // FM lives get the FM mark and every other type gets the playback mark.
                liveIconView.setImageResource(liveReplay.live.liveType == Live.LiveType.FM_LIVE ? R.drawable.common_fm_mark_icon : R.drawable.common_playback_mark_icon);
                updateLiveTime();
                refreshViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a blacklist toast when the error carries a matching code. It then flips the like state
     * back: zaned false with 4 likes becomes true with 5 on click, and returns to false with 4 on
     * failure.
     */
    private void onZanFailed(Throwable t) throws Exception {
        showBlacklistTip(t);
        setZans(!liveReplay.zaned);
    }

    private void onContentClick(View v) {
        // Opens the playback detail with index 0, no list type, normal comment mode and 0L;
        // navigation is skipped when no URI can be built.
        Uri uri = Router.playbackUri(liveReplay, 0, ShowListFragmentType.NONE, PlaybackDetailFragment.CommentMode.NORMAL, 0L, null);
        if (uri != null) {
            Router.handleUrlWithContext(uri, this.getContext());
        }
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        // The listener only reaches the liked-users strip.
        likeUsersView.setListener(listener);
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setType(FeedType type) {

    }

    @Override
    public void setData(LiveReplay data) {
        // A null value is ignored, so the card keeps its previous binding.
        if (data != null) {
            this.liveReplay = data;
            bindLiveReplay();
            menuLayout.setVisibility(View.GONE);
            likeUsersView.setVisibility(View.VISIBLE);

            // The liked-users strip is rebuilt from the replay each time data is set.
            ZanUserGroup group = ZanUserGroup.builder().liveReplay(liveReplay).get();
            likeUsersView.setData(group);
        }
    }

    @Override
    public LiveReplay getData() {
        return null;
    }

    @Override
    public void bindItem(PlaybackDetailItem item) {
        // item must be non-null. Its data may be null, and setData ignores that case.
        setData(item.data);
    }

    @Click({R.id.img, R.id.iv_live, R.id.txt_content, R.id.view_header})
    protected void onCardClick(View v) {
        // Always passes position 0.
        clickCallback.onItemClick(v, 0);
    }

    /**
     * 赞
     */
    final void toggleZan() {
        // A limited user gets only the limit dialog and the like is not sent.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
        } else {
            if (liveReplay == null) return;
            try {
                // The request target is computed before setZans flips zaned, so the request and
                // the local update agree. The empty success handler keeps the flip that was
                // already made.
                LiveReplayDataProvider.likeReplay(liveReplay, !liveReplay.zaned)
                        .subscribe(() -> {
                                }
                                , throwable -> onZanFailed(throwable));

                // The UI updates without waiting for the server; the error handler above reverts
                // it if the request fails.
                setZans(!liveReplay.zaned);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新界面
     */
    private void refreshViews() {
        // Also re-attaches the like, comment and more click handlers on every bind.
        this.updateZanViews();
        this.updateCommentViews();
        this.bindMoreButton();
    }

    private void setZans(boolean isZan) {
        // Each call moves zanNum by exactly one, up on true and down on false, so a failure revert
        // restores the earlier count.
        liveReplay.zaned = isZan;

        if (isZan) {
            liveReplay.zanNum++;
        }

        if (!isZan) {
            liveReplay.zanNum--;
        }

        this.updateZanViews();
    }

    /**
     * 更新评论界面
     */
    private void updateCommentViews() {
        // A zero or negative count shows empty text at size 12, and a positive count shows the
        // number at size 13.
        this.commentNumView.setText(liveReplay.commentsNum <= 0 ? "" : String.valueOf(liveReplay.commentsNum));
        this.commentNumView.setTextSize(liveReplay.commentsNum <= 0 ? 12 : 13);
        commentLayout.setOnClickListener(v -> onContentClick(v));
    }

    /**
     * 更新赞相关控件
     */
    private void updateZanViews() {
        // Without both like views nothing is updated and no like listener is attached.
        if (this.likeIconView != null && this.likeNumView != null) {
            if (liveReplay != null) {

                likeIconView.setSelected(liveReplay.zaned);

                this.likeNumView.setText(liveReplay.zanNum > 0 ? String.valueOf(liveReplay.zanNum) : "");
                this.likeNumView.setTextSize(liveReplay.zanNum <= 0 ? 12 : 13);
                this.likeNumView.setSelected(liveReplay.zaned);

            } else {
                this.likeIconView.setSelected(false);
                this.likeNumView.setSelected(false);
                this.likeNumView.setText("");
            }
            // A fresh listener is attached on each refresh; its clicks pass the login check before
            // reaching toggleZan.
            this.likeLayout.setOnClickListener(new LiveReplayViewSociety$4(this));
        }
    }

    /**
     * 绑定更多按钮
     */
    private void bindMoreButton() {
        moreIconView.setVisibility(View.VISIBLE);
        // Own lives get the more icon and other lives the gray share icon; both lead to the same
        // share popup.
        moreIconView.setImageResource(liveReplay.live.user.isMe()
                ? R.drawable.common_more_icon
                : R.drawable.common_share_icon_gray);
        moreLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onMoreClick();
            }
        });
    }

    /**
     * 更新回放时长
     */
    private void updateLiveTime() {
        // Worked example: a delta of 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and second
        // 5, so the text reads 01:02:05.
        long delta = liveReplay.live.endTime - liveReplay.live.startTime;
        int hour = (int) (delta / 3600);
        int minute = (int) ((delta - hour * 60 * 60) / 60);
        int second = (int) (delta % 60);

        String pattern = formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + ":" + formatTwoDigits(second);
        pattern = "回放时长" + pattern;
        // The audience count is appended only when it is positive.
        if (liveReplay.live.audienceNum > 0) {
            pattern += "  " + liveReplay.live.audienceNum + "人观看";
        }
        liveTimeView.setText(pattern);
    }

    /**
     * 分享
     */
    private void showShareDialog(LiveShareData liveData) {
        Live live = liveData.live;
        User feedUser = liveData.feedUser;
        ShareChannelType[] channels;
        // Own lives get the five social channels plus DELETE. Other public lives that have ended
        // get the five plus REPORT. Other public lives that have not ended get NICE, the five and
        // REPORT, with DELETE added when feedUser is the current user. Non-public lives get REPORT
        // only.
        if (live.user.isMe()) {
            channels = new ShareChannelType[]{
                    ShareChannelType.WECHAT_CONTACTS,
                    ShareChannelType.WECHAT_MOMENT,
                    ShareChannelType.WEIBO,
                    ShareChannelType.QQ,
                    ShareChannelType.QZONE,
                    ShareChannelType.DELETE,};
        } else {
            if (live.privacy.isPublic()) {
                if (live.status == Live.LiveStatus2.END) {
                    channels = new ShareChannelType[]{
                            ShareChannelType.WECHAT_CONTACTS,
                            ShareChannelType.WECHAT_MOMENT,
                            ShareChannelType.WEIBO,
                            ShareChannelType.QQ,
                            ShareChannelType.QZONE,
                            ShareChannelType.REPORT};

                } else {
                    if (feedUser != null && feedUser.isMe()) {
                        channels = new ShareChannelType[]{
                                ShareChannelType.NICE,
                                ShareChannelType.WECHAT_CONTACTS,
                                ShareChannelType.WECHAT_MOMENT,
                                ShareChannelType.WEIBO,
                                ShareChannelType.QQ,
                                ShareChannelType.QZONE,
                                ShareChannelType.REPORT,
                                ShareChannelType.DELETE,};
                    } else {
                        channels = new ShareChannelType[]{
                                ShareChannelType.NICE,
                                ShareChannelType.WECHAT_CONTACTS,
                                ShareChannelType.WECHAT_MOMENT,
                                ShareChannelType.WEIBO,
                                ShareChannelType.QQ,
                                ShareChannelType.QZONE,
                                ShareChannelType.REPORT,};
                    }
                }
            } else {
                channels = new ShareChannelType[]{
                        ShareChannelType.REPORT,};
            }
        }
        liveData.setChannels(channels);

        NiceApplication application = NiceApplication.getApplication();
        Activity activity = application.getCurrentActivity();
        // The popup is shown only when the current activity is a FragmentActivity; otherwise
        // nothing appears.
        if (activity instanceof FragmentActivity) {
            PopupShareWindowHelper.create((FragmentActivity) activity).showPopupShareWindowSimple(liveData, ShowListFragmentType.NONE, new PopupShareWindowHelper.ShareCallback() {
                @Override
                public void onCanceled(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
                }

                @Override
                public void onError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {
                    Toaster.show(R.string.share_error);
                }

                @Override
                public void onStart(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                    Toaster.show(R.string.sharing);
                }

                @Override
                public void onSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                    Toaster.show(R.string.share_sucs);
                }
            });
        }
    }


    /**
     * 更多按钮响应
     */
    private void onMoreClick() {
        if (liveReplay != null && liveReplay.live != null) {
            LiveShareData shareData = new LiveShareData(liveReplay.live);
            showShareDialog(shareData);
        }
    }

    private void showBlacklistTip(Throwable error) {
        try {
            // Each of the two numeric codes maps to its own toast. A null message throws here, and
            // the exception is caught and printed.
            if (error.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (error.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

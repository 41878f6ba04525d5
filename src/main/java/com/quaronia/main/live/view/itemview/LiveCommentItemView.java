/*
 * Renders one live-stream comment as a row with a decorated avatar on the left and bold white text
 * on the right. A bind goes through setData, which clears any earlier avatar decoration and then
 * fills the text and posts avatarUpdater to the main thread. Non-message comments get their text
 * built once from a string template; the result is stored on the comment itself, so later binds
 * reuse it. Avatar and text clicks do not call listeners directly: they post CommentUserPair,
 * AnonymousCommentUserPair or ChannelHolder events on the default EventBus.
 */
package com.quaronia.main.live.view.itemview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.data.AnonymousLiveComment;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.NameValue;
import com.quaronia.main.live.view.data.LiveUser;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

import app.event.AnonymousCommentUserPair;
import app.event.ChannelHolder;
import app.event.CommentUserPair;

import org.greenrobot.eventbus.EventBus;

import holders.LiveCommentHolder;

public class LiveCommentItemView extends RVItemView<LiveCommentHolder> implements FeedItemView<LiveComment> {
    private final static String TAG = "LiveCommentItemView";
    /**
     * Shared by every instance and filled on the first construction; -1 means it has not been
     * computed yet.
     */
    private static int avatarMargin = -1;

    protected TextView contentView;

    private LiveComment data;

    private PrivilegeAvatarView avatarLayout;

    private int position;
    /**
     * Holds the value 0 and is not read or written anywhere in this class.
     */
    protected int type = 0;

    /**
     * Decides whether the friend-with-anchor badge may show; defaults to true until setStreaming
     * changes it.
     */
    private boolean streaming = true;

    public LiveCommentItemView(Context context, AttributeSet ats) {
        super(context, ats);

        if (avatarMargin == -1) {
            avatarMargin = ScreenUtils.dp2px(5);
        }

        avatarLayout = new PrivilegeAvatarView(context);
        // A fixed 36x33 dp box, which the 40 dp left margin of the text below clears.
        avatarLayout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dp2px(36), ScreenUtils.dp2px(33)));
        this.addView(avatarLayout);

        avatarLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCommentItemView.this.onAvatarClick();
            }
        });

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.setMargins(ScreenUtils.dp2px(40), ScreenUtils.dp2px(11), 0, 0);

        contentView = new TextView(context);
        // Forces left-to-right layout whatever the device locale is.
        contentView.setTextDirection(View.TEXT_DIRECTION_LTR);
        contentView.setLayoutParams(lp1);
        contentView.setTextColor(0xFFFFFFFF);
        contentView.setTextSize(14f);
        contentView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView.setIncludeFontPadding(false);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        // Adds 2 dp of extra spacing while keeping the multiplier the TextView already has.
        contentView.setLineSpacing(ScreenUtils.dp2px(2), contentView.getLineSpacingMultiplier());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCommentItemView.this.onContentClick();
            }
        });

        this.addView(contentView);
    }

    /**
     * Text source in order of preference: cached spannedText, then raw content for MESSAGE
     * comments, then a template built by ReplyTextLoader. The avatar update is posted after the
     * text is set, whichever branch ran.
     */
    private void updateContent() {
        try {
            if (this.data.spannedText != null) {
                try {
                    this.contentView.setText(this.data.spannedText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (LiveComment.CommentType.MESSAGE == this.data.type) {
                    this.contentView.setText(this.data.content);
                } else {
                    // run() is called directly here, so the template is built right away on the
                    // calling thread; only the final setText is deferred through contentUpdater.
                    new ReplyTextLoader(this.data).run();
                }
            }
            Worker.postMain(this.avatarUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads LiveCommentItemView.this.data when it runs, not when it was posted, so a rebind before
     * it runs shows the newer comment. A non-null avatarUri wins over userAvatar.
     */
    private Runnable avatarUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (LiveCommentItemView.this.data.avatarUri != null) {
                    LiveCommentItemView.this.avatarLayout.getAvatarView().setImgAvatar(LiveCommentItemView.this.data.avatarUri);
                } else {
                    LiveCommentItemView.this.avatarLayout.getAvatarView().setImgAvatar(LiveCommentItemView.this.data.userAvatar);
                }
                // The verified icon is set only when no contribution prize was applied.
                if (!LiveCommentItemView.this.applyContributionPrize()) {
                    if (streaming) {
                        LiveCommentItemView.this.avatarLayout.getAvatarView().updateVerifiedIcon(LiveCommentItemView.this.data.verified, LiveCommentItemView.this.data.friendWithAnchor);
                    } else {
                        LiveCommentItemView.this.avatarLayout.getAvatarView().updateVerifiedIcon(LiveCommentItemView.this.data.verified, false);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only non-MESSAGE comments take their text from spannedText; MESSAGE comments keep the raw
     * content set in updateContent.
     */
    private Runnable contentUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (LiveComment.CommentType.MESSAGE != LiveCommentItemView.this.data.type) {
                    LiveCommentItemView.this.contentView.setText(LiveCommentItemView.this.data.spannedText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private static class UserClickListener implements View.OnClickListener {

        /**
         * Held weakly so this listener does not keep the adapter alive. If the adapter has been
         * collected, get() returns null and the resulting exception is caught and printed.
         */
        private WeakReference<CommentActionListenerAdapter> listenerRef;
        private LiveComment comment;

        public UserClickListener(LiveComment comment, CommentActionListenerAdapter listener) {
            this.comment = comment;
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onClick(View v) {
            try {
                User user = new User();
                user.setUid(this.comment.user.uid);
                user.name = this.comment.user.name;
                this.listenerRef.get().onUserFollow(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ReplyTextLoader implements Runnable {

        private LiveComment comment;

        ReplyTextLoader(LiveComment comment) {
            this.comment = comment;
        }

        @Override
        public void run() {
            try {
                String template = LiveCommentItemView.this.getContext().getString(R.string.live_comment_reply);
                // The built text is written back onto the comment, so the next updateContent for
                // the same comment takes the cached branch.
                this.comment.spannedText = LiveComment.buildContent(template, this.comment);
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.log(e);
            }

            // Posted even if building failed; in that case spannedText may still be null and
            // setText receives null.
            Worker.postMain(LiveCommentItemView.this.contentUpdater);
        }
    }

    // Shows crown and animated ribbon for contribution ranks; returns true when shown
    private boolean applyContributionPrize() {
        // A null comment or null kind returns false without touching the views, which leaves them
        // as setData's hidePrivilege left them.
        if (this.data != null && this.data.kind != null) {
            StringBuilder ribbonUrlBuilder = new StringBuilder("asset:///contribution/");
            int crownResId = R.drawable.live_prize_weekly_crown;
            switch (this.data.kind) {
                case "week_contribution_top_1":
                    ribbonUrlBuilder.append("live_prize_weekly_ribbon_1.webp");
                    break;
                case "week_contribution_top_2":
                    ribbonUrlBuilder.append("live_prize_weekly_ribbon_2.webp");
                    break;
                case "week_contribution_top_3":
                    ribbonUrlBuilder.append("live_prize_weekly_ribbon_3.webp");
                    break;
                case "contribution_top_1":
                    ribbonUrlBuilder.append("live_prize_totally_ribbon_1.webp");
                    crownResId = R.drawable.live_prize_totally_crown;
                    break;
                case "contribution_top_2":
                    ribbonUrlBuilder.append("live_prize_totally_ribbon_2.webp");
                    crownResId = R.drawable.live_prize_totally_crown;
                    break;
                case "contribution_top_3":
                    ribbonUrlBuilder.append("live_prize_totally_ribbon_3.webp");
                    crownResId = R.drawable.live_prize_totally_crown;
                    break;
                default:
                    crownResId = R.drawable.live_prize_totally_crown;
                    break;
            }
            String ribbonUrl = ribbonUrlBuilder.toString();
            // Only the six listed kinds append a file name, so an unknown kind leaves the bare
            // prefix; decoration is then hidden and false is returned.
            if (ribbonUrl.endsWith(".webp")) {
                this.avatarLayout.setCrownImg(crownResId);
                this.avatarLayout.showPrivilege();
                this.avatarLayout.setRibbonAnimImg(ribbonUrl);
                return true;
            } else {
                this.avatarLayout.hidePrivilege();
                return false;
            }
        } else {
            return false;
        }
    }

    protected void onAvatarClick() {
        // Anonymous comments pass the raw uid string through unparsed. Other comments need a
        // numeric uid above zero: a non-numeric uid throws and is caught, and zero or a negative
        // value posts nothing.
        if (this.data instanceof AnonymousLiveComment) {
            LiveUser user = new LiveUser();
            user.rawUid = this.data.uid;
            user.name = this.data.userName;
            user.avatar = this.data.userAvatar;

            EventBus.getDefault().post(new AnonymousCommentUserPair((AnonymousLiveComment) this.data, user));
        } else {
            Log.e(TAG, "onAvatarClick");
            try {
                long uid = Long.parseLong(this.data.uid);
                if (uid > 0) {
                    User user = new User();
                    user.setUid(uid);
                    user.name = this.data.userName;
                    user.avatar = this.data.userAvatar;
                    EventBus.getDefault().post(new CommentUserPair(this.data, user));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onContentClick() {
        try {
            // Message comments ignore content clicks. For other types, the commenter's uid and
            // name are sent as a NameValue pair inside a ChannelHolder event.
            if (LiveComment.CommentType.MESSAGE != this.data.type) {
                NameValue pair = new NameValue();
                pair.name = this.data.uid;
                pair.value = this.data.userName;
                EventBus.getDefault().post(new ChannelHolder(pair));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public LiveComment getData() {
        return this.data;
    }

    @Override
    public void setData(LiveComment data) {
        this.data = data;
        // Clears any crown, ribbon and verified badge a recycled view may still carry before the
        // new content is applied.
        this.avatarLayout.hidePrivilege();
        this.updateContent();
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
    public void setType(FeedType type) {

    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    @Override
    public void bindItem(LiveCommentHolder data) {
        // Unwraps the holder; only its comment is used.
        setData(data.comment);
    }
}

/*
 * Renders a system notice as a row with an inflated layout: text plus a PrivilegeAvatarView whose
 * crown, ribbon and verified icon follow the same rules as live comments. Binding clears the
 * decoration, sets the text and posts the avatar update to the main thread. A click on the avatar
 * turns the notice into a LiveComment and posts a CommentUserPair event, unless
 * setCanStartNewActivity(false) has disabled clicks.
 */
package com.quaronia.main.live.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.Worker;

import app.event.CommentUserPair;

import org.greenrobot.eventbus.EventBus;

import holders.SystemNoticeHolder;

public class SystemNoticeItemView extends RVItemView<SystemNoticeHolder> implements FeedItemView<SystemNotice> {

    private TextView contentView;

    private PrivilegeAvatarView avatarLayout;

    private int position;

    /**
     * When false, avatar clicks are ignored completely.
     */
    private boolean canStartNewActivity = true;

    private boolean streaming = true;
    private SystemNotice data;

    public SystemNoticeItemView(Context context) {
        super(context, null);
        initViews();
    }

    private void initViews() {
        // The layout must provide txt_content as a TextView and avatar_layout as a
        // PrivilegeAvatarView; the casts depend on this.
        View.inflate(getContext(), R.layout.live_system_notice_item_view, this);
        this.contentView = (TextView) findViewById(R.id.txt_content);
        this.avatarLayout = (PrivilegeAvatarView) findViewById(R.id.avatar_layout);
        this.avatarLayout.setOnClickListener(this.clickListener);
    }

    @Override
    public SystemNotice getData() {
        return this.data;
    }

    @Override
    public void setData(SystemNotice data) {
        this.data = data;

        // Clearing first stops a recycled row from showing the previous notice's crown or badge.
        this.hideAvatarDecor();
        this.updateContent();
    }

    private void hideAvatarDecor() {
        this.avatarLayout.hidePrivilege();
    }

    private void updateContent() {
        try {
            this.contentView.setText(this.data.content);
            Worker.postMain(this.avatarUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads data when it runs, so the latest bound notice is used. Unlike the other runnables it
     * has no try/catch, so an exception here is not caught.
     */
    private Runnable avatarUpdater = new Runnable() {
        @Override
        public void run() {
            // An empty or null avatar URL leaves the avatar view showing whatever image it already
            // had.
            if (!TextUtils.isEmpty(SystemNoticeItemView.this.data.userAvatar)) {
                SystemNoticeItemView.this.avatarLayout.getAvatarView().setImgAvatar(
                        SystemNoticeItemView.this.data.userAvatar);
            }
            // The verified icon is set only when no prize was applied; friendAnchor is passed only
            // while streaming.
            if (!SystemNoticeItemView.this.applyContributionPrize()) {
                if (streaming) {
                    SystemNoticeItemView.this.avatarLayout.getAvatarView().updateVerifiedIcon(SystemNoticeItemView.this.data.verified, SystemNoticeItemView.this.data.friendAnchor);
                } else {
                    SystemNoticeItemView.this.avatarLayout.getAvatarView().updateVerifiedIcon(SystemNoticeItemView.this.data.verified, false);
                }
            }
        }
    };

    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canStartNewActivity) {
                return;
            }
            try {
                // Only positive user ids post an event. The notice is converted with
                // LiveComment.fromNotice so it matches the CommentUserPair used for live comments.
                if (data.userId > 0) {
                    User user = new User();
                    user.setUid(data.userId);
                    user.name = data.userName;
                    user.avatar = data.userAvatar;
                    EventBus.getDefault().post(new CommentUserPair(LiveComment.fromNotice(data), user));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Shows crown and animated ribbon for contribution ranks; returns true when shown
    private boolean applyContributionPrize() {
        // Same mapping as in LiveCommentItemView: weekly kinds use the weekly crown, overall kinds
        // the overall crown. An unknown kind leaves the prefix without ".webp", so decoration is
        // hidden and false is returned.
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
            if (ribbonUrl.endsWith(".webp")) {
                this.avatarLayout.setCrownImg(crownResId);
                this.avatarLayout.showPrivilege();
                // The ribbon is made visible before its image is set, so it can appear empty until
                // Fresco finishes loading the asset.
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

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 设置内部数据
     *
     * @param data
     */
    @Override
    public void bindItem(SystemNoticeHolder data) {
        // Only the holder's notice field is used.
        setData(data.notice);
    }

    public void setCanStartNewActivity(boolean canStartNewActivity) {
        this.canStartNewActivity = canStartNewActivity;
    }

    @Override
    public void setType(FeedType type) {

    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

    }

    public void setStreaming(boolean streaming) {
        // Takes effect at the next avatar update, not on an already-drawn row.
        this.streaming = streaming;
    }

}

/*
 * One feed row that shows a system notice: an avatar and an emoji-capable text view inflated into
 * a horizontal LinearLayout. setData stores the notice, shows its text and posts a refresh task to
 * the main thread. That task and the avatar's click listener are built with this view and can read
 * its notice, avatar and canStartNewActivity flag through the static accessors. The row's position
 * is kept for the feed through getPosition and setPosition.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.views.avatars.CircleAvatarView;

import java.lang.ref.WeakReference;

import unnamed.FeedItemListener;
import unnamed.SystemNoticeRefreshRunnable;
import unnamed.SystemNoticeAvatarClickListener;
import unnamed.FeedItemView;
import unnamed.DisplayUtils;
import unnamed.MainThreadPoster;

public class SystemNoticeItemView extends LinearLayout implements
        FeedItemView<SystemNotice> {

    /**
     * Shared by all rows; -1 means not yet computed, so the first constructor converts 5 dp once
     * and later rows reuse the result.
     */
    private static int itemPadding = -1;

    private SystemNotice notice;

    /**
     * Defaults to true; getCanStartNewActivity exposes it and setCanStartNewActivity changes it.
     */
    private boolean canStartNewActivity = true;

    private int position;
    private Runnable refreshRunnable = new SystemNoticeRefreshRunnable(this);
    private View.OnClickListener clickListener = new SystemNoticeAvatarClickListener(this);

    private CircleAvatarView avatarView;
    private NiceEmojiTextView contentView;

    public static SystemNotice getNotice(SystemNoticeItemView view) {
        return view.notice;
    }

    public static CircleAvatarView getAvatarView(SystemNoticeItemView view) {
        return view.avatarView;
    }

    public static boolean getCanStartNewActivity(SystemNoticeItemView view) {
        return view.canStartNewActivity;
    }

    public SystemNoticeItemView(Context context) {
        super(context);

        if (itemPadding == -1) {
            itemPadding = DisplayUtils.dp2px(5f);
        }

        setOrientation(LinearLayout.HORIZONTAL);
        // The same padding goes above and below; left and right stay 0.
        setPadding(0, itemPadding, 0, itemPadding);
        inflate(getContext(), R.layout.comment_view_item_system, this);
        avatarView = (CircleAvatarView) findViewById(R.id.iv_user_icon);
        contentView = (NiceEmojiTextView) findViewById(R.id.tv_content);


        // clickListener is already set here because field initializers run after super and before
        // the rest of the constructor body.
        avatarView.setOnClickListener(clickListener);
    }

    @Override
    public void setData(SystemNotice notice) {
        this.notice = notice;
        // The notice field is assigned before this block, so it changes even if the text update
        // fails. Any exception, such as from a null notice, is printed and swallowed, and the
        // previous text stays shown.
        try {
            contentView.setText(this.notice.d);
            // The refresh task is posted rather than run here, so it runs later on the main
            // thread.
            MainThreadPoster.post(refreshRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;

    }

    @Override
    public void setListener(FeedItemListener listener) {
        WeakReference<FeedItemListener> itemListener = new WeakReference<FeedItemListener>(
                listener);
    }

    public void setCanStartNewActivity(boolean canStartNewActivity) {
        this.canStartNewActivity = canStartNewActivity;
    }
}

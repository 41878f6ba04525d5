/*
 * Shows a notice about a friend joining, titled with the friends_joined_nice_tips string. It also
 * shows the friend's avatar, name and time, an optional common-relationship line and a follow
 * button. refreshView() fills the texts and sends taps on the row, avatar, name and content to the
 * inherited avatarClickListener. It also draws the follow button from notice.user's follow flags.
 * A follow-button tap tags notice.user with the notice id and passes it to the inherited user
 * action listener.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

/**
 * 关注的人 xxx 加入 nice
 */
public class ShowFriendsInNiceView extends BaseNoticeView implements NoticeDataView {
    private static final String TAG = "ShowFriendsInNiceView";


    private NiceEmojiTextView titleText;

    private ImageButton followButton;
    private AtFriendsTextView contentText;

    /**
     * Weak reference to the constructing context, read only to fetch the title string.
     */
    private WeakReference<Context> contextRef;

    public ShowFriendsInNiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.notice_friends_in_nice_view, this);
        contextRef = new WeakReference<>(context);
        avatar = (Avatar40View) findViewById(R.id.avatar);
        avatar.setOnClickListener(avatarClickListener);
        nameView = (TextView) findViewById(R.id.txt_user);
        nameView.setOnClickListener(avatarClickListener);
        titleText = (NiceEmojiTextView) findViewById(R.id.txt_title);

        timeView = (TextView) findViewById(R.id.txt_time);
        contentText = (AtFriendsTextView) findViewById(R.id.txt_content);
        followButton = (ImageButton) findViewById(R.id.btn_follow);
    }

    /**
     * Three states: no user or not followed gives the follow icon, unselected; followed and
     * following back gives the mutual icon, selected; followed only gives the following icon,
     * selected.
     */
    private void updateFollowButton() {
        if (followButton == null) {
            return;
        }
        if (notice.user != null) {
            if (notice.user.follow) {
                if (notice.user.follow && notice.user.followMe) {
                    followButton.setImageResource(R.drawable.common_together_following_nor_but);
                    followButton.setSelected(true);
                } else {
                    followButton.setImageResource(R.drawable.common_following_nor_but);
                    followButton.setSelected(true);
                }
            } else {
                followButton.setImageResource(R.drawable.common_follow_nor_but);
                followButton.setSelected(false);
            }
        } else {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
            followButton.setSelected(false);
        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        if (notice == null) {
            return;
        }
        try {
            setOnClickListener(avatarClickListener);
            if (contextRef != null && contextRef.get() != null) {
                // The title is skipped if the context has been collected.
                titleText.setText(contextRef.get().getString(R.string.friends_joined_nice_tips));
            }

            // Without a non-empty relaCommon, the content text keeps what it held before.
            if (notice.relationship != null && !TextUtils.isEmpty(notice.relationship.relaCommon)) {
                contentText.setText(notice.relationship.relaCommon);
            }
            contentText.setOnClickListener(avatarClickListener);
            followButton.setOnClickListener(clickListener);
            // The click handler below does not redraw the button, so its look changes only on a
            // later refresh.
            updateFollowButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Needs a notice with a user; the FollowInfo attached to that user carries this
            // notice's id into the onFollow call.
            if (notice != null && notice.user != null && contextRef != null
                    && userActionListener != null) {
                User.FollowInfo followInfo = new User.FollowInfo();
                followInfo.noticeId = notice.id;
                notice.user.followInfo = followInfo;
                userActionListener.get().onFollow(notice.user);
            }
        }
    };



}

/*
 * Renders an aggregated follow notice: a follower count plus a row of small avatars, one per user,
 * capped at what fits across the screen. refresh() runs super.refresh(), sets the count text, then
 * rebuilds the avatar row from notice.users. Any exception inside is printed and ends that
 * refresh. The activity is held weakly and used for strings and for building avatar views. Taps on
 * the container and the large avatar go to one MultiFollowClickListener, and the name uses the
 * inherited avatarClickListener. Each small avatar gets its own UserClickListener.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.avatars.AvatarView_;
import com.quaronia.nicevideo.R;

import java.lang.ref.WeakReference;

import unnamed.MultiFollowClickListener;
import unnamed.UserClickListener;
import unnamed.NoticeView;
import unnamed.DisplayUtils;

/**
 * 显示通知聚合
 */
public class ShowNoticeMultiFollowView extends BaseNoticeView implements NoticeView {
    /**
     * The activity is held weakly so this view does not keep it alive. Once it is cleared, get()
     * returns null, and the resulting exception is caught in refresh().
     */
    private WeakReference<Activity> activityRef;
    private SquareDraweeView userAvatar;
    private TextView countText;
    private LinearLayout avatarLayout;
    /**
     * Stays 0 until the first refresh. It is then computed once per instance and kept.
     */
    private int maxAvatarCount;

    public ShowNoticeMultiFollowView(Activity activity, AttributeSet attrs) {
        super(activity, null);
        LayoutInflater.from(activity).inflate(R.layout.view_notice_multi_follow, this);
        // containerClickListener is a field initializer, so it is already set when this
        // constructor body runs.
        this.setOnClickListener(containerClickListener);
        activityRef = new WeakReference<Activity>(activity);

        userAvatar = (SquareDraweeView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.text_name);
        nameView.setOnClickListener(avatarClickListener);
        timeView = (TextView) findViewById(R.id.last_showed_at);
        countText = (TextView) findViewById(R.id.txt_follow_count);
        avatarLayout = (LinearLayout) findViewById(R.id.layout_avatar);
    }


    @Override
    protected final void refresh() {
        super.refresh();
        if (notice != null) {
            try {
                userAvatar.setOnClickListener(containerClickListener);
                // The count shown is notice.userCount, not the list size, and is cleared when the
                // list is empty or missing.
                if (notice.users != null && notice.users.size() > 0) {
                    countText.setText(String.format(activityRef.get().getString(R.string.label_follow_count), notice.userCount));
                } else {
                    countText.setText("");
                }
                int avatarWidth = DisplayUtils.dp2px(40f);
                int margin = DisplayUtils.dp2px(8f);
                avatarLayout.removeAllViews();
                if (maxAvatarCount == 0) {
                    activityRef.get();
                    // Available width is the screen width minus 48dp, divided by one slot of a
                    // 40dp avatar, an 8dp margin and 1px. At density 2 on a 1080px screen this
                    // gives (1080 - 96) / (80 + 16 + 1) = 984 / 97 = 10 avatars.
                    maxAvatarCount = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(48f)) / (avatarWidth + margin + 1);
                }
                // The row fills only for two or more users, so a single user leaves it empty. If
                // users is null, this call throws and the catch ends the refresh, with the count
                // already cleared.
                if (notice.users.size() > 1) {
                    for (int i = 0; i < Math.min(notice.users.size(), maxAvatarCount); i++) {
                        final User user = notice.users.get(i);
                        AvatarView avatar = AvatarView_.build(activityRef.get(), null);
                        avatar.setData(user);
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // Each inner side gets half the margin: the first avatar only a right
                        // half, the last only a left half, and the middle ones both. Neighbours
                        // therefore sit one full 8dp apart, and the row has no outer margin. With
                        // a cap of 1, only the first branch applies.
                        if (i == 0) {
                            llp.setMargins(0, 0, margin / 2, 0);
                        } else if (i == Math.min(notice.users.size(), maxAvatarCount) - 1) {
                            llp.setMargins(margin / 2, 0, 0, 0);
                        } else {
                            llp.setMargins(margin / 2, 0, margin / 2, 0);
                        }
                        avatar.setLayoutParams(llp);
                        avatarLayout.addView(avatar);
                        // Each avatar gets a listener bound to its own user.
                        avatar.setOnClickListener(new UserClickListener(this, user));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    private OnClickListener containerClickListener = new MultiFollowClickListener(this);
}

/*
 * Shows up to four small avatars for a list of users. The avatar fields are filled from the layout
 * by the generated subclass, so setData has to run after inflation. setData stores the list and
 * calls refreshAvatars, which hides every slot and then fills and shows the leading slots in list
 * order.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.Avatar17View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.notice_multi_follow_avatar_container)
public class NoticeMultiFollowAvatarContainerView extends RelativeLayout {

    @ViewById(R.id.avatar1)
    protected Avatar17View avatar1;

    @ViewById(R.id.avatar2)
    protected Avatar17View avatar2;

    @ViewById(R.id.avatar3)
    protected Avatar17View avatar3;

    @ViewById(R.id.avatar4)
    protected Avatar17View avatar4;

    /**
     * Built on the first refresh rather than in the constructor, because the avatar fields are
     * injected only after inflation.
     */
    private List<Avatar17View> avatarViews;

    private List<User> users = new ArrayList<>();

    public NoticeMultiFollowAvatarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void refreshAvatars() {
        // A null list returns early and leaves the avatars exactly as the last call set them.
        if (this.users == null || this.users.size() < 0) {
            return;
        }

        try {
            if (this.avatarViews == null) {
                this.avatarViews = Arrays.asList(this.avatar1, this.avatar2, this.avatar3, this.avatar4);
            }

            // Every slot is hidden first, so a shorter list than last time leaves no stale avatars
            // visible.
            this.hideAvatars();


            // Capped at the four slots. For example, 6 users fill all four, and 2 users fill
            // avatar1 and avatar2 while the other two stay hidden.
            int min = Math.min(this.users.size(), 4);
            for (int i = 0; i < min; i++) {
                this.avatarViews.get(i).setVisibility(View.VISIBLE);
                this.avatarViews.get(i).setData(this.users.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideAvatars() {
        this.avatar1.setVisibility(View.GONE);
        this.avatar2.setVisibility(View.GONE);
        this.avatar3.setVisibility(View.GONE);
        this.avatar4.setVisibility(View.GONE);
    }

    public void setData(List<User> users) {
        this.users = users;

        this.refreshAvatars();
    }

}

/*
 * Shows up to four user avatars and a count from a UserListData.Provider. setData stores the
 * provider, passes the first four users to the SmallAvatarLayout as AvatarInfo items and writes
 * getCount into the count view. Static getters let click handlers reach the stored provider and
 * the NavigationView.a listener.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.SmallAvatarLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarChildClickListener;
import unnamed.AvatarInfo;
import unnamed.UserListData;

public class TrendGoodsAvatarLayout extends LinearLayout {
    protected SmallAvatarLayout avatarLayout;
    protected TextView countView;
    private NavigationView.a avatarListener;
    private UserListData.Provider avatarData;

    public TrendGoodsAvatarLayout(Context context) {
        super(context);
    }

    public TrendGoodsAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendGoodsAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run after avatarLayout is bound; the child click listener holds this layout.
     */
    public final void bindListeners() {
        this.avatarLayout.setOnChildClickListener(new AvatarChildClickListener(this));
    }

    public static NavigationView.a getAvatarListener(TrendGoodsAvatarLayout layout) {
        return layout.avatarListener;
    }

    public void setAvatarLayoutListener(NavigationView.a avatarListener) {
        this.avatarListener = avatarListener;
    }

    public static UserListData.Provider getAvatarData(TrendGoodsAvatarLayout layout) {
        return layout.avatarData;
    }

    /**
     * A null provider is stored and leaves the views as they were.
     */
    public void setData(UserListData.Provider avatarData) {
        this.avatarData = avatarData;
        if (this.avatarData != null) {
            List users = this.avatarData.getUsers();
            // With no users the avatar row is left untouched, but the count is still written.
            if ((users != null) && (users.size() > 0)) {
                // For example, seven users show only the first four.
                if (users.size() > 4) {
                    users = users.subList(0, 4);
                }
                SmallAvatarLayout avatarView = this.avatarLayout;
                List<AvatarInfo> avatars = new ArrayList<>();
                if (users != null && users.size() > 0) {
                    for (User user : (List<User>) users) {
                        // Each User is added as an AvatarInfo.
                        avatars.add(user);
                    }
                }
                avatarView.setData(avatars);
            }
            // The count comes from the provider, not from the list, so it can differ from the
            // number of avatars shown.
            this.countView.setText(String.valueOf(this.avatarData.getCount()));
        }
    }
}

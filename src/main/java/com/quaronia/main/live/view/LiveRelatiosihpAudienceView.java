/*
 * A row showing one audience member's avatar and name, with 8 dp of vertical padding and a fixed
 * background set in the constructor. setData stores the user, passes it to the avatar view and
 * sets the name only when it is non-empty. The listener is stored for other code to read.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.CircleAvatarView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DisplayUtils;

@EViewGroup
public class LiveRelatiosihpAudienceView extends RelativeLayout {

    @ViewById
    protected TextView nameView;
    @ViewById
    protected CircleAvatarView avatar;

    protected NavigationView.a listener;

    protected User user;

    public LiveRelatiosihpAudienceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int padding = DisplayUtils.dp2px(8f);
        setPadding(0, padding, 0, padding);
        setBackgroundResource(R.drawable.live_relatiosihp_audience_view_background_resource);
    }

    public void setListener(NavigationView.a listener) {
        this.listener = listener;
    }

    public void setData(User user) {
        this.user = user;
        try {
            // A null user changes nothing, and an exception from the avatar or name update is
            // printed and not rethrown.
            if (this.user != null) {

                avatar.setData(this.user);
                if (!TextUtils.isEmpty(this.user.getName())) {
                    nameView.setText(this.user.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

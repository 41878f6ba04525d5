/*
 * Shows a user's avatar and name from a User object. setData stores the user before the try block,
 * so getData returns it even if filling the views throws. Exceptions, such as one from a null
 * user, are printed rather than thrown.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.choose_user_view)
public class ChooseUserView extends RelativeLayout {
    @ViewById(R.id.avatar)
    protected AvatarView avatar;

    @ViewById(R.id.user_name)
    protected TextView userName;

    private User data;

    private static final String TAG = "ChooseUserView";

    public ChooseUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(User data) {
        this.data = data;
        try {
            avatar.setData(data);
            userName.setText(data.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public User getData() {
        return data;
    }
}

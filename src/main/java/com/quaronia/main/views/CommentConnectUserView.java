/*
 * Shows a user's avatar, name and optional description from a User object, and keeps the user for
 * getData. The description view is hidden when the description is empty and shown otherwise. Any
 * exception while filling the views, such as one from a null user, is printed instead of thrown.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.comment_connect_user_view)
public class CommentConnectUserView extends RelativeLayout {
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatar;

    @ViewById(R.id.name)
    protected NiceEmojiTextView name;

    @ViewById(R.id.description)
    protected NiceEmojiTextView description;

    private User data;

    public CommentConnectUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(User data) {
        try {
            this.data = data;
            avatar.setData(data);
            name.setText(data.getName());
            // TextUtils.isEmpty treats null and "" alike. The text is cleared as well, so a
            // previous user's description doesn't stay in the view, and visibility changes only
            // when it differs from the target.
            if (TextUtils.isEmpty(data.description)) {
                description.setText("");
                if (description.getVisibility() == View.VISIBLE) {
                    description.setVisibility(View.GONE);
                }
            } else {
                description.setText(data.description);
                if (description.getVisibility() != View.VISIBLE) {
                    description.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public User getData() {
        return data;
    }
}

/*
 * Shows one user as an avatar, a name and a description line. The three child views are
 * AndroidAnnotations @ViewById fields that the generated subclass fills after inflation, so
 * setData only works once that has happened.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class CommentConnnectUserView extends RelativeLayout {
    public User user;

    @ViewById
    protected AvatarView avatarView;

    @ViewById
    protected NiceEmojiTextView nameView;

    @ViewById
    protected NiceEmojiTextView descView;

    public CommentConnnectUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<>(context);
    }

    public void setData(User user) {
        // Any exception, such as a null user or views not yet injected, is printed and swallowed,
        // leaving whatever was set before the failure in place.
        try {
            this.user = user;
            this.avatarView.setData(user);
            this.nameView.setText(user.getName());
            this.descView.setText(TextUtils.isEmpty(user.description) ?  "" : user.description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

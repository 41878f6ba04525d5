/*
 * Shows one user as an avatar plus a nickname line. The two child fields are bound by a subclass
 * after its layout is inflated, so setData works only after that binding has run; a null user
 * leaves the current display as it is.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class MyFanView extends RelativeLayout {
    @ViewById
    protected AvatarView avatarView;

    @ViewById
    protected NiceEmojiTextView nicknameText;

    private User user;

    private WeakReference<Context> contextRef;

    public MyFanView(Context context) {
        super(context);
        this.storeContext(context);
    }

    public MyFanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.storeContext(context);
    }

    public MyFanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.storeContext(context);
    }

    /**
     * Holds the context weakly, so this view does not keep it alive.
     */
    private void storeContext(Context context) {
        this.contextRef = new WeakReference(context);
    }

    public void setData(User user) {
        if (user != null) {
            this.user = user;
            avatarView.setData(this.user);
            nicknameText.setText(this.user.name);
        }
    }
}

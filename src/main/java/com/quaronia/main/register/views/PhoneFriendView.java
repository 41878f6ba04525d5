/*
 * A contact row showing a UserWithRelation's name and avatar, plus a checkbox image whose selected
 * state mirrors user.isInvited. Tapping the checkbox flips isInvited on the bound user object and
 * then notifies the listener, so the owner sees the new value. A later setData restores the
 * checkbox from that same field, so the choice survives rebinding.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.register.fragments.PhoneFriendsFragment;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_phone_friend)
public class PhoneFriendView extends RelativeLayout implements ViewWrapper.Binder<UserWithRelation> {

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.checkbox)
    protected ImageView checkBox;

    /**
     * The same object the caller passed in; the checkbox writes isInvited straight into it.
     */
    private UserWithRelation user;

    private PhoneFriendsFragment.ItemSelectListener itemSelectListener;

    public PhoneFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void setupCheckBox() {
        this.checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first setData are ignored. Only the checkbox is clickable, not
                // the whole row.
                if (user == null) {
                    return;
                }
                user.isInvited = !user.isInvited;
                checkBox.setSelected(user.isInvited);
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(user);
                }
            }
        });
    }

    @Override
    public void setData(UserWithRelation data) {
        if (data == null) {
            return;
        }
        this.user = data;
        // Binding errors are logged and swallowed, which can leave the row partly updated while
        // user already points to the new data.
        try {
            this.nameView.setText(this.user.getName());
            this.avatarView.setData(this.user);
            this.checkBox.setSelected(this.user.isInvited);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May be null; the checkbox then still toggles, but no one is told.
     */
    public void setItemSelectListener(PhoneFriendsFragment.ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }
}

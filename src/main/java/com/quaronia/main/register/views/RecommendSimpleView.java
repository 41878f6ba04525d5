/*
 * Shows one recommended friend in a compact row with avatar, relation text, a description made of
 * a resource string and the user's uid, and a follow check box, without thumbnails. setData fills
 * the views, and toggleFollow logs a follow or unfollow event before flipping the box.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.EventTracker;
import unnamed.RecommendCallback;

@EViewGroup
public class RecommendSimpleView extends RelativeLayout {

    @ViewById
    protected CheckBox checkBox;

    @ViewById
    protected AvatarView avatar;

    @ViewById
    protected NiceEmojiTextView nameView;

    @ViewById
    protected NiceEmojiTextView descriptionView;

    public RecommendSimpleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new WeakReference<Context>(context);
    }

    public void setData(RecommendFriend friend) {
        try {
            // A null friend leaves the row's views unchanged.
            if (friend != null) {
                this.avatar.setData(friend.user);
                // The uid is appended straight after the resource string with no separator added
                // here.
                String desc = getResources().getString(com.quaronia.main.R.string.recommend_simple_view_desc) + friend.user.uid;
                this.descriptionView.setText(desc);
                // Unlike the normal row, the name view shows the relation text.
                this.nameView.setText(friend.getRelation());
                setCheckBoxState(friend.checked);
            }
        } catch (Exception e) {
            // Exceptions, for example from a friend with no user, are printed and swallowed.
            e.printStackTrace();
        }
    }

    @Click
    public final void toggleFollow() {
        // A checked box logs the unfollow event, since the toggle below then unchecks it.
        if (this.checkBox.isChecked()) {
            EventTracker.logEvent("NI-UNFOLLOW-REGISTER");
        } else {
            EventTracker.logEvent("NI-FOLLOW-REGISTER");
        }
        checkBox.toggle();
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkBox.setOnCheckedChangeListener(listener);
    }

    public void setCheckBoxState(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setListener(RecommendCallback listener) {
        WeakReference<RecommendCallback> listenerWeakReference = new WeakReference<RecommendCallback>(listener);
    }

}

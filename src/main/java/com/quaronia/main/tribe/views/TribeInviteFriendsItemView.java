/*
 * A selectable friend row showing an avatar, a name, a subtitle and a check box. The views are
 * assigned by the TribeInviteFriendsItemView_ subclass, so every method here needs that binding to
 * have run first.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

public class TribeInviteFriendsItemView extends RelativeLayout {
    
    protected AvatarView avatar;
    protected NiceEmojiconTextView nameView;
    protected NiceEmojiconTextView subtitleView;
    protected CheckBox checkBox;
    
    /**
     * Flips the check box; the change also reaches any listener set through
     * setOnCheckedChangedListener.
     */
    public final void toggleSelection() {
        if(checkBox.isChecked()){
            checkBox.toggle();
        }else{
            checkBox.toggle();
        }
    }
    
    public final void toggleCheck() {
        checkBox.toggle();
    }
    
    public TribeInviteFriendsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<>(context);
    }
    
    /**
     * Any exception, such as one from a null user or unbound views, is printed and swallowed,
     * leaving the row partly filled. An empty or null description shows as an empty subtitle.
     */
    public void setData(User user){
        try{
            avatar.setData(user);
            nameView.setText(user.getName());
            subtitleView.setText(TextUtils.isEmpty(user.description)?"":user.description);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }
    
    /**
     * CompoundButton calls its checked-change listener only when the state actually changes.
     */
    public void setCheckBoxState(boolean boo){
        checkBox.setChecked(boo);
    }
}

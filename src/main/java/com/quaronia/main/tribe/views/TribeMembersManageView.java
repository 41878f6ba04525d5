/*
 * A tribe member row showing an avatar, a name, a join time and an action button for admins.
 * setData fills the views that the TribeMembersManageView_ subclass binds. The click methods hand
 * the member or its user to the MemberActionListener, so both setData and setListener must run
 * before any click.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.MemberActionListener;
import unnamed.TimeFormatter;
import unnamed.TribeMember;

public class TribeMembersManageView extends RelativeLayout {
    protected AvatarView avatar;

    protected TextView nameView;

    protected Button actionButton;
    
    protected TextView timeView;
    
    public TribeMember member;
    
    public MemberActionListener listener;
    
    /**
     * Static accessors for the member and listener fields.
     */
    public static TribeMember getMember(TribeMembersManageView view) {
        return view.member;
    }
    
    public static MemberActionListener getListener(TribeMembersManageView view) {
        return view.listener;
    }
    
    public TribeMembersManageView(Context context) {
        super(context);
    }

    public void setListener(MemberActionListener l) {
        listener = l;
    }
    
    /**
     * A null member leaves the views showing whatever they held before; a non-null member must
     * have a non-null user.
     */
    public void setData(TribeMember tribeMember) {
        this.member = tribeMember;
        if (this.member != null) {
            avatar.setData(this.member.user);
            nameView.setText(this.member.user.name);
            
            // The button shows only when the viewer is an admin and this member is not; for
            // example, an admin looking at another admin sees no button.
            if(this.member.operatorRole == Tribe.Role.admin) {
                actionButton.setVisibility(this.member.role != Tribe.Role.admin ? View.VISIBLE : View.GONE);
            }else {
                actionButton.setVisibility(View.GONE);
            }
            long socialWantTime = this.member.time;
            String result = TimeFormatter.format(NiceApplication.getAppContext(),
                    socialWantTime,
                    System.currentTimeMillis());
            
            StringBuilder stringBuilder = new StringBuilder();
            
            // Admins get the tribe_admin_text prefix in #e66b20 before tribe_replace_time1; others
            // get tribe_replace_time2. Each format string takes the formatted time as its
            // argument, and Html.fromHtml renders the font tag as colored text.
            if(this.member.role == Tribe.Role.admin) {
                stringBuilder.append("<font color=#e66b20>");
                stringBuilder.append(getResources().getString(R.string.tribe_admin_text));
                stringBuilder.append("</font>");
                stringBuilder.append(String.format(getResources().getString(R.string.tribe_replace_time1),result));
            }else {
                stringBuilder.append(String.format(getResources().getString(R.string.tribe_replace_time2),result));
            }

            this.timeView.setText(Html.fromHtml(stringBuilder.toString()));

        }
    }
    
    /**
     * Throws a NullPointerException if no listener or no member has been set.
     */
    public final void onAvatarClicked() {
        listener.onAvatarClick(member.user);
    }

    /**
     * The admin's action button on this member. Both listener and member must be set.
     */
    public final void onActionClicked() {
        listener.onActionClick(member);
    }
    
}

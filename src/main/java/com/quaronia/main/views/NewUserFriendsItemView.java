/*
 * Shows one UserWithRelation as an avatar, a name and a single relation text. setData stores the
 * user, and refreshView copies those three fields into the child views. The child views are
 * assigned when the layout is inflated, so setData must come after that.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.new_user_friends_item_view)
public class NewUserFriendsItemView extends RelativeLayout {

    @ViewById(R.id.user_name)
    protected TextView userName;

    @ViewById(R.id.avatar)
    protected AvatarView avatar;

    @ViewById(R.id.txt_relationship)
    protected TextView relationText;

    private UserWithRelation user;

    public void refreshView() {
        // A null user leaves whatever the row currently shows unchanged.
        if (this.user != null) {
            try {
                // Always rebinds so a reused row never keeps its previous content.
                // Exceptions are printed, not rethrown.
                avatar.setData(user);
                userName.setText(user.name);
                relationText.setText(user.relation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public NewUserFriendsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(UserWithRelation user) {
        this.user = user;
        refreshView();
    }

}

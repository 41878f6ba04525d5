/*
 * A section-header row in the search friends list whose title text depends only on the item's
 * type. It shares the RelationItemView interface with the user rows but ignores the listener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.helpers.listeners.UserListener;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.fragment_show_friends_title_view)
public class ShowSearchFriendsTitleView extends LinearLayout implements RelationItemView {
    @ViewById(R.id.title)
    protected TextView titleView;

    @Override
    public void setData(UserWithRelation uwr) {
        // Only FOLLOW_TITLE picks the first string; every other type, including plain user types,
        // gets the invite text.
        if (uwr.type == User.Type.FOLLOW_TITLE) {
            titleView.setText(R.string.joined_nice);
        } else {
            titleView.setText(R.string.invite_to_join_nice);
        }
    }

    @Override
    public void setListener(UserListener listener){
    }

    public ShowSearchFriendsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

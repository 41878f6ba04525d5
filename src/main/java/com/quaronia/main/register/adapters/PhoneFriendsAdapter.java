/*
 * Feeds UserWithRelation items to a list of PhoneFriendView rows, each full width and 58 dp tall,
 * and gives every new row the current item select listener. selectAllFriends sets isInvited on
 * every held item to the given value and redraws the whole list.
 */
package com.quaronia.main.register.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.register.fragments.PhoneFriendsFragment;
import com.quaronia.main.register.views.PhoneFriendView;
import com.quaronia.main.register.views.PhoneFriendView_;
import com.quaronia.utils.ScreenUtils;

import java.util.Iterator;

public class PhoneFriendsAdapter extends
        RecyclerViewAdapterBase<UserWithRelation, PhoneFriendView> {

    private PhoneFriendsFragment.ItemSelectListener itemSelectListener;


    @Override
    protected PhoneFriendView onCreateItemView(ViewGroup parent,
                                               int viewType) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(58.0F));
        PhoneFriendView view = PhoneFriendView_.build(parent.getContext(), null);
        view.setLayoutParams(layoutParams);
        // The listener is read when a row is made, so setItemSelectListener must run before the
        // list creates rows; rows made earlier keep the listener they were given.
        view.setItemSelectListener(itemSelectListener);
        return view;
    }

    public void selectAllFriends(boolean isInvite) {
        Iterator<UserWithRelation> ite = this.items.iterator();
        while (ite.hasNext()) {
            ite.next().isInvited = isInvite;
        }
        notifyDataSetChanged();
    }

    public void setItemSelectListener(PhoneFriendsFragment.ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

}

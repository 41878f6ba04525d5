/*
 * Lists TagHotUser entries in HotUsersNormalView rows, all of one view type, and passes a shared
 * click listener to each row as it is bound; getUserPosition finds the row holding a given user.
 */
package com.quaronia.main.tagdetail.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.main.tagdetail.view.HotUsersNormalView;
import com.quaronia.main.tagdetail.view.HotUsersNormalView_;
import com.quaronia.main.views.ViewWrapper;

public class HotUsersAdapter extends RecyclerViewAdapterBase<TagHotUser, HotUsersNormalView> {

    /**
     * Scans in order and returns the first index whose user uid equals curUser's, e.g. uids [5, 8,
     * 5] and uid 5 give 0. It returns -1 for a null user, null or empty items, or no match, and
     * skips entries without a user.
     */
    public int getUserPosition(User curUser) {
        if (items == null || items.size() == 0 || curUser == null) {
            return -1;
        }
        for (int i = 0; i < getItemCount(); i++) {
            TagHotUser hotUser = getItem(i);
            User user = hotUser.user;
            if (user != null) {
                if (curUser.uid == user.uid) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<TagHotUser, HotUsersNormalView> holder, int position) {
        if (this.normalViewClickListener != null) {
            holder.getItemView().setOnNormalViewClickListener(this.normalViewClickListener);
        }
        super.onBindViewHolder(holder, position);
    }

    private HotUsersNormalView.OnNormalViewClickListener normalViewClickListener;

    @Override
    protected HotUsersNormalView onCreateItemView(ViewGroup parent, int viewType) {
        return HotUsersNormalView_.build(parent.getContext());
    }


    public void setOnNormalViewClickListener(HotUsersNormalView.OnNormalViewClickListener normalViewClickListener) {
        this.normalViewClickListener = normalViewClickListener;
    }

}

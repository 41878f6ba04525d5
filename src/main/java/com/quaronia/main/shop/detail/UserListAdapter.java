/*
 * Recycler adapter that shows User items in UserView rows; the base class handles the binding of
 * data.
 */
package com.quaronia.main.shop.detail;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.detail.views.UserView;
import com.quaronia.main.shop.detail.views.UserView_;

public class UserListAdapter extends RecyclerViewAdapterBase<User, UserView> {
    @Override
    protected UserView onCreateItemView(ViewGroup parent, int i) {
        // Builds each row in code through UserView_.create using the parent's context; the view
        // type argument is ignored.
        return UserView_.create(parent.getContext());
    }
}

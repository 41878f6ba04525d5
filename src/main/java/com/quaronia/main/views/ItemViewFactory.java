package com.quaronia.main.views;

import android.content.Context;

import com.quaronia.main.discovery.views.BaseItemView;

/**
 * Row views of the find-friends list (SearchMyFriendsAdapter), by the view type its IndexedItems
 * carry: 0 the recommended-users entry, 1 the phone contacts header, 2 a recommended friend.
 */
public class ItemViewFactory {

    public BaseItemView createView(Context context, int viewType) {
        switch (viewType) {
            case 0:
                return SearchMyFriendsRecommendItemView_.create(context);
            case 1:
                return SearchMyFriendsPhoneItemView_.create(context);
            case 2:
            default:
                return RecommendFriendsItemView_.create(context, null);
        }
    }
}

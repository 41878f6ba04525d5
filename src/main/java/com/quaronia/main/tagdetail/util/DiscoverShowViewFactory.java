/*
 * Maps an item view type to a new list item view. Only type 4 is handled, yielding
 * DiscoverShowView_.S(context), and every other type returns null.
 */
package com.quaronia.main.tagdetail.util;

import android.content.Context;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowView_;

public class DiscoverShowViewFactory {
    public BaseItemView createItemView(Context context, int type) {
        BaseItemView itemView = null;

        switch (type) {
            case 4:
                itemView = DiscoverShowView_.S(context);
                break;
        }

        return itemView;
    }
}

/*
 * Builds list item views for a personal tag list. Type 0 gives a PersonalTagHeaderView_ header and
 * type 1 gives the view from DiscoverShowView_.S. Any other type returns null, so callers must
 * pass only these two codes or handle null.
 */
package com.quaronia.main.tagdetail.util;

import android.content.Context;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowView_;
import com.quaronia.main.tagdetail.view.PersonalTagHeaderView_;

public class PersonalTagHeaderViewFactory {
    public BaseItemView createItemView(Context context, int type)
    {
        BaseItemView itemView = null;

        switch (type) {
            case 0:
                itemView = PersonalTagHeaderView_.build(context);
                break;
            case 1:
                itemView = DiscoverShowView_.S(context);
                break;
        }

        return itemView;

    }
}

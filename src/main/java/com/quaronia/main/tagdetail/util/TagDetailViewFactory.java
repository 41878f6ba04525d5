/*
 * Static factory that turns the tag detail list's integer view types into freshly built item
 * views. Types 0 through 12 each map to one view class, and any other value returns null, so
 * adapters must use only these codes or guard against null. Most views come from their generated
 * build methods, types 6 and 12 from newInstance, and type 4 from DiscoverShowView_.S. That is the
 * same code and the same view that DiscoverShowViewFactory uses.
 */
package com.quaronia.main.tagdetail.util;

import android.content.Context;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowView_;
import com.quaronia.main.discovery.views.TagDetailRecommendView_;
import com.quaronia.main.tagdetail.view.TagDetailBrandHeaderItemView_;
import com.quaronia.main.tagdetail.view.TagDetailBrandView_;
import com.quaronia.main.tagdetail.view.TagDetailEmptyContentView_;
import com.quaronia.main.tagdetail.view.TagDetailFollowView_;
import com.quaronia.main.tagdetail.view.TagDetailHeadItemView_;
import com.quaronia.main.tagdetail.view.TagDetailHeaderHotUserView_;
import com.quaronia.main.tagdetail.view.TagDetailOwnView_;
import com.quaronia.main.tagdetail.view.TagDetailProgressBarView_;
import com.quaronia.main.tagdetail.view.TagDetailTabBarView_;
import com.quaronia.main.tagdetail.view.TagHotUserTitleView_;
import com.quaronia.main.tagdetail.view.TagHotUserView_;

public class TagDetailViewFactory
{
    public static BaseItemView createItemView(Context context, int type)
    {
        BaseItemView itemView = null;

        // The order of the cases has no effect. The codes cover 0 through 12 without gaps, and
        // every call builds a new view, so the factory keeps no state and shares nothing between
        // items.
        switch (type) {
            case 10:
                itemView = TagDetailFollowView_.build(context);
                break;
            case 11:
                itemView = TagDetailOwnView_.build(context);
                break;
            case 0:
                itemView = TagDetailHeadItemView_.build(context);
                break;
            case 1:
                itemView = TagDetailBrandView_.build(context);
                break;
            case 12:
                itemView = TagDetailBrandHeaderItemView_.newInstance(context);
                break;
            case 2:
                itemView = TagDetailRecommendView_.build(context);
                break;
            case 3:
                itemView = TagDetailTabBarView_.build(context);
                break;
            case 4:
                itemView = DiscoverShowView_.S(context);
                break;
            case 5:
                itemView = TagHotUserView_.build(context);
                break;
            case 6:
                itemView = TagDetailEmptyContentView_.newInstance(context);
                break;
            case 7:
                itemView = TagDetailProgressBarView_.build(context);
                break;
            case 8:
                itemView = TagHotUserTitleView_.build(context);
                break;
            case 9:
                itemView = TagDetailHeaderHotUserView_.build(context);
                break;
        }

        return itemView;
    }
}

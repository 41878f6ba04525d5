package com.quaronia.main.views;

import android.content.Context;

import com.quaronia.main.discovery.views.BaseItemView;

/**
 * Builds the friend-dynamic row for a view type as UserInfoProvider assigns them: 2 follow, 17/18
 * official brand share (one / several photos), 1, 4, 6, 8, 10, 12, 14, 16 several liked photos,
 * any other type one liked photo or video.
 */
public class FeedItemViewFactory {

    public static BaseItemView create(Context context, int viewType) {
        switch (viewType) {
            case 2:
                return DynamicFollowView_.build(context);
            case 17:
                return DynamicOfficialBrandOnePhotoView_.create(context);
            case 18:
                return DynamicOfficialBrandMultiPhotoView_.build(context);
            case 1:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 14:
            case 16:
                return DynamicZanMultiPhotosView_.create(context);
            default:
                return DynamicZanOnePhotoView_.create(context);
        }
    }
}

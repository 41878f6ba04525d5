/*
 * Chooses the row view for the tag album list from an integer type code.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowView_;

public class TagAlbumItemFactory {

    /**
     * 构建TagAlbumView BaseItemView
     *
     * @param context 上下文
     * @param type    ITEM的类型
     * @return BaseItemView 视图
     */
    public BaseItemView create(Context context, int type) {
        switch (type) {
            case 0:
                return DiscoverShowView_.S(context);
            case 1:
                return TagAlbumDetailHeaderView_.create(context);
            // Any unknown type code gives null, so callers must pass only 0 or 1.
            default:
                return null;
        }
    }
}

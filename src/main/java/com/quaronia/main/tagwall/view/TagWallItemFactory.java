/*
 * Chooses the tag wall row view from an integer type code.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;

import com.quaronia.main.discovery.views.BaseItemView;

public class TagWallItemFactory {

    /**
     * 构建 BaseItemView
     *
     * @param context 上下文
     * @param type    ITEM的类型
     * @return BaseItemView 视图
     */
    public BaseItemView create(Context context, int type) {
        switch (type) {
            case 0:
                return TagWallTitleView_.create(context);
            case 1:
            // Types 1 and 2 share the same normal row view.
            case 2:
                return TagWallNormalView_.create(context);
            case 3:
                return TagWallTagGuideView_.create(context);
            // Unrecognised codes give null.
            default:
                return null;
        }
    }
}

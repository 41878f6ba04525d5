/*
 * Shows one sub-category as a text-only tag header. setData copies the sub-category's title into
 * the name label, which the subclass binds after it inflates the layout.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.discovery.data.DiscoverDetail;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @description 子分类的标签头部item，只显示名称
 */
@EViewGroup
public class DiscoverSubCategoryTagHeaderView extends RelativeLayout {

    @ViewById
    protected TextView nameText;

    public DiscoverSubCategoryTagHeaderView(Context context) {
        super(context);
    }

    public void setData(DiscoverDetail.SubCategory subCategory) {
        // A null sub-category leaves the previous title in place.
        if (subCategory != null) {
            nameText.setText(subCategory.title);
        }
    }

}

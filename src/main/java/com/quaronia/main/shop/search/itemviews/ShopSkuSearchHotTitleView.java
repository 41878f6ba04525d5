/*
 * Title row for hot searches whose layout comes from the annotation; bindData does nothing, and
 * TitleHolder has no fields.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_sku_search_hot_title)
public class ShopSkuSearchHotTitleView extends BaseItemView {

    public ShopSkuSearchHotTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindData() {
    }

    public static class TitleHolder {

    }

}

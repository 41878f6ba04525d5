/*
 * A title row for the brand list whose bind() ignores its data, so all of its content comes from
 * the layout that its subclass inflates.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.BaseItemAdapter;

public class TrendGoodsBrandTitleView extends LinearLayout implements BaseItemAdapter.Bindable {

	@Override
	public final void bind(Object data) {
	}

	public TrendGoodsBrandTitleView(Context context) {
        super(context);
    }

}

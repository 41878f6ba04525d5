/*
 * A single tab cell that shows a title and a count, with a line that is visible only while the tab
 * is selected. The _ subclass inflates the layout and fills the three view fields, and this must
 * happen before setData or setSelected is used.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_tab_item)
public class DetailTabItemView extends RelativeLayout {

    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.tv_count)
    protected TextView countView;
    @ViewById(R.id.view_line)
    protected View lineView;

    private static final int selectedColor = Color.parseColor("#333333");
    private static final int unselectedColor = Color.parseColor("#999999");

    public DetailTabItemView(Context context) {
        super(context);
    }

    /**
     * A null tab is ignored, and the current text stays.
     */
    public void setData(SkuDetail.Tab tab) {
        if (tab == null) {
            return;
        }

        titleView.setText(tab.title);
        countView.setText(tab.count);
    }

    /**
     * Only recolors both texts and toggles the line; super is not called, so the View's own
     * selected state is left unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        titleView.setTextColor(selected ? selectedColor : unselectedColor);
        countView.setTextColor(selected ? selectedColor : unselectedColor);
        lineView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

}

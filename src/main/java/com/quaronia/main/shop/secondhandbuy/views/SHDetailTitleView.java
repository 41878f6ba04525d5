/*
 * Builds a list row whose only child is a bold, black, 16sp text view created in code, and shows
 * the bound item as that row's text.
 */
package com.quaronia.main.shop.secondhandbuy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

/**
 * Title row (view type 1) above the related second-hand skus; its item is the title string of the
 * first recommend page.
 */
public class SHDetailTitleView extends BaseItemView {

    private final TextView titleView;

    public SHDetailTitleView(Context context) {
        super(context);
        // RecyclerView.LayoutParams make the row span the list's full width and wrap its text
        // height.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // 16dp on the sides, 20dp above and 8dp below, converted to pixels with dp2px.
        titleView.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(20), ScreenUtils.dp2px(16), ScreenUtils.dp2px(8));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindData() {
        Object title = this.data.getItem();
        // A null item clears the text; any other item is shown through its toString.
        titleView.setText(title == null ? "" : title.toString());
    }
}

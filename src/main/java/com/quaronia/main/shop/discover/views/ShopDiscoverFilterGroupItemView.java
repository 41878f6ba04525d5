/*
 * A titled group row for the shop discover filter, holding a title text and a content layout.
 * setData stores the Group and then calls updateView.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class ShopDiscoverFilterGroupItemView extends RelativeLayout {

    @ViewById
    protected TextView title;

    @ViewById
    protected LinearLayout contentLayout;

    /**
     * Set only through setData.
     */
    private Group group;

    public ShopDiscoverFilterGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Group data) {
        // The group is stored before updateView runs, so updateView sees the new value.
        this.group = data;
        updateView();
    }

    private void updateView() {

    }

    public static class Group {
    }
}

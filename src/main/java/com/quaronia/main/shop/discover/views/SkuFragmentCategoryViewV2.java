/*
 * Shows category data through a single ChannelGridView that fills the view's width. The
 * constructors add the grid, and bindData passes the inherited data item to it together with the
 * line flag stored by setCompact.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.main.view.ChannelGridView;

import java.util.List;

public class SkuFragmentCategoryViewV2 extends BaseItemView {

    public static final String TAG = "SkuCategoryViewV2";
    private ChannelGridView channelGrid;
    private boolean compact;

    public SkuFragmentCategoryViewV2(Context context) {
        this(context, null);
    }

    public SkuFragmentCategoryViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuFragmentCategoryViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.initChannelGrid(context);
    }

    private void initChannelGrid(Context context) {
        this.channelGrid = new ChannelGridView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(this.channelGrid, params);
    }

    /**
     * The item is cast to a raw List. A wrong type or any other failure is printed and swallowed,
     * which leaves the grid as it was.
     */
    @Override
    protected void bindData() {
        try {
            List categories = (List) this.data.getItem();
            this.channelGrid.setCategories(categories);
            this.channelGrid.setLineVisible(this.compact);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the flag; it reaches the grid on the next bindData.
     */
    public void setCompact(boolean value) {
        this.compact = value;
    }
}

/*
 * Lays out hot comment items in a two-column grid. setDataList stores the list, and populateRows
 * rebuilds a vertical container with one horizontal row per pair of items, each item built as a
 * DiscoverHotCommentItemViewV2. The gap between columns is the screen width left after the 16 dp
 * side margins and two fixed-width items. getCalculateHeight reports a height from the row count
 * of the last populateRows, using the fixed item height and row spacing.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.shop.enumerable.DiscoverHotCommentData;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverHotCommentGridView extends RelativeLayout {

    public static final String TAG = "DiscoverHotCommentGridView";

    private static final int COLUMNS = 2;

    private static final int ITEM_HEIGHT = ScreenUtils.dp2px(48);

    private static final int VERTICAL_SPACING = ScreenUtils.dp2px(12);

    private static final int ITEM_WIDTH = ScreenUtils.dp2px(160);

    private Context context;

    /**
     * Set by populateRows. createRow reads it to skip the bottom margin on the last row, and
     * getCalculateHeight reads it for the total height.
     */
    private int rowCount;

    private LinearLayout container;

    private ArrayList<DiscoverHotCommentData.HotCommentItem> dataList;

    private int itemSpacing;

    public DiscoverHotCommentGridView(Context context) {
        this(context, null);
    }

    public DiscoverHotCommentGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverHotCommentGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
    }

    private View createItemView(final DiscoverHotCommentData.HotCommentItem hotCommentItem,
                                int index) {
        if (hotCommentItem == null || this.getContext() == null) {
            return null;
        }
        DiscoverHotCommentItemViewV2 hotCommentItemView = DiscoverHotCommentItemViewV2_.buildView(this.getContext());
        hotCommentItemView.setData(hotCommentItem);
        // index is the column within the row: the first item sits flush left and the second is
        // pushed right by itemSpacing.
        hotCommentItemView.setPadding(index == 0 ? 0 : itemSpacing, 0, 0, 0);
        return hotCommentItemView;
    }

    private View createRow(int index, final List<DiscoverHotCommentData.HotCommentItem> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        LinearLayout rowView = new LinearLayout(this.getContext());
        rowView.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtils.dp2px(16);
        params.rightMargin = ScreenUtils.dp2px(16);
        if (index != this.rowCount - 1) { // 最后一行不添加底部间距
            params.bottomMargin = VERTICAL_SPACING;
        }
        rowView.setLayoutParams(params);

        for (int i = 0; i < data.size(); ++i) {
            View itemView = this.createItemView(data.get(i), i);
            rowView.addView(itemView);
        }
        return rowView;
    }

    private void initViews(Context context) {
        this.context = context;

        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(this.container, params);
    }

    public void populateRows() {
        // Rows are rebuilt from scratch. With null or empty data the grid ends empty and its
        // calculated height is zero.
        this.container.removeAllViews();
        this.rowCount = 0;
        if (this.dataList == null || this.dataList.isEmpty()) {
            return;
        }

        // Example: 5 items give ceil(5 / 2) = 3 rows, the last holding one item.
        this.rowCount = (int) Math.ceil(this.dataList.size() * 1.0 / COLUMNS);

        // Example: at 3 px per dp on a 1080 px screen, 1080 - 96 - 2 * 480 = 24 px between
        // columns. A narrower screen makes this negative.
        this.itemSpacing = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32) - ITEM_WIDTH * 2;

        for (int i = 0; i < this.rowCount; ++i) {
            LinearLayout rowChildContainer = new LinearLayout(this.context);
            rowChildContainer.setOrientation(LinearLayout.HORIZONTAL);

            // subList is a view onto dataList, and the min clamps the last row; for example, start
            // 4 with 5 items gives the range [4, 5).
            int start = i * COLUMNS;
            View rowView = this.createRow(i,
                    this.dataList.subList(start, Math.min(start + COLUMNS, this.dataList.size())));
            this.container.addView(rowView);
        }
    }

    public int getCalculateHeight() {
        // Example: 3 rows give 3 * 48 dp + 2 * 12 dp = 168 dp.
        int calculateHeight = ITEM_HEIGHT * this.rowCount;
        if (this.rowCount > 1) {
            calculateHeight += (this.rowCount - 1) * VERTICAL_SPACING;
        }
        return calculateHeight;
    }

    public void setDataList(final ArrayList<DiscoverHotCommentData.HotCommentItem> dataList) {
        this.dataList = dataList;
        this.populateRows();
    }
}

/*
 * Shows a bubble with a vertical list of rows, one LargeAmountItemView per LiveGiftInfo. setData
 * stores the list and refreshItems syncs the rows in itemsLayout to it, reusing existing rows,
 * adding missing ones and removing extras. A row click reports that row's current info to the
 * OnTabClickListener. collapse swaps the visible arrow icon.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.LiveGiftInfo;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * "6 6 6"气泡框
 */
@EViewGroup(R.layout.view_live_six_six_six)
public class LiveLargeAmountView extends RelativeLayout {
    @ViewById(R.id.items_layout)
    protected LinearLayout itemsLayout;
    @ViewById(R.id.bubble_angle_down_icon)
    protected View angleDownIcon;
    @ViewById(R.id.bubble_angle_right_icon)
    protected View angleRightIcon;

    private List<LiveGiftInfo> items;
    private OnTabClickListener tabClickListener;
    //是否折叠，默认展开
    private boolean collapsed = false;

    public LiveLargeAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void onViewsReady() {

    }

    /**
     * The click handler reads the row's info when the click happens, not when the row is created,
     * so reused rows report whatever setData last bound to them.
     */
    public LargeAmountItemView createItemView() {
        final LargeAmountItemView itemView = new LargeAmountItemView(getContext(), null);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(itemView.getLiveGiftInfo());
                }
            }
        });
        return itemView;
    }

    /**
     * Needs setData to have run first, because items is read without a null check.
     */
    public void refreshItems() {
        if (itemsLayout.getChildCount() > items.size()) {
            // Extra rows are removed from the end backwards so that lower indices stay valid; with
            // 5 rows and 3 items, indices 4 then 3 are removed.
            for (int i = itemsLayout.getChildCount() - 1; i >= items.size(); --i) {
                itemsLayout.removeViewAt(i);
            }
        }

        for (int i = 0; i < items.size(); ++i) {
            LargeAmountItemView itemView = (LargeAmountItemView) itemsLayout.getChildAt(i);

            // getChildAt returns null past the last child, which is how missing rows are found and
            // appended in order.
            if (itemView == null) {
                itemView = createItemView();
                itemsLayout.addView(itemView);
            }

            itemView.setData(items.get(i));
            // Only the last row hides its split line, so no divider is drawn below the list; with
            // 3 items, rows 0 and 1 show it and row 2 does not.
            if (i == (items.size() - 1)) {
                itemView.setSplitLineVisibility(GONE);
            } else {
                itemView.setSplitLineVisibility(VISIBLE);
            }
        }
    }

    /**
     * 折叠
     *
     */
    public void collapse() {
        collapsed = true;
        angleDownIcon.setVisibility(GONE);
        angleRightIcon.setVisibility(VISIBLE);
    }

    public void setData(List<LiveGiftInfo> items) {
        // Null or empty lists are ignored, so the rows from the previous call stay on screen.
        if (items == null || items.size() == 0) {
            return;
        }
        this.items = items;
        refreshItems();
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(LiveGiftInfo info);
    }

}

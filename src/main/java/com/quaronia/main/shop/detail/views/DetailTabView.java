/*
 * A horizontally scrolling row of detail tabs built from SkuDetail.Tab entries. setData rebuilds
 * one index-tagged item per tab inside a single LinearLayout. Clicks and the public select methods
 * all go through selectTab, which records the previous and new positions, recolors the items, may
 * call the listener, and then may jump to one end of the row. wasLastSelected and isLastSelected
 * compare those positions with the last index.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.main.shop.enumerable.SkuDetail;

import java.util.ArrayList;
import java.util.List;

public class DetailTabView extends HorizontalScrollView {

    /**
     * With this many tabs or fewer, selectTab never calls fullScroll.
     */
    private static final int VISIBLE_TAB_COUNT = 5;

    public interface OnTabClickListener {
        void onTabClick(int position, SkuDetail.Tab data);
    }

    private LinearLayout tabContainer;
    private List<DetailTabItemView> tabItems = new ArrayList<>();

    private List<SkuDetail.Tab> tabs;

    private int selectedPos = -1;
    /**
     * Holds the selection from before the latest selectTab call. It stays -1 until a second call,
     * and it equals selectedPos when the same tab is picked twice.
     */
    private int previousPos = -1;

    private OnTabClickListener tabClickListener;

    public DetailTabView(Context context) {
        super(context);
        init(context);
    }

    public DetailTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public DetailTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        tabContainer.setLayoutParams(params);

        this.addView(tabContainer);
    }

    /**
     * The tag is the index set in rebuildTabs, so clicks always notify the listener.
     */
    private View.OnClickListener itemClickListener = v -> {
        int position = (int) v.getTag();
        selectTab(position, true);
    };

    /**
     * A null or empty list leaves the row empty. Otherwise only the first item is drawn as
     * selected, and both positions keep their values.
     */
    private void rebuildTabs() {
        tabItems.clear();
        tabContainer.removeAllViews();

        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            DetailTabItemView tabItemView = DetailTabItemView_.build(getContext());
            tabItemView.setTag(i);
            tabItemView.setData(tabs.get(i));
            tabItemView.setOnClickListener(itemClickListener);
            tabItems.add(tabItemView);
            tabContainer.addView(tabItemView);
        }

        tabItems.get(0).setSelected(true);
    }

    /**
     * When the listener is called, position must index into tabs, because tabs.get(position) is
     * passed on.
     */
    private void selectTab(int position, boolean isCallback) {
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }

        previousPos = selectedPos;
        selectedPos = position;

        // 更新选中状态
        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).setSelected(i == position);
        }

        if (isCallback && tabClickListener != null) {
            tabClickListener.onTabClick(position, tabs.get(position));
        }

        // With 8 tabs, positions 0–2 scroll fully left, 3 and 4 leave the scroll as it is, and 5–7
        // scroll fully right. With 6 tabs, only 0 goes left and only 5 goes right.
        if (tabItems.size() > VISIBLE_TAB_COUNT) {
            if (position < tabItems.size() - VISIBLE_TAB_COUNT) {
                this.fullScroll(View.FOCUS_LEFT);
            } else if (position > 4) {
                this.fullScroll(View.FOCUS_RIGHT);
            }
        }
    }

    public boolean wasLastSelected() {
        if (tabs == null || tabs.isEmpty()) {
            return false;
        }
        int lastIndex = tabs.size() - 1;
        return (previousPos == lastIndex);
    }

    public boolean isLastSelected() {
        if (tabs == null || tabs.isEmpty()) {
            return false;
        }
        int lastIndex = tabs.size() - 1;
        return (selectedPos == lastIndex);
    }

    public int getCurrentPos() {
        return selectedPos;
    }

    public void selectTabSilently(int position) {
        selectTab(position, false);
    }

    public void setSelectedTab(int position, boolean callback) {
        selectTab(position, callback);
    }

    public void setData(List<SkuDetail.Tab> tabs) {
        this.tabs = tabs;
        rebuildTabs();
    }

    /**
     * contains and indexOf match by equals, so only the first equal tab is redrawn, and the
     * selection is untouched.
     */
    public void updateTab(SkuDetail.Tab tab) {
        if (tab == null || tabs == null || tabs.isEmpty() || !tabs.contains(tab)) {
            return;
        }

        int index = tabs.indexOf(tab);
        if (index < 0 || index >= tabItems.size() || tabItems.get(index) == null) {
            return;
        }

        tabItems.get(index).setData(tab);
    }


    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }
}

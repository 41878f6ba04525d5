/*
 * A horizontally scrolling row of size tabs. setData stores the list, and buildTabs makes one item
 * view per entry inside a single horizontal LinearLayout, tagging each item with its index. Clicks
 * read that tag and go through selectTab, which recolors the items, may notify the listener, and
 * then calls scrollToSelectedItem to bring the neighbouring tabs into view. selectedPos is the
 * shared state: it is -1 until a select call and again after clearSelection, and the scroll logic
 * does nothing while it is -1.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailSizeTabView extends HorizontalScrollView {

    /**
     * Becomes true in buildTabs when any non-empty label has more than 6 characters, and every
     * item then gets the same value.
     */
    public boolean smallSize;

    public interface OnSizeTabClickListener {
        void onTabClick(int position, DetailSize data);
    }

    private LinearLayout tabContainer;
    private List<DetailSizeTabItemView> tabItems = new ArrayList<>();

    private List<DetailSize> sizes;

    private int selectedPos = -1;

    private OnSizeTabClickListener tabClickListener;

    public DetailSizeTabView(Context context) {
        super(context);
        init(context);
    }

    public DetailSizeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailSizeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The container is the scroll view's single child, and all tabs go into it.
     */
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
     * The tag is the index set in buildTabs, so clicks always select with the callback on.
     */
    private View.OnClickListener itemClickListener = v -> {
        int position = (int) v.getTag();
        selectTabWithCallback(position, true);
    };

    private void buildTabs() {
        tabItems.clear();
        tabContainer.removeAllViews();

        if (sizes == null || sizes.isEmpty()) {
            return;
        }

        // The loop stops at the first long label: "S", "M" and an 8-character label give smallSize
        // true for all three items.
        for (DetailSize size : sizes) {
            if (size != null && !TextUtils.isEmpty(size.content)) {
                if (size.content.length() > 6) {
                    smallSize = true;
                    break;
                }
            }
        }

        int count = sizes.size();
        for (int i = 0; i < count; i++) {
            DetailSizeTabItemView tabItemView = DetailSizeTabItemView_.createView(getContext());
            tabItemView.setTag(i);
            tabItemView.setData(sizes.get(i).content);
            tabItemView.setIsSmallSize(smallSize);
            tabItemView.setOnClickListener(itemClickListener);
            tabItems.add(tabItemView);
            tabContainer.addView(tabItemView);
        }

        // Only the first item is drawn as selected here; selectedPos keeps its value until a
        // select call.
        tabItems.get(0).setSelected(true);
    }

    /**
     * The first and last tabs jump to the ends of the row. A middle tab is checked against the
     * widths of its two neighbours. isRecursive marks the retry made after a tab was not yet on
     * screen.
     */
    private void scrollToSelectedItem(boolean isRecursive) {
        try {
            if (selectedPos == -1) {
                return;
            }
            if (selectedPos == 0) {
                this.fullScroll(View.FOCUS_LEFT);
                return;
            }
            if (selectedPos == tabItems.size() - 1) {
                this.fullScroll(View.FOCUS_RIGHT);
                return;
            }

            View currentView = tabItems.get(selectedPos);
            View previousView = tabItems.get(selectedPos - 1);
            View nextView = tabItems.get(selectedPos + 1);
            if (currentView == null || previousView == null || nextView == null) {
                return;
            }

            int[] screenLocation = new int[2];
            currentView.getLocationOnScreen(screenLocation);
            int location0 = screenLocation[0];
            int location1 = currentView.getMeasuredWidth() + screenLocation[0];
            int index0Offsets = ScreenUtils.dp2px(60.0f);
            int index2Width = previousView.getMeasuredWidth();
            int index2Left = previousView.getLeft();
            int index4Width = nextView.getMeasuredWidth();
            int index4Right = nextView.getRight();
            int newScreenWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(64.0f);

            if (location0 <= 0) {
                // The view is not laid out on screen yet, so retry later
                if (isRecursive) {
                    // The first miss retries on the next frame through scrollToSelectedPosted; a
                    // second miss falls back to scrollToCurrent after 200 ms.
                    currentView.postDelayed(this::scrollToCurrent, 200);
                } else {
                    currentView.post(this::scrollToSelectedPosted);
                }
                return;
            }

            // If location0 is 200, the 60dp margin is 180 and the previous width is 150, then 20 <
            // 150, so the previous tab's left edge is scrolled to the start.
            if (location0 - index0Offsets < index2Width) {
                this.smoothScrollTo(index2Left, 0);
            } else if ((ScreenUtils.getScreenWidthPx() - location1) < index4Width) {
                // Puts the next tab's right edge newScreenWidth from the left: a right edge of
                // 1200 and a newScreenWidth of 880 give scrollX 320.
                this.smoothScrollTo(index4Right - newScreenWidth, 0);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Uses a fixed 55dp per tab: selectedPos 3 scrolls to 2 × dp2px(55).
     */
    private void scrollToCurrent() {
        this.scrollTo((selectedPos - 1) * ScreenUtils.dp2px(55.0f), 0);
    }

    private void scrollToSelectedPosted() {
        scrollToSelectedItem(true);
    }

    /**
     * When the callback runs, position must index into sizes, because sizes.get(position) is
     * passed to the listener.
     */
    private void selectTab(int position, boolean isCallback) {
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }

        selectedPos = position;

        // 更新选中状态
        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).setSelected(i == position);
        }

        if (isCallback && tabClickListener != null) {
            tabClickListener.onTabClick(position, sizes.get(position));
        }

        scrollToSelectedItem(false);
    }

    public void reset() {
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }
        for (DetailSizeTabItemView itemView : tabItems) {
            if (itemView != null) {
                itemView.hideLoading();
            }
        }
    }

    public int getCurrentPos() {
        return selectedPos;
    }

    public void selectTabSilently(int position) {
        selectTab(position, false);
    }

    public void selectTabWithCallback(int position, boolean isCallback) {
        selectTab(position, isCallback);
    }

    /**
     * contains and indexOf match by equals, so only the first equal entry has its label text
     * refreshed.
     */
    public void updateSize(DetailSize size) {
        if (size == null || sizes == null || sizes.isEmpty() || !sizes.contains(size)) {
            return;
        }

        int index = sizes.indexOf(size);
        if (index < 0 || index >= tabItems.size() || tabItems.get(index) == null) {
            return;
        }

        tabItems.get(index).setData(size.content);
    }

    public void clearSelection() {
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }

        selectedPos = -1;

        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).setSelected(false);
        }
    }

    /**
     * The list is kept and read again by selectTab and updateSize, so it has to stay in step with
     * the built tabs.
     */
    public void setData(List<DetailSize> sizes) {
        this.sizes = sizes;
        buildTabs();
    }

    public void setOnTabClickListener(OnSizeTabClickListener listener) {
        this.tabClickListener = listener;
    }
}

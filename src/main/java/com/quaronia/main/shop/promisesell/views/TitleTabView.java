/*
 * Horizontal row of text tabs built in code from a list of titles, where the selected tab shows
 * bold text and a black underline. setTitles rebuilds every child and the tabViews list, giving
 * each tab a click listener that calls onTabClicked. That method selects the tab and then tells
 * the OnTabClickListener. selectTab resets all tabs before highlighting one and records it in
 * currentIndex.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TitleTabView extends LinearLayout {
    public static final String TAG = "TitleTabView";
    private Context context;
    private List<String> titles;
    /**
     * Holds only the tabs that were actually created, so its indexes can differ from those in
     * titles when some titles are skipped.
     */
    private ArrayList<View> tabViews;

    private int currentIndex = 0;
    private OnTabClickListener tabClickListener;

    public TitleTabView(Context context) {
        this(context, null);
    }

    public TitleTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        this.setOrientation(HORIZONTAL);
        tabViews = new ArrayList<>();
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void selectTab(int position) {
        if (tabViews == null || tabViews.isEmpty()) {
            return;
        }

        // An out-of-range position is ignored, keeping the current highlight and currentIndex.
        if (position < 0 || position >= tabViews.size()) {
            return;
        }

        // Clears every tab first, so exactly one tab stays highlighted.
        for (View tabView : tabViews) {
            updateTabView(tabView, false);
        }

        this.currentIndex = position;
        updateTabView(tabViews.get(position), true);
    }

    /**
     * 设置选项列表
     * @param position 初始选中的index
     */
    public void setTitles(List<String> titles, int position) {
        // A null or empty list is ignored, leaving the existing tabs and titles in place.
        if (titles == null || titles.isEmpty()) {
            return;
        }

        this.titles = titles;

        // Stored before validation; if selectTab rejects the position, currentIndex keeps the
        // requested value while no tab is highlighted.
        currentIndex = position;
        this.removeAllViews();
        tabViews.clear();

        int size = titles.size();
        for (int i = 0; i < size; i++) {
            String title = titles.get(i);
            View view = createTabView(title);
            // Empty titles produce null and are skipped; for ["A", "", "B"] the two created tabs
            // get indexes 0 and 1.
            if (view != null) {
                // The click listener keeps this tab's position among the created tabs.
                int index = tabViews.size();
                view.setOnClickListener((v) -> {
                    onTabClicked(index, v);
                });

                LinearLayout.LayoutParams layoutParams = new LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                // The 42 dp gap depends on the title's position, so when the last title is empty
                // the last created tab still has a right margin.
                if (i < size - 1) {
                    layoutParams.rightMargin = ScreenUtils.dp2px(42);
                }

                this.addView(view, layoutParams);
                tabViews.add(view);
            }
        }

        // position refers to the created tabs, not to the titles list.
        selectTab(position);
    }

    /**
     * 设置选项列表
     */
    public void setData(List<String> titles) {
        setTitles(titles, 0);
    }


    private View createTabView(String title) {
        if (TextUtils.isEmpty(title) || context == null) {
            return null;
        }

        RelativeLayout tabView = new RelativeLayout(context);

        TextView titleTv = new TextView(context);
        titleTv.setTextSize(16);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setText(title);
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        titleTv.setId(R.id.title_tab_tv_title);

        RelativeLayout.LayoutParams titleTvLayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        titleTvLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tabView.addView(titleTv, titleTvLayoutParams);

        View bottomLine = new View(context);
        int minLineWidth = ScreenUtils.dp2px(33);
        // The underline matches the title's text width at size 16 as measured by
        // ScreenUtils.getTextWidth, but is never narrower than 33 dp.
        int lineWidth = Math.max(ScreenUtils.getTextWidth(title, 16), minLineWidth);
        bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        bottomLine.setId(R.id.title_tab_bottom_divider_line);
        // Stays hidden until updateTabView marks this tab as selected.
        bottomLine.setVisibility(GONE);

        RelativeLayout.LayoutParams bottomLineLayoutParams =
                new RelativeLayout.LayoutParams(
                        lineWidth,
                        ScreenUtils.dp2px(3)
                );
        bottomLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabView.addView(bottomLine, bottomLineLayoutParams);

        return tabView;
    }

    private void onTabClicked(int position, View view) {
        // Selection happens before the callback, so the listener already sees the new
        // getCurrentIndex.
        this.selectTab(position);

        if (tabClickListener != null) {
            tabClickListener.onClick(position);
        }
    }

    private void updateTabView(View view, boolean isSelect) {
        if (view == null) {
            return;
        }

        // A missing title or line view causes an exception here, which is logged and swallowed,
        // leaving that tab unchanged.
        try {
            TextView titleTv = view.findViewById(R.id.title_tab_tv_title);
            View bottomLine = view.findViewById(R.id.title_tab_bottom_divider_line);

            titleTv.setTypeface(isSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            bottomLine.setVisibility(isSelect ? VISIBLE : GONE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "updateTabView:" + e.toString());
        }
    }

    public List<String> getTitleList() {
        // Returns the same list that was passed to setTitles.
        return this.titles;
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface OnTabClickListener {
        void onClick(int position);
    }
}

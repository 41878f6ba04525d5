/*
 * Builds the header row for the search results list: a grey hint label on the left and two bold
 * sort tabs, "common" and "latest", on the right, with the common tab selected at start. All three
 * constructors build the children in code through initViews. A tab click goes through onTabClick
 * to selectTab, which swaps the selected state and text color of both tabs and then calls the
 * listener's onReload. getOrderBy reports the selected tab's tag, and bindData only fills the hint
 * from the bound item.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment.ItemActionListener;
import com.quaronia.utils.ScreenUtils;

public class ResultAllHeaderTitleView extends BaseItemView {

    /**
     * The two tags are stored on the tab views and are also the values getOrderBy returns.
     */
    private static final String TAG_COMMON = "common";
    private static final String TAG_LATEST = "latest";
    /**
     * 48 passed through ScreenUtils.dp2px; initViews uses it as the row's minimum height.
     */
    public static final int DEFAULT_HEIGHT = ScreenUtils.dp2px(48.0f);
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#c5c5c5");

    private TextView hintView;
    private TextView hotSortView;
    private TextView latestSortView;
    private ItemActionListener listener;

    public ResultAllHeaderTitleView(Context context) {
        super(context);
        initViews(context);
    }

    public ResultAllHeaderTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ResultAllHeaderTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Does nothing when the clicked tab is already selected, so a repeat click never reloads. Both
     * tabs' selected flag and color are set before onReload, so a listener that reads getOrderBy
     * during the reload already gets the new tag. For example, clicking latest while common is
     * selected makes getOrderBy return "latest". A tag matching neither case falls through with no
     * change.
     */
    private void selectTab(String curTag) {
        switch (curTag) {
            case TAG_COMMON:
                if (!hotSortView.isSelected()) {
                    hotSortView.setSelected(true);
                    hotSortView.setTextColor(SELECTED_COLOR);

                    latestSortView.setSelected(false);
                    latestSortView.setTextColor(UNSELECTED_COLOR);

                    // The listener is optional; with none set, the tabs still switch but nothing
                    // reloads.
                    if(listener != null) {
                        listener.onReload();
                    }
                }
                break;
            case TAG_LATEST:
                if (!latestSortView.isSelected()) {
                    latestSortView.setSelected(true);
                    latestSortView.setTextColor(SELECTED_COLOR);

                    hotSortView.setSelected(false);
                    hotSortView.setTextColor(UNSELECTED_COLOR);

                    if(listener != null) {
                        listener.onReload();
                    }
                }
                break;
        }
    }

    private void onTabClick(View view) {
        // Only the two tab views get this click listener, and initViews gives each a tag string,
        // so the cast holds.
        String curTag = (String) view.getTag();
        selectTab(curTag);
    }

    private void initViews(Context context) {
        // set height
        this.setMinimumHeight(DEFAULT_HEIGHT);
        this.setBackgroundColor(getResources().getColor(R.color.white));
        this.setPadding(ScreenUtils.dp2px(16.0f), 0, ScreenUtils.dp2px(16.0f), 0);

        hintView = new TextView(context);
        hintView.setTextColor(Color.parseColor("#999999"));
        hintView.setTextSize(11);
        hintView.setMaxLines(1);
        RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLp.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(hintView, hintLp);

        latestSortView = new TextView(context);
        // This id is the anchor for the hot tab's LEFT_OF rule below; without it, that rule has no
        // sibling to refer to.
        latestSortView.setId(R.id.tv_least_sort);
        latestSortView.setTag(TAG_LATEST);
        latestSortView.getPaint().setFakeBoldText(true);
        latestSortView.setSelected(false);
        latestSortView.setTextColor(UNSELECTED_COLOR);
        latestSortView.setTextSize(13);
        latestSortView.setMaxLines(1);
        latestSortView.setText("最新排序");
        latestSortView.setOnClickListener(clickListener);
        RelativeLayout.LayoutParams latestLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        latestLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        latestLp.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(latestSortView, latestLp);

        hotSortView = new TextView(context);
        hotSortView.setTag(TAG_COMMON);
        hotSortView.getPaint().setFakeBoldText(true);
        // The common tab starts selected and latest starts unselected, so getOrderBy returns
        // "common" before any click.
        hotSortView.setSelected(true);
        hotSortView.setTextColor(SELECTED_COLOR);
        hotSortView.setTextSize(13);
        hotSortView.setMaxLines(1);
        hotSortView.setText("热门排序");
        hotSortView.setOnClickListener(clickListener);
        RelativeLayout.LayoutParams hotLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        hotLp.addRule(RelativeLayout.CENTER_VERTICAL);
        hotLp.addRule(RelativeLayout.LEFT_OF, R.id.tv_least_sort);
        // Keeps a 24 gap (through dp2px) between the hot tab and the latest tab at the right edge.
        hotLp.rightMargin = ScreenUtils.dp2px(24.0f);
        this.addView(hotSortView, hotLp);
    }

    /**
     * Checks common first. selectTab keeps the tabs in opposite states, and the empty string comes
     * back only if neither tab is selected.
     */
    public String getOrderBy() {
        if (hotSortView.isSelected()) {
            return (String) hotSortView.getTag();
        } else if (latestSortView.isSelected()) {
            return (String) latestSortView.getTag();
        }
        return "";
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when
     * initViews attaches it to the tabs.
     */
    private OnClickListener clickListener = view -> onTabClick(view);

    @Override
    protected void bindData() {
        // The bound item must be a String; any other type throws ClassCastException here.
        String showLabel = (String) data.getItem();
        hintView.setText(showLabel);
    }

    /**
     * May be set after construction or left null; selectTab checks for null before each reload.
     */
    public void setOnItemOperationListener(ItemActionListener operationListener) {
        this.listener = operationListener;
    }
}

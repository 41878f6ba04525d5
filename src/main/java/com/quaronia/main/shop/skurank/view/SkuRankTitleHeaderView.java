/*
 * Header with a tab strip built from config.tabs and a dropdown selector built from
 * config.selects. setData stores the config and picks the current selection, then styles the tabs
 * and shows the first selector entry. The tabs must already exist at that point, for example after
 * setupWithPager, because initTabs only styles tabs present when it runs. Selecting a tab enlarges
 * its text and reports the channel through the listener. Picking a different popup entry updates
 * the label and currentParam and reports it through the listener's second callback. The popup's
 * content view is built once and cached, while a new builder is made each time it opens.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.DetailTrendView;
import com.quaronia.main.shop.enumerable.SkuRankConfig;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_rank_title_header)
public class SkuRankTitleHeaderView extends RelativeLayout {
    private static final String TAG = "SkuRankTitleHeaderView";
    /**
     * Computed once when the class loads: screen width minus 72 dp. getTabScrollLimitNum uses it
     * to decide whether the tabs need to scroll.
     */
    private static final int tabsAvailableWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(72);

    @ViewById(R.id.tab_layout)
    protected ScrollableTabLayout tabLayout;
    @ViewById(R.id.tv_select)
    protected TextView selectView;

    private SkuRankConfig config;
    /**
     * Name of the selected dropdown entry. It is compared against a clicked entry, so picking the
     * same entry again reports nothing.
     */
    private String currentParam;
    /**
     * Built on the first popup open from the config's selects at that time. A later setData does
     * not rebuild it.
     */
    private View sizePopupView;
    private OnTabClickListener tabClickListener;

    public SkuRankTitleHeaderView(Context context) {
        super(context);
    }

    public SkuRankTitleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuRankTitleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkuRankTitleHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private PopupBuilder getSizePopup() {
        if (sizePopupView == null) {
            sizePopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_trend_size, null);
            RecyclerView recyclerView = sizePopupView.findViewById(R.id.rv_size);
            LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
            // With more than 4 entries the list is capped at 202 dp and scrolls; otherwise it
            // wraps its content. For example, 5 sizes give 202 dp. The cast requires the list's
            // parent in popup_trend_size to be a RelativeLayout.
            params.height = config.selects.size() > 4 ? ScreenUtils.dp2px(202) : LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);
            recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), R.color.split_line_color, 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16)));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            DetailTrendView.ChartSizeAdapter adapter = new DetailTrendView.ChartSizeAdapter();
            adapter.setOnItemClickListener((View v) -> onSizeItemClicked(adapter, v));
            recyclerView.setAdapter(adapter);

            adapter.update(config.selects);
        }
        // A fresh builder on each open wraps the cached view. It is 115 dp wide, closes on an
        // outside touch, has a transparent background and no animation.
        PopupBuilder popupBuilder = new PopupBuilder();
        popupBuilder.setAnchorView(sizePopupView).setOnDismissListener(this::onSizePopupDismissed).setOnClickListener(SkuRankTitleHeaderView::dismissPopup).setSpacing(R.id.tv_select).setDismissOnTouchOutside(true).setMarginBottom(0).setWidth(ScreenUtils.dp2px(115)).setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT).setCancelable(false).setAnimationDuration(0);
        return popupBuilder;
    }

    /**
     * Counts how many leading tabs fit in tabsAvailableWidth, measured at the selected size of 24.
     * Names are summed and the loop stops once the total reaches the limit. With a limit of 300
     * and widths 120, 120, 120, the totals are 120, 240 and 360, so the result is 2. An empty name
     * is measured as two spaces.
     */
    private int getTabScrollLimitNum() {
        int currentTextWidth = 0;
        int result = 0;
        for(SkuRankConfig.Channel channel : config.tabs) {
            String name = TextUtils.isEmpty(channel.name) ? "  " : channel.name;
            currentTextWidth += ScreenUtils.getTextWidth(name, 24);
            if (currentTextWidth >= tabsAvailableWidth) {
                break;
            }
            result += 1;
        }
        Log.i(TAG, "tab scroll limit num = " + result);
        return result;
    }

    private boolean hasChannels() {
        // Checks only the selector entries. The tab list is not consulted.
        return config != null && config.selects != null && !config.selects.isEmpty();
    }

    /**
     * 自定义生成tab来源的数据
     *
     * @param position                  下标
     * @param selected                  是否选中
     */
    private View createTabView(int position, boolean selected) {
        // position must be a valid index into config.tabs. Each tab from the pager is matched to
        // the channel at the same index.
        SkuRankConfig.Channel channel = config.tabs.get(position);

        TextView textView = new TextView(getContext());
        textView.setText(channel.name);
        textView.setTextColor(getContext().getResources().getColor(R.color.main_color));
        // 24 selected and 12 unselected, with a 3 dp bottom pad when unselected. updateTabTextSize
        // applies the same pair on selection changes, so the two must stay in step.
        textView.setTextSize(selected ? 24 : 12);
        textView.setMaxLines(1);
        // Clears the extra line spacing while keeping the current multiplier.
        textView.setLineSpacing(0, textView.getLineSpacingMultiplier());
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        textView.setPadding(0, 0, 0, ScreenUtils.dp2px(selected ? 0 : 3));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return textView;
    }

    private void bindDefaultChannel() {
        if (!hasChannels()) {
            selectView.setVisibility(GONE);
            return;
        }
        // When there are channels, this overwrites the currentParam that setData took from
        // getFirstSelect with the first entry of selects.
        SkuRankConfig.Channel channel = config.selects.get(0);
        currentParam = channel.name;
        selectView.setText(channel.name);
        setArrowIcon(R.drawable.icon_sku_size_arrow_down);
        selectView.setVisibility(VISIBLE);
    }

    private void initTabs() {
        // Exceptions are caught in the callbacks, so a tab position outside config.tabs is only
        // logged and does not crash the selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    updateTabTextSize(tab, true);
                    int position = tab.getPosition();
                    SkuRankConfig.Channel channel = config.tabs.get(position);
                    if (tabClickListener != null) {
                        tabClickListener.onTabChannelSelected(channel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    updateTabTextSize(tab, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // If every tab fits, scrolling is turned off. For example, 2 tabs with a fit count of 2
        // become fixed.
        if (tabLayout.getTabCount() <= getTabScrollLimitNum()) {
            tabLayout.setScrollable(false);
        }

        // Child 0 of a Material TabLayout is its tab strip, and each strip child is one tab's
        // view. Background and padding are cleared so the custom text view fills the tab.
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0); // TABS
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout tab = (LinearLayout) tabs.getChildAt(i);
            tab.setBackground(null);
            tab.setPadding(0, 0, 0, 0);

            TabLayout.Tab t = tabLayout.getTabAt(i);
            if (t != null) {
                // Tab 0 starts in the selected style, matching the tab layout's initial selection.
                t.setCustomView(createTabView(i, i == 0));
            }
        }
    }

    @Click(R.id.layout_select)
    protected void onSizeFilterClick() {
        if (!hasChannels()) {
            return;
        }
        // The arrow points up while the popup is open; onSizePopupDismissed turns it back down.
        setArrowIcon(R.drawable.icon_sku_size_arrow_up);
        PopupManager.showAsDropDown(getContext(), getSizePopup());
    }

    private static void dismissPopup(View v) {
        PopupManager.dismiss();
    }

    private void onSizeItemClicked(DetailTrendView.ChartSizeAdapter adapter, View v) {
        // The clicked view's tag must be an Integer adapter position.
        int position = (Integer) v.getTag();
        SkuRankConfig.Channel channel = (SkuRankConfig.Channel) adapter.getItem(position);
        // Picking the entry that is already current only closes the popup, with no label change or
        // callback.
        if (!TextUtils.equals(channel.name, currentParam)) {
            currentParam = channel.name;
            selectView.setText(channel.name);
            if (tabClickListener != null) {
                tabClickListener.onPopupChannelSelected(channel);
            }
        }
        PopupManager.dismiss();
    }

    /**
     * Runs on every dismissal, whether after a pick or after an outside touch, so the arrow is
     * always reset.
     */
    private void onSizePopupDismissed() {
        setArrowIcon(R.drawable.icon_sku_size_arrow_down);
        PopupHelper.dismiss();
        PopupManager.dismiss();
    }

    private void refreshTabs() {
        if (config == null) {
            return;
        }
        initTabs();
        bindDefaultChannel();
    }

    private void setArrowIcon(int res) {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws using the drawable's bounds. Without setting them here the
        // arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        selectView.setCompoundDrawables(null, null, drawable, null);
    }

    private void updateTabTextSize(TabLayout.Tab tab, boolean selected) {
        // Ignores tabs whose custom view is not a TextView, including tabs that never got one.
        if (tab == null  || tab.getCustomView() == null || !(tab.getCustomView() instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) tab.getCustomView();
        tv.setTextSize(selected ? 24 : 12);
        tv.setPadding(0, 0, 0, ScreenUtils.dp2px(selected ? 0 : 3));
    }

    public String getCurrentSelectParam() {
        return currentParam;
    }

    public void setFilterStatus(boolean status) {
        if (selectView != null) {
            selectView.setVisibility(status ? VISIBLE : GONE);
        }
    }

    /**
     * skuRankConfig must be non-null and getFirstSelect must return a channel, because both are
     * dereferenced before refreshTabs' own null check.
     */
    public void setData(SkuRankConfig skuRankConfig) {
        this.config = skuRankConfig;
        SkuRankConfig.Channel channel = config.getFirstSelect();
        currentParam = channel.name;
        refreshTabs();
    }

    public void onTabPositionChanged(int position) {
    }

    public void setupWithPager(ViewPager pager) {
        tabLayout.setupWithViewPager(pager);
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * The two callbacks tell the caller whether a channel came from the tab strip or from the
     * dropdown.
     */
    public interface OnTabClickListener {
        void onTabChannelSelected(SkuRankConfig.Channel channel);

        void onPopupChannelSelected(SkuRankConfig.Channel channel);
    }
}

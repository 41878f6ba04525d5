/*
 * Shows ranking lists as a ViewPager of per-channel fragments under a tab header, with a text and
 * icon action in the title bar for the selected divide. After views are bound, loadConfig fetches
 * the rank config from ShopSkuApi and setupViews rebuilds the adapter, header, actions and default
 * tab from it. Choosing a divide in the popup sends its chooseLike value; a true reply reloads the
 * config, which runs setupViews again and shows a toast. Page changes update selectedChannel, the
 * filter and defaultTabName, and app-bar offset changes swap the sticky title and action text.
 * Listeners go on the pager and app bar once and survive reloads.
 */
package com.quaronia.main.shop.skurank;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.shop.discover.views.SkuDiscoverAppBarLayout;
import com.quaronia.main.shop.enumerable.SkuRankConfig;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.skurank.view.SkuRankTitleHeaderView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 排行榜页面
 **/
@EActivity(R.layout.activity_sku_rank)
public class SkuRankActivity extends TitledActivity {

    @ViewById(R.id.app_bar_layout)
    protected SkuDiscoverAppBarLayout appBarLayout;
    @ViewById(R.id.view_title_header)
    protected SkuRankTitleHeaderView titleHeaderView;
    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;

    /**
     * Label of the tab to open; selectPage overwrites it with the current tab's label, so a reload
     * after a divide switch returns to the same tab.
     */
    @Extra
    protected String defaultTabName; // 默认进入的Tab，没有会选first
    @Extra
    protected String defaultCheckActionName;

    /**
     * Text action in the title bar, or null when the selected divide has no name;
     * updateStickyTitle swaps its text between name and nameCollapse.
     */
    protected TextView actionTextView;

    private SkuRankConfig.Channel selectedChannel;
    private SkuRankConfig.DivideItem currentDivideItem;

    /**
     * Tab positions already visited; the first visit to a position expands the app bar.
     */
    private SparseArray<Boolean> checkedTabs = new SparseArray<>();

    private SkuRankViewPagerAdapter adapter;

    private SkuRankConfig config;

    private ViewPager.OnPageChangeListener pageChangeListener;

    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    @AfterViews
    protected void initViews() {
        // The config loads asynchronously, so the pager and header stay empty until onConfigLoaded
        // calls setupViews.
        loadConfig(false);
        logPageEnter();
    }

    /**
     * Returns early, leaving earlier actions in place, when there are no divides or none is
     * selected; otherwise clears and rebuilds them. The icon is sized at half its configured
     * values in dp with integer division, e.g. width 48 and height 33 give 24 by 16 dp.
     */
    private void addHeaderActions() {
        // 最多展示一个文本和Icon
        if (config == null || config.isDivideEmpty()) {
            return;
        }
        currentDivideItem = config.findSelectedDivide();
        if (currentDivideItem == null) {
            return;
        }


        clearActions();
        actionTextView = null;
        final String divideName = currentDivideItem.name;
        if (!TextUtils.isEmpty(divideName)) {
            actionTextView = new TextView(this);
            actionTextView.setTextSize(12);
            actionTextView.setTextColor(getResources().getColor(R.color.secondary_color_01));
            actionTextView.setGravity(Gravity.CENTER);
            actionTextView.setPadding(ScreenUtils.dp2px(15.0f), 0, ScreenUtils.dp2px(15.0f), 0);
            actionTextView.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            actionTextView.setText(divideName);
            addBtnAction(actionTextView);
        }

        // The do-while(false) lets the icon checks break out of the block without returning from
        // the method.
        do {
            if (currentDivideItem.rightIcon == null ||
                    TextUtils.isEmpty(currentDivideItem.rightIcon.icon) ||
                    currentDivideItem.rightIcon.width <= 0  || currentDivideItem.rightIcon.height <= 0) {
                break;
            }
            RemoteDraweeView dv = new RemoteDraweeView(this);
            dv.setUri(Uri.parse(currentDivideItem.rightIcon.icon));
            int width = currentDivideItem.rightIcon.width;
            int height = currentDivideItem.rightIcon.height;
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ScreenUtils.dp2px(width / 2), ScreenUtils.dp2px(height / 2));
            // 存在文本时，缩小icon与文本的间距
            if (actionTextView != null) {
                // A negative left margin pulls the icon toward the text; without text it keeps no
                // left margin.
                layoutParams.leftMargin = -ScreenUtils.dp2px(7.0f);
            }
            layoutParams.rightMargin = ScreenUtils.dp2px(16.0f);

            dv.setLayoutParams(layoutParams);
            // Only the icon opens the divide popup; the text view has no click listener.
            dv.setOnClickListener(this::onSortClick);
            addBtnAction(dv);
        } while(false);
    }

    /**
     * 有数据才返回true
     */
    private boolean hasChannels() {
        if (this.config != null && this.config.tabs!=null && !this.config.tabs.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces config before setupViews so every step reads the new config; the toast appears only
     * for reloads that follow a divide switch.
     */
    private void onConfigLoaded(boolean reload, SkuRankConfig config) throws Exception {
        this.config = config;
        setupViews();

        if (reload) {
            ToastUtils.showText("榜单切换成功");
        }
    }

    /**
     * A false reply keeps the current config and shows nothing.
     */
    private void onReloadResult(Boolean b) throws Exception {
        if (b) {
            loadConfig(true);
        }
    }

    /**
     * Counts as collapsed once the bar has moved at least 48dp minus 10dp, i.e. 38dp. Collapsed
     * shows the channel name as title and nameCollapse as action text; expanded clears the title
     * and restores name. Early returns skip work when the title or text already match, since this
     * runs on every offset change.
     */
    private void updateStickyTitle(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            if (Math.abs(verticalOffset) >= ScreenUtils.dp2px(48.0f) - ScreenUtils.dp2px(10.0f)) {
                if (selectedChannel == null) {
                    return;
                }
                // 如果和Name相同，就跳过
                if (!TextUtils.isEmpty(getCenterTitleView().getText()) &&
                        !TextUtils.isEmpty(selectedChannel.name) &&
                        selectedChannel.name.equals(getCenterTitleView().getText().toString())) {
                    return;
                }
                setCenterTitle(selectedChannel.name);
                if (actionTextView != null) {
                    // 折叠文案
                    if (currentDivideItem != null && !TextUtils.isEmpty(currentDivideItem.nameCollapse)) {
                        actionTextView.setText(currentDivideItem.nameCollapse);
                    }
                }

            } else {
                // 展开时清空标题
                if (!TextUtils.isEmpty(getCenterTitleView().getText())) {
                    getCenterTitleView().setText("");
                }
                if (actionTextView != null) {
                    // 展开文案
                    if (currentDivideItem != null && !TextUtils.isEmpty(currentDivideItem.name)) {
                        // 如果和默认相同，就跳过
                        if (actionTextView.getText() != null &&
                                currentDivideItem.name.equals(actionTextView.getText().toString())) {
                            return;
                        }
                        actionTextView.setText(currentDivideItem.name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onSortClick(View v) {
        showDividePopup();
    }

    /**
     * Reads the fragment at the pager's current item, which equals index when called from
     * onPageSelected or after selectChannel has moved the pager. Exceptions such as a failed cast
     * are printed and the rest of the update is skipped.
     */
    private void selectPage(int index) {
        try {
            SkuRankItemFragment currentItem = (SkuRankItemFragment) adapter.getFragment(viewPager.getCurrentItem());
            if (!checkedTabs.get(index, Boolean.FALSE)) {
                // 首次切换到该tab时，自动将appbar设置为展开
                setAppBarExpanded(true);
                checkedTabs.append(index, Boolean.TRUE);
            }

            titleHeaderView.onTabPositionChanged(index);
            if (currentItem != null) {
                selectedChannel = currentItem.tabChannel;
                updateFilterStatus(selectedChannel.label);
                // 更新筛选标签栏内容
                currentItem.updateSelectParam(titleHeaderView.getCurrentSelectParam());
                // Storing the label keeps defaultTabName in step with the visible tab for the next
                // setupViews.
                defaultTabName = selectedChannel.label;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showUnknownError(Throwable throwable) throws Exception {
        ToastUtils.show(R.string.unknow_error);
    }

    /**
     * The tag is the row position in the names array built by showDividePopup; row 0 is the title,
     * so it is ignored and the rest shift down by one, e.g. tag 2 loads divides[1]. The popup is
     * dismissed even when the index is out of range.
     */
    private void onDivideMenuClick(View view) {
        int index = (int) view.getTag();
        if (index == 0) {
            return;
        }

        // 数据结构占了一格
        index--;
        if (index >= 0 && index < this.config.divides.size()) {
            loadDivide(this.config.divides.get(index));
        }
        PopupListHelper.dismissAndReset();
    }

    /**
     * A successful reply goes to onReloadResult; any error shows the unknown-error toast.
     */
    private void loadDivide(SkuRankConfig.DivideItem item) {
        if (item == null) {
            return;
        }

        addDisposable(ShopSkuApi.chooseRankLikeConfig(item.chooseLike)
                .subscribe(this::onReloadResult, SkuRankActivity::showUnknownError));
    }

    private void loadConfig(boolean reload) {
        addDisposable(ShopSkuApi.getRankConfig()
                .subscribe(config -> onConfigLoaded(reload, config), SkuRankActivity::showNetworkError));
    }

    /**
     * Also used by setupViews when the config has no tabs.
     */
    private static void showNetworkError(Throwable throwable) throws Exception {
        ToastUtils.show(R.string.network_error);
    }

    /**
     * Without tabs it shows a toast and stops, leaving any earlier pager as it was. Each call
     * builds a new adapter, while the page and offset listeners are added only when still null so
     * reloads do not stack them.
     */
    private void setupViews() {
        // 如果一个榜单都没有，提示后return
        if (!hasChannels()) {
            ToastUtils.show(R.string.network_error);
            return;
        }
        // 处理右上角的文本和icon
        addHeaderActions();

        // Marks tab 0 visited, so opening on the first tab does not trigger the expand in
        // selectPage.
        checkedTabs.append(0, Boolean.TRUE);


        adapter = new SkuRankViewPagerAdapter(getSupportFragmentManager(), config, config.getFirstSelect(),defaultCheckActionName);
        viewPager.setAdapter(adapter);
        // The limit equals the tab count, e.g. 5 tabs keep all other pages alive, so fragments
        // keep their state when switching tabs.
        viewPager.setOffscreenPageLimit(config.tabs.size());
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectPage(position);
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        titleHeaderView.setupWithPager(viewPager);
        // Set rather than added, so each reload replaces the earlier listener.
        titleHeaderView.setOnTabClickListener(new SkuRankTitleHeaderView.OnTabClickListener() {
            @Override
            public void onPopupChannelSelected(SkuRankConfig.Channel channel) {
                try {
                    // Both the adapter and the visible fragment get the channel, so later pages
                    // and the current page use the same selection.
                    adapter.setSelectedChannel(channel);
                    SkuRankItemFragment currentItem = (SkuRankItemFragment) adapter.getFragment(viewPager.getCurrentItem());
                    if (currentItem != null) {
                        currentItem.updateSelectParam(channel.label);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabChannelSelected(SkuRankConfig.Channel channel) {
            }
        });

        titleHeaderView.setData(config);
        if (offsetChangedListener == null) {
            offsetChangedListener = this::updateStickyTitle;
            appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        }
        // Falls back to the first tab's label when no name was passed or kept from an earlier
        // page.
        if (TextUtils.isEmpty(defaultTabName)
                && null != config.tabs
                && config.tabs.size() > 0) {
            this.defaultTabName = config.tabs.get(0).label;
        }
        // 选中默认的tab
        selectChannel(defaultTabName, config);
    }

    /**
     * 选中与名称匹配的tab，没有匹配时选中第一个
     */
    private void selectChannel(String defaultTabName, SkuRankConfig config) {
        // Linear search on label; no match, an empty name or no tabs leaves index 0. selectPage is
        // called directly because the pager raises no page-selected callback when it is already on
        // that index.
        int index = 0;
        if (!TextUtils.isEmpty(defaultTabName) && config != null && config.tabs != null && !config.tabs.isEmpty()) {
            int size = config.tabs.size();
            for (int i = 0; i < size; i++) {
                SkuRankConfig.Channel channel = config.tabs.get(i);
                if (channel != null && defaultTabName.equals(channel.label)) {
                    index = i;
                    break;
                }
            }
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
            selectPage(index);
        }
    }

    private void updateFilterStatus(String title) {
        // 如果是在推荐的ITEM，就隐藏筛选框
        if (titleHeaderView != null) {
            // The filter is hidden only when the label is "recommend" in any case; a null label
            // keeps it shown.
            titleHeaderView.setFilterStatus(!"recommend".equalsIgnoreCase(title));
        }
    }

    private void showDividePopup() {
        if (this.config == null || this.config.isDivideEmpty()) {
            return;
        }

        // One more slot than divides: slot 0 holds divideTitle or a fallback text, and the divides
        // follow, which is the offset onDivideMenuClick undoes.
        String[] names = new String[this.config.divides.size() + 1];
        names[0] = TextUtils.isEmpty(config.divideTitle) ? "选择排行榜类型" : config.divideTitle;
        int index = 1;
        for(SkuRankConfig.DivideItem item: this.config.divides) {
            names[index++] = item.chooseText;
        }
        PopupListHelper.showCustomMenu(this, this, names, this::onDivideMenuClick, true);
    }

    /**
     * Sets the scroll flags to SCROLL plus ENTER_ALWAYS_COLLAPSED while it calls setExpanded,
     * animating only when expanding, then sets them to SCROLL plus ENTER_ALWAYS.
     */
    public void setAppBarExpanded(boolean expanded) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) titleHeaderView.getLayoutParams();
        // 直接加锁
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        appBarLayout.setExpanded(expanded, expanded);
        // 再放开
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
    }

    private void logPageEnter() {
        NiceLogAgent.onXLogEnterEvent("enterGoodsHotList");
    }
}

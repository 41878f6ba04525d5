/*
 * Builds the sell-method picker for one product: a row of tabs over a ViewPager whose pages come
 * from SellViewPagerAdapter, plus a bid tip icon and a one-time guide hint. bindData reads the
 * SkuSellInfo item and the shared SellSubmitHelper params, then runs loadSaleState, buildTabTypes,
 * setupTabs and setupViewPager in that order, because each step reads fields the earlier ones set.
 * Two parallel lists drive positions: tabTypes holds every tab in display order, greyed-out ones
 * included, while availableTypes holds only the types that get a pager page. Tab taps go through
 * onTabSelected, which either explains why a tab is disabled or scrolls the pager; page changes
 * then sync the tabs, log a SwitchSaleType event and update the callback's step button.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.enumerable.SellType;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.sell.SellDetailFragment;
import com.quaronia.main.shop.sell.SellNowView;
import com.quaronia.main.shop.sell.adapter.SellViewPagerAdapter;
import com.quaronia.main.views.IndicatorWithIconLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sell_detail_fee)
public class SellDetailFeeView extends BaseItemView {

    public SellDetailFeeView(Context context) {
        super(context);
    }

    public SellDetailFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellDetailFeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById(R.id.iv_bid_tip)
    protected ImageView bidTipIcon;

    @ViewById(R.id.indicator_layout)
    protected IndicatorWithIconLayout indicatorLayout;

    @ViewById(R.id.view_pager)
    protected MeasuredViewPager viewPager;

    @ViewById(R.id.tv_guide_tips)
    protected TextView guideTipsView;

    /**
     * 商品 售卖信息
     */
    private SkuSellInfo skuSellInfo;

    /**
     * tab 标题 集合
     */
    private List<String> tabTitles;

    /**
     * tab 标题 图标
     */
    private List<SkuDetail.ActivityIcon> tabIcons;

    /**
     * Every tab for the current sell type in display order, disabled ones included; its positions
     * match the indicator's tab indexes and tabTitles.
     */
    private List<SellType> tabTypes;

    /**
     * Only the types that get a pager page, in the same order, so it can be shorter than tabTypes:
     * STORAGE with no stock and no bid gives tabTypes [SELL, SELL_NOW] but an empty
     * availableTypes.
     */
    private List<SellType> availableTypes;

    /**
     * Position of the first (stock, futures, direct or resell) tab; loadSaleState always sets it
     * to 0.
     */
    private int storageTabIndex;

    /**
     * False only when the sell type is STORAGE and sale.amountMax is 0 or less; every other sell
     * type counts as having storage.
     */
    private boolean hasStorage;

    /**
     * Position of the SELL_NOW tab in tabTypes: 2 for the three-tab NONE layout, 1 for every other
     * sell type.
     */
    private int bidTabIndex;

    /**
     * True when immediateSale has a failurePopup, or when hasSalePrice() reports true; in
     * loadSaleState && binds tighter than ||.
     */
    private boolean hasBid;

    /**
     * Sell type read from the shared SellSubmitHelper params; it picks the branch that both
     * buildTabTypes and setupTabs take.
     */
    private SellSubmitHelper.SellParams.SellType saleType;

    /**
     * Host callback that receives step button text and agreement state; bindData and the page
     * listener check it for null before use.
     */
    private SellDetailFragment.SellDetailCallback callback;

    public void setCallback(SellDetailFragment.SellDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilt on every setupViewPager; refreshCurrentFragment and the page listener look up page
     * fragments through it.
     */
    private SellViewPagerAdapter pagerAdapter;

    /**
     * 标记是否首次加载，是为 default_load, 否为 by_user
     */
    private boolean firstLoad;

    /**
     * 刷新当前fragment （如果有）
     */
    public void refreshCurrentFragment() {
        // Only a SellNowView page is re-run through onSellClick; other pages are left alone, and
        // any failure, such as no adapter before the first bind, is printed and swallowed.
        try {
            if (viewPager != null) {
                Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
                if (fragment instanceof SellNowView) {
                    ((SellNowView) fragment).onSellClick();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否要显示竞价icon
     */
    private void updateBidTipVisibility() {
        // The icon needs all three: a sell type other than RESELL, an enabled bid tab, and the
        // server's showBidTip flag.
        boolean show = (saleType != SellSubmitHelper.SellParams.SellType.RESELL)
                && hasBid
                && (skuSellInfo != null && skuSellInfo.immediateSale != null && skuSellInfo.immediateSale.showBidTip);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bidTipIcon.getLayoutParams();
        // The icon sits 20dp from the right in the three-tab NONE layout and 45dp otherwise.
        lp.rightMargin = ScreenUtils.dp2px(saleType == SellSubmitHelper.SellParams.SellType.NONE ? 20.0F : 45.0F);

        // 65 不显示竞价icon
        if (TextUtils.equals(SellSubmitHelper.getInstance().getParams().getStockId(), "65")) {
            show = false;
        }
        bidTipIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindData() {
        // The bound item must be a SkuSellInfo; this cast sits outside the try, so a wrong type is
        // not caught here.
        skuSellInfo = (SkuSellInfo) data.getItem();
        // Any exception in the setup chain is printed and swallowed, leaving the remaining steps
        // undone.
        try {
            indicatorLayout.setVisibility(skuSellInfo.tabShow ? View.VISIBLE : View.GONE);

            // Order matters: loadSaleState sets saleType, hasBid and hasStorage; buildTabTypes and
            // setupTabs read them; setupViewPager needs availableTypes; the lines below need
            // tabTypes and tabTitles.
            loadSaleState();
            buildTabTypes();
            setupTabs();
            setupViewPager();
            updateBidTipVisibility();
            updateGuideTips();

            // The delivery type from the shared params doubles as the initial tab index; a value
            // outside tabTypes skips the preselection and the button text update.
            int index = SellSubmitHelper.getInstance().getParams().getDeliveryType();
            if (index >= 0 && index < tabTypes.size()) {
                firstLoad = true;
                indicatorLayout.clickTab(index);
                // Page 0 is already the current page, so this branch logs the default_load event
                // itself and clears the flag; for other indexes the flag stays set so the
                // page-change listener logs it as default_load.
                if (index == 0) {
                    logSwitchSaleType(skuSellInfo.getInfoForType(tabTypes.get(index)), firstLoad);
                    firstLoad = false;
                }
                if (callback != null) {
                    callback.setStepButtonText(tabTypes.get(index), tabTitles.get(index));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentItem(SellType currentTabType) {
        try {
            if (viewPager != null) {
                // indexOf gives -1 for a type not in tabTypes; the tab position is handed to a
                // pager whose pages follow availableTypes.
                int index = tabTypes.indexOf(currentTabType);
                viewPager.setCurrentItem(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initListeners() {
        indicatorLayout.setDisableSelectColor(getResources().getColor(R.color.sell_disable_color));

        // Every tab tap goes to onTabSelected, which decides whether the pager moves.
        indicatorLayout.setOnTabClickListener(this::onTabSelected);

        // availableTypes holds at most three types, so a limit of 2 keeps every page of the
        // largest set alive once created.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Keeps the indicator in step with swipes as well as with taps.
                    indicatorLayout.clickTab(position);

                    // position is a pager position, so the type comes from availableTypes, while
                    // the title is looked up through tabTypes because tabTitles follows tab order;
                    // e.g. DIRECT with direct sale disabled and a bid gives availableTypes
                    // [SELL_NOW], so position 0 maps to tabTypes index 1.
                    SellType type = availableTypes.get(position);
                    SkuSellInfo.Info info = skuSellInfo.getInfoForType(type);
                    // Only the first page change after bindData is logged as default_load; all
                    // later ones are by_user.
                    logSwitchSaleType(info, firstLoad);
                    firstLoad = false;

                    if (callback != null) {
                        // A SellNowView page is given the host's current isAgreed() value whenever
                        // it becomes the selected page.
                        Fragment fragment = pagerAdapter.getFragment(position);
                        if (fragment instanceof SellNowView) {
                            ((SellNowView) fragment).setAgreed(callback.isAgreed());
                        }
                        callback.setStepButtonText(type, tabTitles.get(tabTypes.indexOf(type)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void logSwitchSaleType(SkuSellInfo.Info info, boolean defaultLoad) {
        SkuDetail skuDetail = SellSubmitHelper.getInstance().getParams().getSkuDetail();
        SkuSellSize.SizePrice sellSize = SellSubmitHelper.getInstance().getParams().getSizePrice();
        // Nothing is sent unless info, the params' SkuDetail and SizePrice are all set; empty
        // titles go out as empty strings.
        if (info != null && skuDetail != null && sellSize != null) {
            try {
                Map<String, String> logs = new HashMap<>();
                logs.put("goods_id", String.valueOf(skuDetail.id));
                logs.put("size_id", String.valueOf(sellSize.sizeId));
                logs.put("type", TextUtils.isEmpty(info.tabTitle) ? "" : info.tabTitle);
                logs.put("from", TextUtils.isEmpty(skuSellInfo.title) ? "" : skuSellInfo.title);
                logs.put("action_type", defaultLoad ? "default_load" : "by_user");
                NiceLogAgent.onXLogEvent("SwitchSaleType", logs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将可用的 tabType 按顺序 建成列表，简化后面位置判断
     */
    private void buildTabTypes() {
        // Both lists are rebuilt on every bind, so the previous sell type leaves nothing behind.
        tabTypes = new ArrayList<>();
        this.availableTypes = new ArrayList<>();

        if (TextUtils.equals(SellSubmitHelper.getInstance().getParams().getStockId(), "65")) {
            // 65 只有 立即卖
            availableTypes.add(SellType.SELL_NOW);
            tabTypes.add(SellType.SELL_NOW);
            return;
        }

        // tabTypes always gets the full tab set for the type, while availableTypes leaves out the
        // types whose tab setupTabs greys out, so DIRECT_FUTURE and RESELL always keep their first
        // page.
        switch (saleType) {
            case DIRECT_FUTURE:
                // 直接期货
                availableTypes.add(SellType.DIRECT_FUTURE);
                if (hasBid) {
                    availableTypes.add(SellType.SELL_NOW);
                }
                tabTypes.add(SellType.DIRECT_FUTURE);
                tabTypes.add(SellType.SELL_NOW);
                break;
            case DIRECT:
                // 直接卖
                if (isDirectAvailable()) {
                    availableTypes.add(SellType.DIRECT);
                }
                if (hasBid) {
                    availableTypes.add(SellType.SELL_NOW);
                }
                tabTypes.add(SellType.DIRECT);
                tabTypes.add(SellType.SELL_NOW);
                break;
            case STORAGE:
                // 从仓选
            case STOCK:
                if (hasStorage) {
                    availableTypes.add(SellType.SELL);
                }
                if (hasBid) {
                    availableTypes.add(SellType.SELL_NOW);
                }
                tabTypes.add(SellType.SELL);
                tabTypes.add(SellType.SELL_NOW);
                break;
            case FUTURES:
                // 期货
                if (hasStorage) {
                    availableTypes.add(SellType.SELL_FUTURES);
                }
                if (hasBid) {
                    availableTypes.add(SellType.SELL_NOW);
                }
                tabTypes.add(SellType.SELL_FUTURES);
                tabTypes.add(SellType.SELL_NOW);
                break;
            case RESELL:
                // 转卖
                availableTypes.add(SellType.RESELL);
                if (hasBid) {
                    availableTypes.add(SellType.SELL_NOW);
                }
                tabTypes.add(SellType.RESELL);
                tabTypes.add(SellType.SELL_NOW);
                break;
            // NONE is the only three-tab case, matching bidTabIndex 2 in loadSaleState.
            case NONE:
                availableTypes.add(SellType.SELL);
                availableTypes.add(SellType.SELL_FUTURES);
                if (hasBid) {
                    availableTypes.add(SellType.SELL_NOW);
                }
                tabTypes.add(SellType.SELL);
                tabTypes.add(SellType.SELL_FUTURES);
                tabTypes.add(SellType.SELL_NOW);
                break;
        }
    }

    /**
     * 装载 viewpager
     */
    private void setupViewPager() {
        // getContext() has to be a FragmentActivity; the cast throws otherwise, which bindData's
        // catch absorbs.
        pagerAdapter = new SellViewPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(),
                skuSellInfo, availableTypes);
        pagerAdapter.setDetailListener(callback);
        viewPager.setAdapter(pagerAdapter);
        // Swiping between pages is allowed only when the tab row is shown.
        viewPager.setScrollable(skuSellInfo.tabShow);
    }

    /**
     * 装载 tab
     */
    private void setupTabs() {
        // 构造 tab，顺序排列，缺失tab置灰
        if (!hasStorage || (saleType == SellSubmitHelper.SellParams.SellType.DIRECT && !isDirectAvailable())) {
            // Tab 0 is greyed when storage is empty or direct sale carries a disable tip;
            // onTabSelected repeats these same checks when a greyed tab is tapped.
            indicatorLayout.addDisabledTab(storageTabIndex);
        }
        if (!hasBid) {
            indicatorLayout.addDisabledTab(bidTabIndex);
        }

        // Server titles win and empty ones fall back to string resources; sale, futures,
        // immediateSale, directSale and futureDirectSale are dereferenced here without null
        // checks.
        String stockTitle = TextUtils.isEmpty(skuSellInfo.sale.tabTitle) ? getResources().getString(R.string.title_sell_stock) : skuSellInfo.sale.tabTitle;
        SkuDetail.ActivityIcon stockIcon = skuSellInfo.sale.activityTips;

        String futuresTitle = TextUtils.isEmpty(skuSellInfo.futures.tabTitle) ? getResources().getString(R.string.title_sell_futures) : skuSellInfo.futures.tabTitle;
        SkuDetail.ActivityIcon futuresIcon = skuSellInfo.futures.activityTips;
        futuresIcon = futuresIcon == null ? null : futuresIcon;

        String sellNowTitle = TextUtils.isEmpty(skuSellInfo.immediateSale.tabTitle) ? getResources().getString(R.string.title_sell_now) : skuSellInfo.immediateSale.tabTitle;
        SkuDetail.ActivityIcon sellNowIcon = skuSellInfo.immediateSale.activityTips;
        sellNowIcon = sellNowIcon == null ? null : sellNowIcon;

        //resell
        String resellTitle = TextUtils.isEmpty(skuSellInfo.sale.tabTitle) ? getResources().getString(R.string.title_sell_resell) : skuSellInfo.sale.tabTitle;
        SkuDetail.ActivityIcon resellIcon = skuSellInfo.sale.activityTips;
        resellIcon = resellIcon == null ? null : resellIcon;

        String directTitle = TextUtils.isEmpty(skuSellInfo.directSale.tabTitle) ? getContext().getString(R.string.title_sell_direct) : skuSellInfo.directSale.tabTitle;
        SkuDetail.ActivityIcon directIcon = skuSellInfo.directSale.activityTips;
        directIcon = directIcon == null ? null : directIcon;

        String futureDirectTitle = TextUtils.isEmpty(skuSellInfo.futureDirectSale.tabTitle) ? getContext().getString(R.string.title_sell_direct_future) : skuSellInfo.futureDirectSale.tabTitle;
        SkuDetail.ActivityIcon futureDirectIcon = skuSellInfo.futureDirectSale.activityTips;
        futureDirectIcon = futureDirectIcon == null ? null : futureDirectIcon;

        tabIcons = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // Titles and icons are appended in the same order buildTabTypes uses for tabTypes, so
        // positions line up across the three lists.
        switch (saleType) {
            case DIRECT_FUTURE:
                tabTitles.add(futureDirectTitle);
                tabTitles.add(sellNowTitle);
                tabIcons.add(futureDirectIcon);
                tabIcons.add(sellNowIcon);
                break;
            case DIRECT:
                tabTitles.add(directTitle);
                tabTitles.add(sellNowTitle);
                tabIcons.add(directIcon);
                tabIcons.add(sellNowIcon);
                break;
            case STORAGE:
            case STOCK:
                tabTitles.add(stockTitle);
                tabTitles.add(sellNowTitle);
                tabIcons.add(stockIcon);
                tabIcons.add(sellNowIcon);
                break;
            case FUTURES:
                tabTitles.add(futuresTitle);
                tabTitles.add(sellNowTitle);
                tabIcons.add(futuresIcon);
                tabIcons.add(sellNowIcon);
                break;
            case RESELL:
                tabTitles.add(resellTitle);
                tabTitles.add(sellNowTitle);
                tabIcons.add(resellIcon);
                tabIcons.add(sellNowIcon);
                break;
            case NONE:
                tabTitles.add(stockTitle);
                tabTitles.add(futuresTitle);
                tabTitles.add(sellNowTitle);
                tabIcons.add(stockIcon);
                tabIcons.add(futuresIcon);
                tabIcons.add(sellNowIcon);
                break;
        }

        // 65 仅需展示立即卖 tab
        if (TextUtils.equals(SellSubmitHelper.getInstance().getParams().getStockId(), "65")) {
            tabTitles.clear();
            tabIcons.clear();
            tabTitles.add(sellNowTitle);
            tabIcons.add(sellNowIcon);
        }

        // The tabs share the screen width minus 64dp.
        indicatorLayout.setTabsWithWidth(ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(64.0F), tabTitles);
        indicatorLayout.setText(tabIcons);
    }

    /**
     * 切换 售卖方式
     *
     * @param index
     */
    private void onTabSelected(int index) {
        String defaultTip;
        // Checks run in order: empty storage on tab 0, no bid on the bid tab, then disabled direct
        // sale on tab 0; each prefers the server's disableSaleTip over a string resource and shows
        // it as a dialog when isConfirmType() holds, otherwise as a toast.
        if (index == storageTabIndex && !hasStorage) {
            if (!TextUtils.isEmpty(skuSellInfo.sale.disableSaleTip)) {
                defaultTip = skuSellInfo.sale.disableSaleTip;
            } else {
                defaultTip = getContext().getString(R.string.tip_sell_no_storage);
            }
            if (skuSellInfo.sale.isConfirmType()) {
                showTip(defaultTip);
            } else {
                ToastUtils.showToast(getContext(), defaultTip);
            }
        } else if (index == bidTabIndex && !hasBid) {
            if (!TextUtils.isEmpty(skuSellInfo.immediateSale.disableSaleTip)) {
                defaultTip = skuSellInfo.immediateSale.disableSaleTip;
            } else {
                defaultTip = getContext().getString(R.string.tip_sell_no_bid);
            }
            if (skuSellInfo.immediateSale.isConfirmType()) {
                showTip(defaultTip);
            } else {
                ToastUtils.showToast(getContext(), defaultTip);
            }
        } else if (index == storageTabIndex && saleType == SellSubmitHelper.SellParams.SellType.DIRECT
                && !isDirectAvailable()) {
            if (!TextUtils.isEmpty(skuSellInfo.directSale.disableSaleTip)) {
                defaultTip = skuSellInfo.directSale.disableSaleTip;
            } else {
                defaultTip = getContext().getString(R.string.tip_sell_no_storage);
            }
            if (skuSellInfo.directSale.isConfirmType()) {
                showTip(defaultTip);
            } else {
                ToastUtils.showToast(getContext(), defaultTip);
            }
        } else {
            // The tab index is used directly as the pager position; the two match when no earlier
            // tab is greyed out.
            viewPager.setCurrentItem(index, true);
        }

        // Tapping the bid tab hides its tip icon even when that tab is disabled.
        if (index == bidTabIndex && bidTipIcon.getVisibility() == View.VISIBLE) {
            bidTipIcon.setVisibility(View.GONE);
        }

        // 处理新手引导
        if (index == bidTabIndex && skuSellInfo != null && skuSellInfo.enableBatch) {
            // Storing false keeps updateGuideTips from showing the hint on every later bind.
            LocalDataPrvdr.set("KEY_BATCH_SELL_NOW_TAB_TIPS_GUIDE", false);
            guideTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出提示框
     */
    private void showTip(String tip) {
        // EmptyClickListener gives the dialog a positive button with no extra action.
        new AlertDialogHelper.AlertDialogBuilder(getContext())
                .setContent(tip)
                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    /**
     * 判断是否需要展示新手引导
     */
    private void updateGuideTips() {
        if (skuSellInfo != null && skuSellInfo.enableBatch) {
            // The hint defaults to shown until the bid tab has been tapped once with batch selling
            // enabled.
            final boolean show = LocalDataPrvdr.getBoolean("KEY_BATCH_SELL_NOW_TAB_TIPS_GUIDE", true);
            guideTipsView.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            guideTipsView.setVisibility(View.GONE);
        }
    }

    private boolean isDirectAvailable() {
        // Direct sale counts as available only when its disableSaleTip is empty.
        return skuSellInfo != null && skuSellInfo.directSale != null &&
                TextUtils.isEmpty(skuSellInfo.directSale.disableSaleTip);
    }

    /**
     * 加载状态
     */
    private void loadSaleState() {
        // Without info no field is set, and the steps after it in bindData work with whatever the
        // fields already hold.
        if (skuSellInfo == null) {
            return;
        }
        this.saleType = SellSubmitHelper.getInstance().getParams().getSellType();
        // Example: STORAGE with amountMax 0 gives false, while STOCK with amountMax 0 still gives
        // true.
        hasStorage = saleType != SellSubmitHelper.SellParams.SellType.STORAGE || skuSellInfo.sale.amountMax > 0;
        storageTabIndex = 0;

        hasBid = skuSellInfo.immediateSale != null && skuSellInfo.immediateSale.failurePopup != null
                || skuSellInfo.hasSalePrice();
        bidTabIndex = saleType == SellSubmitHelper.SellParams.SellType.NONE ? 2 : 1;
    }
}

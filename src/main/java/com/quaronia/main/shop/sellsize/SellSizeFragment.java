/*
 * Shows the sizes a product can be sold in, one pager page per sell tab, together with a header, a
 * tab indicator, a one-time tip over the goat_sale tab, a row of price buttons and a per-tab
 * bottom tip. initViews takes the SkuSellSize, either from its arguments or from a sticky
 * SkuSellSizePair event, builds one SellNewSizeFragment page per non-null tab, then wires the
 * pager and the indicator. Page selection updates selectedTab, which drives both the price buttons
 * and the bottom tip; the price buttons also react to SizePriceEvent posts. fragments, pageTabs
 * and goatTabIndex use page positions, which skip null tabs and so can differ from indices into
 * skuSellSize.tabs.
 */
package com.quaronia.main.shop.sellsize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.events.SizePriceEvent;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.sale.TabViewPagerAdapter;
import com.quaronia.main.shop.sellsize.adapter.SellPriceBtnAdapter;
import com.quaronia.main.shop.sellsize.views.SellSizeHeaderView;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.SkuSellSizePair;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_sell_size)
public class SellSizeFragment extends BaseFragment {
    @ViewById(R.id.view_header)
    protected SellSizeHeaderView headerView;
    @ViewById(R.id.indicator_layout)
    protected IndicatorLayout indicatorLayout;
    @ViewById(R.id.vp_size)
    protected ScrollableViewPager sizePager;
    @ViewById(R.id.iv_goat_tip)
    protected ImageView goatTipView;
    @ViewById(R.id.rv_btn)
    protected RecyclerView btnRecyclerView;
    @ViewById(R.id.iv_bottom_tip)
    protected SimpleDraweeView bottomTipImage;
    @ViewById(R.id.tv_bottom_title)
    protected TextView bottomTitleView;
    @ViewById(R.id.tv_bottom_content)
    protected TextView bottomContentView;
    @ViewById(R.id.rl_bottom_tip)
    protected RelativeLayout bottomTipLayout;

    @FragmentArg
    public SkuDetail skuDetail;
    @FragmentArg
    public SkuSellSize skuSellSize;
    @FragmentArg
    public int index = 0;

    private List<SkuSellSize.TabBean> tabBeans;
    private SkuSellSize.TabBean selectedTab;
    private SellPriceBtnAdapter priceBtnAdapter;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Holds the page fragments, index for index with pageTabs; it is filled once in initTabs.
     */
    private final List<Fragment> fragments = new ArrayList<>(4);
    /**
     * The non-null tab behind each page, in page order.
     */
    private final List<SkuSellSize.TabBean> pageTabs = new ArrayList<>(4);
    /**
     * Page position of the goat_sale tab, or -1 when there is none. If several tabs have that
     * type, the last one wins.
     */
    private int goatTabIndex = -1;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
      //not save
    }

    @AfterViews
    public void initViews() {
        // Registering before the null check matters. As a sticky subscriber, onEvent receives a
        // pending SkuSellSizePair during register and replaces skuSellSize and skuDetail before
        // they are read below. The guard avoids a second registration if the views are set up
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (skuSellSize == null || skuSellSize.tabs == null || skuSellSize.tabs.isEmpty()) {
            ToastUtils.showToast(getContext(), R.string.operate_failed);
            return;
        }
        tabBeans = skuSellSize.tabs;
        int selectTabIndex = skuSellSize.defaultTabIndex;
        // An out-of-range default falls back to the first tab; for example, a default of 5 with 3
        // tabs selects tab 0.
        if (selectTabIndex < 0 || selectTabIndex > tabBeans.size() - 1) {
            selectTabIndex = 0;
        }
        selectedTab = tabBeans.get(selectTabIndex);
        if (skuSellSize != null) {
            headerView.setData(new IndexedItem(0, skuSellSize));
        }
        // Order matters. initTabs fills fragments, pageTabs and goatTabIndex, which setupViewPager
        // and updateGoatTip read. initBtnList creates the adapter and the animators that later
        // price updates use.
        initTabs();
        setupViewPager();
        updateGoatTip();
        initBtnList();
        updateBottomTip();
    }

    private void initBtnList() {
        priceBtnAdapter = new SellPriceBtnAdapter();
        btnRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        btnRecyclerView.setAdapter(priceBtnAdapter);
        int height = ScreenUtils.dp2px(72);
        // Show slides the list up from 72dp below its resting place to 0, and hide does the
        // reverse. Visibility switches on at the start of showing and off at the end of hiding, so
        // the list stays visible for the whole slide.
        showAnimator = ObjectAnimator.ofFloat(btnRecyclerView, "translationY", height, 0);
        hideAnimator = ObjectAnimator.ofFloat(btnRecyclerView, "translationY", 0,  height);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                btnRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                btnRecyclerView.setVisibility(View.GONE);
            }
        });
        showAnimator.setDuration(300L);
        hideAnimator.setDuration(300L);
    }

    private void setupViewPager() {
        sizePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorLayout.clickTab(position);
                // Landing on the tab that isSelectedTab marks while the resale tab is empty moves
                // the pager back one page; on page 0 it stays.
                if (skuSellSize.isSelectedTab(position) && skuSellSize.isSecSaleTabEmpty()) {
                    int newPos = position - 1;
                    if (newPos >= 0) sizePager.setCurrentItem(newPos);
                }
                //第一次点击list,隐藏goat_tips
                try {
                    // The first visit to the goat_sale page hides its tip and stores no, which
                    // stops updateGoatTip from showing it again.
                    if (position == goatTabIndex && goatTipView.getVisibility() == View.VISIBLE) {
                        goatTipView.setVisibility(View.GONE);
                        LocalDataPrvdr.set("KEY_SKU_SELL_SIZE_GOAT_TIPS", "no");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // pageTabs is indexed by page position, so it matches position even when null tabs
                // were skipped.
                selectedTab = pageTabs.get(position);
                updateSelectedSizePrices();
                updateBottomTip();
            }
        });
        // Passing -1 disables no tab.
        indicatorLayout.addDisabledTab(skuSellSize.isSecSaleTabEmpty() ? skuSellSize.getSecSaleTabIndex() : -1);
        indicatorLayout.setOnTabClickListener(this::onTabClicked);
    }

    private void updateGoatTip() {
        try {
            // The stored flag defaults to yes, so the tip shows until the goat_sale page has been
            // visited once.
            if (goatTabIndex == -1 || !"yes".equals(LocalDataPrvdr.get("KEY_SKU_SELL_SIZE_GOAT_TIPS", "yes"))) {
                goatTipView.setVisibility(View.GONE);
                return;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goatTipView.getLayoutParams();
            // Tabs share the screen width, minus 16dp on each side, equally. The tip sits after
            // the goat tab's text, plus the side padding and a 15dp offset. For example, with
            // dp2px(16)=48, dp2px(15)=45, a 1080px screen, 3 pages, goatTabIndex 1 and 120px of
            // text: itemWidth is 328 and leftMargin is 328+120+48+45 = 541. With no pages the
            // division throws, and the catch hides the tip.
            int itemWidth = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2) / fragments.size();
            float tabTextWidth = indicatorLayout.getTabTextWidth(goatTabIndex);
            layoutParams.leftMargin = (int) ((itemWidth * goatTabIndex + tabTextWidth) + ScreenUtils.dp2px(16)) + ScreenUtils.dp2px(15);
            goatTipView.setLayoutParams(layoutParams);
            goatTipView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            goatTipView.setVisibility(View.GONE);
        }
    }

    private void initTabs() {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getChildFragmentManager());
        List<SkuSellSize.TabBean> tabList = skuSellSize.tabs;
        if (tabList == null) {
            sizePager.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
            return;
        }
        indicatorLayout.setVisibility(View.VISIBLE);
        sizePager.setVisibility(View.VISIBLE);
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            SkuSellSize.TabBean tab = tabList.get(i);
            // Null tabs get no page, so the tabs after them move down one position.
            if (tab == null) {
                continue;
            }
            //type为goat_sale的tab，设置tips
            if ("goat_sale".equals(tab.type)) {
                // Read before the add, so it equals this tab's page position.
                goatTabIndex = fragments.size();
            }
            tabNames.add(tab.title);
            Fragment fragment = SellNewSizeFragment_.builder().withTabBean(tab).build();
            fragments.add(fragment);
            pageTabs.add(tab);
        }
        adapter.setFragments(fragments);
        // A limit of page count minus one keeps every page alive whichever page is current.
        sizePager.setOffscreenPageLimit(fragments.size() - 1);
        sizePager.setAdapter(adapter);
        indicatorLayout.setTabsWithWidth(ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2, tabNames);
        // Page 0 is already the pager's starting page, so only a positive in-range default is
        // clicked. Posting runs the click after initViews returns, when the listeners from
        // setupViewPager are in place.
        if (skuSellSize.defaultTabIndex > 0 && skuSellSize.defaultTabIndex < tabNames.size()) {
            indicatorLayout.post(this::selectInitialTab);
        }
    }

    private void onTabClicked(int index) {
        // A blocked tab only shows the server's tips text, if there is any, and the pager does not
        // move.
        if (skuSellSize.isSelectedTab(index) && skuSellSize.isSecSaleTabEmpty()) {
            if (!TextUtils.isEmpty(skuSellSize.tips)) ToastUtils.showToast(skuSellSize.tips + "");
            return;
        }
        sizePager.setCurrentItem(index);
    }

    private void onBottomTipClick(View view) {
        // This listener is only attached after updateBottomTip has checked that bottomTip is
        // non-null. An empty link does nothing.
        if (!TextUtils.isEmpty(selectedTab.bottomTip.linkUrl)) {
            Router.handleUrlWithContext(Uri.parse(selectedTab.bottomTip.linkUrl), getContext());
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SkuSellSizePair event) {
        // Removing the sticky event consumes it, so a later registration does not receive the same
        // pair again.
        EventBus.getDefault().removeStickyEvent(event);
        skuDetail = event.getSkuDetail();
        skuSellSize = event.getSellSize();
    }

    private void hideBtnList(boolean immediately) {
        // Hiding at once skips the slide. Otherwise the hide animator slides the list out and sets
        // it GONE at the end.
        if (immediately) {
            btnRecyclerView.setVisibility(View.GONE);
        } else {
            if (hideAnimator != null) hideAnimator.start();
        }
    }

    private void playShowAnimation() {
        if (showAnimator != null) showAnimator.start();
    }

    private void updateSelectedSizePrices() {
        // With no sizes, the button list is left as it is.
        if (selectedTab == null || selectedTab.sizes == null || selectedTab.sizes.isEmpty()) {
            return;
        }
        // Only the first flagged size is shown; with none flagged, the list hides at once.
        for (SkuSellSize.SizePrice price : selectedTab.sizes) {
            if (price.flag) {
                showPriceItems(price);
                return;
            }
        }
        hideBtnList(true);
    }

    private void showPriceItems(SkuSellSize.SizePrice price) {
        List<SkuSellSize.PriceItem> buttons = price.buttons;
        // With no buttons, or with no context, the list is hidden only if it is showing, so the
        // hide animation does not replay on an already hidden list.
        if (buttons == null || buttons.isEmpty() || getContext() == null) {
            if (btnRecyclerView.getVisibility() == View.VISIBLE) {
                hideBtnList(false);
            }
            return;
        }
        // The slide-in plays only when the list was GONE, so switching sizes while it is visible
        // just swaps the items.
        if (btnRecyclerView.getVisibility() == View.GONE) {
            playShowAnimation();
        }
        // More than 3 buttons scroll in one horizontal row. Up to 3 fill a grid with one column
        // per button, so 2 buttons each get half the width.
        boolean isLinear = buttons.size() > 3;
        List<IndexedItem> data = new ArrayList<>();
        for (SkuSellSize.PriceItem item : buttons) {
            try {
                // Each button gets its own copy of the size price; if cloning fails, the item
                // keeps its earlier sizePrice.
                item.sizePrice = price.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // index holds the button count, not the item's position, and remark carries the
            // selected tab's type.
            item.index = buttons.size();
            item.remark = selectedTab.type;
            data.add(new IndexedItem(2, item));
        }
        // The old decoration is removed first, so the offsets do not add up each time the buttons
        // change.
        if (itemDecoration != null) {
            btnRecyclerView.removeItemDecoration(itemDecoration);
        }
        if (isLinear) {
            btnRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            itemDecoration = new LinearItemDecoration();
        } else {
            btnRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), data.size()));
            itemDecoration = new GridItemDecoration();
        }
        btnRecyclerView.addItemDecoration(itemDecoration);
        priceBtnAdapter.update(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBtnEvent(SizePriceEvent event) {
        if (event == null || event.sizePrice == null) {
            return;
        }
        // A flagged size shows its buttons; any other size slides the list out.
        if (event.sizePrice.flag) showPriceItems(event.sizePrice);
        else hideBtnList(false);
    }

    private void selectInitialTab() {
        indicatorLayout.clickTab(skuSellSize.defaultTabIndex);
    }

    private void updateBottomTip() {
        // Each part of the tip hides when its text is empty, and the whole tip hides when the tab
        // has none.
        if (selectedTab == null || selectedTab.bottomTip == null) {
            bottomTipLayout.setVisibility(View.GONE);
            return;
        }
        bottomTipLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(selectedTab.bottomTip.iconUrl)) {
            bottomTipImage.setImageURI(Uri.parse(selectedTab.bottomTip.iconUrl));
            bottomTipImage.setVisibility(View.VISIBLE);
        } else {
            bottomTipImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(selectedTab.bottomTip.title)) {
            bottomTitleView.setText(selectedTab.bottomTip.title);
            bottomTitleView.setVisibility(View.VISIBLE);
        } else {
            bottomTitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(selectedTab.bottomTip.content)) {
            bottomContentView.setText(selectedTab.bottomTip.content);
            bottomContentView.setVisibility(View.VISIBLE);
        } else {
            bottomContentView.setVisibility(View.GONE);
        }
        bottomTipLayout.setOnClickListener(this::onBottomTipClick);
    }

    public class LinearItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // This applies only to linear layouts. Every item gets 8dp on the left, and only the
            // last also gets 8dp on the right, so 3 items sit 8dp apart with 8dp at both ends.
            if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            int position = parent.getLayoutManager().getPosition(view);
            int layoutCount = parent.getLayoutManager().getItemCount();
            int gap = ScreenUtils.dp2px(8);
            if (position != layoutCount - 1) {
                outRect.right = 0;
            } else {
                outRect.right = gap;
            }
            outRect.left = gap;
        }
    }

    public class GridItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) ||
                    !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                return;
            }
            int currentPosition = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int layoutCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int gap = ScreenUtils.dp2px(8);
            // Each cell gets half a gap on each side, so neighbours are 8dp apart. The outer sides
            // of the first and last spans get the full 8dp, and with a single span both sides are
            // 8dp.
            outRect.left = outRect.right = gap / 2;
            if (currentPosition == 0) {
                outRect.left = gap;
            }
            if (currentPosition == layoutCount - 1) {
                outRect.right = gap;
            }
        }
    }
}

/*
 * Shows price-offer tabs for the sku detail and size price held in SkuBidManager's raw data, using
 * a config fetched for that pair. initView reads the shared data, sets up an empty pager adapter
 * and listeners, then requests the config; applyOfferConfig builds one tab and one price fragment
 * per config entry. Tab clicks and page swipes are kept in step, and a page change copies that
 * entry's size info back into the shared raw data before the current fragment is re-initialised.
 * The submit button forwards to the current fragment. A CloseEvent finishes the screen, and
 * missing data or a failed request shows an error dialog whose dismissal goes back.
 */
package com.quaronia.main.shop.bid;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.BidOfferConfigBean;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.bid.views.BuyBidTabView;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.Log;

import com.quaronia.main.helpers.events.CloseEvent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@EActivity(R.layout.activity_bid_detail_v2)
public class BidDetailV2Activity extends TitledActivity  {
    public static final String TAG = "BidDetailV2Activity";
    @ViewById(R.id.tab_view)
    BuyBidTabView tabView;
    @ViewById(R.id.iv_top_tips)
    ImageView topTipsIcon;
    @ViewById(R.id.tv_top_tips)
    TextView topTipsText;
    @ViewById(R.id.ll_top_tips)
    LinearLayout topTipsLayout;
    @ViewById(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @ViewById(R.id.vp_content)
    ScrollableViewPager viewPager;
    @ViewById(R.id.btn_submit)
    Button submitButton;
    @Extra
    public String from;
    @Extra
    public String defaultIndexType;
    private NormalFragmentVPAdapter adapter;
    private SkuDetail skuDetail;
    private SkuBuySize.SizePrice sizePrice;

    private BidOfferConfigBean offerConfig;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops CloseEvents from reaching a finished
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, wherever it was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event) {
        this.finish();
    }

    /**
     * A null bean or list is ignored, leaving any earlier config and UI as they were. The order
     * matters: fragments must be in the adapter before applyDefaultBid, because the default
     * selection looks up the current fragment.
     */
    private void applyOfferConfig(BidOfferConfigBean bean) {
        if (bean == null || bean.list == null) {
            return;
        }
        this.offerConfig = bean;
        updateTabs();
        setupPriceFragments();
        updateScrollable();
        applyDefaultBid();
    }

    private void initListener() {
        this.tabView.setOnTabClickListener(this::onTabSelected);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Fires for swipes and for setCurrentItem calls that change the page, including those
            // made by onTabSelected.
            @Override
            public void onPageSelected(int position) {
                // switch to selected tab
                tabView.selectTab(position);
                updateSkuSelection(position);
                // The bounds check keeps a page index with no matching config entry from throwing.
                if (offerConfig != null && offerConfig.list != null &&
                        position > -1 && position < offerConfig.list.size()) {
                    BidOfferConfigBean.TabBean tabSelected = offerConfig.list.get(position);
                    updateTopTips(tabSelected);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        this.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * Null entries are skipped, so the returned list can be shorter than offers; an empty or null
     * input gives an empty list.
     */
    private List<BuyBidTabView.TabItem> buildTabItems(List<BidOfferConfigBean.TabBean> offers) {
        List<BuyBidTabView.TabItem> items = new ArrayList<>();
        if (offers == null || offers.isEmpty()) {
            return items;
        }
        for (BidOfferConfigBean.TabBean offer : offers) {
            if (offer == null) {
                continue;
            }
            final BuyBidTabView.TabItem item = new BuyBidTabView.TabItem(offer.title, offer.subTitle);
            items.add(item);
        }
        return items;
    }

    /**
     * Builds a fresh list with one fragment per config entry, null entries included, so fragment
     * index equals config index. getCurrentPriceFragment and getCurrentTab depend on that. An
     * empty config leaves the old fragments in place.
     */
    private void setupPriceFragments() {
        if (offerConfig == null || offerConfig.list == null || offerConfig.list.isEmpty()) {
            return;
        }

        fragments = new ArrayList<>();
        for (BidOfferConfigBean.TabBean offer : offerConfig.list) {
            final BidOfferPriceFragment fragment = BidOfferPriceFragment_.builder().build();
            fragment.setBidTab(offer);
            fragments.add(fragment);
        }

        if (this.adapter != null) {
            this.adapter.setFragments(fragments);
        }
    }


    private void loadOfferConfig() {
        // Sends sku id, size id, the defaultIndexType extra and stock id. The request runs on the
        // io scheduler, results arrive on the main thread, and errors go to onLoadError.
        addDisposable(SneakerBidRequests.getBidOfferConfig(String.valueOf(this.skuDetail.id), String.valueOf(this.sizePrice.sizeId), this.defaultIndexType, String.valueOf(this.sizePrice.stockId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyOfferConfig, this::onLoadError));
    }

    /**
     * With one entry, the tab bar is hidden and no tab selection will ever set the tips, so that
     * entry's tips are applied directly here. With several entries, a tab item is built per entry;
     * with none, the bar is hidden.
     */
    private void updateTabs() {
        boolean showTab = this.offerConfig != null && this.offerConfig.list != null && !this.offerConfig.list.isEmpty();

        if (showTab) {
            if (this.offerConfig.list.size() == 1) {
                this.tabView.setVisibility(View.GONE);
                //如果只有一个tab 那么提取它的topTips放到下面
                updateTopTips(this.offerConfig.list.get(0));

            } else {
                this.tabView.setVisibility(View.VISIBLE);
                List<BuyBidTabView.TabItem> list = buildTabItems(this.offerConfig.list);

                this.tabView.setData(list);
            }
        } else {
            this.tabView.setVisibility(View.GONE);
        }
    }

    private void setupAdapter() {
        // The adapter starts empty and gets its fragments when the config arrives, so the pager
        // exists before any data.
        this.adapter = new NormalFragmentVPAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.adapter);
    }


    /**
     * The dialog's dismiss listener leaves the screen; any error from going back is only printed.
     */
    private void onErrorPopupBack(View v) {
        try {
            this.onBackPressed();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tabs whose canClick is false only toast their cantClickNotice and leave the page unchanged.
     * For clickable tabs, the pager move is skipped if the adapter has fewer pages, and exceptions
     * during selection are logged rather than thrown.
     */
    private void onTabSelected(int i) {
        if (this.offerConfig != null && this.offerConfig.list != null && (i <= this.offerConfig.list.size()) && i >= 0) {
            final BidOfferConfigBean.TabBean tab = this.offerConfig.list.get(i);
            if (tab.canClick) {
                try {
                    this.tabView.selectTab(i);
                    // switch to selected tab
                    if (viewPager != null && adapter != null && i < adapter.getCount()) {
                        // The jump is not animated, and it triggers onPageSelected when the page
                        // actually changes.
                        this.viewPager.setCurrentItem(i, false);
                    }
                    updateTopTips(tab);
                } catch (Exception exception) {
                    Log.e(TAG, "tabView  onClickListener：" + exception.toString());
                }
            } else {
                ToastUtils.show(String.valueOf(tab.cantClickNotice));
            }
        }
    }


    private void onSubmitClicked(View v) {
        final BidOfferPriceFragment fragment = this.getCurrentPriceFragment();
        if (fragment != null) {
            fragment.onBidButtonClick();
        }
    }

    /**
     * Mutates the shared SizePrice in place, creating one if absent, so anything already holding
     * that object sees the four copied fields. The current fragment is then re-initialised. If the
     * entry's sizeInfo is null, the shared size stays as it was.
     */
    private void updateSkuSelection(int i) {
        if (this.offerConfig != null) {
            if (offerConfig.goodsInfo != null) {
                SkuBidManager.getInstance().getRawData().setSkuDetail(offerConfig.goodsInfo);
            }
            if (this.offerConfig.list != null && i > -1 && i < this.offerConfig.list.size()) {
                SkuBuySize.SizePrice sizePrice = this.offerConfig.list.get(i).sizeInfo;
                if (sizePrice != null) {
                    if(SkuBidManager.getInstance().getRawData().getSizePrice() == null){
                        SkuBidManager.getInstance().getRawData().setSizePrice(new SkuBuySize.SizePrice());
                    }
                    SkuBidManager.getInstance().getRawData().getSizePrice().stockId = sizePrice.stockId;
                    SkuBidManager.getInstance().getRawData().getSizePrice().stock = sizePrice.stock;
                    SkuBidManager.getInstance().getRawData().getSizePrice().size = sizePrice.size;
                    SkuBidManager.getInstance().getRawData().getSizePrice().sizeId = sizePrice.sizeId;
                }
            }
            if (getCurrentPriceFragment() != null) {
                getCurrentPriceFragment().initData();
            }
        }
    }

    /**
     * Only the layout's visibility and text change; a null tab would throw here.
     */
    private void updateTopTips(BidOfferConfigBean.TabBean tab) {
        if (tab.showTips) {
            topTipsLayout.setVisibility(View.VISIBLE);
            topTipsText.setText(tab.topTips);
        } else {
            topTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The pager does not report onPageSelected for the page that is already current, and index 0
     * is current from the start. So the default index 0 needs this explicit sku update.
     */
    private void applyDefaultBid() {
        if (offerConfig == null) {
            return;
        }
        if (tabView != null) {
            tabView.clickTab(offerConfig.defaultBidIndex);
        }
        if (offerConfig.defaultBidIndex == 0) {
            updateSkuSelection(offerConfig.defaultBidIndex);
        }
    }


    /**
     * One non-clickable entry disables swiping for the whole pager, so locked pages are reachable
     * only through the tab check. For example, canClick values [true, false, true] give false, and
     * an empty list keeps it true.
     */
    private void updateScrollable() {
        boolean scrollable = true;
        if (this.offerConfig != null && this.offerConfig.list != null) {
            for (BidOfferConfigBean.TabBean tab : this.offerConfig.list) {
                if (!tab.canClick) {
                    scrollable = false;
                    break;
                }
            }
            this.viewPager.setScrollable(scrollable);
        }
    }

    /**
     * Returns null until the config has built the fragments, or when the current page has no
     * fragment at that index.
     */
    public BidOfferPriceFragment getCurrentPriceFragment() {
        if (this.viewPager == null || this.fragments == null) {
            return null;
        }
        if (this.viewPager.getCurrentItem() > -1 && this.viewPager.getCurrentItem() < this.fragments.size()) {
            Fragment fragment = this.fragments.get(this.viewPager.getCurrentItem());
            if (fragment instanceof BidOfferPriceFragment) {
                return (BidOfferPriceFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Runs once the views are bound. If the shared sku detail or size price is missing, only the
     * error dialog appears: no adapter, listeners or request are set up.
     */
    @AfterViews
    void initView() {
        this.skuDetail = SkuBidManager.getInstance().getRawData().getSkuDetail();
        this.sizePrice = SkuBidManager.getInstance().getRawData().getSizePrice();
        if (this.skuDetail == null || this.sizePrice == null) {
            this.showNetworkError();
        } else {
            this.setCenterTitle("讲价买");
            this.setupAdapter();
            this.initListener();
            this.loadOfferConfig();

            this.trackEnterEvent();
        }

    }

    /**
     * Returns null before the config loads or when the current page is past the list's end;
     * exceptions are printed and also give null.
     */
    public BidOfferConfigBean.TabBean getCurrentTab() {
        BidOfferConfigBean.TabBean tabBean = null;
        try {
            if (offerConfig != null && offerConfig.list != null) {
                if (viewPager != null && viewPager.getCurrentItem() < offerConfig.list.size()) {
                    tabBean = offerConfig.list.get(viewPager.getCurrentItem());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tabBean;
    }

    /**
     * Switches between two title and colour sets: the enabled state uses a brand-colour background
     * with black text, the other a black background with white text.
     */
    public void updateSubmitButton(boolean isEnable) {
        final String title = isEnable ? "立即买" : "点这里出价";
        this.submitButton.setText(title);
        this.submitButton.setBackgroundColor(ContextCompat.getColor(this, isEnable ? R.color.brand_color : R.color.black));
        this.submitButton.setTextColor(ContextCompat.getColor(this, isEnable ? R.color.black : R.color.white));
    }

    public void showNetworkError() {
        try {
            AlertDialogHelper.builder(this)
                    .setTitle(BidDetailV2Activity.this.getResources().getString(R.string.network_error))
                    .setDismissListener(this::onErrorPopupBack)
                    .show();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The error is logged and the network error dialog is shown, and closing it leaves the screen.
     */
    private void onLoadError(Throwable e) {
        Log.e(TAG, "loadDataError:" + e.toString());
        this.showNetworkError();
    }

    /**
     * Logged only from the successful branch of initView.
     */
    private void trackEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterBidOfferPrice");
    }
}

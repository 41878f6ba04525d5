/*
 * Runs the order confirmation screen for a SKU and size already stored in SkuBuyHelper's shared
 * buy info. After views are bound it sets up an empty pager, attaches tab, page and submit
 * listeners, then asks the server for the purchase tab config. When the config arrives, one
 * BuyDetailV2Fragment is created per tab, tabs and tips are shown, and the configured starting tab
 * is selected. Switching tabs writes that tab's stock data back into the shared buy info and
 * re-initialises the shown fragment. The submit button and total text belong to the activity and
 * are handed only to the fragment currently on screen.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.bid.views.BuyBidTabView;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuConfirmOrderTabConfig;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_confirm_order_v2)
@ActivityCenterTitleRes(R.string.confirm_order)
public class BuyDetailV2Activity extends TitledActivity {

    public static final String LOG_TAG = "BuyDetailActivityV2";

    @Extra
    public String type;

    @Extra
    public String huabeiId;

    @Extra
    public String from;

    @ViewById(R.id.ll_top_tips)
    LinearLayout topTipsLayout;
    @ViewById(R.id.iv_top_tips)
    ImageView topTipsIcon;
    @ViewById(R.id.tv_top_tips)
    TextView topTipsText;

    @ViewById(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @ViewById(R.id.vp_content)
    ScrollableViewPager contentPager;
    @ViewById(R.id.tv_total)
    NiceEmojiTextView totalText;
    @ViewById(R.id.btn_submit)
    Button submitButton;
    @ViewById(R.id.ll_bottom_container)
    LinearLayout bottomContainer;

    @ViewById(R.id.tab_view)
    BuyBidTabView tabView; // 不是标题，是tab

    @ViewById(R.id.top_divider_line)
    View topDividerLine;


    // data
    private SkuDetail skuDetail;
    /**
     * Size and price read from the shared buy info at start; the config request is built from
     * these values.
     */
    private SkuBuySize.SizePrice sizePrice;
    private SHSkuDetail shDetail;

    private NormalFragmentVPAdapter adapter;
    private SkuConfirmOrderTabConfig confirmOrderConfig;
    /**
     * Indexed in step with confirmOrderConfig.list and the pager pages, which lets one tab index
     * pick both its config and its fragment.
     */
    private List<Fragment> fragments;

    /**
     * True until the first tab report, which is tagged "default_load"; later reports are tagged
     * "by_user".
     */
    private boolean firstLoad = true;


    /**
     * Time in ms of the last tab report; starting at 0 lets the first report through.
     */
    private long lastLoadTime = 0;

    // 埋点
    public Map<String, String> extras = new HashMap<>();

    /**
     * Swiping is turned off if any tab is not clickable, so users cannot reach a blocked tab by
     * dragging; with all tabs clickable it stays on.
     */
    private void updateScrollable(List<SkuConfirmOrderTabConfig.ListBean> list) {
        boolean scrollable = true;
        for (SkuConfirmOrderTabConfig.ListBean config : list) {
            if (!config.canClick) {
                scrollable = false;
            }
        }
        contentPager.setScrollable(scrollable);
    }

    /**
     * Dismissing the dialog goes back and closes the screen; errors while showing it are only
     * printed.
     */
    private void showNetworkError() {
        try {
            AlertDialogHelper.builder(this)
                    .setTitle(getResources().getString(R.string.network_error))
                    .setDismissListener(this::onBackClicked)
                    .show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or empty config is handled like a network failure. Tabs are shown and fragments
     * created before applyTabConfig, so the tab it selects already has a fragment.
     */
    private void onConfigLoaded(SkuConfirmOrderTabConfig config) {
        if (config == null || config.list == null || config.list.isEmpty()) {
            showNetworkError();
            return;
        }

        this.confirmOrderConfig = config;

        // 加载数据
        updateTabVisibility(config.list);
        createFragments(config);
        updateScrollable(config.list);

        // 完成数据加载后，再做 tab 和 size 切换
        applyTabConfig();
    }

    private void initListener() {
        tabView.setOnTabClickListener(new BuyBidTabView.OnTabClickListener() {
            @Override
            public void onClick(int index) {
                // Ignores clicks before the config arrives and indexes outside the list.
                if (confirmOrderConfig == null ||
                        confirmOrderConfig.list == null ||
                        index >= confirmOrderConfig.list.size() || index < 0) {
                    return;
                }

                SkuConfirmOrderTabConfig.ListBean config = confirmOrderConfig.list.get(index);
                // A blocked tab is not selected; its notice is shown as a toast instead, and the
                // report below still runs.
                if (config.canClick) {
                    try {
                        tabView.selectTab(index);
                        if (contentPager != null && adapter != null && index < adapter.getCount()) {
                            // setCurrentItem fires onPageSelected when the page changes, which
                            // applies the size price and reports again; the one-second throttle in
                            // reportTabSelected drops that second report.
                            contentPager.setCurrentItem(index, false);
                        }
                        updateTopTips(config);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "tabView  onClickListener：" + e.toString());
                    }
                } else {
                    ToastUtils.showText(String.valueOf(config.notice));
                }

                reportTabSelected(config);
            }
        });

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabView.selectTab(position);
                // Runs before the bounds check below because applySizePrice checks the index
                // itself and also refreshes the shared SKU detail.
                applySizePrice(position);

                if (confirmOrderConfig == null ||
                        confirmOrderConfig.list == null ||
                        position <= -1 ||
                        position >= confirmOrderConfig.list.size()) {
                    return;
                }

                SkuConfirmOrderTabConfig.ListBean config = confirmOrderConfig.list.get(position);
                updateTopTips(config);

                reportTabSelected(config);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private List<BuyBidTabView.TabItem> buildTabItems(List<SkuConfirmOrderTabConfig.ListBean> list) {
        List<BuyBidTabView.TabItem> dataList = new ArrayList<>();
        // Null entries are skipped, so the result can be shorter than the input.
        if (list == null || list.isEmpty()) {
            return dataList;
        }

        for (SkuConfirmOrderTabConfig.ListBean config : list) {
            if (config == null) continue;
            BuyBidTabView.TabItem tabItem = new BuyBidTabView.TabItem(config.title, config.subTitle);
            dataList.add(tabItem);
        }

        return dataList;
    }

    private void loadConfig() {
        // Runs on the IO scheduler and delivers on the main thread, since both handlers touch
        // views; the subscription is registered through addDisposable, and failures are only
        // logged.
        addDisposable(SneakerBidRequests.getPurchaseTab(skuDetail.id, String.valueOf(sizePrice.sizeId),
                type, sizePrice.stockId, sizePrice.price, sizePrice.batch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfigLoaded, this::onLoadError));
    }

    /**
     * One fragment per tab, each built with the same huabeiId and from; the adapter's fragment
     * list is replaced by this new list.
     */
    private void createFragments(SkuConfirmOrderTabConfig config) {
        fragments = new ArrayList<>();
        for (SkuConfirmOrderTabConfig.ListBean tabItem : config.list) {
            BuyDetailV2Fragment buyDetailV2Fragment = BuyDetailV2Fragment_.builder()
                    .huabeiId(huabeiId)
                    .from(from)
                    .build();
            fragments.add(buyDetailV2Fragment);
        }
        adapter.setFragments(fragments);
    }

    private void restoreEnterExtras() {
        // Copies the scene enter extras into the analytics map only when an enter event was
        // recorded.
        if (SceneModuleConfig.hasEnterEvent()) {
            extras.putAll(SceneModuleConfig.getEnterExtras());
        }
    }


    private void updateTabVisibility(List<SkuConfirmOrderTabConfig.ListBean> list) {
        if (list == null || list.isEmpty()) {
            tabView.setVisibility(View.GONE);
            return;
        }

        // With a single tab, the tab bar is hidden and that tab's tips are shown directly. The
        // divider follows the tips and is visible only when the tips layout is.
        if (list.size() == 1) {
            tabView.setVisibility(View.GONE);
            updateTopTips(list.get(0));

            // 没有顶部提示，顶部分割线不可见
            if (topTipsLayout.getVisibility() == View.GONE) {
                topDividerLine.setVisibility(View.GONE);
            } else {
                topDividerLine.setVisibility(View.VISIBLE);
            }
        } else {
            tabView.setVisibility(View.VISIBLE);
            // 加载数据
            List<BuyBidTabView.TabItem> dataList = buildTabItems(list);
            tabView.setData(dataList);
        }
    }

    private void setupPager() {
        adapter = new NormalFragmentVPAdapter(getSupportFragmentManager());
        contentPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White window background, set after super.onCreate.
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    @AfterViews
    protected void initAfterViews() {
        // The caller must fill SkuBuyHelper's buy info before launching; if the SKU or size is
        // missing, the network error dialog appears and nothing else is set up.
        skuDetail = SkuBuyHelper.getInstance().getBuyInfo().getSkuDetail();
        sizePrice = SkuBuyHelper.getInstance().getBuyInfo().getSizePrice();
        shDetail = SkuBuyHelper.getInstance().getBuyInfo().getShSkuDetail();

        if (skuDetail == null || sizePrice == null) {
            showNetworkError();
            return;
        }

        restoreEnterExtras();

        // The adapter must exist before the config arrives at createFragments, and the null check
        // above must pass first because loadConfig reads skuDetail and sizePrice.
        setupPager();
        initListener();
        loadConfig();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSubmitClicked(View view) {
        // Submit is forwarded to the fragment on screen; before fragments exist the click does
        // nothing.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onConfirmClick();
        }
    }

    private void onLoadError(Throwable throwable) {
        Log.e(LOG_TAG, "loadDataError:" + throwable.toString());
    }

    private void reportTabSelected(SkuConfirmOrderTabConfig.ListBean config) {
        long loadTime = System.currentTimeMillis();
        // Throttles reports to one per second. For example, a report at 5000 ms passes and sets
        // lastLoadTime, one at 5300 ms is dropped (300 < 1000), and one at 6100 ms passes.
        if (loadTime - lastLoadTime < 1000) {
            return;
        } else {
            lastLoadTime = loadTime;
        }
        try {
            if (getCurrentFragment() != null) {
                getCurrentFragment().logSwitchPurchaseType(
                        firstLoad ? "default_load" : "by_user",
                        config.canClick, String.valueOf(config.stockId));
            }

            // firstLoad is cleared even when no fragment was there to log, but not when the report
            // was throttled.
            if (firstLoad) {
                firstLoad = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the config's goods detail and the chosen tab's size and stock fields into the shared
     * buy info, then re-runs the shown fragment's initViews; does nothing before the config has
     * loaded.
     */
    private void applySizePrice(int index) {
        if (confirmOrderConfig != null) {
            SkuBuyHelper.getInstance().getBuyInfo().setSkuDetail(confirmOrderConfig.goodsDetail);

            // copy the selected tab's stock info into the current size price
            if (confirmOrderConfig.list != null && index > -1 && index < confirmOrderConfig.list.size()) {
                SkuBuySize.SizePrice stockInfo = confirmOrderConfig.list.get(index).sizeInfo;
                SkuBuyHelper.getInstance().getBuyInfo().getSizePrice().stockId = stockInfo.stockId;
                SkuBuyHelper.getInstance().getBuyInfo().getSizePrice().stock = stockInfo.stock;
                SkuBuyHelper.getInstance().getBuyInfo().getSizePrice().size = stockInfo.size;
                SkuBuyHelper.getInstance().getBuyInfo().getSizePrice().sizeId = stockInfo.sizeId;
            }

            if (getCurrentFragment() != null) {
                getCurrentFragment().initViews();
            }
        }
    }

    private void updateTopTips(SkuConfirmOrderTabConfig.ListBean config) {
        if (config.showTips) {
            topTipsLayout.setVisibility(View.VISIBLE);
            topTipsText.setText(config.tips);
        } else {
            topTipsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Clicking the configured tab drives the normal selection path. A ViewPager does not report
     * onPageSelected when set to the page it already shows, so for index 0, the pager's starting
     * page, the size price is applied here directly.
     */
    private void applyTabConfig() {
        if (confirmOrderConfig == null) {
            return;
        }
        if (tabView != null) {
            tabView.clickTab(confirmOrderConfig.index);
        }

        if (confirmOrderConfig.index == 0) {
            applySizePrice(confirmOrderConfig.index);
        }
    }


    /**
     * Hands the shared submit button only to the fragment currently shown; any other fragment gets
     * null.
     */
    public Button submitButtonFor(Fragment fragment) {
        if (getCurrentFragment() != null && getCurrentFragment() == fragment) {
            return submitButton;
        } else {
            return null;
        }
    }

    /**
     * Returns null until fragments exist or when the pager position falls outside the list.
     */
    public BuyDetailV2Fragment getCurrentFragment() {
        if (contentPager != null
                && fragments != null
                && contentPager.getCurrentItem() > -1
                && contentPager.getCurrentItem() < fragments.size()) {
            int currentPos = contentPager.getCurrentItem();

            Fragment fragment = fragments.get(currentPos);
            if (fragment instanceof BuyDetailV2Fragment) {
                return (BuyDetailV2Fragment) fragment;
            }
        }

        return null;
    }

    public TextView totalTextFor(Fragment fragment) {
        if (getCurrentFragment() != null && getCurrentFragment() == fragment) {
            return totalText;
        } else {
            return null;
        }
    }
}

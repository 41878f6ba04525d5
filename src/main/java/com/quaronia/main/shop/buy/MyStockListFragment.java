/*
 * Loads a list configuration from SneakerBidRequests and turns it into a titled screen with one
 * GoodPriceBuyBidSuggestFragment tab for each named tab entry. initViews shows or hides the top
 * tip banner from a stored flag, wires the close button and starts loading. On success,
 * applyConfig stores the config, fills the header and builds the tabs before dismissing the
 * progress indicator. Closing the banner persists the flag, so it stays hidden on later visits.
 * defaultType, when set, picks the opening tab by type; otherwise the config's tabIndex does.
 */
package com.quaronia.main.shop.buy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.shop.enumerable.MySaleListConfig;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.sale.TabViewPagerAdapter;
import com.quaronia.main.views.SegmentControllerWithRedDotView;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.RefreshTipEvent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_my_stock_list)
public class MyStockListFragment extends TitledFragment {
    public static final String TAG = "MyStockListFragment";

    @ViewById(R.id.segment_controller)
    protected SegmentControllerWithRedDotView segmentController;
    @ViewById(R.id.view_pager)
    protected ViewPager viewPager;

    @ViewById(R.id.rl_top_tips)
    RelativeLayout topTipsLayout;
    @ViewById(R.id.tv_top_tips)
    TextView topTipsText;
    @ViewById(R.id.iv_close_top_tips)
    ImageView closeTipsIcon;

    @FragmentArg
    protected String defaultType;

    private MySaleListConfig config;
    private TabViewPagerAdapter<Fragment> tabAdapter;

    private void applyConfig(MySaleListConfig config) {
        // A null result returns before dismissProgress, leaving the loading state and any earlier
        // config in place.
        if (config == null) {
            return;
        }

        this.config = config;

        setupHeader();
        setupTabs();

        dismissProgress();
    }

    private void loadConfig() {
        showLoading();
        // Registered through addDisposable; on error onLoadError prints the stack trace and
        // dismisses the loading state.
        addDisposable(SneakerBidRequests.getMySaleListConfig().subscribe(
                config -> applyConfig(config),
                error -> onLoadError(error)
        ));
    }

    private void initTopTips() {
        initTitleBar();

        // Defaults to true, so the banner shows until the user has closed it once.
        boolean canShowTopTips = LocalDataPrvdr.getBoolean("KEY_GOOD_PRICE_LIST_TOP_TIPS_CAN_SHOW",
                true
        );

        if (canShowTopTips) {
            topTipsLayout.setVisibility(View.VISIBLE);
        } else {
            topTipsLayout.setVisibility(View.GONE);
        }
    }

    private void onCloseTopTipsClick(View view) {
        topTipsLayout.setVisibility(View.GONE);
        LocalDataPrvdr.set(
                "KEY_GOOD_PRICE_LIST_TOP_TIPS_CAN_SHOW",
                false
        );
        // Lets RefreshTipEvent subscribers elsewhere react to the tip being dismissed.
        EventBus.getDefault().post(new RefreshTipEvent());
    }

    private void setupTabs() {
        List<MySaleListConfig.StockTabBean> stockTabList = config == null ? null : config.tabList;
        // With no tabs, no adapter is set and the pager stays empty.
        if (stockTabList == null || stockTabList.size() <= 0) {
            return;
        }

        List<String> tabUrls = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        tabAdapter = new TabViewPagerAdapter<>(getChildFragmentManager());
        int initTabIndex = 0;
        // Null or unnamed entries are skipped, so fragments and tabUrls stay aligned with each
        // other but not with stockTabList.
        for (int i = 0, size = stockTabList.size() ; i < size; i++) {
            MySaleListConfig.StockTabBean temp = stockTabList.get(i);
            if (temp == null || TextUtils.isEmpty(temp.name)) {
                continue;
            }

            tabUrls.add(temp.name);
            Fragment fragment = GoodPriceBuyBidSuggestFragment_.newBuilder().
                    setTabBean(temp).
                    setFrom("stock").
                    build();
            fragments.add(fragment);

            // Without defaultType, the config's tabIndex is parsed, and an unparsable value keeps
            // index 0. With defaultType, the last kept tab whose type matches wins, counted among
            // kept tabs: for [A type x, null, B type y] and defaultType y, B is added second, so
            // initTabIndex = 2 - 1 = 1.
            if (TextUtils.isEmpty(defaultType)) {
                if (!TextUtils.isEmpty(config.tabIndex)) {
                    try {
                        initTabIndex = Integer.parseInt(config.tabIndex);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (defaultType.equals(temp.type)) {
                    initTabIndex = fragments.size() - 1;
                }
            }
        }

        tabAdapter.setFragments(fragments);
        // Keeps every tab page alive: three tabs give a limit of 2. A single tab gives 0, which
        // ViewPager raises to its default.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(tabAdapter);

        segmentController.setViewPager(viewPager);
        segmentController.setItems(tabUrls);
        segmentController.resetRedDots();
        segmentController.setAverageTab(true);

        // Called after the adapter is attached, so the pager has pages to select.
        viewPager.setCurrentItem(initTabIndex);
    }

    private void setupHeader() {
        if (config != null) {
            if (!TextUtils.isEmpty(config.title)) {
                setCenterTitle(config.title);
            }
            if (!TextUtils.isEmpty(config.tip)) {
                topTipsText.setText(config.tip);
            }
        }
    }

    @AfterViews
    void initViews() {
        initTopTips();
        bindListeners();
        loadConfig();
    }

    private void bindListeners() {
        closeTipsIcon.setOnClickListener(view -> onCloseTopTipsClick(view));
    }

    private void onLoadError(Throwable error) {
        error.printStackTrace();
        dismissProgress();
    }
}

/*
 * Reads a tab list from a stored JSON config string, then shows either a tabbed pager or a
 * different screen. loadTabsInBackground parses the config on a worker thread through
 * loadTabsConfig. It then posts redirectIfNoTabs to the main thread. That call either builds the
 * pager and indicator through initView, or starts ShopSkuUGCActivity_ and closes this screen. The
 * tabs field is the state shared across these steps. It is written on the worker and read only
 * inside the posted main-thread task. EventBus subscribers update the title and a SKU info header
 * while the activity is registered.
 */
package com.quaronia.main.shop.detail;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.ShopUgcConfigData;
import com.quaronia.main.data.enumerable.ShopUgcType;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.events.ImageCountEvent;
import com.quaronia.main.helpers.events.SkuSelectedEvent;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuItemView;
import com.quaronia.main.shop.detail.adapter.ShopUgcViewPagerAdapter;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import text.TwoLineTextHelper;

@EActivity(R.layout.activity_shop_sku_ugc_v2)
public class ShopSkuUGCActivityV2 extends TitledActivity {

    @ViewById(R.id.indicator_layout)
    protected IndicatorLayout indicatorLayout;
    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;
    /**
     * Passed both to the pager adapter and to the fallback screen; it is not read anywhere else
     * here.
     */
    @Extra
    protected long id;
    @ViewById(R.id.view_sku_info)
    protected ResultAllHeaderSkuItemView skuInfoView;
    /**
     * Also gates SkuSelectedEvent: while this is null or empty, the SKU header is never filled.
     */
    @Extra
    protected String source;

    private ShopUgcViewPagerAdapter adapter;
    /**
     * Stays null until a config parses with a non-null result; a null or empty list means the
     * fallback screen is used.
     */
    private List<ShopUgcType> tabs;

    // 如果没什么tab，默认跳转到原来的界面
    private void redirectIfNoTabs() {
        // A missing config, a failed parse and a parsed empty list all reach the else branch.
        if (tabs != null && tabs.size() != 0) {
            initView();
        } else {
            ShopSkuUGCActivity_
                    .createBuilder(this)
                    .withId(id)
                    .start();
            // Without finish, this empty, tab-less screen would stay on the back stack beneath the
            // one just started.
            finish();
        }
    }

    private void loadTabsConfig() {
        String data = CommonConfigStore.getValue("KEY_SHOW_UGC_TABS");
        // A null or empty value skips parsing, so tabs stays null and the redirect falls back.
        if (!TextUtils.isEmpty(data)) {
            try {
                ShopUgcConfigData configData = LoganSquare.parse(data, ShopUgcConfigData.class);
                if (configData != null) {
                    tabs = configData.tabs;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Posted whether or not parsing succeeded, so every view change in redirectIfNoTabs
        // happens on the main thread.
        Worker.postMainNow(() -> {
            redirectIfNoTabs();
        });
    }


    private void setupIndicator() {
        // Width is the screen width less 32dp. For example, if dp2px(32.0f) gives 96 on a 1080px
        // screen, the indicator gets 984px.
        int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0f);
        List<String> titles = new ArrayList<>();
        // Titles keep the order of tabs, so indicator index i and pager position i refer to the
        // same tab.
        for (int i = 0; i < tabs.size(); i++) {
            titles.add(tabs.get(i).title);
        }
        indicatorLayout.setTabsWithWidth(width, titles);
    }

    private void setupViewPager() {
        adapter = new ShopUgcViewPagerAdapter(getSupportFragmentManager(), tabs, id, source);
        viewPager.setAdapter(adapter);
    }

    private void initView() {
        // The adapter is set before the indicator and listeners are wired, so positions from
        // either side index into a populated pager.
        setupViewPager();
        setupIndicator();

        // Tab clicks drive the pager, and the page listener below drives the indicator, keeping
        // the two in step.
        indicatorLayout.setOnTabClickListener((position) -> {
            scrollToTab(position);
        });

        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on every tab switch.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorLayout.clickTab(position);
            }
        });
        viewPager.setCurrentItem(0);
        // Called after the first page is selected; page changes then come from scrollToTab through
        // the indicator.
        viewPager.setScrollable(false);
    }

    @AfterViews
    protected void afterViews() {
        // Registration happens before the tab load starts, so events posted by pages created later
        // are received; onDestroy undoes it.
        EventBus.getDefault().register(this);
        loadTabsInBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageCountEvent event) {
        // Events delivered while the activity is closing are dropped, so views being torn down are
        // not touched.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        if (event != null && !TextUtils.isEmpty(event.text)) {
            // titleView comes from TitledActivity; an empty text leaves the current title
            // unchanged.
            TwoLineTextHelper.setAdaptiveText(event.text, titleView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuSelectedEvent event) {
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(this.source)) {
            return;
        }

        // A null event or one without a skuItem leaves the header in whatever state it already
        // had.
        if (event == null || event.skuItem == null) {
            return;
        }


        if (skuInfoView != null) {
            // If setData throws, the header is hidden instead of crashing, so a bad item leaves
            // the view GONE.
            try {
                skuInfoView.setData(event.skuItem);
                skuInfoView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                skuInfoView.setVisibility(View.GONE);
            }
        }
    }

    private void scrollToTab(int position) {
        viewPager.setCurrentItem(position, true);
    }

    private void loadTabsInBackground() {
        // The config read and parse run off the main thread; loadTabsConfig itself hands control
        // back to the main thread.
        Worker.postWorker(() -> {
            loadTabsConfig();
        });
    }
}

/*
 * Shows a tabbed product-discovery screen whose tabs come from a channel list stored as JSON in
 * the common config. When the views are bound, initViews parses that list on an IO thread. On the
 * main thread it builds the pager adapter, links the tab layout to it, installs a text or icon
 * view on each tab, and selects a starting tab. A pending tab key in local storage picks that tab,
 * either at first load or when the fragment is shown again, and is cleared once read. Tab
 * selection updates the shared selectedChannel, the tab views, the search hint and the child
 * page's visibility logging.
 */
package com.quaronia.main.discovery.fragments;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.FragmentStateListener;
import com.quaronia.main.fragments.Reloadable;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.shop.discover.SkuDiscoverItemFragmentV3;
import com.quaronia.main.shop.discover.SkuDiscoverViewPagerAdapterV3;
import com.quaronia.main.shop.discover.views.SkuDiscoverTabViewV2;
import com.quaronia.main.shop.discover.views.SkuDiscoverTabViewV2_;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.search.ShopSkuSearchActivity_;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_discover_sku_v3)
public class SkuDiscoverFragmentV3 extends BaseFragment implements Reloadable, FragmentStateListener {
    private static final String TAG = "SkuDiscoverFragmentV3";
    /**
     * Computed once when the class loads: screen width minus 32dp on each… rather, minus 32dp in
     * total. For example, a 1080px screen at density 3 gives 1080 − 96 = 984px.
     */
    private static final int maxTabWidthPx = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0F);

    /**
     * Static, so it is shared by every instance. It is written only in onTabSelected and holds the
     * last channel chosen in any instance.
     */
    public static SkuDiscoverChannel.Channel selectedChannel;

    private SkuDiscoverChannel channels;
    @ViewById(R.id.main_view)
    protected ViewGroup mainView;
    @ViewById(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;
    @ViewById(R.id.tab_layout)
    protected TabLayout tabLayout;
    @ViewById(R.id.tv_search)
    protected DrawableCenterTextView searchView;
    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;
    private NoNetworkTipView noNetworkTipView;

    private SkuDiscoverViewPagerAdapterV3 viewPagerAdapter;

    /**
     * Hides the tip only if it was created and is currently visible, so calling it before
     * showNoNetworkTip does nothing.
     */
    @UiThread
    protected void hideNoNetworkTip() {
        if (noNetworkTipView != null && noNetworkTipView.getVisibility() == View.VISIBLE) {
            noNetworkTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A non-empty key means another screen asked for a particular tab. It is cleared before
        // matching, so it is used at most once even if no channel matches.
        String tab = LocalDataPrvdr.get("KEY_SKU_DISCOVER_TAB", "");
        if (!TextUtils.isEmpty(tab)) {
            LocalDataPrvdr.set("KEY_SKU_DISCOVER_TAB", "");
            if (channels != null) {
                int count = channels.channelCount();
                for (int i = 0; i < count; i++) {
                    SkuDiscoverChannel.Channel channel = channels.channels.get(i);
                    if (channel == null) {
                        continue;
                    }
                    // Matching here is case-sensitive, while getInitialTabIndex ignores case. A
                    // key that differs only in case selects a tab on first load but not when the
                    // fragment is shown again.
                    if (TextUtils.equals(channel.type, tab)) {
                        if (tabLayout != null && tabLayout.getTabAt(i) != null) {
                            tabLayout.getTabAt(i).select();
                        }
                        break;
                    }
                }
            }
        }
        // Forwards the new visibility to the page showing at that moment. This happens whether or
        // not a tab was switched above.
        setFragmentVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        setFragmentVisible(false);
    }

    @Override
    public void reload() {
        Log.e(TAG, "reload");
        // Before the channels load this returns null, so reload does nothing.
        SkuDiscoverItemFragmentV3 fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.reload();
        }
    }

    @Override
    public boolean isBusy() {
        // Always reports not busy. The reload call is never refused on this fragment's account.
        return false;
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onShow() {
        hideNoNetworkTip();
    }

    @Override
    public void onHide() {
        showNoNetworkTip();
    }

    @Click(R.id.tv_search)
    protected void onSearchClick() {
        ShopSkuSearchActivity_.intent(getActivity()).start();
        getActivity().overridePendingTransition(R.anim.fadein_50, R.anim.hold_50);
    }

    /**
     * Creates the tip view lazily and only once, placed below the tab layout. The RelativeLayout
     * rule only takes effect if mainView is a RelativeLayout. Later calls reuse the same view,
     * refreshing its text and making it visible.
     */
    protected void showNoNetworkTip() {
        if (this.noNetworkTipView == null) {
            this.noNetworkTipView = new NoNetworkTipView(getContext(), null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.noNetworkTipView.setLayoutParams(lp);
            ((RelativeLayout.LayoutParams) this.noNetworkTipView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.tab_layout);
            mainView.addView(this.noNetworkTipView);
        }
        if (this.noNetworkTipView != null) {
            this.noNetworkTipView.updateText();
            this.noNetworkTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cast and both lookups sit inside the try. If the adapter is not yet built, or the page
     * is missing or of another type, the exception is printed and null is returned.
     */
    private SkuDiscoverItemFragmentV3 getCurrentFragment() {
        try {
            return (SkuDiscoverItemFragmentV3) viewPagerAdapter.getFragment(viewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 when no key is stored or no channel type matches it, ignoring case. It reads
     * channels without a null check, which holds because it runs only after fetchChannels emitted
     * a non-empty list.
     */
    private int getInitialTabIndex() {
        int tabIndex = 0;
        String tab = LocalDataPrvdr.get("KEY_SKU_DISCOVER_TAB", "");
        if (!TextUtils.isEmpty(tab)) {
            // 使用完后需要清空
            LocalDataPrvdr.set("KEY_SKU_DISCOVER_TAB", "");
            int count = channels.channelCount();
            for (int i = 0; i < count; i++) {
                SkuDiscoverChannel.Channel channel = channels.channels.get(i);
                if (channel == null) {
                    continue;
                }
                if (tab.equalsIgnoreCase(channel.type)) {
                    tabIndex = i;
                    break;
                }
            }
        }
        return tabIndex;
    }

    /**
     * 计算 tab 可滚动限制
     */
    private int computeTabScrollLimit() {
        // Adds up each channel's label width at text size 24, using two spaces for an empty label
        // so it still counts. It stops at the first label that makes the total reach
        // maxTabWidthPx. With a 984px limit and labels 300px wide, the totals are 300, 600, 900
        // and then 1200, so the result is 3.
        int width = 0;
        int count = 0;
        for (SkuDiscoverChannel.Channel channel : this.channels.channels) {
            width += ScreenUtils.getTextWidth(
                    TextUtils.isEmpty(channel.text) ? "  " : channel.text, 24.0F);
            if (width >= maxTabWidthPx) {
                break;
            }
            count++;
        }
        Log.i(TAG, "tab scroll limit num = " + count);
        return count;
    }

    /**
     * Channels with an unchecked icon get an image tab of 28×20dp with a 26dp top margin. The
     * image is loaded only if the URL is non-empty. All other channels get a text tab view bound
     * to the channel, filling its tab slot.
     */
    private View createTabView(int index, boolean isSelected) {
        SkuDiscoverChannel.Channel sdc = this.channels.channels.get(index);
        if (sdc.hasUncheckedIcon()){
            RemoteDraweeView draweeView = new RemoteDraweeView(getContext());
            if (!TextUtils.isEmpty(sdc.icons.unchecked)){
                draweeView.setUri(Uri.parse(sdc.icons.unchecked));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(28.0F), ScreenUtils.dp2px(20.0F));
            layoutParams.topMargin = ScreenUtils.dp2px(26.0F);
            draweeView.setLayoutParams(layoutParams);
            return draweeView;
        } else {
            SkuDiscoverTabViewV2 tabView = SkuDiscoverTabViewV2_.createView(getContext());
            tabView.bind(sdc, isSelected, false);
            tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return tabView;
        }
    }

    private void loadChannels() {
        try {
            // Only a non-empty config value is parsed. If the value is empty or parsing throws
            // IOException, channels keeps its previous value, which is null on the first load.
            String channel = CommonConfigStore.getValue("config_discover_channel_v1");
            if (!TextUtils.isEmpty(channel)) {
                this.channels = LoganSquare.parse(channel, SkuDiscoverChannel.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the IO thread via Single.create. A missing or empty channel list ends in onError,
     * which initViews only prints, so no tabs or pages are built.
     */
    private void fetchChannels(SingleEmitter<SkuDiscoverChannel> emitter) throws Exception {
        loadChannels();
        if (channels == null || channels.channelCount() == 0) {
            emitter.onError(new Exception("null skuDiscoverChannel"));
        } else {
            emitter.onSuccess(channels);
        }
    }

    /**
     * Reads the channels field rather than the parameter; both hold the same emitted object. The
     * order matters: the adapter must be set before setupTabs links the tab layout, and tabs exist
     * only after that. The starting tab is selected last, so the listener installed in setupTabs
     * sees it.
     */
    private void onChannelsLoaded(SkuDiscoverChannel channels) throws Exception {
        setupViewPager();
        setupTabs();
        TabLayout.Tab initialTab = this.tabLayout.getTabAt(getInitialTabIndex());
        if (initialTab != null) {
            initialTab.select();
        }
    }

    private void setupTabs() {
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    updateTabViewState(tab, false);
                    Fragment fragment = viewPagerAdapter.getFragment(tab.getPosition());
                    if (fragment instanceof SkuDiscoverItemFragmentV3) {
                        ((SkuDiscoverItemFragmentV3) fragment).logHiddenChange(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    SkuDiscoverChannel.Channel channel = channels.channels.get(tab.getPosition());
                    // Recorded before the rest of the work, so selectedChannel is updated even if
                    // a later step throws.
                    selectedChannel = channel;
                    updateTabViewState(tab, true);
                    Fragment fragment = viewPagerAdapter.getFragment(tab.getPosition());
                    if (fragment instanceof SkuDiscoverItemFragmentV3) {
                        ((SkuDiscoverItemFragmentV3) fragment).logHiddenChange(true);
                    }
                    // The search box shows the channel's own search word, falling back to the
                    // default hint string for channels without one.
                    if(!TextUtils.isEmpty(channel.searchWord)){
                        searchView.setText(channel.searchWord);
                    }else {
                        searchView.setText(getString(R.string.search_product_hint));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tabs are created from the adapter's pages here. The custom views must be installed after
        // this call.
        this.tabLayout.setupWithViewPager(this.viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Only tab 0 is built in the selected look. The initial selection in
                // onChannelsLoaded then fixes the look if another tab is chosen.
                tab.setCustomView(createTabView(i, i == 0));
            }
        }
    }

    private void setupViewPager() {
        viewPagerAdapter = new SkuDiscoverViewPagerAdapterV3(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps one page on each side of the current one alive in the child fragment manager.
        viewPager.setOffscreenPageLimit(1);
        viewPagerAdapter.setChannel(channels);
    }

    private void setFragmentVisible(boolean visible) {
        try {
            SkuDiscoverItemFragmentV3 fragment = getCurrentFragment();
            if (fragment != null) {
                // Any exception is printed and ignored, as in the tab listener.
                fragment.logHiddenChange(visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTabViewState(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are left alone.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        if (tab.getCustomView() instanceof SkuDiscoverTabViewV2) {
            ((SkuDiscoverTabViewV2) tab.getCustomView()).updateState(selected, false);
        } else if (tab.getCustomView() instanceof RemoteDraweeView){
            RemoteDraweeView draweeView = (RemoteDraweeView) tab.getCustomView();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) draweeView.getLayoutParams();
            // Each state change resets an icon tab to 28×20dp, with its 26dp top margin from
            // createTabView replaced by 10dp above and 10dp below. Selected tabs then load the
            // checked URL and unselected tabs the unchecked one. An empty URL leaves the current
            // image in place.
            layoutParams.width = ScreenUtils.dp2px(28.0F);
            layoutParams.height = ScreenUtils.dp2px(20.0F);
            layoutParams.topMargin = ScreenUtils.dp2px(10.0F);
            layoutParams.bottomMargin = ScreenUtils.dp2px(10.0F);
            draweeView.setLayoutParams(layoutParams);

            SkuDiscoverChannel.Channel sdc = this.channels.channels.get(tab.getPosition());
            SkuDiscoverChannel.Icons icons = sdc.icons;
            String url = selected? icons.checked : icons.unchecked;
            if (!TextUtils.isEmpty(url)) {
                draweeView.setUri(Uri.parse(url));
            }
        }
    }

    @AfterViews
    protected void initViews() {
        // Called once the views are bound. The disposable is passed to addDisposable, and errors
        // are only printed.
        addDisposable(Single.create(this::fetchChannels).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChannelsLoaded, Throwable::printStackTrace));
    }
}

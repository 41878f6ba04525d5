/*
 * Builds the bid pane: a row of tabs above a ViewPager, with one page per bid type. bindData reads
 * the bound SkuBidInfo and derives the ordered bidTypes list. It hands that list to a pager
 * adapter and then builds tabTitles, so index i in bidTypes, tabTitles and the pager all mean the
 * same tab. The first tab shown is the index stored in SkuBidManager's raw data, unless
 * defaultIndexType overrides it. Each page change writes the index back and reports the type and
 * title through callback. isShMode is set in initViews and read by buildBidTypes, so initViews has
 * to run before bindData.
 */
package com.quaronia.main.shop.bid.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.bid.BidDetailFragment;
import com.quaronia.main.shop.bid.BidItemFragment;
import com.quaronia.main.shop.bid.BidViewPagerAdapter;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 商品出价Layout
 */
@EViewGroup(R.layout.view_bid_detail_fee)
public class BidDetailFeeView extends BaseItemView {

    /**
     * Types that are always present outside sh mode, in this order; buildBidTypes may insert
     * BID_DIRECT at index 1 and append BID_RESALE.
     */
    private static final BidType[] SHOP_BID_TYPES = new BidType[]{
            BidType.BID, BidType.BID_STORAGE, BidType.BID_FUTURES
    };

    private static final Integer[] TITLE_RES_IDS = new Integer[]{
            R.string.title_bid_stock,
            R.string.title_bid_storage,
            R.string.title_bid_futures,
            R.string.title_bid_resale
    };


    @ViewById(R.id.indicator_layout)
    protected IndicatorLayout indicatorLayout;
    @ViewById(R.id.view_pager)
    protected ViewPager viewPager;

    private SkuBidInfo skuBidInfo;
    private BidDetailFragment.Callback2 callback;
    private BidViewPagerAdapter pagerAdapter;

    /**
     * Passed to the adapter as its bid id in setupViewPager, so it must be set before bindData
     * runs.
     */
    private String from;
    /**
     * Parallel to bidTypes: both are rebuilt in bindData and indexed by the same pager position.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BidType> bidTypes = new ArrayList<>();

    /**
     * When true, bidTypes holds only BID_SH and the tab row is hidden.
     */
    private boolean isShMode;

    /**
     * 默认的出价类型，现货/寄售等
     */
    private String defaultIndexType;

    public BidDetailFeeView(Context context) {
        super(context);
    }

    public BidDetailFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidDetailFeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        this.skuBidInfo = (SkuBidInfo) data.getItem();
        try {

            // Order matters: the adapter and the titles both read bidTypes, and buildTabTitles
            // also needs indicatorLayout to be bound already.
            buildBidTypes();
            setupViewPager();
            buildTabTitles();

            // Example: a stored index of 2 with types [BID, BID_DIRECT, BID_STORAGE, BID_FUTURES]
            // opens BID_STORAGE, unless defaultIndexType names another tab.
            int index = SkuBidManager.getInstance().getRawData().getTabIndex();
            if (!TextUtils.isEmpty(defaultIndexType)) {
                index = findIndexByType(defaultIndexType);
            }
            // A stored index that no longer fits the list, e.g. 4 after resale is gone, leaves the
            // pager on its default page and skips the callback.
            if (index >= 0 && index < bidTypes.size()) {
                setCurrentItem(bidTypes.get(index));
                if (callback != null) {
                    callback.updateSubmitButton(bidTypes.get(index), tabTitles.get(index));
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, including the FragmentActivity cast in setupViewPager;
            // the steps after it are left undone.
            e.printStackTrace();
        }
    }

    /**
     * Maps a type string to its position in bidTypes, falling back to 0, the first tab; e.g.
     * "bid_direct" without directInfo gives indexOf -1, which then becomes 0.
     */
    private int findIndexByType(String type) {
        int result = 0;

        // && binds tighter than ||, so this early return happens only when bidTypes is null, or
        // when it is empty and type is empty as well.
        if (bidTypes == null || bidTypes.isEmpty() && TextUtils.isEmpty(type)) {
            return result;
        }

        // type取值范围：stock、future、bid_storage、bid_direct、bid_resale
        switch (type) {
            case "stock":
                result = bidTypes.indexOf(BidType.BID);
                break;
            case "future":
                result = bidTypes.indexOf(BidType.BID_FUTURES);
                break;
            case "bid_storage":
                result = bidTypes.indexOf(BidType.BID_STORAGE);
                break;
            case "bid_resale":
                result = bidTypes.indexOf(BidType.BID_RESALE);
                break;
            case "bid_direct":
                result = bidTypes.indexOf(BidType.BID_DIRECT);
                break;
            default:
                result = -1;
                break;
        }

        // Folds both indexOf misses and unknown strings (-1) into the first tab.
        if (result <= -1 || result >= bidTypes.size()) {
            result = 0;
        }

        return result;
    }

    /**
     * Local fallback titles used when the server gives none; BID_SH and any other type get the
     * literal default.
     */
    private String getTabTitle(BidType bidType) {
        String result;
        switch (bidType) {
            case BID:
                result = getContext().getString(R.string.title_bid_stock);
                break;
            case BID_STORAGE:
                result = getContext().getString(R.string.title_bid_storage);
                break;
            case BID_FUTURES:
                result = getContext().getString(R.string.title_bid_futures);
                break;
            case BID_RESALE:
                result = getContext().getString(R.string.title_bid_resale);
                break;
            case BID_DIRECT:
                result = getContext().getString(R.string.title_bid_direct);
                break;
            default:
                result = "出价";
                break;
        }

        return result;
    }

    /**
     * For each type, a non-empty tabTitle from the server's info wins; otherwise the local string
     * for that type is used.
     */
    private void buildTabTitles() {
        tabTitles = new ArrayList<>();
        int size = bidTypes.size();
        for (int i = 0; i < size; i++) {
            SkuBidInfo.Info info = skuBidInfo.getInfoByType(bidTypes.get(i));
            if (info == null || TextUtils.isEmpty(info.tabTitle)) {
                tabTitles.add(getTabTitle(bidTypes.get(i)));
            } else {
                tabTitles.add(info.tabTitle);
            }
        }
        // 标签超过3个时缩小两侧边距，加宽标签栏
        int indicatorWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(64);

        if (tabTitles.size() > 3) {
            // Example: with both direct and resale present there are 5 tabs, so the row gets the
            // screen width minus 32dp instead of 64dp, and the existing RelativeLayout params get
            // 16dp side margins in place.
            indicatorWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
            lp.setMarginStart(ScreenUtils.dp2px(16));
            lp.setMarginEnd(ScreenUtils.dp2px(16));
        }
        indicatorLayout.setTabsWithWidth(indicatorWidth, tabTitles);
    }

    /**
     * Resale is appended before direct is inserted at 1, so resale stays last; with both present
     * the order is [BID, BID_DIRECT, BID_STORAGE, BID_FUTURES, BID_RESALE].
     */
    private void buildBidTypes() {
        bidTypes = new ArrayList<>();
        if (isShMode) {
            bidTypes.add(BidType.BID_SH);
        } else {
            bidTypes.addAll(Arrays.asList(SHOP_BID_TYPES));
            if (this.skuBidInfo != null
                    && this.skuBidInfo.resaleInfo != null) {
                bidTypes.add(BidType.BID_RESALE);
            }
            if (this.skuBidInfo != null
                    && this.skuBidInfo.directInfo != null) {
                bidTypes.add(1, BidType.BID_DIRECT);
            }
        }
    }

    private void setupViewPager() {
        // Requires a FragmentActivity context. Otherwise the cast throws, bindData swallows it,
        // and no adapter is set.
        pagerAdapter = new BidViewPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(),
                bidTypes, this.skuBidInfo);
        // from and callback reach the adapter only here, so setFrom and setCallback must be called
        // before bindData.
        pagerAdapter.setBidId(from);
        pagerAdapter.setListener(callback);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Looks up the adapter's fragment at the pager's current position; it returns null if the
     * adapter was never set or the page is not a BidItemFragment.
     */
    public BidItemFragment getCurrentItem() {
        try {
            return (BidItemFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @AfterViews
    protected void initViews() {
        // Read once after inflation; later changes to the raw data do not affect this view.
        isShMode = SkuBidManager.getInstance().getRawData().hasShSkuDetail();
        indicatorLayout.setVisibility(isShMode ? View.GONE : View.VISIBLE);
        // A tap scrolls the pager, and onPageSelected then syncs the indicator, the stored index
        // and the callback.
        indicatorLayout.setOnTabClickListener(index -> {
            selectTab(index);
        });

        // Keeps up to two pages on each side of the current one alive, so their fragments are not
        // torn down when scrolled away from.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Moves the indicator highlight for swipes and for setCurrentItem calls alike,
                    // not only for taps.
                    indicatorLayout.clickTab(position);
                    // Persisted so the next bindData reopens this tab.
                    SkuBidManager.getInstance().getRawData().setTabIndex(position);
                    if (callback != null) {
                        callback.updateSubmitButton(bidTypes.get(position), tabTitles.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setCurrentItem(BidType type) {
        try {
            // This guard covers calls made before the views are bound.
            if (viewPager != null) {
                viewPager.setCurrentItem(bidTypes.indexOf(type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the agreed flag on every page; each page has its own try, so one failed fragment lookup
     * does not stop the rest.
     */
    public void updateAllFragments(boolean show) {
        int size = pagerAdapter.getCount();
        for (int i = 0; i < size; i++) {
            try {
                BidItemFragment fragment = (BidItemFragment) pagerAdapter.getFragment(i);
                fragment.setAgreed(show);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates only the visible page, and does nothing when there is no fragment or no info.
     */
    public void updateCurrentItem(SkuBidInfo.Info info) {
        BidItemFragment fragment = getCurrentItem();
        if (fragment != null && info != null) {
            fragment.setInfo(info);
        }
    }

    private void selectTab(int index) {
        viewPager.setCurrentItem(index, true);
    }

    public void setCallback(BidDetailFragment.Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Read by findIndexByType (stock, future, bid_storage, bid_direct, bid_resale) and takes
     * effect at the next bindData.
     */
    public void setDefaultIndexType(String type) {
        this.defaultIndexType = type;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}

/*
 * Shows the buy-size picker: a tab per stock type, a ViewPager of size grids, a bottom row of
 * price buttons for the chosen size, and a draggable refresh float. skuBuySize and skuDetail come
 * from fragment arguments or a sticky BuyRequest event. The fragment keeps sizePriceLists and
 * selectedPriceList as shared state for tabs, pages and buttons. A BuySizePriceEvent sent through
 * EventBus carries each size selection, and onUpdateBtnEvent copies that selection to every tab
 * and shows or hides the price buttons. A refresh reloads the data with an RxJava request, either
 * from the refresh icon or on resume after a pause, and rebuilds tabs and pages in place; the
 * requesting flag tells the spinning icon when to stop.
 */
package com.quaronia.main.shop.buysize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.events.BuySizePriceEvent;
import com.quaronia.main.shop.buysize.views.BuySizeFloatView;
import com.quaronia.main.shop.buysize.views.BuySizeItemViewV2;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.utils.ScreenshotObserver;
import com.quaronia.main.views.IndicatorWithIconLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.BuyRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买尺码选择页面(新版本)
 */
@EFragment(R.layout.fragment_buy_size_v2)
public class BuySizeFragmentV2 extends BaseFragment {

    private static final String TAG = "BuySizeFragmentV2";
    /**
     * Distance in dp that the price button list slides along Y when it is shown or hidden.
     */
    private static final float ANIM_DISTANCE = 72f;
    /**
     * Device-local flag, set after the first completed refresh with the float visible; once set,
     * the refresh text stays hidden.
     */
    private static final String KEY_SIZE_REFERSH_SHOWED = "KEY_SIZE_REFERSH_SHOWED";
    /**
     * Device-local flag cleared when the user reaches the bid tab while the bid tip is showing.
     */
    private static final String KEY_SKU_BID_GUIDE_DOT = "sku_bid_guide_dot";
    // 尺码选择入参
    @FragmentArg
    public SkuBuySize skuBuySize;
    @FragmentArg
    public String selectedSizeId;
    @FragmentArg
    public String buyType;
    @FragmentArg
    public String sizeMode;
    @FragmentArg
    public SkuDetail skuDetail;
    @FragmentArg
    public String sourceTag; // 尺码选择来源
    @ViewById(R.id.rl_root)
    protected RelativeLayout rlRoot;
    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView sdvCover;
    @ViewById(R.id.iv_logo_icon)
    protected RemoteDraweeView ivLogoIcon;
    @ViewById(R.id.indicator_layout)
    protected IndicatorWithIconLayout indicatorLayout;
    @ViewById(R.id.tv_content)
    protected DrawableCenterTextView tvContent;
    @ViewById(R.id.view_pager)
    protected ViewPager viewPager;
    @ViewById(R.id.iv_bid_tip)
    protected ImageView ivBidTip;
    // 刷新按钮-----
    @ViewById(R.id.buy_size_ll)
    protected BuySizeFloatView buySizeLl;
    @ViewById(R.id.buy_iv_refersh)
    protected ImageView buyIvRefresh;
    @ViewById(R.id.buy_tv_refresh)
    protected TextView buyTvRefresh;
    // ---------------
    @ViewById(R.id.rv_btn)
    protected RecyclerView rvBtn;
    private ScreenshotObserver screenshotObserver;
    private SkuBuySize.SizePriceList selectedPriceList;
    private List<SkuBuySize.SizePriceList> sizePriceLists;
    private SizeViewPagerAdapterV2 pagerAdapter;
    private ObjectAnimator refreshAnimator;
    /**
     * Set to true when a response, an error or a request without skuDetail arrives, and set to
     * false just before a request starts. The rotation listener reads it on the main thread to
     * stop the spinner.
     */
    private volatile boolean requesting;
    /**
     * True after onPause, so the next onResume reloads sizes; it stays false on the first resume.
     */
    private boolean pausedForRefresh = false;
    /**
     * Stops the spinner only at a turn boundary, when the angle is 0 at the start of a repeat or
     * above 358. It never stops mid-turn after a response. end() then jumps the icon to 360, which
     * looks the same as 0.
     */
    private final ValueAnimator.AnimatorUpdateListener rotateUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            if (requesting && (value == 0F || Math.abs(value) > 358F)) {
                requesting = false;
                refreshAnimator.end();
                // 首次刷新后
                if (buyTvRefresh.getVisibility() != View.GONE && buySizeLl.getVisibility() == View.VISIBLE) {
                    // The hint is shown only once on this device. The first completed refresh
                    // with the float shown stores the flag and collapses the text, and drag is
                    // turned on when that collapse finishes.
                    LocalDataPrvdr.set(KEY_SIZE_REFERSH_SHOWED, true);
                    animateRefreshHint();
                } else {
                    // Otherwise drag is turned on directly after the refresh.
                    if (!buySizeLl.isDragEnabled()) {
                        buySizeLl.enableDrag();
                    }
                }
            }
        }
    };
    /**
     * True until the first stock-type log succeeds. That first event is tagged "default_load" and
     * later ones "by_user".
     */
    private boolean defaultLoad = true;
    private PriceBtnAdapter priceBtnAdapter;
    private RecyclerView.ItemDecoration itemDecoration;
    private ObjectAnimator showBtnAnimator;
    private ObjectAnimator hideBtnAnimator;

    /**
     * Returns the page id for the bid and purchase flows; any other buyType falls back to the base
     * fragment's id.
     */
    @Override
    protected String getPageId() {
        if ("bid".equals(buyType)) {
            return "BidSelectSize";
        }
        if ("purchase".equals(buyType)) {
            return "PurchaseSelectSize";
        }
        return super.getPageId();
    }

    @AfterViews
    protected void initViews() {
        try {
            // Registering first matters: a sticky BuyRequest is delivered during register on the
            // main thread and can fill skuBuySize and skuDetail before the null check below.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // With no tabs the method returns early, which leaves the float, tabs, pager and
            // animators unset.
            if (skuBuySize == null || skuBuySize.tabList == null || skuBuySize.tabList.isEmpty()) {
                return;
            }
            // 尺码价格信息
            this.sizePriceLists = this.skuBuySize.tabList;
            // The index is used unclamped here. An out-of-range value throws, and the catch at the
            // end of the method absorbs it.
            int selectedPosition = this.skuBuySize.index;
            this.selectedPriceList = this.sizePriceLists.get(selectedPosition);

            // The float is shown only when needShowReload is "yes", in any letter case.
            boolean showDragView = !TextUtils.isEmpty(this.skuBuySize.needShowReload) && "yes".equalsIgnoreCase(this.skuBuySize.needShowReload);

            boolean refreshShowed = LocalDataPrvdr.getBoolean(KEY_SIZE_REFERSH_SHOWED, false);
            if (refreshShowed) {
                buyTvRefresh.setVisibility(View.GONE);
            }

            // 刷新浮窗
            if (showDragView) {
                // measure(0, 0) measures unconstrained so that measured widths exist for
                // animateRefreshHint. The float's top margin is limited to between 130dp and
                // screen height minus 172dp and the status bar. It starts at the maximum, the
                // lowest spot.
                buySizeLl.enableDrag();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) buySizeLl.getLayoutParams();
                buySizeLl.measure(0, 0);
                buySizeLl.setMinMarginTop(ScreenUtils.dp2px(130f));
                int maxMarginTop = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(172f) - ScreenUtils.getStatusBarHeight();
                buySizeLl.setMaxMarginTop(maxMarginTop);
                lp.topMargin = maxMarginTop;
                buySizeLl.setLayoutParams(lp);

                buySizeLl.setVisibility(View.VISIBLE);
            } else {
                buySizeLl.setVisibility(View.GONE);
            }

            // 商品图片
            if (this.skuDetail != null && !TextUtils.isEmpty(this.skuDetail.getCoverUrl())) {
                sdvCover.setUri(Uri.parse(this.skuDetail.getCoverUrl()));
            }

            // tab图标
            if (this.skuBuySize.tabIcon != null && !TextUtils.isEmpty(this.skuBuySize.tabIcon.icon)) {
                ivLogoIcon.setVisibility(View.VISIBLE);
                // Icon sizes are halved and then read as dp, so a width of 60 becomes 30dp.
                // Non-positive values keep the existing layout size.
                int width = this.skuBuySize.tabIcon.width;
                int height = this.skuBuySize.tabIcon.height;
                ViewGroup.LayoutParams layoutParams = ivLogoIcon.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (width > 0) {
                    layoutParams.width = ScreenUtils.dp2px(width >> 1);
                }
                if (height > 0) {
                    layoutParams.height = ScreenUtils.dp2px(height >> 1);
                }
                ivLogoIcon.setLayoutParams(layoutParams);
                ivLogoIcon.setUri(Uri.parse(this.skuBuySize.tabIcon.icon));
            } else {
                ivLogoIcon.setVisibility(View.GONE);
            }

            indicatorLayout.setIndicatorHeight(46);
            indicatorLayout.setOnTabClickListener(this::selectTab);

            // 创建Tabs
            setupTabs();

            // viewpager
            LinkedHashMap<BuySizeType, SkuBuySize.SizePriceList> tabMap = buildTabMap();

            // Keeps up to four pages on each side of the current one alive, so size grids for
            // other tabs stay built.
            viewPager.setOffscreenPageLimit(4);
            pagerAdapter = new SizeViewPagerAdapterV2(this.getActivity(), tabMap, sourceTag);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // A page swipe updates selectedPriceList and the indicator without calling
                    // back into selectTab. onTabChanged clears a version-2 tab's selection first,
                    // then selectDefaultPrice shows or hides the buttons to match.
                    selectedPriceList = sizePriceLists.get(position);
                    indicatorLayout.selectTabSilently(position);
                    onTabChanged(position);
                    // 在Tab选中之后,切换默认数据
                    selectDefaultPrice();
                    logSwitchStockType();
                    // Entering the bid tab while its tip is visible hides the tip and stores the
                    // guide-dot flag as false.
                    if (selectedPriceList.type == BuySizeType.BID && ivBidTip.getVisibility() == View.VISIBLE) {
                        ivBidTip.setVisibility(View.GONE);
                        LocalDataPrvdr.set(KEY_SKU_BID_GUIDE_DOT, false);
                    }
                }
            });
            viewPager.setCurrentItem(selectedPosition, false);

            // The spinner rotates 0 to 360 degrees every 900ms and repeats without limit. It ends
            // only through rotateUpdateListener, a new click or onDestroy.
            refreshAnimator = ObjectAnimator.ofFloat(buyIvRefresh, "rotation", 0f, 360f);
            refreshAnimator.addUpdateListener(rotateUpdateListener);
            refreshAnimator.setDuration(900L);
            refreshAnimator.setInterpolator(new DecelerateInterpolator());
            refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
            refreshAnimator.setRepeatMode(ValueAnimator.RESTART);

            // 设置按钮列表
            setupBtnList();
            selectInitialPrice();

            this.logEnterSelectSize();
            // Page 0 is already current, so setCurrentItem above does not fire onPageSelected; the
            // first stock-type log is sent here instead.
            if (selectedPosition == 0) {
                logSwitchStockType();
            }
        } catch (Exception e) {
            // Any exception during setup is only printed, which can leave the screen partly built.
            e.printStackTrace();
        }
    }

    // 选中默认的数据
    private void selectInitialPrice() {
        if (skuBuySize != null && skuBuySize.tabList != null) {
            int selectedPosition = Math.max(0, skuBuySize.index);
            selectedPosition = Math.min(selectedPosition, skuBuySize.tabList.size() - 1);
            SkuBuySize.SizePriceList sizePriceList = skuBuySize.tabList.get(selectedPosition);
            if (sizePriceList != null && !sizePriceList.isBarStyle) {
                List<SkuBuySize.SizePrice> sizePrices = sizePriceList.sizes;
                if (sizePrices != null && !sizePrices.isEmpty()) {
                    if (TextUtils.isEmpty(selectedSizeId) && sizePrices.size() == 1 && sizePrices.get(0) != null) {
                        selectedSizeId = String.valueOf(sizePrices.get(0).sizeId);
                    }
                    if (TextUtils.isEmpty(selectedSizeId)) {
                        return;
                    }
                    for (SkuBuySize.SizePrice sizePrice : sizePrices) {
                        if (sizePrice != null) {
                            if (selectedSizeId.equals(String.valueOf(sizePrice.sizeId))) {
                                sizePrice.setSelected(true);
                                EventBus.getDefault().post(new BuySizePriceEvent(sizePrice));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the horizontal price button list and its two 300ms slide animators. The show animator
     * makes the list VISIBLE when it starts, and the hide animator sets it GONE when it ends.
     */
    private void setupBtnList() {
        priceBtnAdapter = new PriceBtnAdapter();
        rvBtn.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvBtn.setAdapter(priceBtnAdapter);

        int distance = ScreenUtils.dp2px(ANIM_DISTANCE);
        showBtnAnimator = ObjectAnimator.ofFloat(rvBtn,
                "translationY", distance, 0F);
        hideBtnAnimator = ObjectAnimator.ofFloat(rvBtn,
                "translationY", 0F, distance);

        showBtnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rvBtn.setVisibility(View.VISIBLE);
            }
        });

        hideBtnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rvBtn.setVisibility(View.GONE);
            }
        });

        showBtnAnimator.setDuration(300);
        hideBtnAnimator.setDuration(300);

        // When the bid version is not version 2 and the current tab has exactly one size, that
        // size is selected and posted at once, and the list is made visible without the slide.
        if (!SkuBuySize.isVersion2(this.skuBuySize.newBidVersion) && selectedPriceList != null && selectedPriceList.sizes != null && selectedPriceList.sizes.size() == 1) {
            SkuBuySize.SizePrice sizePrice = selectedPriceList.sizes.get(0);
            sizePrice.setSelected(true);
            rvBtn.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new BuySizePriceEvent(sizePrice));
        }

    }

    /**
     * Keys pages by tab type in list order. A repeated type replaces the earlier list, but the key
     * keeps its first position, so the map can hold fewer entries than sizePriceLists.
     */
    private LinkedHashMap<BuySizeType, SkuBuySize.SizePriceList> buildTabMap() {
        LinkedHashMap<BuySizeType, SkuBuySize.SizePriceList> result = new LinkedHashMap<>();
        for (SkuBuySize.SizePriceList sizePriceList : sizePriceLists) {
            result.put(sizePriceList.type, sizePriceList);
        }
        return result;
    }

    /**
     * Requests fresh size prices for the current buyType, sku, selected size and sizeMode. Work
     * runs on the io scheduler, results come back on the main thread, and the subscription is
     * added through addDisposable. Without skuDetail no request is made, and requesting is set so
     * the spinner stops at its next turn boundary.
     */
    public void requestSizes(final boolean showSuccessTip) {
        if (skuDetail != null) {
            this.addDisposable(SneakerBidRequests.getBuySizePriceInfos(
                    buyType, skuDetail.id, selectedSizeId, sizeMode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(size -> refreshSizes(showSuccessTip, size), this::onSizeRequestError));
        } else {
            requesting = true;
        }
    }

    private void refreshSizes(boolean showSuccessTip, SkuBuySize size) throws Exception {
        // Set before the empty check, so the spinner also stops when the response carries no tabs.
        this.requesting = true;
        if (size == null || size.tabList == null || size.tabList.isEmpty()) {
            return;
        }
        int selectedPosition = size.index;
        // Keeps the user on the same tab when the previous selection is found in the old list and
        // that index still fits the new list. Otherwise the server's index is used.
        if (this.sizePriceLists != null && !this.sizePriceLists.isEmpty()) {
            int oldPosition = this.sizePriceLists.indexOf(this.selectedPriceList);
            if (oldPosition != -1 && oldPosition < size.tabList.size()) {
                selectedPosition = oldPosition;
            }
        }
        this.skuBuySize = size;
        this.sizePriceLists = size.tabList;
        this.selectedPriceList = this.sizePriceLists.get(selectedPosition);
        // 在更新tab前刷新当前档位的选中状态
        selectDefaultPrice();

        setupTabs();
        // The pager adapter is replaced only when its page count differs from the new tab count.
        // Otherwise existing pages are updated in place by the loop below.
        if (pagerAdapter != null && pagerAdapter.getCount() != this.sizePriceLists.size()) {
            pagerAdapter = new SizeViewPagerAdapterV2(this.getActivity(), buildTabMap(), sourceTag);
            viewPager.setAdapter(pagerAdapter);
        }
        viewPager.setCurrentItem(selectedPosition, false);
        indicatorLayout.selectTabSilently(selectedPosition);

        // 更新viewpager对应显示内容
        for (SkuBuySize.SizePriceList sizePriceList : this.sizePriceLists) {
            updatePageAdapter(sizePriceList.type, sizePriceList);
        }
        if (showSuccessTip) {
            ToastUtils.showText("刷新成功");
        }
    }

    /**
     * The error message is read as a numeric code. 206306 shows the no-stock toast and any other
     * number shows the generic failure toast. A non-numeric message fails parsing inside the try,
     * so no toast appears.
     */
    private void onSizeRequestError(Throwable throwable) throws Exception {
        requesting = true;
        throwable.printStackTrace();
        try {
            int code = Integer.parseInt(throwable.getMessage());
            if (code == 206306) {
                showToast(R.string.error_tip_buy_no_stock);
            } else {
                showToast(R.string.operate_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onScreenshotTaken(String s) {
        Log.i(TAG, "截屏了:" + s);
        logScreenshot();
    }

    private void showToast(int string) {
        ToastUtils.showRes(string);
    }

    private void logEnterSelectSize() {
        NiceLogAgent.onXLogEnterEvent("enterSelectSize");
    }

    private void logScreenshot() {
        Map<String, String> map = new HashMap<>();
        map.put("function_tapped", "screenshot");
        // Sends an empty tab value when no tab is selected yet.
        map.put("tab", selectedPriceList != null ? BuySizeType.toValue(selectedPriceList.type) : "");
        ImpressLogAgent.onActionEvent(getContext(), "goods_price_page_screenshot", map);
    }

    private void logRefreshClick() {
        Context ctx = getContext();
        if (ctx == null || skuDetail == null || selectedPriceList == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("channel", SceneModuleConfig.skuDetailChannel);
            map.put("goods_id", skuDetail.id + "");
            map.put("stock_type", BuySizeType.toValue(selectedPriceList.type));
            NiceLogAgent.onXLogEvent("clickRefreshPrice", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换尺码埋点
    private void logSwitchSize(SkuBuySize.SizePrice newPrice) {
        Context ctx = getContext();
        if (ctx == null || skuDetail == null || selectedPriceList == null || newPrice == null) {
            return;
        }
        try {
            // 切换尺码时，删除之前的尺码埋点事件
            SceneModuleConfig.removeEvent("switchGoodsSize");
            Map<String, String> map = new HashMap<>();
            map.put("channel", SceneModuleConfig.skuDetailChannel);
            map.put("stock_type", BuySizeType.toValue(selectedPriceList.type));
            map.put("goods_id", skuDetail.id + "");
            map.put("goods_size", newPrice.size);
            map.put("price", newPrice.price);
            NiceLogAgent.onXLogEvent("switchGoodsSize", map);
            SceneModuleConfig.setExtras("switchGoodsSize", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换库存类型埋点
    private void logSwitchStockType() {
        // Has no null checks of its own. A null skuDetail or selectedPriceList throws inside the
        // try, so nothing is logged and defaultLoad stays true.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("channel", SceneModuleConfig.skuDetailChannel);
            map.put("goods_id", skuDetail.id + "");
            map.put("action_type", defaultLoad ? "default_load" : "by_user");
            map.put("stock_type", BuySizeType.toValue(selectedPriceList.type));
            map.put("price", selectedPriceList.minPrice);
            NiceLogAgent.onXLogEvent("switchGoodsStockType", map);
            defaultLoad = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tab titles and icons from sizePriceLists. A null list entry or tab aborts the
     * whole rebuild and leaves the previous tabs.
     */
    private void setupTabs() {
        if (this.sizePriceLists == null || this.sizePriceLists.isEmpty()) {
            return;
        }
        AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(11));

        List<CharSequence> tabTitles = new ArrayList<CharSequence>();
        List<SkuDetail.ActivityIcon> tabIcons = new ArrayList<SkuDetail.ActivityIcon>();
        boolean missingPrice = false;
        for (SkuBuySize.SizePriceList sizePriceList : this.sizePriceLists) {
            if (sizePriceList == null || sizePriceList.tab == null) {
                return;
            }
            String priceTitle = sizePriceList.tab.title;
            String priceText = sizePriceList.tab.desc;
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
            priceBuilder.append(priceTitle);
            if (!TextUtils.isEmpty(priceText)) {
                priceBuilder.append("\n").append(priceText);
                // The span covers the newline plus the description at 11sp. For title "Stock" (5
                // chars) and desc "999" (3), it spans 5 to 9.
                int start = priceTitle.length();
                int end = start + priceText.length() + 1;
                priceBuilder.setSpan(priceSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tabTitles.add(priceBuilder);
            tabIcons.add(sizePriceList.tab.activityIcon);
            // One tab without a description is enough to switch every tab to the 30dp indicator
            // height instead of 46dp.
            if (!missingPrice) {
                missingPrice = TextUtils.isEmpty(priceText);
            }
        }

        if (missingPrice) {
            indicatorLayout.setIndicatorHeight(30);
        } else {
            indicatorLayout.setIndicatorHeight(46);
        }
        // Tabs share the screen width less 16dp on each side.
        int totalWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2;
        indicatorLayout.setCharSequenceTabsWithWidth(totalWidth, tabTitles);
        indicatorLayout.setIcons(tabIcons);
    }

    /**
     * The indicator passes the clicked tab's index, used here as the page position with a smooth
     * scroll.
     */
    private void selectTab(int type) {
        viewPager.setCurrentItem(type, true);
    }

    @Click(R.id.buy_iv_refersh)
    public void onRefreshClick() {
        if (refreshAnimator == null) {
            return;
        }
        // Clicks while the spinner is running are ignored, so only one refresh is in flight from
        // this button.
        if (!refreshAnimator.isRunning()) {
            // The flag is cleared before the request is sent so the restarted spinner keeps turning
            // until a response or error handler sets it again. Calling end() before start() makes
            // the rotation begin again from 0.
            requesting = false;
            refreshAnimator.end();
            refreshSizesFromUser();
            logRefreshClick();
            refreshAnimator.start();
        }
    }

    @SuppressLint("CheckResult")
    public void refreshSizesFromUser() {
        this.requestSizes(true);
    }

    /**
     * Rebuilds one tab's page items from list. Only the page already built for type is touched;
     * when the activity is finishing or no page exists, nothing happens. A bar-style list reuses a
     * SizePriceAdapter through setData, and a non-bar list reuses a SizePriceAdapterV2 through
     * update. When the page's adapter does not match the list style, the pager rebuilds that page
     * instead. Exceptions are swallowed.
     */
    private void updatePageAdapter(BuySizeType type, SkuBuySize.SizePriceList list) {
        // 界面已关闭
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            List<IndexedItem> buildItems;
            buildItems = SizeViewPagerAdapterV2.buildItems(getActivity(), list);
            if (pagerAdapter == null) {
                return;
            }
            HashMap<BuySizeType, RecyclerView> pageViewMap = pagerAdapter.getPageViews();
            if (pageViewMap == null) {
                return;
            }

            RecyclerView pageView = pageViewMap.get(type);
            if (pageView == null) {
                return;
            }

            RecyclerView.Adapter oldAdapter = pageView.getAdapter();

            if (list.isBarStyle && oldAdapter instanceof SizePriceAdapter) {
                ((SizePriceAdapter) oldAdapter).setData(buildItems);
            } else if (!list.isBarStyle && oldAdapter instanceof SizePriceAdapterV2) {
                ((SizePriceAdapterV2) oldAdapter).update(buildItems);
            } else if (viewPager != null && sizePriceLists != null && !sizePriceLists.isEmpty()) {
                // An ad hoc entry pairing type with list for refreshPage; its setValue returns the
                // argument and stores nothing.
                Map.Entry<BuySizeType, SkuBuySize.SizePriceList> entry = new Map.Entry<BuySizeType, SkuBuySize.SizePriceList>() {
                    @Override
                    public BuySizeType getKey() {
                        return type;
                    }

                    @Override
                    public SkuBuySize.SizePriceList getValue() {
                        return list;
                    }

                    @Override
                    public SkuBuySize.SizePriceList setValue(SkuBuySize.SizePriceList value) {
                        return value;
                    }
                };
                pagerAdapter.refreshPage(type, entry);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onDestroy() {
        // Ends and cancels the spinner after removing its listeners, so rotateUpdateListener
        // cannot touch views once the fragment is gone.
        if (refreshAnimator != null) {
            if (refreshAnimator.isRunning()) {
                refreshAnimator.end();
            }
            refreshAnimator.removeAllListeners();
            refreshAnimator.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the stored size-switch extras so they do not outlive this picker.
        SceneModuleConfig.removeEvent("switchGoodsSize");
        super.onDestroy();
    }

    /**
     * Created lazily on the first bind; it is started in onResume and stopped in onPause and
     * onDestroyView.
     */
    private void initScreenshotObserver() {
        this.screenshotObserver = ScreenshotObserver.create(getContext());
    }

    private void bindScreenshotObserver() {
        try {
            if (screenshotObserver == null) {
                initScreenshotObserver();
            }
            screenshotObserver.setListener(this::onScreenshotTaken);
            screenshotObserver.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unbindScreenshotObserver() {
        try {
            if (screenshotObserver != null) {
                screenshotObserver.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindScreenshotObserver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BuyRequest request) {
        // The sticky event is removed as soon as it arrives, so it fills skuDetail and skuBuySize
        // once and later registrations do not receive it.
        EventBus.getDefault().removeStickyEvent(request);
        skuDetail = request.getSkuDetail();
        skuBuySize = request.getBuySize();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbindScreenshotObserver();
        pausedForRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindScreenshotObserver();
        // Reloads sizes silently after each return from a pause. The spinner is restarted from 0
        // the same way as a manual refresh.
        if (pausedForRefresh) {
            pausedForRefresh = false;
            requesting = false;
            if (refreshAnimator != null) {
                refreshAnimator.end();
            }
            this.requestSizes(false);
            if (refreshAnimator != null) {
                refreshAnimator.start();
            }
        }
    }

    // 更新按钮(同步更新其他Tab页面数据)
    // 当用户触发选中尺码时,调用此方法进行多个Tab页面尺码选中刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBtnEvent(BuySizePriceEvent event) {
        // Marks, on every tab, the size whose sizeId matches the event. Each page is then
        // refreshed through updatePageAdapter. selectIndex stays 0 when the current tab has no
        // match. A selected event shows that size's price buttons, and a deselect hides the list.
        if (event == null || event.sizePrice == null) {
            return;
        }

        int selectIndex = 0;
        for (SkuBuySize.SizePriceList sizePriceList : sizePriceLists) {
            if (sizePriceList == null || sizePriceList.sizes == null || sizePriceList.sizes.isEmpty()) {
                continue;
            }
            for (int i = 0; i < sizePriceList.sizes.size(); i++) {
                SkuBuySize.SizePrice sizePrice = sizePriceList.sizes.get(i);
                // Only the size whose id matches the event is selected, and only when the event
                // itself is selected, so a deselect event clears every tab. The index is taken
                // from the current tab.
                sizePrice.setSelected(sizePrice.sizeId == event.sizePrice.sizeId && event.sizePrice.isSelected());
                if (sizePrice.isSelected() && sizePriceList == selectedPriceList) {
                    selectIndex = i;
                }
            }

            // 更新动态Tab页面所有Tabs
            updatePageAdapter(sizePriceList.type, sizePriceList);
        }

        if (event.sizePrice.isSelected()) {
            showPriceItems(event.sizePrice, selectIndex);
        } else {
            hideBtnList();
        }
    }

    // 新版本下切换Tab时,清除该页的尺码选中状态
    private void onTabChanged(int position) {
        // Only in bid version 2: entering a tab clears every selection on it, so the next
        // selectDefaultPrice finds none and hides the buttons.
        if (!SkuBuySize.isVersion2(this.skuBuySize.newBidVersion)
                || this.sizePriceLists == null || sizePriceLists.isEmpty()) {
            return;
        }
        SkuBuySize.SizePriceList selectList = sizePriceLists.get(position);
        if (selectList == null || selectList.sizes == null || selectList.sizes.isEmpty()) {
            return;
        }
        for (SkuBuySize.SizePrice sizePrice : selectList.sizes) {
            sizePrice.setSelected(false);
        }

        updatePageAdapter(selectList.type, selectList);
    }

    private void startShowBtnAnimation() {
        if (showBtnAnimator == null) {
            return;
        }
        // Cancelling the hide still fires its onAnimationEnd, which sets the list GONE. The show
        // animator's start listener then makes it VISIBLE again. The show always starts from the
        // full slide distance.
        if (hideBtnAnimator != null) {
            hideBtnAnimator.cancel();
        }
        showBtnAnimator.start();
    }

    private void hideBtnList() {
        if (hideBtnAnimator == null) {
            return;
        }
        hideBtnAnimator.start();
    }

    // 显示底部价格按钮列表,未展开时执行展开动画
    private void showPriceItems(SkuBuySize.SizePrice sizePrice, int parentIndex) {
        List<SkuBuySize.PriceItem> priceItems = sizePrice.button;
        // 没有价格选项时收起按钮列表
        if (priceItems == null || priceItems.isEmpty() || getContext() == null) {
            if (rvBtn.getVisibility() == View.VISIBLE) {
                hideBtnList();
            }
            return;
        }
        // The slide-in runs from the hidden state or while the list is sliding out.
        if (rvBtn.getVisibility() == View.GONE || (hideBtnAnimator != null && hideBtnAnimator.isRunning())) {
            // 状态为隐藏, 执行显示动画
            startShowBtnAnimation();
        }
        scrollToItem(parentIndex);

        List<IndexedItem> items = new ArrayList<>();
        boolean contains = false;
        for (SkuBuySize.PriceItem priceItem : priceItems) {
            // One long label is enough for all items to be flagged. A label counts as long when
            // its text has more than 2 characters or its price has 5 or more.
            if ((priceItem != null) && (
                    (!TextUtils.isEmpty(priceItem.text) && priceItem.text.length() > 2) ||
                            !TextUtils.isEmpty(priceItem.price) && (priceItem.price.length() >= 5)
            )) {
                contains = true;
                break;
            }
        }
        // Each button's view type is 3 for quick or speed ship, 1 for stock, 2 for presale, and 0
        // otherwise.
        for (SkuBuySize.PriceItem priceItem : priceItems) {
            int type = 0;
            if (PurchaseType.isQuickShip(priceItem.type) || PurchaseType.isSpeedShip(priceItem.type)) {
                type = 3;
            } else if (PurchaseType.isStock(priceItem.type)) {
                type = 1;
            } else if (PurchaseType.isPresale(priceItem.type)) {
                type = 2;
            }


            try {
                // Each button gets its own clone of the size. Its rank is the total button count,
                // its subText the source tag, and its hasRank the shared long-label flag.
                priceItem.sizePrice = sizePrice.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            priceItem.rank = priceItems.size();
            priceItem.subText = sourceTag;
            priceItem.hasRank = contains;
            items.add(new IndexedItem(type, priceItem));
        }

        // The previous decoration is removed first, so offsets do not stack across repeated
        // selections.
        if (itemDecoration != null) {
            rvBtn.removeItemDecoration(itemDecoration);
        }

        boolean isLinear = false;
        // More than three buttons, or exactly three with a long label, scroll in a horizontal
        // line. Otherwise a grid with one column per button keeps them in a single row, so two
        // buttons give a two-span grid.
        if (priceItems.size() > 3) {
            isLinear = true;
        } else if (priceItems.size() == 3 && contains) {
            isLinear = true;
        }
        if (isLinear) {
            rvBtn.setLayoutManager(
                    new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            );
            itemDecoration = new LinearItemDecoration();
        } else {
            rvBtn.setLayoutManager(
                    new GridLayoutManager(getContext(), items.size())
            );
            itemDecoration = new GridItemDecoration();
        }
        rvBtn.addItemDecoration(itemDecoration);

        priceBtnAdapter.update(items);
        logSwitchSize(sizePrice);
    }

    /**
     * Scrolls the current page so the chosen size is not covered by the sliding button list. The
     * adapter position is shifted by one when the tab has an iconList. Nothing happens when the
     * page is not a grid or the position holds no BuySizeItemViewV2.
     */
    private void scrollToItem(int parentIndex) {
        try {
            if (selectedPriceList.iconList != null && !selectedPriceList.iconList.isEmpty()) {
                parentIndex++;
            }
            RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(viewPager.getCurrentItem());
            if (recyclerView == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof GridLayoutManager)) {
                return;
            }
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final View target = gridLayoutManager.findViewByPosition(parentIndex);

            if (!(target instanceof BuySizeItemViewV2)) {
                return;
            }
            // Distance from the item's bottom to the page's bottom. At density 2, 80dp is 160px: a
            // page bottom of 1600 and an item bottom of 1500 give 100px, so it scrolls. The item
            // is then placed to leave 88dp under it, more than the 72dp slide distance.
            int touchY = recyclerView.getBottom() - target.getBottom();
            if (touchY < ScreenUtils.dp2px(80)) {
                int offset = recyclerView.getBottom() - ScreenUtils.dp2px(88) - target.getMeasuredHeight();
                gridLayoutManager.scrollToPositionWithOffset(parentIndex, offset);
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    // 选中默认档位
    private void selectDefaultPrice() {
        // Only the first selected size counts. An empty or missing size list leaves the buttons as
        // they are.
        if (selectedPriceList != null && selectedPriceList.sizes != null && !selectedPriceList.sizes.isEmpty()) {
            for (int i = 0; i < selectedPriceList.sizes.size(); i++) {
                SkuBuySize.SizePrice sizePrice = selectedPriceList.sizes.get(i);
                if (sizePrice.isSelected()) {
                    // 已经选中,直接显示多个价格选项
                    showPriceItems(sizePrice, i);
                    return;
                }
            }
            // 无选中项目,则隐藏按钮
            hideBtnList();
        }
    }

    /**
     * Collapses the refresh text over 300ms, linearly. The float's width shrinks by the text width
     * plus 4dp while its left margin grows by the same amount, so the right edge stays put. For
     * example, a 300px float with 120px text and 4dp of 8px shrinks to 172px, and the margin rises
     * by 128px.
     */
    private void animateRefreshHint() {
        final int refershWidth = buyTvRefresh.getMeasuredWidth();
        final int fullWidth = buySizeLl.getMeasuredWidth();
        final int desWidth = fullWidth - refershWidth - ScreenUtils.dp2px(4f);
        // INVISIBLE keeps the text's space during the shrink; it becomes GONE and drag is enabled
        // when the animation ends.
        buyTvRefresh.setVisibility(View.INVISIBLE);
        // 收起刷新文字的动画
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buySizeLl.getLayoutParams();

        if (params != null) {
            final int originMarginStart = params.leftMargin;
            ValueAnimator animator = ValueAnimator.ofInt(fullWidth, desWidth);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (getContext() == null || buySizeLl == null) {
                        return;
                    }
                    int newWidth = (int) animation.getAnimatedValue();

                    // leftMargin = originLeft + (W - w)
                    params.width = newWidth;
                    params.leftMargin = originMarginStart + (fullWidth - newWidth);
                    buySizeLl.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    buyTvRefresh.setVisibility(View.GONE);
                    buySizeLl.enableDrag();
                }
            });
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }


    /**
     * Gives every item an 8dp left offset and only the last item an extra 8dp on the right. The
     * result is an 8dp gap between items and at both ends of the row. It does nothing under a
     * non-linear layout manager.
     */
    public static class LinearItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            int position = parent.getLayoutManager().getPosition(view);
            int itemCount = parent.getLayoutManager().getItemCount();

            int space = ScreenUtils.dp2px(8);
            if (position != itemCount - 1) {
                outRect.right = 0;
            } else {
                outRect.right = space;
            }

            outRect.left = space;
        }
    }

    /**
     * Gives inner sides 4dp and outer edges 8dp, so neighbouring cells also sit 8dp apart. With
     * three spans, column 0 gets 8 and 4, column 1 gets 4 and 4, and column 2 gets 4 and 8. With
     * one span, the single column gets 8dp on both sides.
     */
    public class GridItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                    || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                return;
            }
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            final int columnIndex = layoutParams.getSpanIndex();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            int space = ScreenUtils.dp2px(8);
            int gap = space / 2;
            outRect.left = outRect.right = gap;
            if (columnIndex == 0) {
                outRect.left = space;
            }

            if (columnIndex == (spanCount - 1)) {
                outRect.right = space;
            }

        }
    }

}

/*
 * Shows the buy-by-size page for one product: a row of tabs, each holding a list of sizes with
 * prices, paged by a ViewPager, with a header, a cover image and an optional tab logo. Data
 * arrives as skuBuySize and skuDetail, either from fragment arguments or from a sticky BuyRequest.
 * initViews turns the tab list into tab labels and a type-to-sizes map for SizeViewPagerAdapter,
 * and the page listener keeps selectedPriceList in step with the visible page. A draggable float
 * view starts a reload: the icon spins while loadSizeData fetches fresh tabs, and onSizeLoaded or
 * handleLoadError set pendingRefresh so rotateListener stops the spin at a whole turn. Resuming
 * after a pause triggers the same reload, and a screenshot observer logs an event while the
 * fragment is resumed.
 */
package com.quaronia.main.shop.buysize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buysize.views.BuySizeFloatView;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuBuySize.SizePrice;
import com.quaronia.main.shop.enumerable.SkuBuySize.SizePriceList;
import com.quaronia.main.shop.enumerable.SkuBuySize.SizePriceTab;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.utils.ScreenshotObserver;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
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

@EFragment(R.layout.fragment_buy_size)
public class BuySizeFragment extends BaseFragment {

    private static final String TAG = "BuySizeFragment";


    /**
     * Tabs, their size lists and the initially selected tab index; replaced by a sticky BuyRequest
     * in onEvent and by each successful reload in onSizeLoaded.
     */
    @FragmentArg
    public SkuBuySize skuBuySize;
    /**
     * Handed to every SizeViewPagerAdapter built here.
     */
    @FragmentArg
    public String huabeiId;
    /**
     * Passed unchanged as the last argument of the size-price request in loadSizeData.
     */
    @FragmentArg
    public String buttonType;
    /**
     * Only its id is used, for reloading, and its cover URL, for coverView; when it is null,
     * loadSizeData fetches nothing.
     */
    @FragmentArg
    public SkuDetail skuDetail;

    @ViewById(R.id.rl_root)
    protected RelativeLayout rootLayout;
    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverView;
    @ViewById(R.id.iv_logo_icon)
    protected RemoteDraweeView logoIcon;
    @ViewById(R.id.indicator_layout)
    protected IndicatorLayout indicatorLayout;
    @ViewById(R.id.rdv_pic)
    protected RemoteDraweeView picView;
    @ViewById(R.id.tv_content)
    protected DrawableCenterTextView contentText;
    @ViewById(R.id.view_pager)
    protected ViewPager viewPager;
    @ViewById(R.id.iv_bid_tip)
    protected ImageView bidTipIcon;
    @ViewById(R.id.buy_iv_refersh)
    protected ImageView refreshIcon;
    @ViewById(R.id.buy_size_ll)
    protected BuySizeFloatView floatView;
    @ViewById(R.id.buy_tv_refersh)
    protected TextView refreshText;

    /**
     * Spins refreshIcon during a reload; it stays null until initViews reaches its end, and while
     * it is null onRefreshClick does nothing.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * Current tabs in display order; pager positions and indicator indexes are indexes into this
     * list.
     */
    private List<SkuBuySize.SizePriceList> sizePriceLists;
    /**
     * Tab whose page is shown; read by the header, the banner, the screenshot log and tip
     * scrolling.
     */
    private SizePriceList selectedPriceList;
    private SizeViewPagerAdapter pagerAdapter;
    /**
     * True while the presale guide still has to be shown; cleared once the PRE adapter has been
     * scrolled to its preset price.
     */
    private boolean pendingPreGuide;
    /**
     * Set when a reload has finished, failed or cannot start; rotateListener then stops the spin
     * at the next whole turn.
     */
    private volatile boolean pendingRefresh;
    /**
     * True only when skuBuySize.needShowReload equals "yes" ignoring case; decides whether the
     * float view is shown at all.
     */
    private boolean showFloatView;
    /**
     * Set in onPause so that onResume reloads only when coming back from a pause, not on the first
     * resume.
     */
    private boolean pausedByLifecycle = false;

    /**
     * Created lazily on the first resume and reused; started in onResume and stopped in onPause
     * and onDestroyView.
     */
    private ScreenshotObserver screenshotObserver;

    /**
     * Stops the endless spin only on a frame whose angle is 0 or above 358, so the icon comes to
     * rest nearly upright; with pendingRefresh set, a frame at 359.4 ends it and a frame at 180
     * does not.
     */
    private final ValueAnimator.AnimatorUpdateListener rotateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();

            if (pendingRefresh && (value == 0 || Math.abs(value) > 358)) {
                pendingRefresh = false;
                // end() sets the animator to its end value, a full 360-degree turn, which looks
                // the same as 0.
                rotateAnimator.end();

                // While the label is still showing, the first finished reload stores
                // KEY_SIZE_REFERSH_SHOWED, so later visits start without the label, and then
                // collapses the button; after that, reloads only make sure the view can be
                // dragged.
                if (floatView.getVisibility() == View.VISIBLE
                        && refreshText.getVisibility() != View.GONE) {
                    LocalDataPrvdr.set("KEY_SIZE_REFERSH_SHOWED", true);
                    hideRefreshButton();
                } else if (!floatView.isDragEnabled()) {
                    floatView.enableDrag();
                }
            }
        }
    };

    /**
     * Runs on the main thread when a reload fails; the error message is read as a numeric error
     * code.
     */
    private void handleLoadError(Throwable throwable) throws Exception{
        // Set first so the spin stops even if no toast can be shown.
        pendingRefresh = true;
        throwable.printStackTrace();
        try {
            // A null or non-numeric message throws here and is caught below, so no toast appears;
            // one code gets its own message and any other number gets the generic failure text.
            int errorCode = Integer.valueOf(throwable.getMessage());
            switch (errorCode) {
                case 206306:
                    showToast(R.string.error_tip_buy_no_stock);
                    break;
                default:
                    showToast(R.string.operate_failed);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Callback from screenshotObserver; logs the path and reports the event.
     */
    private void onScreenshot(String screenshot) {
        Log.i(TAG, "截屏了:" + screenshot);
        logScreenshotEvent();
    }

    private void logScreenshotEvent() {

        Map<String, String> values = new HashMap<>();
        values.put("function_tapped", "screenshot");
        // The tab value is empty when no tab is selected yet.
        values.put("tab", selectedPriceList != null ? BuySizeType.toValue(selectedPriceList.type) : "");
        ImpressLogAgent.onActionEvent(getContext(), "goods_price_page_screenshot", values);
    }

    /**
     * Builds one two-line label per tab, title then description, and hands the labels to the
     * indicator together with the usable width.
     */
    private void setupTabs() {

        if (sizePriceLists == null || sizePriceLists.isEmpty()) {
            return;
        }

        int sp11 = ScreenUtils.sp2px(11f);
        AbsoluteSizeSpan span11 = new AbsoluteSizeSpan(sp11);

        List<CharSequence> tabs = new ArrayList<>();

        for (SizePriceList priceList : sizePriceLists) {

            // A null entry stops the method before the indicator is updated.
            if (priceList == null) return;

            SizePriceTab tab = priceList.tab;

            String title = tab.title;
            String description = tab.desc;

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(title)
                    .append("\n")
                    .append(description);
            // The span starts at the newline and covers the description, so only the second line
            // is drawn at 11sp; title "Buy" with desc "Fast" gives a span over indexes 3 to 8.
            builder.setSpan(
                    span11,
                    title.length(),
                    title.length() + 1 + description.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tabs.add(builder);
        }

        // Screen width minus a 16dp margin on each side, e.g. 1080 - 48 * 2 = 984px at density 3.
        int screenW = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2;
        indicatorLayout.setCharSequenceTabsWithWidth(screenW, tabs);
    }

    /**
     * Shows the selected tab's icon and text; an empty icon keeps whatever picture was there
     * before, while the text is always replaced.
     */
    private void updateHeader() {

        if (selectedPriceList != null) {

            SkuBuySize.Content content = selectedPriceList.content;

            if (content != null) {

                String pic = selectedPriceList.icon;
                String desc = content.text;

                if (!TextUtils.isEmpty(pic)) {
                    picView.setUri(Uri.parse(pic));
                }

                contentText.setText(desc);
            }
        }
    }

    /**
     * Scrolls the visible tab's list to selectedPriceList.sizeId, only when that id is set and the
     * tab's adapter exists.
     */
    private void updateCurrentTip() {

        if (selectedPriceList == null) return;

        String sizeId = selectedPriceList.sizeId;

        if (TextUtils.isEmpty(sizeId)) return;

        if (pagerAdapter == null || selectedPriceList == null) return;

        HashMap<BuySizeType, SizePriceAdapter> adapters = pagerAdapter.getSizeAdapters();

        if (adapters != null) {
            SizePriceAdapter currentAdapter = adapters.get(selectedPriceList.type);
            if (currentAdapter != null) {
                currentAdapter.scrollToSize(sizeId);
            }
        }
    }

    /**
     * The observer is made once and reused; any exception while creating or starting it is only
     * logged, so the page still works without screenshot logging.
     */
    private void startScreenshotListener() {
        try {
            if (this.screenshotObserver == null) {
                createScreenshotObserver();
            }
            this.screenshotObserver.setListener(this::onScreenshot);
            this.screenshotObserver.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopScreenshotListener() {
        try {
            if (this.screenshotObserver != null) {
                this.screenshotObserver.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes new rows into the existing adapter for tabType; does nothing once the activity is
     * gone or finishing, because building the items needs it.
     */
    private void updatePriceData(BuySizeType tabType,
                                 List<SizePrice> sizePrices) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        List<IndexedItem> items = SizeViewPagerAdapter.buildItems(
                getActivity(),
                sizePrices);

        if (pagerAdapter != null) {
            HashMap<BuySizeType, SizePriceAdapter> adapters = pagerAdapter
                    .getSizeAdapters();
            if (adapters != null) {
                SizePriceAdapter sizePriceAdapter = adapters.get(tabType);
                // A type with no adapter in the pager is skipped, so its new prices are not shown.
                if (sizePriceAdapter != null) {
                    sizePriceAdapter.setData(items);
                }
            }
        }
    }

    /**
     * Collapses the float view to its icon: the label's width plus 4dp is removed over 300ms while
     * the left margin grows by the same amount, so the right edge stays put; width 300, label 120
     * and 4dp = 12 give 300 -> 168 and leftMargin + 132.
     */
    private void hideRefreshButton() {
        int textWidth = refreshText.getMeasuredWidth();
        int width = floatView.getMeasuredWidth();
        int widthTo = width - textWidth - ScreenUtils.dp2px(4);
        // INVISIBLE keeps the label's space during the shrink; the label becomes GONE, and
        // dragging is enabled, only when the animation ends.
        refreshText.setVisibility(View.INVISIBLE);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
        if (layoutParams != null) {
            final int leftMargin = layoutParams.leftMargin;
            ValueAnimator animator = ValueAnimator.ofInt(width, widthTo);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Skips frames that arrive after the fragment has lost its context.
                    if (getContext() != null && floatView != null) {
                        int refreshValue = (int) animation.getAnimatedValue();
                        layoutParams.width = refreshValue;
                        layoutParams.leftMargin = leftMargin + (width
                                - refreshValue);
                        floatView.requestLayout();
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    refreshText.setVisibility(View.GONE);
                    floatView.enableDrag();
                }
            });
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    /**
     * Keeps tab order; if two tabs share a type, the later sizes replace the earlier ones at the
     * first tab's position, so the map can hold fewer entries than the list.
     */
    private LinkedHashMap<BuySizeType, List<SizePrice>> buildTabMap() {

        LinkedHashMap<BuySizeType, List<SizePrice>> map = new LinkedHashMap<>();

        for (SizePriceList pl : sizePriceLists) {
            map.put(pl.type, pl.sizes);
        }
        return map;
    }

    /**
     * Tab clicks scroll the pager with animation; the page listener then updates the selection.
     */
    private void selectTab(int index) {
        viewPager.setCurrentItem(
                index,
                true);
    }

    /**
     * Shows the presale guide once, only when the PRE tab is selected and its adapter exists; the
     * flag is cleared just before scrolling, so later idle states do nothing.
     */
    private void checkPreResellGuide() {

        if (pendingPreGuide) {

            if (pagerAdapter != null &&
                    selectedPriceList.type == BuySizeType.PRE) {

                HashMap<BuySizeType, SizePriceAdapter> adapters = pagerAdapter.getSizeAdapters();
                if (adapters != null) {
                    SizePriceAdapter adapter = adapters.get(BuySizeType.PRE);
                    if (adapter != null) {
                        pendingPreGuide = false;
                        adapter.scrollToPresetPrice();
                    }
                }
            }
        }
    }

    /**
     * Touching the tab that is already shown scrolls its list back to the selected size; touching
     * another tab is handled by the click listener.
     */
    private void onTabTouched(int index) {
        if (viewPager != null && viewPager.getCurrentItem() == index) {
            updateCurrentTip();
        }
    }

    /**
     * Handles a reload on the main thread; a null result, or one with no tabs, changes nothing but
     * still lets the spin stop.
     */
    private void onSizeLoaded(SkuBuySize sizeInfo) throws Exception {
        pendingRefresh = true;
        if (sizeInfo != null
                && sizeInfo.tabList != null
                && !sizeInfo.tabList.isEmpty()) {
            // Keeps the tab the user was on when selectedPriceList is found in the old list and
            // its position fits the new list; otherwise uses the server index, so old tab 2 with a
            // new list of 2 tabs falls back to sizeInfo.index.
            int index = sizeInfo.index;
            if (this.sizePriceLists != null
                    && !this.sizePriceLists.isEmpty()) {
                index = this.sizePriceLists.indexOf(this.selectedPriceList);
                if (index == -1 || index >= sizeInfo.tabList.size()) {
                    index = sizeInfo.index;
                }
            }
            this.skuBuySize = sizeInfo;
            this.sizePriceLists = sizeInfo.tabList;
            // The pager adapter is rebuilt only when the tab count changes; otherwise only the
            // adapters for matching types get new items. The pager is moved to the selected tab.
            this.selectedPriceList = this.sizePriceLists.get(index);
            setupTabs();
            if (pagerAdapter != null && pagerAdapter.getCount() != this.sizePriceLists.size()) {
                pagerAdapter = new SizeViewPagerAdapter(getActivity(), buildTabMap(), huabeiId);
                viewPager.setAdapter(pagerAdapter);
            }
            // The pager moves without animation, and the indicator is updated without firing its
            // listeners.
            viewPager.setCurrentItem(index, false);
            indicatorLayout.selectTabSilently(index);

            // Each tab's adapter gets its new rows, then a toast is shown.
            for (SizePriceList pl : this.sizePriceLists) {
                updatePriceData(pl.type, pl.sizes);
            }
            ToastUtils.show("刷新成功");
        }
    }

    /**
     * Opens the selected tab's link through the router; an empty url does nothing.
     */
    @Click(R.id.banner)
    protected void onBannerClick() {
        if (selectedPriceList != null && viewPager != null) {
            String url = selectedPriceList.url;
            if (!TextUtils.isEmpty(url)) {
                Router.handleUrlWithContext(Uri.parse(url), getContext());
            }
        }
    }

    @Click(R.id.buy_size_ll)
    public void onRefreshClick() {
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            // Cleared before the request, since a load with nothing to fetch marks the spin done
            // at once.
            pendingRefresh = false;
            rotateAnimator.end();
            rotateAnimator.start();
            loadSizeData();
        }
    }

    /**
     * Fetches the size-price tabs for skuDetail on an io thread and delivers the result or the
     * error on the main thread.
     */
    @SuppressLint({ "CheckResult", "AutoDispose" })
    public void loadSizeData() {
        if (skuDetail != null){
            SneakerBidRequests
                    .getBuySizePriceInfos(
                            "",
                            skuDetail.id, "", this.buttonType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSizeLoaded, this::handleLoadError);
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Runs once the views are bound: registers for events, then builds the header, float view,
     * tabs, pager and spin animator from skuBuySize; any exception is logged and ends setup early.
     */
    @AfterViews
    protected void initViews() {
        try {
            // Registered before skuBuySize is read, so a pending sticky BuyRequest can replace it
            // first.
            if (!EventBus.getDefault()
                    .isRegistered(this)) {
                EventBus.getDefault()
                        .register(this);
            }

            // Without tabs the rest is skipped, which leaves rotateAnimator null and the pager
            // without an adapter.
            if (skuBuySize == null || skuBuySize.tabList == null || skuBuySize.tabList.isEmpty()) {
                return;
            }

            sizePriceLists = skuBuySize.tabList;
            int index = skuBuySize.index;
            // skuBuySize.index must be a valid index into tabList.
            selectedPriceList = sizePriceLists.get(index);

            if (TextUtils.isEmpty(skuBuySize.needShowReload)) {
                showFloatView = false;
            } else {
                showFloatView = "yes".equalsIgnoreCase(skuBuySize.needShowReload);
            }

            // 是否显示过刷新按钮
            boolean isRefershBtnShowed = LocalDataPrvdr.getBoolean("KEY_SIZE_REFERSH_SHOWED", false);
            // Once the label has been collapsed on an earlier visit, the page starts without it
            // and with dragging on.
            if (isRefershBtnShowed) {
                refreshText.setVisibility(View.GONE);
                floatView.enableDrag();
            }

            // 是否显示刷新按钮
            if (showFloatView) {
                floatView.enableDrag();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
                // measure(0, 0) uses unspecified specs, so the view has measured sizes before the
                // first layout pass.
                floatView.measure(0, 0);
                floatView.setMinMarginTop(ScreenUtils.dp2px(130));
                // Drag range: the top margin runs from 130dp down to the screen height minus 172dp
                // and the status bar, and the view starts at the lowest point; a 2340px screen at
                // density 3 with a 72px bar gives 2340 - 516 - 72 = 1752.
                int maxMargin = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(90 + 82) - ScreenUtils.getStatusBarHeight();
                floatView.setMaxMarginTop(maxMargin);
                layoutParams.topMargin = maxMargin;
                floatView.setLayoutParams(layoutParams);
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }

            // Header区域
            updateHeader();

            // 封面图
            if (skuDetail != null && !TextUtils.isEmpty(skuDetail.getCoverUrl())) {
                coverView.setUri(Uri.parse(skuDetail.getCoverUrl()));
            }

            // Tab图标
            if (skuBuySize.tabIcon != null && !TextUtils.isEmpty(skuBuySize.tabIcon.icon)) {
                logoIcon.setVisibility(View.VISIBLE);
                SkuBuySize.TabIcon tabIcon = skuBuySize.tabIcon;
                int tabIconWidth = tabIcon.width;
                int tabIconHeight = tabIcon.height;
                ViewGroup.LayoutParams params = logoIcon.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (tabIconWidth > 0) {
                    // Server sizes are scaled by 1.5, so 40 becomes 60px; a size of 0 or below
                    // keeps the current layout value.
                    params.width = (int) (tabIconWidth * 1.5);
                }
                if (tabIconHeight > 0) {
                    params.height= (int) (tabIconHeight * 1.5);
                }
                logoIcon.setLayoutParams(params);
                logoIcon.setUri(Uri.parse(skuBuySize.tabIcon.icon));
            } else {
                logoIcon.setVisibility(View.GONE);
            }

            indicatorLayout.setIndicatorHeight(46);
            // Clicks move the pager; touches on the current tab scroll its list back to the
            // selected size.
            indicatorLayout.setOnTabClickListener(this::selectTab);

            indicatorLayout.setOnTabTouchListener(this::onTabTouched);

            setupTabs();

            LinkedHashMap<BuySizeType, List<SizePrice>> tabMap = buildTabMap();

            // One page is kept on each side of the visible one.
            viewPager.setOffscreenPageLimit(1);
            pagerAdapter = new SizeViewPagerAdapter(
                    getActivity(),
                    tabMap,
                    huabeiId);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // The guide is checked whenever a swipe or a tab scroll settles.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        checkPreResellGuide();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps selectedPriceList and the header in step with the page; showing the
                    // bid tab hides its tip dot for good by storing sku_bid_guide_dot as false.
                    selectedPriceList = sizePriceLists.get(position);
                    indicatorLayout.selectTabSilently(position);
                    updateHeader();
                    if (selectedPriceList.type == BuySizeType.BID
                            && bidTipIcon.getVisibility() == View.VISIBLE) {
                        bidTipIcon.setVisibility(View.GONE);
                        LocalDataPrvdr.set("sku_bid_guide_dot", false);
                    }
                }
            });
            viewPager.setCurrentItem(index, false);

            // One 900ms turn that slows toward its end and restarts from 0 forever, so each turn
            // passes through the 0 and above-358 values that rotateListener waits for.
            rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0f, 360f);
            rotateAnimator.addUpdateListener(rotateListener);
            rotateAnimator.setDuration(900);
            rotateAnimator.setInterpolator(new DecelerateInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // The guide is pending unless KEY_SIZE_PRE_RESELL_GUIDE is stored as true; the delayed
            // check covers a start on the PRE tab, where no scroll has to settle.
            pendingPreGuide = !LocalDataPrvdr.getBoolean("KEY_SIZE_PRE_RESELL_GUIDE", false);
            Worker.postMain(this::checkPreResellGuide, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends and cancels the spin and drops its listeners, so rotateListener no longer touches the
     * views.
     */
    @Override
    public void onDestroy() {
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.end();
            }
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopScreenshotListener();
        if (EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .unregister(this);
        }
    }

    /**
     * 接收商品详情和尺码数据
     *
     * @param event 购买参数
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BuyRequest event) {
        // Removed so the same request is not delivered again on a later registration; the fields
        // are replaced before initViews reads them.
        EventBus.getDefault()
                .removeStickyEvent(event);
        this.skuDetail = event.getSkuDetail();
        this.skuBuySize = event.getBuySize();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScreenshotListener();
        this.pausedByLifecycle = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        startScreenshotListener();
        // Only a resume after a pause reloads, through the same path as a tap, which is ignored
        // while a spin is running.
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            onRefreshClick();
        }
    }

    private void showToast(int message) {
        Toaster.show(message);
    }

    private void createScreenshotObserver() {
        this.screenshotObserver = ScreenshotObserver.create(getContext());
    }
}

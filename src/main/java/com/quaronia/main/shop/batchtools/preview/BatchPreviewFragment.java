/*
 * Shows a goods header, a tab strip and a pager of size lists for setting up sales in batch. Once
 * views are bound, initViews wires the indicator, pager and submit button, then requests
 * SkuBatchOperationInfo for goodsId and stockId. bindSkuInfo fills the header, builds one
 * BatchOperationSizeFragment per tab with every size checked, and moves to the tab index from the
 * response. Pager swipes and indicator taps both reach showTab, which sets the submit text and
 * bottom tips from that tab. A BatchRefreshEvent reloads everything, and the submit button and
 * tips open URLs from the response through Router.
 */
package com.quaronia.main.shop.batchtools.preview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.batchtools.BatchOperationSizeFragment;
import com.quaronia.main.shop.batchtools.BatchOperationSizeFragment_;
import com.quaronia.main.shop.enumerable.SkuBatchOperationInfo;
import com.quaronia.main.shop.enumerable.SkuBatchOperationInfo.TabSizeInfo;
import com.quaronia.main.shop.provider.BatchOperationApi;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.IndicatorWithIconLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.BatchRefreshEvent;

@EFragment(R.layout.fragment_batch_preview)
public class BatchPreviewFragment extends TitledFragment {

    public static final String TAG = "BatchPreviewFragment";

    //==============================Extra======================================
    @FragmentArg
    public String goodsId = "";
    /**
     * Both ids default to empty rather than null when no argument is given; they go to the request
     * and to every size fragment.
     */
    @FragmentArg
    public String stockId = "";

    //==============================ViewById======================================
    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;
    @ViewById(R.id.tv_name)
    TextView nameText;
    @ViewById(R.id.tv_left_price)
    TextView leftPriceText;
    @ViewById(R.id.tv_right_price)
    TextView rightPriceText;
    @ViewById(R.id.ll_price_info)
    LinearLayout priceInfoLayout;
    @ViewById(R.id.rl_goods_info)
    RelativeLayout goodsInfoLayout;
    @ViewById(R.id.view_top_divider_line)
    View topDividerLine;
    @ViewById(R.id.indicator_layout)
    IndicatorWithIconLayout indicatorLayout;
    @ViewById(R.id.vp_size)
    ViewPager sizePager;
    @ViewById(R.id.ll_bottom_tips)
    LinearLayout bottomTipsLayout;
    @ViewById(R.id.tv_bottom_tips)
    TextView bottomTipsText;
    @ViewById(R.id.tv_submit)
    TextView submitButton;

    //==============================Data======================================
    private SkuBatchOperationInfo skuInfo;
    /**
     * skuInfo holds the last response and stays null until a load succeeds, so the bind helpers
     * return early before then; the adapter is created once in setupViewPager and gets new
     * fragments on each load.
     */
    private NormalFragmentVPAdapter pagerAdapter;

    @AfterViews
    void initViews() {
        initTitleBar();
        // Default title, replaced by the response title when that is non-empty.
        setCenterTitle("出售");

        //设置divider高度
        ViewGroup.LayoutParams layoutParams = topDividerLine.getLayoutParams();
        // Sets the divider to half a dp, converted to pixels.
        if (layoutParams != null) {
            layoutParams.height = ScreenUtils.dp2px(0.5f);
        }

        // setupViewPager must run before loadData so the adapter exists when the response arrives
        // and bindSkuInfo hands it fragments.
        setupIndicator();
        setupViewPager();
        bindSubmitClick();
        loadData();
        // onCreate also registers; the isRegistered check matters because EventBus throws on a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initViews, which runs again each time the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadData() {
        loadSkuInfo();
    }

    private void bindSkuInfo(SkuBatchOperationInfo data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.title)) {
            setCenterTitle(data.title);
        }
        // The submit button appears only after data has arrived, so a failed load leaves it as the
        // layout set it.
        submitButton.setVisibility(View.VISIBLE);
        // Must be assigned before the helpers below, which all read the field.
        this.skuInfo = data;
        bindGoodsInfo();
        buildSizeFragments();
        // Runs after the fragments are set so the tab index can be checked against the adapter
        // count.
        applyInitialSelection();
    }

    private void bindGoodsInfo() {
        if (skuInfo == null) {
            return;
        }
        SkuBatchOperationInfo.BatchGoodsInfo goodsInfo = skuInfo.goodsInfo;
        if (goodsInfo != null) {
            if (!TextUtils.isEmpty(goodsInfo.cover)) {
                goodsImage.setUri(Uri.parse(goodsInfo.cover));
            }
            nameText.setText(goodsInfo.name);
            // Prices come from the top-level info rather than goodsInfo, yet are shown only when
            // goodsInfo exists.
            leftPriceText.setText(skuInfo.minSalePrice);
            rightPriceText.setText(skuInfo.maxBidPrice);
        }
    }

    private void buildSizeFragments() {
        // With no tabs, the pager keeps whatever fragments it already had.
        if (skuInfo == null || skuInfo.tabList.isEmpty()) {
            return;
        }
        //遍历创建Fragment
        List<TabSizeInfo> tabList = skuInfo.tabList;
        List<CharSequence> tabNameList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (TabSizeInfo tabSizeInfo : tabList) {
            // Skipped tabs produce no fragment, so pager page i is the i-th usable tab, which can
            // differ from entry i of tabList.
            if (tabSizeInfo == null || tabSizeInfo.tab == null) {
                continue;
            }
            //sizePriceList 默认勾选所有
            if (tabSizeInfo.sizePriceList != null) {
                for (SkuBatchOperationInfo.SizePrice sizePrice : tabSizeInfo.sizePriceList) {
                    if (sizePrice != null) {
                        // Every non-null size is marked checked before its tab's fragment is
                        // built.
                        sizePrice.checked = true;
                    }
                }
            }
            tabNameList.add(tabSizeInfo.tab.title);
            BatchOperationSizeFragment fragment = BatchOperationSizeFragment_.builder().build();
            fragment.setTabSizeInfo(tabSizeInfo);
            fragment.setOperationType(tabSizeInfo.tab.type);
            fragment.setItemId(goodsId);
            fragment.setSubItemId(stockId);
            fragment.setSellMode(true);
            fragmentList.add(fragment);
        }
        //指示器宽度
        final int layoutWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16.0f) * 2;
        indicatorLayout.setCharSequenceTabsWithWidth(layoutWidth, tabNameList);
        // A single tab hides the strip; two or more show it.
        boolean visibleIndicator = tabNameList.size() >= 2 ? true : false;
        indicatorLayout.setVisibility(visibleIndicator ? View.VISIBLE : View.GONE);
        // Swaps in the new fragment list, which happens again on every refresh.
        pagerAdapter.setFragments(fragmentList);
    }

    private void applyInitialSelection() {
        if (skuInfo == null) {
            return;
        }
        int index = skuInfo.index;
        // An index outside the built pages is ignored, leaving the pager where it is and the
        // bottom area unchanged.
        if (index >= 0 && index < pagerAdapter.getCount()) {
            // No smooth scroll; showTab is called directly because onPageSelected does not fire
            // when the target page is already current, e.g. index 0 on first load.
            sizePager.setCurrentItem(index, false);
            showTab(index);
        }
    }

    private void setupIndicator() {
        indicatorLayout.setIndicatorHeight(30);
        // Taps go through selectTab, which moves the pager.
        indicatorLayout.setOnTabClickListener(index -> selectTab(index));
    }

    private void setupViewPager() {
        pagerAdapter = new NormalFragmentVPAdapter(getChildFragmentManager());
        sizePager.setAdapter(pagerAdapter);
        sizePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorLayout != null) {
                    // Swipes update the strip here and then refresh the bottom area, while taps
                    // take the selectTab route.
                    indicatorLayout.selectTabSilently(position);
                }
                showTab(position);
            }
        });
    }

    private void selectTab(int index) {
        sizePager.setCurrentItem(index, true);
        // After a tap that changes page, showTab also runs from onPageSelected; it only sets
        // texts, visibility and a click listener, so running it twice gives the same result.
        showTab(index);
    }

    @Nullable
    private BatchOperationSizeFragment currentSizeFragment() {
        if (sizePager == null || pagerAdapter == null) {
            return null;
        }
        return sizeFragmentAt(sizePager.getCurrentItem());
    }

    @Nullable
    private BatchOperationSizeFragment sizeFragmentAt(int position) {
        // Returns null for a missing adapter, an out-of-range position, or a page that is not a
        // size fragment.
        if (pagerAdapter == null || position < 0 || position >= pagerAdapter.getCount()) {
            return null;
        }
        Fragment frament = pagerAdapter.getItem(position);
        if (frament instanceof BatchOperationSizeFragment) {
            return (BatchOperationSizeFragment)frament;
        }
        return null;
    }

    private void showTab(int index) {
        BatchOperationSizeFragment fragment = sizeFragmentAt(index);
        if (fragment == null) {
            return;
        }
        TabSizeInfo tabSizeInfo = fragment.getTabSizeInfo();
        if (tabSizeInfo == null) {
            return;
        }
        //底部按钮文字
        submitButton.setText(tabSizeInfo.bottomBtnName);
        //底部说明
        if (TextUtils.isEmpty(tabSizeInfo.bottomTips)) {
            // Null or empty tips hide the whole tips row.
            bottomTipsLayout.setVisibility(View.GONE);
        } else {
            // The click listener set below captures this tab's info, so a tap opens the link of
            // the tab shown last; it stays attached while the row is hidden.
            bottomTipsLayout.setVisibility(View.VISIBLE);
            bottomTipsText.setText(tabSizeInfo.bottomTips);
            //点击跳转
            bottomTipsLayout.setOnClickListener(v -> openTipsLink(tabSizeInfo, v));
        }
    }

    private void openTipsLink(TabSizeInfo tabSizeInfo, View view) {
        // Nothing happens when the tab has no link.
        if (!TextUtils.isEmpty(tabSizeInfo.bottomTipsJumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(tabSizeInfo.bottomTipsJumpUrl), getContext());
        }
    }

    /**
     * 获取批量上架信息
     */
    private void loadSkuInfo() {
        // Tied to the fragment through addDisposable; results go to bindSkuInfo and failures only
        // to the log.
        addDisposable(BatchOperationApi.getShowTabSaleSkuInfo(goodsId, stockId)
                .subscribe(this::bindSkuInfo, this::onLoadError));
    }

    private void bindSubmitClick() {
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        openDetailLink();
    }

    private void openDetailLink() {
        // Reads the pager's current page so the link matches the tab on screen; with no fragment
        // there, an error toast is shown instead.
        BatchOperationSizeFragment fragment = currentSizeFragment();
        if (fragment == null) {
            ToastUtils.show("数据异常,请稍后再试");
            return;
        }
        //获取当前页面数据
        TabSizeInfo tabSizeInfo = fragment.getTabSizeInfo();
        //跳转链接
        if (!TextUtils.isEmpty(tabSizeInfo.bottomBtnJumpUrl)) {
            // An empty URL leaves the button with no effect.
            Router.handleUrlWithContext(Uri.parse(tabSizeInfo.bottomBtnJumpUrl), getContext());
        }
    }

    /**
     * 网络错误处理
     */
    private void onLoadError(Throwable throwable) {
        // Only logs; the screen keeps whatever it showed before and the submit button is not
        // revealed.
        Log.e(TAG, "getBatchBidSizeInfo error:" + throwable.toString());
    }

    /**
     * 接收刷新页面事件
     */
    @Subscribe
    public void onEvent(BatchRefreshEvent event) {
        // Each refresh event repeats the full load, rebuilding the header, tabs and fragments.
        loadSkuInfo();
    }
}

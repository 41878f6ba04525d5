/*
 * Batch sale screen: it loads sale info for one goods and stock pair, shows a goods summary, and
 * builds one BatchOperationSizeFragment page per size tab in a ViewPager tied to an indicator.
 * initViews sets up the title, indicator, pager and submit button before it requests data, so
 * bindSkuInfo can fill them when the response arrives. The submit button colours follow
 * SubmitStateEvent posts received through EventBus. A submit click acts on the current page; for a
 * sale type it checks the selection and the agreement, asks for confirmation, sends the page's
 * items, then posts BatchRefreshEvent and finishes the activity.
 */
package com.quaronia.main.shop.batchtools.sale;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.batchtools.BatchOperationSizeFragment;
import com.quaronia.main.shop.batchtools.BatchOperationSizeFragment_;
import com.quaronia.main.shop.batchtools.BatchOperationTypes;
import com.quaronia.main.shop.enumerable.BatchOperationItemData;
import com.quaronia.main.shop.enumerable.BatchOperationSubmitResult;
import com.quaronia.main.shop.enumerable.SkuBatchOperationInfo;
import com.quaronia.main.shop.provider.BatchOperationApi;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.IndicatorWithIconLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.BatchRefreshEvent;
import events.SubmitStateEvent;

/**
 * 批量操作出售
 */
@EFragment(R.layout.fragment_batch_sale)
public class BatchSaleFragment extends TitledFragment {
    /**
     * Log tag used when loading the sale info fails.
     */
    public static final String TAG = "BatchSaleFragment";

    // 传入的商品id
    @FragmentArg
    public String goodsId = "";
    // 传入的库存id
    @FragmentArg
    public String stockId = "";

    /**
     * 商品图片
     */
    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;
    /**
     * 商品名称
     */
    @ViewById(R.id.tv_name)
    TextView nameText;
    @ViewById(R.id.tv_left_price)
    TextView leftPriceText;
    @ViewById(R.id.tv_right_price)
    TextView rightPriceText;
    @ViewById(R.id.ll_price_info)
    LinearLayout priceInfoLayout;
    /**
     * 商品信息布局
     */
    @ViewById(R.id.rl_goods_info)
    RelativeLayout goodsInfoLayout;
    /**
     * indicator布局
     */
    @ViewById(R.id.indicator_layout)
    IndicatorWithIconLayout indicatorLayout;
    /**
     * viewPager
     */
    @ViewById(R.id.vp_size)
    ViewPager viewPager;
    /**
     * 提交按钮
     */
    @ViewById(R.id.tv_submit)
    TextView submitView;

    @ViewById(R.id.view_top_divider_line)
    View topDividerLine;

    /**
     * Last loaded sale info; it stays null until bindSkuInfo runs, and each binding step checks
     * for that.
     */
    private SkuBatchOperationInfo skuInfo;
    /**
     * Holds the size pages: created in initViewPager, filled in bindSizeTabs, and read on submit
     * to find the current page.
     */
    private NormalFragmentVPAdapter pagerAdapter;

    @AfterViews
    void initViews() {
        this.initTitleBar();
        this.setCenterTitle("出售");
        // The divider height is set to 0.5dp converted to pixels; if the view has no layout params
        // yet, it keeps its height.
        ViewGroup.LayoutParams layoutParams = topDividerLine.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ScreenUtils.dp2px(0.5f);
        }
        initIndicator();
        // The button starts in disabled colours. Only its look changes: clicks are still handled,
        // and onSubmitClicked does its own checks.
        updateSubmitState(false);
        initViewPager();
        initSubmitButton();
        // The request is sent last, after the pager and adapter exist, because bindSkuInfo writes
        // into them.
        subscribeSkuInfo();
        // onCreate may already have registered this fragment. The isRegistered check keeps it from
        // registering twice, which EventBus rejects with an exception.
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
        // Unregisters when the view goes away; initViews registers again, so a recreated view
        // receives events once more.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initSubmitButton() {
        submitView.setOnClickListener(this::onSubmitClick);
    }

    @Subscribe
    public void onEvent(SubmitStateEvent event) {
        // Null events are ignored; otherwise the flag changes only the button colours.
        if (event == null) {
            return;
        }
        updateSubmitState(event.enabled);
    }

    private void initIndicator() {
        indicatorLayout.setIndicatorHeight(30);
        // A tab click moves the pager with animation; the page listener in initViewPager copies
        // pager moves back to the indicator.
        indicatorLayout.setOnTabClickListener(this::selectTab);
    }

    private void selectTab(int index) {
        viewPager.setCurrentItem(index, true);
    }

    private void initViewPager() {
        pagerAdapter = new NormalFragmentVPAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page change with no indicator view does nothing.
                if (indicatorLayout != null) {
                    indicatorLayout.selectTabSilently(position);
                }
            }
        });
    }

    private void onSubmitClick(View view) {
        onSubmitClicked();
    }

    private void subscribeSkuInfo() {
        // The subscription goes to addDisposable. Success binds the data, and a failure is only
        // logged.
        this.addDisposable(BatchOperationApi.getSaleSkuInfo(goodsId, stockId)
                .subscribe(this::bindSkuInfo, this::onSkuLoadFailed));
    }

    private void bindSkuInfo(SkuBatchOperationInfo info) {
        // A null response leaves the screen as it is, and the submit button stays hidden.
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.title)) {
            this.setCenterTitle(info.title);
        }
        // The submit button shows only after data has arrived.
        submitView.setVisibility(View.VISIBLE);
        skuInfo = info;
        // Order matters: the pages must be in the adapter before selectCurrentTab checks the index
        // against getCount.
        bindGoodsInfo();
        bindSizeTabs();
        selectCurrentTab();
    }

    private void onSkuLoadFailed(Throwable e) {
        Log.e(TAG, "getBatchBidSizeInfo error:" + e.toString());
    }

    private void bindGoodsInfo() {
        if (skuInfo != null && skuInfo.goodsInfo != null) {
            SkuBatchOperationInfo.BatchGoodsInfo goods = skuInfo.goodsInfo;
            // An empty cover leaves whatever image was already shown.
            if (!TextUtils.isEmpty(goods.cover)) {
                goodsImage.setUri(Uri.parse(goods.cover));
            }
            nameText.setText(goods.name);
            leftPriceText.setText(skuInfo.minSalePrice);
            rightPriceText.setText(skuInfo.maxBidPrice);
        }
    }

    /**
     * Builds one size page per tab, each given the same goodsId and stockId. A null entry or a
     * null tab is skipped.
     */
    private void bindSizeTabs() {
        // tabList must be non-null here. An empty list leaves the pager and the indicator
        // unchanged.
        if (skuInfo == null || skuInfo.tabList.isEmpty()) {
            return;
        }
        List<SkuBatchOperationInfo.TabSizeInfo> sizeTabList = skuInfo.tabList;
        List<CharSequence> tabNames = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (SkuBatchOperationInfo.TabSizeInfo tabSizeInfo : sizeTabList) {
            if (tabSizeInfo == null || tabSizeInfo.tab == null) {
                continue;
            }
            tabNames.add(tabSizeInfo.tab.title);
            BatchOperationSizeFragment sizeFragment = BatchOperationSizeFragment_.builder().build();
            sizeFragment.setTabSizeInfo(tabSizeInfo);
            sizeFragment.setOperationType(tabSizeInfo.tab.type);
            sizeFragment.setItemId(this.goodsId);
            sizeFragment.setSubItemId(this.stockId);
            fragments.add(sizeFragment);
        }
        // The tabs share the screen width minus 16dp on each side; for example, a 1080px screen at
        // 3x density gives 1080 - 48*2 = 984px.
        int totalWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16f) * 2;
        indicatorLayout.setCharSequenceTabsWithWidth(totalWidth, tabNames);
        // With one page or none the indicator is hidden, because there is nothing to switch
        // between.
        boolean hasMultiTabs = tabNames.size() >= 2;
        indicatorLayout.setVisibility(hasMultiTabs ? View.VISIBLE : View.GONE);
        // Names and pages are added in the same loop, so tab i matches page i even when entries
        // are skipped.
        pagerAdapter.setFragments(fragments);
    }

    private void selectCurrentTab() {
        if (skuInfo == null) {
            return;
        }
        // The index from the response is used only if it points at an existing page. For example,
        // index 2 with 2 pages is ignored, and the pager stays where it is.
        if (skuInfo.index >= 0 && skuInfo.index < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(skuInfo.index, false);
        }
    }

    private void submitBatch(List<BatchOperationItemData> data) {
        // The loading view opened here is closed in both onSubmitSuccess and onSkuLoadError.
        showLoading();
        this.addDisposable(BatchOperationApi.submitLockBid(goodsId, stockId, data)
                .subscribe(this::onSubmitSuccess, this::onSkuLoadError));
    }

    private void onSubmitSuccess(BatchOperationSubmitResult result) {
        dismissProgress();
        // A non-empty link is opened before the activity closes.
        if (!TextUtils.isEmpty(result.link)) {
            // 跳转到返回的链接
            Router.handleUrlWithContext(Uri.parse(result.link), getContext());
        }
        // Tells subscribers to refresh, then finishes the host activity if the fragment is still
        // attached.
        EventBus.getDefault().post(new BatchRefreshEvent());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void onSkuLoadError(Throwable e) {
        dismissProgress();
        // Errors are only printed. The screen stays open, so the user can submit again.
        e.printStackTrace();
    }

    private void onSubmitClicked() {
        // Submit acts on whichever size page is showing.
        BatchOperationSizeFragment fragment = getCurrentSizeFragment();
        if (fragment == null) {
            ToastUtils.show("数据异常,请稍后再试");
            return;
        }
        String type = fragment.getOperationType();
        // Types that are neither sale nor unsupported do nothing on click.
        if (BatchOperationTypes.isSaleType(type)) {
            confirmSubmit(fragment);
        } else if (BatchOperationTypes.isUnsupportedType(type)) {
            onUnsupportedSubmit(fragment);
        }
    }
    private void confirmSubmit(BatchOperationSizeFragment fragment) {
        if (fragment == null) {
            return;
        }
        // The list fetched here is the one passed to submitBatch on confirm; it is not fetched
        // again.
        List<BatchOperationItemData> allData = fragment.getAllData();
        if (allData == null || allData.isEmpty()) {
            ToastUtils.show("请在选择尺码后提交");
            return;
        }
        if (!fragment.isAgreed()) {
            ToastUtils.show("需同意《卖家须知》才能提交");
            return;
        }
        // The agreement is saved before the dialog, so it is kept even if the user backs out.
        fragment.saveAgreement();
        String title = getString(R.string.confirm_immediately_sale);
        // For example, a count of 3 and a price of 1200 give a message of 3 items with an expected
        // total income of 1200 yuan.
        String subMessage = String.format(Locale.CHINA, "本次操作将批量变现%s件商品，预计总收入%s元", fragment.getTotalCount(), fragment.getTotalPrice());
        String left = getString(R.string.think_again);
        String right = getString(R.string.immediately_sale);
        AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(this.getFragmentManager())
                .setTitle(title)
                .setContent(subMessage)
                .setNegativeText(left)
                .setPositiveText(right)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveListener((v) -> this.onConfirmClick(allData, v));
        builder.show();
    }

    private void onConfirmClick(List<BatchOperationItemData> data, View view) {
        submitBatch(data);
    }

    private void onUnsupportedSubmit(BatchOperationSizeFragment fragment) {

    }

    private void updateSubmitState(boolean enable) {
        // Without a context (when detached) the colours cannot be resolved, so nothing changes.
        Context context = getContext();
        if (context == null) {
            return;
        }
        int bg = ContextCompat.getColor(context, enable ? R.color.brand_color : R.color.grey_button_normal_color);
        int text = ContextCompat.getColor(context, enable ? R.color.black_text_color : R.color.hint_text_color);
        submitView.setTextColor(text);
        submitView.setBackgroundColor(bg);
    }

    private BatchOperationSizeFragment getCurrentSizeFragment() {
        // Returns null before the views or adapter exist, for an out-of-range index, or when the
        // page is not a size page; onSubmitClicked then shows an error toast.
        if (viewPager == null || pagerAdapter == null) {
            return null;
        }
        int index = viewPager.getCurrentItem();
        if (index >= 0 && index < pagerAdapter.getCount()) {
            Fragment fragment = pagerAdapter.getItem(index);
            if (fragment instanceof BatchOperationSizeFragment) {
                return (BatchOperationSizeFragment) fragment;
            }
        }
        return null;
    }
}

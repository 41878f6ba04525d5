/*
 * Lists newly listed SKUs by hosting a SkuSearchResultFragment of the latest-sale type, and turns
 * the title bar's next button into a filter toggle. The filter panel is built lazily on the first
 * tap, seeded from the filterParam extra, and shown as a full-height popup. A filter change or
 * reset makes the fragment reload. Closing the popup recolors the button according to whether any
 * filter is active. Tapping a product opens its link URL, or its detail URI when no link is set.
 */
package com.quaronia.main.shop.skulist;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.views.SkuFilterView;
import com.quaronia.main.shop.views.SkuFilterView_;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 最新上架页面
 */
@EActivity(R.layout.activity_latest_sale)
public class LatestSaleSkuActivity extends TitledActivity {

    // 标题栏下一步按钮
    @ViewById(R.id.titlebar_next_btn)
    protected TextView nextButton;

    // 标题
    @Extra
    protected String title = "最新上架";

    // 来源
    @Extra
    protected String source = "";

    @Extra
    protected String tab = "";

    // 过滤参数
    @Extra
    protected SkuFilterParam filterParam;

    /**
     * Created by the first initFilterView call and reused for every later popup. It stays null
     * until the filter button is first tapped.
     */
    private SkuFilterView filterView;
    private SkuSearchResultFragment resultFragment;

    /**
     * 获取筛选参数
     */
    public SkuFilterParam getFilterParam() {

        if (filterView == null) {

            // Before the panel exists there are no user choices, so callers get default parameters
            // instead of null.
            return SkuFilterParam.createDefault();
        }

        return filterView.getFilterParam();
    }

    /**
     * 初始化筛选视图
     */
    public void initFilterView() {

        filterView = SkuFilterView_.build(this);
        if (filterParam != null) {

            // The extra only seeds the panel's defaults. Without it, the panel starts from its own
            // defaults.
            filterView.setDefaultFilterParams(filterParam);
        }
        // Shows filters that are already active from the extra on the button before the popup is
        // ever opened.
        this.setNextButtonActive(filterView.hasActiveFilter());

        HashMap<String, String> data = new HashMap<>();
        data.put("type", "latest_online");
        filterView.setData(data);
        filterView.setCallback(
                new SkuFilterView.FilterCallback() {

                    @Override
                    public void onBeforeReset() {


                    }

                    @Override
                    public SkuFilterParam currentParam() {

                        return null;
                    }

                    @Override
                    public void onFilterUpdated(List<SkuFilterData.SkuFilterCategoryItem> categoryItems, String startPrice, String endPrice) {

                    }

                    @Override
                    public void onFilterChanged(List<SkuFilterData.SkuFilterCategoryItem> categoryItems, String startPrice, String endPrice) {

                        // A changed filter reloads the list, and both popup helpers are dismissed
                        // so the panel closes.
                        LatestSaleSkuActivity.this.reloadResults();
                        PopupHelper.dismiss();
                        PopupManager.dismiss();
                    }

                    @Override
                    public void onResetDone() {

                        // A reset also reloads the list, but unlike a change it does not dismiss
                        // the popup.
                        LatestSaleSkuActivity.this.reloadResults();
                    }
                }
        );
    }

    /**
     * 初始化页面
     */
    @AfterViews
    protected void setupViews() {

        this.setCenterTitle(this.title);
        (this.findViewById(R.id.fragment)).setBackgroundColor(getResources().getColor(R.color.background_color));
        resultFragment = SkuSearchResultFragment_.builder()
                .fromActivity(true)
                .type(SkuSearchResultFragment.ResultType.SNEAKER_LATEST_SALE)
                .source(source)
                .build();
        // The click listener is set before replaceFragment attaches the fragment, so taps reach
        // onItemClick from the start.
        resultFragment.setOnClickListener(this::onItemClick);
        this.replaceFragment(R.id.fragment, resultFragment);
        // Requires nextButton, which is bound before setupViews runs.
        this.setupNextButton();

        // Logged each time setupViews runs.
        logEnterEvent();
    }

    /**
     * 设置下一步按钮
     */
    private void setupNextButton() {

        this.nextButton.setText(R.string.filtrate);
        this.nextButton.setBackground(null);
        this.nextButton.setCompoundDrawablePadding(ScreenUtils.dp2px(4.0F));
        this.setNextButtonIcon(R.drawable.haohuo_tab_screen_icon_select);
        this.nextButton.setOnClickListener(this::onNextButtonClick);
    }


    /**
     * 下一步按钮点击事件
     *
     */
    private void onNextButtonClick(View v) {

        this.showFilterPopup();
    }

    /**
     * 关闭筛选弹出框
     *
     */
    private static void onFilterDismiss(View v) {

        PopupManager.dismiss();
    }

    /**
     * 显示筛选弹出框
     */
    private void showFilterPopup() {

        // The panel is built only on the first tap, so initFilterView runs at most once through
        // this path.
        if (filterView == null) {

            this.initFilterView();
        }

        PopupBuilder builder = new PopupBuilder();
        // Dismissing the popup runs applyFilter, which recolors the button from the panel's
        // current state. The popup spans the full screen height and uses no animation duration.
        builder.setAnchorView(filterView)
                .setOnDismissListener(this::applyFilter)
                .setOnClickListener(LatestSaleSkuActivity::onFilterDismiss)
                .setCustomView(nextButton)
                .setXOffset(R.style.anim_view_sku_filter)
                .setDismissOnTouchOutside(true)
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.DEFINE)
                .setCancelable(false)
                .setHeight(ScreenUtils.getScreenHeightPx())
                .setAnimationDuration(0);
        PopupManager.showAtLocation(this, builder);
    }

    /**
     * 设置按钮图标
     *
     * @param resourceId 图标图像资源ID
     */
    private void setNextButtonIcon(int resourceId) {

        Drawable drawable = getResources().getDrawable(resourceId);
        this.nextButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 点击查看数据
     */
    private void onItemClick(BaseItemView view) {

        // Only product item views are handled. Taps on any other item view type do nothing.
        IndexedItem indexedItem = view.getData2();

        if (view instanceof ShopSkuSearchProductItemView) {

            ShopSkuSearchProductItemView.ProductData productData = (ShopSkuSearchProductItemView.ProductData) indexedItem.getItem();
            SkuDetail skuDetail = productData.getDetail();
            if (skuDetail != null) {

                // A non-empty linkUrl takes precedence. Otherwise the router builds the detail URI
                // from the SKU itself.
                if (!TextUtils.isEmpty(skuDetail.linkUrl)) {

                    Router.handleUrlWithContext(Uri.parse(skuDetail.linkUrl), this);
                } else {

                    Router.handleUrlWithContext(Router.sneakerDetailUri(skuDetail), this);
                }
            }
        }
    }

    /**
     * 重新加载结果集
     */
    private void reloadResults() {

        // Does nothing if setupViews has not yet created the fragment.
        if (resultFragment != null) {

            resultFragment.reload();
        }
    }

    /**
     * 应用筛选结果
     */
    private void applyFilter() {

        // filterView is non-null here because this runs only as the dismiss listener of a popup,
        // and showFilterPopup builds the panel before opening it.
        this.setNextButtonActive(filterView.hasActiveFilter());
        PopupHelper.dismiss();
        PopupManager.dismiss();
    }

    public void setNextButtonActive(boolean active) {

        // Example: active true gives text color #F75026 with the yixuanze icon. False gives
        // #333333 with the select icon, the same icon setupNextButton starts with.
        String color = active ? "#F75026" : "#333333";
        int resId = active ? R.drawable.haohuo_tab_screen_icon_yixuanze : R.drawable.haohuo_tab_screen_icon_select;
        this.nextButton.setTextColor(Color.parseColor(color));
        this.setNextButtonIcon(resId);
    }

    /**
     * 设置下一步按钮是否可见
     *
     * @param visible 是否可见
     */
    public void setNextButtonVisible(boolean visible) {

        // Guarded so a call made before the title bar views are bound is ignored.
        if (this.nextButton != null) {

            this.nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleText(String title) {

        // A null or empty title is ignored and the current title stays.
        if (!TextUtils.isEmpty(title)) {

            this.setCenterTitle(title);
        }
    }

    /**
     * 进入最新上架页面埋点
     */
    private void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterNewProduct");
    }

    public String getTab() {
        return tab;
    }
}

/*
 * Hosts a sortable second-hand listing screen for the SKU and size price held in the shared
 * SkuBuyNavigator params. It places an SHSortListFragment built with the page type, SKU, size
 * price and from value into the fragment container. The add-used layout opens the SKU's
 * second-hand sale route. That layout is hidden when the screen is opened from the size picker,
 * for the flaw page type, or once the fragment supplies a tip through showTip. A missing SKU or
 * size price shows a failure toast and stops setup.
 */
package com.quaronia.main.shop.secondhandlist;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SHSkuDetailListData;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.views.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import text.TwoLineTextHelper;

@EActivity(R.layout.activity_sh_sort_list)
public class SHSortListActivity extends TitledActivity {
    /**
     * 来源详情页
     */
    public static final String FROM_DETAIL = "from_detail";
    /**
     * 来源选码弹窗
     */
    public static final String FROM_BUY_SIZE = "from_buy_size";
    /**
     * 瑕疵
     */
    public static final String FLAW = "flaw";

    /**
     * 跳转来源
     */
    @Extra
    public String from;

    /**
     * 二手列表页类型
     * flaw-瑕疵
     */
    @Extra
    public String pageType = "";

    /**
     * Kept after initViews for the add-used click and for title updates; it stays null when setup
     * stopped early.
     */
    private SkuDetail skuDetail;
    @ViewById(R.id.ll_add_used)
    protected LinearLayout addUsedLayout;

    private void onClickTip(SHSkuDetailListData.ClickTip tip, View v) {
        if (!TextUtils.isEmpty(tip.url)) {
            Router.handleUrlWithContext(Uri.parse(tip.url), this);
        }
    }

    private void logEnterEvent() {
        // The page type goes into the shared enter extras before logging, so the enter event
        // carries it.
        SceneModuleConfig.getEnterExtras().put("type", pageType);
        NiceLogAgent.onXLogEnterEvent("enterSecondhandGoodsList");
    }

    @AfterViews
    protected void initViews() {
        skuDetail = SkuBuyNavigator.getInstance().getParams().getSkuDetail();
        SkuBuySize.SizePrice sizePrice = SkuBuyNavigator.getInstance().getParams().getSizePrice();
        if (skuDetail == null || sizePrice == null) {
            ToastUtils.showToast(this, R.string.operate_failed);
            return;
        }
        cacheSkuId(skuDetail.name);
        replaceFragment(R.id.fragment,
                SHSortListFragment_.builder()
                        .pageType(pageType)
                        .skuDetail(skuDetail).sizePrice(sizePrice).from(from)
                        .build());
        // The literal "flaw" here equals FLAW.
        if (SHSortListActivity.FROM_BUY_SIZE.equals(from) || "flaw".equals(pageType)) {
            addUsedLayout.setVisibility(View.GONE);
        }
        logEnterEvent();
    }

    @Click(R.id.ll_add_used)
    protected void onAddUsedClick() {
        if (skuDetail != null) {
            Router.handleUrlWithContext(Router.sneakerSecSaleUri(skuDetail), this);
        }
    }

    /**
     * A tip without text is ignored. Otherwise the add-used entry is hidden and the tip text
     * becomes a title action that opens the tip's URL through Router when a URL is present.
     */
    public void showTip(SHSkuDetailListData.ClickTip tip) {
        if (tip == null || TextUtils.isEmpty(tip.text)) {
            return;
        }
        addUsedLayout.setVisibility(View.GONE);
        addTextAction(tip.text, v -> {
            this.onClickTip(tip, v);
        });
    }

    public void cacheSkuId(String skuId) {
        if (!TextUtils.isEmpty(skuId)) {
            // This also overwrites the held SkuDetail's name, so the add-used route built from
            // skuDetail sees the new title. Because skuDetail is dereferenced, initViews must
            // already have set it.
            skuDetail.name = skuId;
            TwoLineTextHelper.setAdaptiveText(skuId, titleView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.background_color);
    }
}

/*
 * Hosts the second-hand listing screen. On view setup it reads the SKU, size price and price item
 * from the shared SkuBuyNavigator params, sets the title from the SKU name, and places an
 * SHListFragment built with those values into the fragment container. If the SKU or size price is
 * missing, it shows a failure toast and stops without adding the fragment or logging. While alive
 * it is registered on the default EventBus, and a logout or bid result event closes it on the main
 * thread.
 */
package com.quaronia.main.shop.secondhandlist;

import android.os.Bundle;
import android.text.TextUtils;

import app.events.BidResultEvent;
import app.events.LogoutEvent;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.views.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import text.TwoLineTextHelper;

@EActivity(R.layout.activity_fragment_container)
public class SHListActivity extends TitledActivity {

    @AfterViews
    protected void initViews() {
        SkuDetail skuDetail = SkuBuyNavigator.getInstance().getParams().getSkuDetail();
        SkuBuySize.SizePrice sizePrice = SkuBuyNavigator.getInstance().getParams().getSizePrice();
        SkuBuySize.PriceItem priceItem = SkuBuyNavigator.getInstance().getParams().getPriceItem();
        // priceItem may be null here because only the SKU and size price are required; the
        // fragment leaves the purchase type empty when the price item is missing.
        if (skuDetail == null || sizePrice == null) {
            ToastUtils.showToast(this, R.string.operate_failed);
            return;
        }
        cacheSkuId(skuDetail.name);

        replaceFragment(R.id.fragment, SHListFragment_.builder().skuDetail(skuDetail).sizePrice(sizePrice).priceItem(priceItem).build());
        logEnterEvent();
    }


    /**
     * SHListFragment also calls this with the title from its first page of results, so the title
     * can change after loading. An empty name leaves the current title in place.
     */
    public void cacheSkuId(String skuId) {

        if (!TextUtils.isEmpty(skuId)) {
            TwoLineTextHelper.setAdaptiveText(skuId, titleView);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.background_color);
        // The isRegistered check keeps a repeated onCreate path from registering the same
        // subscriber twice, which EventBus reports as an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BidResultEvent event) {
        this.finish();
    }

    private void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterSecondhandGoodsList");
    }
}

/*
 * Hosts StorageSellFragment on a white background, but only when the shared SellDataManager state
 * holds both a seller id and a sku id. If either is missing, it shows a network-error toast and
 * finishes. It is registered on the default EventBus from onCreate until onDestroy, and it closes
 * when a SkuSellFinishEvent arrives.
 */
package com.quaronia.main.shop.storagesell;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.events.SkuSellFinishEvent;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SellDataManager;
import com.quaronia.main.views.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 寄存商品出售入口页
 */
@EActivity
@ActivityCenterTitleRes(value = R.string.title_storage_sell)
public class StorageSellActivity extends TitledActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs after the content view is set, so the R.id.fragment container already exists when the
     * fragment is placed in it.
     */
    @AfterViews
    protected void initViews() {
        String sellerId = SellDataManager
                .getInstance().getState().getSellerId();
        String skuId = SellDataManager
                .getInstance().getState().getSkuId();

        // Without both ids no fragment is added, and the activity closes after the
        // toast.
        if (TextUtils.isEmpty(sellerId) || TextUtils.isEmpty(skuId)) {
            ToastUtils.show(this, R.string.network_error);
            finish();
            return;
        }

        // The fragment gets no arguments; it reads the seller and sku ids from SellDataManager
        // itself.
        StorageSellFragment sellFragment = StorageSellFragment_.builder().createFragment();
        replaceFragment(R.id.fragment, sellFragment);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so finish is called on the UI thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuSellFinishEvent event) {
        this.finish();
    }
}

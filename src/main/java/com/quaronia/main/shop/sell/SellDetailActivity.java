/*
 * Hosts the sell detail fragment under a title bar. After views are bound, it builds
 * SellDetailFragment from the tab type and sale source extras, puts it in the fragment container
 * and logs entry. The activity stays registered on the default EventBus from onCreate to onDestroy
 * and finishes when a SellFinishEvent arrives.
 */
package com.quaronia.main.shop.sell;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.helper.SkuSellLogHelper;

import events.SellFinishEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_fragment_container)
public class SellDetailActivity extends TitledActivity {

    @Extra
    public String defaultSelectTabType;
    @Extra
    public String saleSource;

    private SellDetailFragment sellDetailFragment;

    @AfterViews
    protected void afterViews() {
        sellDetailFragment = SellDetailFragment_.builder()
                .defaultSelectTabType(defaultSelectTabType)
                .saleSource(TextUtils.isEmpty(saleSource) ? "" : saleSource)
                .build();
        this.replaceFragment(
                R.id.fragment,
                sellDetailFragment);
        logEnterEvent();
    }

    @Override
    public void onBackPressed() {
        // A back press first closes the fragment's multi-image overlay if it is showing; only the
        // next press leaves the screen.
        if (sellDetailFragment != null && sellDetailFragment.isMultiImgShowing()) {
            sellDetailFragment.hideMultiImg();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.color.white);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped when already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SkuSellLogHelper.logGoodsType(this, "sell_make_a_price", false);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Guarded the same way, since unregistering a subscriber that is not registered is not
            // needed.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 打点：进入交易页
     */
    private void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterSaleOrder");
    }

    /**
     * The fragment calls this with the title of the loaded sell info.
     */
    public void updateTitle(String title) {
        this.setCenterTitle(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SellFinishEvent event) {
        this.finish();
    }

}

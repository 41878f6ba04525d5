/*
 * Hosts the bid detail screen: once its views are bound it places a BidDetailV3Fragment carrying
 * the stock limit in fl_fragment, then logs the enterBidOfferPrice enter event.
 */
package com.quaronia.main.shop.bid.v3;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_bid_detail_v3)
public class BidDetailV3Activity extends BaseActivity {

    /**
     * Filled from the launching intent before initView runs, and null when the extra is absent.
     */
    @Extra
    public String stockLimit;

    @AfterViews
    void initView() {

        replaceFragment(
                R.id.fl_fragment,
                BidDetailV3Fragment_.builder()
                        .setStockLimit(stockLimit)
                        .build());

        logEnterEvent();
    }

    private void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterBidOfferPrice");
    }
}

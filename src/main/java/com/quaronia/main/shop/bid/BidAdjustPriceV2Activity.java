/*
 * Hosts BidAdjustPriceV2Fragment_ in fl_fragment, forwarding the h5CallBackAction and jsonParams
 * extras to it. The extras are filled by the BidAdjustPriceV2Activity_ subclass.
 */
package com.quaronia.main.shop.bid;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_bid_adjust_price_v2)
public class BidAdjustPriceV2Activity extends BaseActivity {
    @AfterViews
    void initView() {
        applyWhiteStatusBar(this);
        // Runs once the layout is set, so both extras have already been read from the intent.
        replaceFragment(R.id.fl_fragment, BidAdjustPriceV2Fragment_.builder()
                .setH5CallBackAction(h5CallBackAction)
                .setJsonParams(jsonParams)
                .build());
    }

    @Extra
    protected String h5CallBackAction;

    @Extra
    protected String jsonParams;

    public static final String TAG = "BidAdjustPriceV2Activity";

}

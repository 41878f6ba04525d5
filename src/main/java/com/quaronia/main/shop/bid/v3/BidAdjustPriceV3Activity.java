/*
 * Hosts the bid price adjustment screen: once its views are bound it applies a white status bar
 * and places a BidAdjustPriceV3Fragment in fl_fragment, passing on the bid id and the callback
 * action.
 */
package com.quaronia.main.shop.bid.v3;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_bid_adjust_price_v3)
public class BidAdjustPriceV3Activity extends BaseActivity {

    public static final String TAG = "BidAdjustPriceV3Activity";
    /**
     * Filled from the launching intent by the generated subclass before initView runs, and null
     * when the extra is absent.
     */
    @Extra
    protected String bidId;
    @Extra
    protected String h5CallBackAction;

    @AfterViews
    void initView(){
        applyWhiteStatusBar(this);
        replaceFragment(
                R.id.fl_fragment,
                BidAdjustPriceV3Fragment_.builder().setBidId(bidId)
                        .setH5CallBackAction(h5CallBackAction)
                        .build()
        );
    }


}

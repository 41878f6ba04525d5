/*
 * Hosts the bid confirmation screen. Once its views exist, it puts a BidConfirmFragment_ built
 * with bidKey into fl_fragment and logs the enterBidOrder entry event.
 */
package com.quaronia.main.shop.bid;

import android.os.Bundle;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_bid_confirm)
public class BidConfirmActivity extends BaseActivity {

    public static final String TAG = "BidConfirmActivity";

    @Extra
    public String bidKey;

    @AfterViews
    void initView() {
        applyWhiteStatusBar(this);
        replaceFragment(R.id.fl_fragment, BidConfirmFragment_
                .builder()
                .bidKey(bidKey)
                .build());
        logEnterEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the window background white behind the layout.
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    private void logEnterEvent(){
        NiceLogAgent.onXLogEnterEvent("enterBidOrder");
    }
}

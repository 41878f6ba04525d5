/*
 * Activity that hosts DirectBidMyStockListFragment in fl_container once views exist, forwarding
 * its api, params and source extras as fragment arguments; the fragment calls updateTitle to set
 * the centered title from the loaded data.
 */
package com.quaronia.main.shop.buy;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_direct_bid_list)
public class DirectBidMyStockListActivity extends TitledActivity {

    @Extra
    public String api;
    @Extra
    public String params;
    @Extra
    public String source;

    @AfterViews
    protected void initFragment() {
        replaceFragment(R.id.fl_container, DirectBidMyStockListFragment_.builder()
                .withApi(api)
                .withParams(params)
                .withSource(source)
                .build());
    }

    public void updateTitle(String title) {
        setCenterTitle(title);
    }
}

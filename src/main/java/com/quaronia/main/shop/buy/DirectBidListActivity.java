/*
 * Hosts a DirectBidListFragment in fl_container once the views are ready, building it from the
 * api, params and source intent extras, and lets that fragment set the centered title.
 */
package com.quaronia.main.shop.buy;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_direct_bid_list)
public class DirectBidListActivity extends TitledActivity {

    @Extra
    public String api;
    @Extra
    public String params;
    @Extra
    public String source;

    @AfterViews
    protected void addFragment() {
        // The three extras are passed through unchanged, so a missing extra reaches the fragment
        // as null.
        DirectBidListFragment fragment = DirectBidListFragment_.builder()
                .api(this.api)
                .params(this.params)
                .source(this.source)
                .build();
        this.replaceFragment(R.id.fl_container, fragment);
    }

    public void setActivityTitle(String title) {
        this.setCenterTitle(title);
    }

}

/*
 * Hosts the good-price list screen: once the layout is in place it puts a new list fragment into
 * the container and records an enter event, and it lets that fragment set the center title.
 */
package com.quaronia.main.shop.buy;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_good_price_buy)
public class GoodPriceBuyListActivity extends TitledActivity {

    @AfterViews
    protected void showListFragment() {
        GoodPriceBuyListFragment listFragment = GoodPriceBuyListFragment_
                .newBuilder()
                .build();
        replaceFragment(R.id.fl_container, listFragment);
        logEnterEvent();
    }

    public void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterGoodPriceRecommend");
    }

    public void setTitleText(String title) {
        setCenterTitle(title);
    }
}

/*
 * Activity that hosts DirectBidSearchListFragment in fl_container, showing the passed title if
 * there is one and forwarding the search hint, api and params as fragment arguments.
 */
package com.quaronia.main.shop.buy;

import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_suggest_list_search)
public class DirectBidSearchListActivity extends TitledActivity {

    @Extra
    public String titleText = "";
    @Extra
    public String searchHintText = "";
    @Extra
    public String api;
    @Extra
    public String params;

    @AfterViews
    protected void initFragment() {
        // Turns off the enter transition; finish applies its own exit animation instead.
        overridePendingTransition(0, 0);
        if (!TextUtils.isEmpty(this.titleText)) {
            this.setCenterTitle(this.titleText);
        }
        this.replaceFragment(R.id.fl_container, DirectBidSearchListFragment_.builder()
                .withSearchHintText(TextUtils.isEmpty(this.searchHintText) ? "" : this.searchHintText)
                .withApi(api)
                .withParams(params)
                .build());
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the fade-out applies to this closing activity.
        overridePendingTransition(R.anim.fadeout_50, R.anim.hold_50);
    }
}

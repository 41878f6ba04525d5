/*
 * Screen that hosts MyStockListFragment in fl_container, handing it the defaultType extra, and
 * logs an entry event each time its views are set up.
 */
package com.quaronia.main.shop.buy;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_my_stock_list)
public class MyStockListActivity extends BaseActivity {
    @Extra
    protected String defaultType;

    @AfterViews
    protected void initViews() {
        applyWhiteStatusBar(this);
        // defaultType is null when the intent lacked the extra; the fragment then uses the
        // configured tab index.
        replaceFragment(R.id.fl_container, MyStockListFragment_
                .builder()
                .setDefaultType(defaultType)
                .build());
        logEnterEvent();
    }

    public void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterMyStock");
    }
}

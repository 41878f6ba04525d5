/*
 * Fetches a header tab config for the requested type, uses it to set the screen title and an
 * optional action text, and then places a list fragment built from that config into fl_container.
 * The flow is initAfterViews, then loadTabConfig, then onTabConfigLoaded, which stores the config,
 * updates the title and adds the fragment. The action button reads the stored config, so a click
 * does nothing until a load has succeeded.
 */
package com.quaronia.main.shop.promisesell;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.PromiseSellHeadTabConfig;
import com.quaronia.main.shop.provider.PromiseSellRequests;
import com.quaronia.utils.Log;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_my_promise_sell_list)
public class MyPromiseSellListActivity extends TitledActivity {
    public static final String TAG = "MyStorageListV2Activity";

    /**
     * Starts as an empty string and is filled from the intent extras. The same value goes to the
     * config request and to the hosted fragment as its arguments.
     */
    @Extra
    public String defaultType="";

    /**
     * Stays null until the config has loaded. onActionButtonClick checks it before reading the
     * sale-records link.
     */
    private PromiseSellHeadTabConfig headTabConfig;

    private void loadTabConfig() {
        // The subscription is registered with addDisposable. A failed load is only logged, which
        // leaves the default title and an empty container.
        this.addDisposable(
                PromiseSellRequests.getHeadTabConfig(this.defaultType).subscribe(
                        this::onTabConfigLoaded,
                        this::onTabConfigError
                )
        );
    }

    private void addTabFragment(PromiseSellHeadTabConfig headTabConfig) {
        if (headTabConfig == null) {
            return;
        }

        this.replaceFragment(R.id.fl_container,
                MyPromiseSellListFragment_.builder()
                        .setDefaultType(defaultType)
                        .setTabConfig(headTabConfig)
                        .build()
        );
    }

    private void updateTitle(PromiseSellHeadTabConfig headTabConfig) {
        if (headTabConfig == null) {
            return;
        }

        String topTitle = headTabConfig.title;

        // A title that is empty or made only of digits, for example "123", is replaced by the
        // fixed fallback text. Any other title is shown as it is.
        if (TextUtils.isEmpty(topTitle) || TextUtils.isDigitsOnly(topTitle)) {
            this.setCenterTitle("我的包卖");
        } else {
            this.setCenterTitle(topTitle);
        }

        PromiseSellHeadTabConfig.SubTitle salesRecord = headTabConfig.saleRecords;
        // The action text is set only when the sale-records entry exists, is marked show and has a
        // non-empty title. Otherwise the action text is not touched.
        if (salesRecord != null && salesRecord.show && !TextUtils.isEmpty(salesRecord.title)) {
            this.setActionText(salesRecord.title);
        }
    }

    private void onTabConfigLoaded(PromiseSellHeadTabConfig headTabConfig) {
        if (headTabConfig == null) {
            return;
        }

        // The config is stored before the UI is updated, so the action button can use its link as
        // soon as a title is shown.
        this.headTabConfig = headTabConfig;

        this.updateTitle(headTabConfig);

        this.addTabFragment(headTabConfig);
    }

    @Override
    protected void onActionButtonClick() {
        // The link is parsed into a Uri and passed to the Router only when it is non-empty.
        if (headTabConfig != null &&
                headTabConfig.saleRecords != null &&
                !TextUtils.isEmpty(headTabConfig.saleRecords.link)) {
            Router.handleUrlWithContext(Uri.parse(headTabConfig.saleRecords.link), this);
        }
    }

    @AfterViews
    void initAfterViews() {
        this.applyWhiteStatusBar(this);
        this.loadTabConfig();
    }

    private void onTabConfigError(Throwable throwable) {
        Log.e(TAG, "loadTabConfigError:"+throwable.toString());
    }
}

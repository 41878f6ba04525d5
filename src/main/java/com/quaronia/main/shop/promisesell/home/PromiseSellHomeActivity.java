/*
 * Sets up the promise-sell home screen: once its views are bound, it makes the status bar
 * translucent with dark icons, then places a new PromiseSellHomeFragment_ into fl_container
 * through replaceFragment.
 */
package com.quaronia.main.shop.promisesell.home;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.utils.StatusBarUtil;
import com.quaronia.utils.DebugUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 承诺出售首页
 */
@EActivity(R.layout.activity_promise_sell_home)
public class PromiseSellHomeActivity extends BaseActivity {

    public static final String TAG = "PromiseSellHome";

    @AfterViews
    void initView() {
        // A failure in either status bar call is only logged, so the fragment is still added.
        try {
            StatusBarUtil.setTranslucentStatus(this);
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } catch (Exception e) {
            DebugUtils.log(TAG + "setTranslucentStatus");
            e.printStackTrace();
        }
        replaceFragment(R.id.fl_container, PromiseSellHomeFragment_.builder().build());
    }
}

/*
 * Take-order screen: it makes the status bar transparent with dark text and shows an
 * AppraiserTakeOrderFragment_ that receives the takeOrderId extra through setStatus.
 */
package com.quaronia.main.shop.appraiser;

import android.app.Activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.appraiser.fragment.AppraiserTakeOrderFragment_;
import com.quaronia.main.utils.StatusBarUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 首页-接单
 */
@EActivity(R.layout.activity_appraiser_take_order)
public class AppraiserTakeOrderActivity extends BaseActivity {

    @Extra
    public String takeOrderId;

    @AfterViews
    void initView() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setStatusBarTextDark(this, true);

        replaceFragment(R.id.fl_container, AppraiserTakeOrderFragment_.builder().setStatus(takeOrderId).build());
    }

    /**
     * Launches through the intent builder's status method with the id, then sets the transition
     * animation. overridePendingTransition must come right after the start call for it to apply to
     * this transition.
     */
    public static void start(Activity activity, String takeOrderId) {
        AppraiserTakeOrderActivity_.intentBuilder(activity)
                .status(takeOrderId).start();
        activity.overridePendingTransition(R.anim.pull_right_in, R.anim.activity_stay_alpha1_1);
    }
}

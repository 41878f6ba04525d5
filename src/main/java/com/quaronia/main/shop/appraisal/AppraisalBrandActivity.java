/*
 * Hosts the brand-picking step. launch starts it with category and checkNeedPay, and initView
 * fills the container with a brand fragment built from those same two values. The screen closes
 * itself when an AppraisalPublishedEvent arrives on the main thread. The EventBus registration
 * made in onCreate is undone in onDestroy, so the subscriber lives only as long as the activity.
 */
package com.quaronia.main.shop.appraisal;

import android.app.Activity;
import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.appraisal.fragment.AppraisalBrandFragment_;

import events.AppraisalPublishedEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_appraisal_brand)
public class AppraisalBrandActivity extends TitledActivity {
    @Extra
    String category;

    @Extra
    String checkNeedPay;

    public static void launch(Activity context, String category, String checkNeedPay) {
        //跳转至品牌选择页面
        AppraisalBrandActivity_.intentFor(context)
                .setCategory(category)
                .setCheckNeedPay(checkNeedPay)
                .start();

        // Sets the animations for the transition that start has just begun, so it has to come
        // after start to take effect.
        context.overridePendingTransition(R.anim.pull_right_in, R.anim.activity_stay_alpha1_1);
    }

    @AfterViews
    void initView() {
        setCenterTitle("选择品牌");
        // The fragment gets the values read from the intent extras, so those fields must already
        // be loaded when initView runs.
        replaceFragment(R.id.fl_container, AppraisalBrandFragment_.builder()
                .setCategory(category)
                .setCheckNeedPay(checkNeedPay)
                .build()
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppraisalPublishedEvent event) {
        finish();
    }

}

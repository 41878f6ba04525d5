/*
 * Final step of the appraisal flow. It shows a publish fragment built from category, brandId,
 * seriesId and checkNeedPay, plus a bottom bar whose click asks that fragment to submit.
 * bindButtonInfo lets a caller fill the bar from a config once one is available; until then the
 * bar keeps the visibility it has. Like the brand screens, it closes on AppraisalPublishedEvent.
 */
package com.quaronia.main.shop.appraisal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.AppraisalPublishConfigBean;
import com.quaronia.main.shop.appraisal.fragment.AppraisalPublishFragment;
import com.quaronia.main.shop.appraisal.fragment.AppraisalPublishFragment_;
import com.quaronia.main.views.SingleClickListener;

import events.AppraisalPublishedEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_appraisal_publish)
public class AppraisalPublishActivity extends BaseActivity {
    @ViewById(R.id.tv_bottom_title)
    TextView titleView;

    @ViewById(R.id.tv_bottom_desc)
    TextView descView;

    @ViewById(R.id.ll_bottom)
    LinearLayout bottomLayout;

    @Extra
    public String category;

    @Extra
    public String brandId;

    @Extra
    public String seriesId;

    @Extra
    public String checkNeedPay;

    private AppraisalPublishFragment publishFragment;


    public static void launch(Activity context, String category, String brandId, String seriesId, String checkNeedPay) {
        AppraisalPublishActivity_.intentFor(context)
                .setCategory(category)
                .setBrandId(brandId)
                .setSeriesId(seriesId)
                .setCheckNeedPay(checkNeedPay)
                .start();
    }

    /**
     * Same as launch, but with seriesId set to an empty string rather than a value.
     */
    public static void startWithoutSeries(Activity context, String category, String brandId, String checkNeedPay) {
        launch(context, category, brandId, "", checkNeedPay);
    }

    public void bindButtonInfo(AppraisalPublishConfigBean config) {
        // A null config or a missing buttonInfo returns without touching the bar, leaving it as it
        // was.
        if (config == null || config.buttonInfo == null) {
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and "" alike. For example, a title of "" falls back to the
        // fixed default text, and a desc of null hides the description line.
        if (!TextUtils.isEmpty(config.buttonInfo.title)) {
            titleView.setText(config.buttonInfo.title);
        } else {
            titleView.setText("提交鉴别");
        }

        if (!TextUtils.isEmpty(config.buttonInfo.desc)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(config.buttonInfo.desc);
        } else {
            descView.setVisibility(View.GONE);
        }
    }

    @AfterViews
    protected void initView() {
        applyWhiteStatusBar(this);
        // The fragment is kept in publishFragment so that the bottom bar can reach it. The extras
        // must already be loaded when this runs.
        publishFragment = AppraisalPublishFragment_.newBuilder()
                .setCategoryKey(category)
                .setBrandId(brandId)
                .setSeriesId(seriesId)
                .setCheckNeedPayKey(checkNeedPay)
                .build();
        replaceFragment(R.id.fl_container, publishFragment);

        initListener();
    }

    private void initListener(){
        bottomLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onBottomClick();
            }
        });
    }

    public void onBottomClick() {
        // publishFragment is null until initView has run, and in that case a click does nothing.
        if (publishFragment != null) {
            publishFragment.onSubmitClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids EventBus throwing on a second registration of the same subscriber.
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

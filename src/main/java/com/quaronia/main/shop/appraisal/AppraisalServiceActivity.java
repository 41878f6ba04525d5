/*
 * Hosts the appraisal service fragment. After the views are bound, it applies a white status bar,
 * places the fragment in fl_appraisal with the showCategoryAlert extra passed through, and logs an
 * enter event.
 */
package com.quaronia.main.shop.appraisal;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.appraisal.fragment.AppraisalServiceFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 关于鉴定服务页
 */
@EActivity(R.layout.activity_appraisal_service)
public class AppraisalServiceActivity extends BaseActivity {

    @Extra
    public String checkNeedPay;

    @Extra
    public boolean showCategoryAlert;

    @AfterViews
    protected void initView() {
        applyWhiteStatusBar(this);
        replaceFragment(R.id.fl_appraisal, AppraisalServiceFragment_.builder().showCategoryAlert(showCategoryAlert).build());
        logEnter();
    }

    private void logEnter() {
        NiceLogAgent.onXLogEnterEvent("enterIdentifyService");
    }
}

/*
 * Shows the error-feedback screen. Once the views are ready, initView sets the centered title and
 * places the feedback fragment in fl_fragment; the screen reads no intent extras.
 */
package com.quaronia.main.shop.appraisal;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.appraisal.fragment.AppraisalErrorFeedBackFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_appraisal_error_feed_back)
public class AppraisalErrorFeedBackActivity extends TitledActivity {


    public static final String TAG = "AppraisalErrorFeedBackActivity";

    @AfterViews
    void initView() {
        setCenterTitle("鉴别错误反馈");
        replaceFragment(R.id.fl_fragment, AppraisalErrorFeedBackFragment_.builder()
                .build());
    }

}

/*
 * Hosts PromiseSellApplyDetailFragment in the fl_container frame. It receives applyId and batchId
 * as intent extras and passes them to the fragment once the layout is bound. The extras are
 * injected in onCreate before the layout is set, so initViews sees them.
 */
package com.quaronia.main.shop.promisesell.apply;

import android.widget.FrameLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_promise_sell_apply_detail)
public class PromiseSellApplyDetailActivity extends BaseActivity {

    public static final String TAG = "PromiseSellApplyDetailActivity";

    @ViewById(R.id.fl_container)
    FrameLayout container;

    @Extra
    public String applyId;
    @Extra
    public String batchId;

    /**
     * Runs from onViewChanged after each setContentView, so calling setContentView again builds
     * and swaps in a new fragment.
     */
    @AfterViews
    void initViews() {
        applyWhiteStatusBar(this);
        PromiseSellApplyDetailFragment fragment = PromiseSellApplyDetailFragment_.builder()
                .applyId(applyId)
                .batchId(batchId)
                .build();

        // Either id may be null if the starting intent did not include it.
        replaceFragment(R.id.fl_container, fragment);
    }

}

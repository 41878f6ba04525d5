/*
 * Shows the batch operation record list. Once the views are ready it sets a white status bar and
 * the title, then places a new record fragment in fl_container.
 */
package com.quaronia.main.shop.batchtools.record;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 批量操作记录列表
 */
@EActivity(R.layout.activity_batch_operation_record)
public class BatchOperationRecordActivity extends TitledActivity {
    public static final String TAG = "BatchOperationRecordActivity";

    @AfterViews
    void initView() {
        applyWhiteStatusBar(this);
        setCenterTitle("操作记录");
        replaceFragment(R.id.fl_container, BatchOperationRecordFragment_.builder().build());
    }

}

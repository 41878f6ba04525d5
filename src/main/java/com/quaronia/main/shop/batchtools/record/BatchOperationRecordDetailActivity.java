/*
 * Hosts the detail fragment for one batch operation record and passes it the batchId extra. It
 * also owns the bottom button, which the fragment fills in through setBottomButton.
 */
package com.quaronia.main.shop.batchtools.record;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 操作记录详情
 */
@EActivity(R.layout.activity_batch_record_detail)
public class BatchOperationRecordDetailActivity extends TitledActivity {

    public static final String TAG = "BatchOperationRecordDetailActivity";

    @Extra
    public String batchId;

    @ViewById(R.id.tv_submit)
    TextView submitButton;

    @AfterViews
    void initView() {
        applyWhiteStatusBar(this);
        setCenterTitle("操作详情");
        // initView builds a new fragment each time it runs, carrying the current batchId as its
        // argument.
        replaceFragment(R.id.fl_container, BatchOperationRecordDetailFragment_.builder()
                .setBatchId(this.batchId)
                .build());
    }

    /**
     * 设置下方按钮显示内容
     *
     * @param btnText       按钮文本信息
     * @param clickListener 点击事件监听
     */
    public void setBottomButton(String btnText, View.OnClickListener clickListener) {
        // Null or empty text only hides the button. Any listener set earlier stays attached to the
        // hidden view.
        if (TextUtils.isEmpty(btnText)) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText(btnText);
            submitButton.setOnClickListener(clickListener);
        }
    }

}

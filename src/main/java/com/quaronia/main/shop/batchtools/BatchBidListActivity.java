/*
 * Activity hosting the batch bid list fragment under a white status bar, with a centered title the
 * fragment can replace and an action button that opens the operation record screen.
 */
package com.quaronia.main.shop.batchtools;

import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.batchtools.record.BatchOperationRecordActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_batch_bid_list)
public class BatchBidListActivity extends TitledActivity {

    private BatchBidListFragment listFragment;
    @Override
    protected void onActionButtonClick() {
        super.onActionButtonClick();
        BatchOperationRecordActivity_.builderWithContext(this).start();
    }
    @AfterViews
    protected void initViews() {
        applyWhiteStatusBar(this);
        setCenterTitleRes(R.string.batch_tool);
        setActionText("操作记录");
        // Built through the generated subclass's builder so the fragment's views get bound.
        listFragment = BatchBidListFragment_.createBuilder().build();
        replaceFragment(R.id.fl_container, listFragment);
    }

    public void updateTitle(String title) {
        // A null or empty title falls back to the default batch tool title.
        setCenterTitle(TextUtils.isEmpty(title) ? getString(R.string.batch_tool):title);
    }
}

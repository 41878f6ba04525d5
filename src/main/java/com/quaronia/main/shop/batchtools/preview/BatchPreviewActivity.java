/*
 * Hosts BatchPreviewFragment in fl_container after the layout is in place, applying a white status
 * bar and forwarding the goodsId and stockId extras as fragment arguments.
 */
package com.quaronia.main.shop.batchtools.preview;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_batch_preview)
public class BatchPreviewActivity extends BaseActivity {

    @Extra
    public String goodsId;
    @Extra
    public String stockId;

    @AfterViews
    void initView() {
        applyWhiteStatusBar(this);
        replaceFragment(R.id.fl_container, BatchPreviewFragment_.builder().goodsId(goodsId).stockId(stockId).build());
    }
}

/*
 * Hosts the batch sale screen: it takes goodsId and stockId as intent extras and, once its views
 * exist, shows a BatchSaleFragment_ built with those same two ids in fl_container.
 */
package com.quaronia.main.shop.batchtools.sale;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_batch_sale)
public class BatchSaleActivity extends BaseActivity {

    @Extra
    public String goodsId;
    @Extra
    public String stockId;

    @AfterViews
    void initView() {
        this.applyWhiteStatusBar(this);
        this.replaceFragment(R.id.fl_container, BatchSaleFragment_.builder()
                .goodsId(goodsId)
                .stockId(stockId)
                .build());
    }

}

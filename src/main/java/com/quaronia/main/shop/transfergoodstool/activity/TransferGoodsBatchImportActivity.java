/*
 * Hosts the batch import screen: once the layout's views are bound, showFragment places a new
 * TransferGoodsBatchImportFragment_ into fl_container.
 */
package com.quaronia.main.shop.transfergoodstool.activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.transfergoodstool.fragment.TransferGoodsBatchImportFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 批量导入页面
 */
@EActivity(R.layout.activity_transfer_goods_batch_import)
public class TransferGoodsBatchImportActivity extends TitledActivity {

    @AfterViews
    void showFragment() {
        replaceFragment(R.id.fl_container, TransferGoodsBatchImportFragment_.builder().build());
    }
}

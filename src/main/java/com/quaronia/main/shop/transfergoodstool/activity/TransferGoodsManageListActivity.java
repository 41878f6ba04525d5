/*
 * Hosts the transfer-goods manage screen: once views are bound, a new
 * TransferGoodsManageListFragment_ goes into fl_container, and setPageTitle lets callers change
 * the centered title.
 */
package com.quaronia.main.shop.transfergoodstool.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.transfergoodstool.fragment.TransferGoodsManageListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 求货管理界面
 */
@EActivity(R.layout.activity_transfer_goods_manage_list)
public class TransferGoodsManageListActivity extends TitledActivity {

    public final static String TAG = "TransferGoodsManageListActivity";

    @ViewById(R.id.fl_container)
    FrameLayout containerView;

    public void setPageTitle(String pageTitle) {
        // A null or empty title falls back to the default "求货管理", so setCenterTitle is never
        // handed an empty string.
        this.setCenterTitle(TextUtils.isEmpty(pageTitle) ? "求货管理" : pageTitle);
    }

    @AfterViews
    public void showFragment() {
        replaceFragment(R.id.fl_container, TransferGoodsManageListFragment_.builder().build());
    }

}

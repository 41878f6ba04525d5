/*
 * Search screen that turns the status bar white and, after views are bound, shows a
 * TransferGoodsSearchFragment_ given the key extra as its keyword; key stays null when no extra
 * was supplied.
 */
package com.quaronia.main.shop.transfergoodstool.activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.transfergoodstool.fragment.TransferGoodsSearchFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_transfer_goods_search)
public class TransferGoodsSearchActivity extends BaseActivity {

    @Extra
    public String key;

    @AfterViews
    protected void initFragment() {
        applyWhiteStatusBar(this);
        replaceFragment(R.id.fl_container, TransferGoodsSearchFragment_.builder().keyword(key).build());
    }
}

package com.quaronia.main.shop.honestaccount;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.honestaccount.fragments.DepositRecordFragment_;

import org.androidannotations.annotations.EActivity;

/**
 * 押金记录: the deposit records of the honest account, one list fragment under the title bar.
 */
@EActivity(R.layout.activity_friends_dynamic)
public class DepositRecordActivity extends TitledActivity {

    protected void initViews() {
        setCenterTitle("押金记录");
        replaceFragment(R.id.fragment, DepositRecordFragment_.builder().build());
    }
}

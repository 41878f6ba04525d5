/*
 * Screen for the order message list: once its views are bound it sets the title and puts an
 * OrderMessageFragment in the container, and it hides the soft keyboard whenever it pauses.
 */
package com.quaronia.main.shop.ordermessage;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_order_message)
public class OrderMessageActivity extends TitledActivity {
    @AfterViews
    protected void initView() {
        this.setCenterTitle(getResources().getString(R.string.order_message));
        addFragment(R.id.container, OrderMessageFragment_.builder().build());
    }

    @Override
    protected void onPause() {
        SysUtilsNew.hideSoftInput(OrderMessageActivity.this);
        super.onPause();
    }
}

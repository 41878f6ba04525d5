/*
 * Shows the order-message screen: once its views are bound it sets the centered title and puts an
 * OrderMessageFragment_ into the container. Each time the screen pauses, it sends a push broadcast
 * through CommentActionHelper before the base pause runs.
 */
package com.quaronia.main.notice.ordermessage;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.helpers.utils.CommentActionHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_order_message)
public class OrderMessageActivity extends TitledActivity {
    @AfterViews
    protected void initView() {
        this.setCenterTitle(getResources().getString(R.string.order_message));
        replaceFragment(R.id.container, OrderMessageFragment_.builder().build());
    }
    @Override
    protected void onPause() {
        CommentActionHelper.sendPushBroadcast(this);
        super.onPause();
    }

}

/*
 * Shows one customer-service question as a list row, where bindData copies the item's name into
 * the title text view taken from the annotated layout.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceQuestionListItemBean;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_customer_service_question_list_item)
public class CustomerServiceQuestionItemView extends RelativeLayout implements ViewWrapper.ViewBinder<CustomerServiceQuestionListItemBean> {

    /**
     * Filled in by CustomerServiceQuestionItemView_ once the layout is inflated, so it is null
     * until that has run.
     */
    @ViewById(R.id.tv_question_title)
    TextView titleView;

    public CustomerServiceQuestionItemView(Context context) {
        super(context);
    }

    public CustomerServiceQuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerServiceQuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(CustomerServiceQuestionListItemBean data) {
        // A null item leaves the row showing whatever title it had before.
        if (data == null) {
            return;
        }
        titleView.setText(data.name);
    }
}

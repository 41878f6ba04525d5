/*
 * Supplies row views for a RecyclerView of customer service questions: the base adapter is typed
 * to CustomerServiceQuestionListItemBean data and CustomerServiceQuestionItemView rows, and this
 * subclass only builds a new row view from the parent's context, whatever the viewType.
 */
package com.quaronia.main.shop.customerservice.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.CustomerServiceQuestionListItemBean;
import com.quaronia.main.shop.customerservice.views.CustomerServiceQuestionItemView;
import com.quaronia.main.shop.customerservice.views.CustomerServiceQuestionItemView_;

public class CustomerServiceQuestionListAdapter extends RecyclerViewAdapterBase<CustomerServiceQuestionListItemBean, CustomerServiceQuestionItemView> {

    @Override
    protected CustomerServiceQuestionItemView onCreateItemView(ViewGroup parent, int viewType) {
        return CustomerServiceQuestionItemView_.build(parent.getContext());
    }

}

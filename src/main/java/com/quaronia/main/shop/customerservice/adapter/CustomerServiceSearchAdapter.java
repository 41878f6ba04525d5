/*
 * Supplies row views for a RecyclerView of customer service search results, reusing the question
 * bean as its item type; this subclass only builds a new CustomerServiceSearchItemView from the
 * parent's context, for every viewType.
 */
package com.quaronia.main.shop.customerservice.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.CustomerServiceQuestionListItemBean;
import com.quaronia.main.shop.customerservice.views.CustomerServiceSearchItemView;
import com.quaronia.main.shop.customerservice.views.CustomerServiceSearchItemView_;

public class CustomerServiceSearchAdapter extends RecyclerViewAdapterBase<CustomerServiceQuestionListItemBean, CustomerServiceSearchItemView> {

    @Override
    protected CustomerServiceSearchItemView onCreateItemView(ViewGroup parent, int viewType) {
        return CustomerServiceSearchItemView_.build(parent.getContext());
    }

}

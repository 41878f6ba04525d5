/*
 * Binds the question-list page to its arguments and views. In onCreate it copies the tab type and
 * category id from the fragment arguments into the base fields. After onViewCreated it looks up
 * the list, the empty label and the refresh container by id and runs initViews, which starts the
 * first load. The nested builder stores both strings under the keys below and returns an instance
 * of this class, so that the injection happens.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerServiceQuestionListItemFragment_
        extends CustomerServiceQuestionListItemFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Argument keys shared by the builder and injectArguments.
     */
    public static final String ARG_TAB_TYPE = "tabType";
    public static final String ARG_CATEGORY_ID = "categoryId";
    /**
     * Per-instance notifier that calls back onViewChanged once the view is ready.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    private void initOnViewChanged(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    /**
     * Only keys present in the bundle are copied, so absent ones keep their "" defaults. A key
     * stored with a null value overwrites the default with null.
     */
    private void injectArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_TAB_TYPE)) {
                tabType = args.getString(ARG_TAB_TYPE);
            }
            if (args.containsKey(ARG_CATEGORY_ID)) {
                categoryId = args.getString(ARG_CATEGORY_ID);
            }
        }
    }

    /**
     * Returns null until onCreateView has stored the root view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * All three views are bound before initViews, which uses them immediately and starts a
     * request.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.rv_question);
        emptyView = hasViews.internalFindViewById(R.id.tv_empty);
        refreshLayout = hasViews.internalFindViewById(R.id.smart_refresh);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this instance's notifier is current; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initOnViewChanged(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the annotated layout, without attaching it, when the base class
        // returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_customer_service_question_list_item, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and with it the first page load.
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Entry point that the category page uses to create one page per filter.
     */
    public static CustomerServiceQuestionListItemFragmentBuilder builder() {
        return new CustomerServiceQuestionListItemFragmentBuilder();
    }

    public static class CustomerServiceQuestionListItemFragmentBuilder extends FragmentBuilder<CustomerServiceQuestionListItemFragmentBuilder, CustomerServiceQuestionListItemFragment> {

        /**
         * The tab type and category id go unchanged into the list request as arguments.
         */
        public CustomerServiceQuestionListItemFragmentBuilder setTabType(String tabType) {
            args.putString(ARG_TAB_TYPE, tabType);
            return this;
        }

        public CustomerServiceQuestionListItemFragmentBuilder setCategoryId(String categoryId) {
            args.putString(ARG_CATEGORY_ID, categoryId);
            return this;
        }

        /**
         * Builds the subclass so that the arguments are injected and the views bound.
         */
        @Override
        public CustomerServiceQuestionListItemFragment build() {
            CustomerServiceQuestionListItemFragment_ fragment = new CustomerServiceQuestionListItemFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

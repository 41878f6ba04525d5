/*
 * Subclass of the search fragment that binds its views and starts it. onCreate installs this
 * instance's notifier only long enough to register the fragment as a listener on it, and
 * onCreateView keeps the parent's root view or inflates the search layout. onViewCreated fires the
 * notifier. onViewChanged then looks up each view by id into the inherited fields and calls
 * initViews. The Builder creates this subclass with the arguments it collected.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CustomerServiceSearchFragment_
        extends CustomerServiceSearchFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    /**
     * Notifier owned by this fragment; onViewCreated calls its notifyViewChanged, which reaches
     * onViewChanged here.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields must be assigned before initViews runs, because it uses them directly.
        cancelBtn = (Button) hasViews.internalFindViewById(R.id.cancel_btn);
        searchTxt = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.search_txt);
        searchCancelBtn = (ImageButton) hasViews.internalFindViewById(R.id.search_cancel_btn);
        searchLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.search_layout);
        rvQuestion = (RecyclerView) hasViews.internalFindViewById(R.id.rv_question);
        emptyView = (TextView) hasViews.internalFindViewById(R.id.tv_empty);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh);

        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around registration and super.onCreate, and the previous
        // one is restored afterwards, so registerListener attaches this fragment to its own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it supplies one; otherwise inflates the search layout without
        // attaching it to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_customer_service_search, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static CustomerServiceSearchFragment_.Builder builder() {
        return new CustomerServiceSearchFragment_.Builder();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before a root view exists return null.
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(id);
    }

    public static class Builder
            extends FragmentBuilder<Builder, CustomerServiceSearchFragment> {

        @Override
        public CustomerServiceSearchFragment build() {
            // Builds the subclass so the view binding above runs, and hands it the arguments the
            // builder collected.
            CustomerServiceSearchFragment_ fragment_ = new CustomerServiceSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}

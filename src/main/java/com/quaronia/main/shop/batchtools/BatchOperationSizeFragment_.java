/*
 * Subclass that wires the parent's annotated view fields and starts its setup. In onCreate it
 * installs its own notifier while registering itself as a view-change listener, and then restores
 * the previous notifier. After the layout is inflated, onViewCreated fires the notifier. That
 * calls onViewChanged, which looks up each field by id and then runs initViews. Builder creates
 * this subclass and attaches the collected arguments.
 */
package com.quaronia.main.shop.batchtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.BatchOperationListView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BatchOperationSizeFragment_ extends BatchOperationSizeFragment implements HasViews, OnViewChangedListener {


    /**
     * Holds this fragment's view-change listeners so that they fire only for its own views.
     */
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();
    private View rootView;

    public static BatchOperationSizeFragment_.Builder builder() {
        return new BatchOperationSizeFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.scrollView = (NestedScrollView) hasViews.internalFindViewById(R.id.main);
        this.rootLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_root);
        this.sizeRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_size);
        this.operationView = (BatchOperationListView) hasViews.internalFindViewById(R.id.operation_view);
        this.timeLimitText = (TextView) hasViews.internalFindViewById(R.id.tv_time_limit);
        this.timeLimitLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_time_limit);
        this.agreementTipsText = (TextView) hasViews.internalFindViewById(R.id.tv_agreement_tips);
        this.bottomAgreementTipsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_agreement_tips);
        this.agreeCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_agree);
        this.agreeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_agree);
        this.bottomAgreementInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_agreement_info);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration below land on viewChangedHelper instead of any outer
        // notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout itself when the parent returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_batch_operation_size, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Field binding and initViews happen here, once the root view exists for
        // internalFindViewById.
        viewChangedHelper.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * build returns the subclass, so the host gets the field wiring even though the return type is
     * the parent class.
     */
    public static class Builder extends FragmentBuilder<BatchOperationSizeFragment_.Builder, BatchOperationSizeFragment> {
        @Override
        public BatchOperationSizeFragment build() {
            BatchOperationSizeFragment_ fragment_ = new BatchOperationSizeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Extends BatchOperationRecordFragment so that initViews runs once the fragment's view exists, and
 * supplies a builder that creates it. onCreate registers this fragment with its own notifier while
 * that notifier is current. onViewCreated fires the notifier, which calls initViews through
 * onViewChanged. rootView keeps the superclass view for id lookups.
 */
package com.quaronia.main.shop.batchtools.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BatchOperationRecordFragment_
        extends BatchOperationRecordFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ attaches to whichever notifier is current, so the swap must
        // surround it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedHelper.notifyViewChanged(this);
    }

    public static BatchOperationRecordFragmentBuilder builder() {
        return new BatchOperationRecordFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
       OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView, or if the superclass returned no view.
        return (T) (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class BatchOperationRecordFragmentBuilder
            extends FragmentBuilder<BatchOperationRecordFragmentBuilder, BatchOperationRecordFragment>
    {

        @Override
        public BatchOperationRecordFragment build() {
            BatchOperationRecordFragment_ fragment = new BatchOperationRecordFragment_();
            // Returns the subclass so the view-callback wiring above is in place.
            fragment.setArguments(args);
            return fragment;
        }
    }
}

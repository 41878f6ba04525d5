/*
 * Extends BatchOperationRecordDetailFragment to fill batchId from the fragment arguments and to
 * run initViews once the view exists. It also offers a builder that creates the fragment with
 * those arguments. onCreate reads the arguments and registers this fragment with its own notifier
 * before the superclass onCreate. onViewCreated then fires onViewChanged, which calls initViews.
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

public final class BatchOperationRecordDetailFragment_
        extends BatchOperationRecordDetailFragment
        implements HasViews, OnViewChangedListener
{
    /**
     * The key that both readArgs_ and setBatchId use, so the argument written by the builder is
     * the one read back.
     */
    public static final String BATCH_ID_KEY = "batchId";

    private View rootView;
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so batchId is set before any superclass setup.
        readArgs_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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
        // Fires after onCreateView, so rootView is set when initViews runs.
        viewChangedHelper.notifyViewChanged(this);
    }

    private void readArgs_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(BATCH_ID_KEY)) {
                batchId = args.getString(BATCH_ID_KEY);
            }
        }
    }

    public static BatchOperationRecordDetailFragmentBuilder builder() {
        return new BatchOperationRecordDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews view) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView, or when the superclass supplied no view.
        return (T) (rootView == null? null: rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the superclass view as is; nothing is inflated here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class BatchOperationRecordDetailFragmentBuilder
            extends FragmentBuilder<BatchOperationRecordDetailFragmentBuilder, BatchOperationRecordDetailFragment>
    {
        @Override
        public BatchOperationRecordDetailFragment build() {
            // Builds the subclass so the argument reading and initViews take effect. A builder
            // that never had setBatchId called leaves batchId null.
            BatchOperationRecordDetailFragment_ fragment = new BatchOperationRecordDetailFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public BatchOperationRecordDetailFragmentBuilder setBatchId(String batchId) {
            args.putString(BATCH_ID_KEY, batchId);
            return this;
        }
    }
}

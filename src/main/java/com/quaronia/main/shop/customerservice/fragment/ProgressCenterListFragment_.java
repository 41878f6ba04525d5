/*
 * Subclass of the progress list fragment that reads its argument and starts it. Before the
 * parent's onCreate runs, onCreate installs this instance's notifier while it copies the type
 * argument into the inherited field and registers for view callbacks. onViewCreated fires the
 * notifier, and onViewChanged creates the adapter through initAdapter. The root view comes from
 * the parent class, and no layout is inflated here.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ProgressCenterListFragment_
        extends ProgressCenterListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the Builder's type method and readArguments.
     */
    public static final String TYPE_ARG = "type";

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void initFromArguments(Bundle savedInstanceState) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without the key, the field keeps its default empty string.
        if (args != null && args.containsKey(TYPE_ARG)) {
            type = args.getString(TYPE_ARG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.initFromArguments(savedInstanceState);
        // Arguments are read before super.onCreate, so type is already set when the parent's
        // creation code runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static ProgressCenterListFragment_.Builder builder() {
        return new ProgressCenterListFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAdapter();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById can search it; it stays null until this runs.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class Builder
            extends FragmentBuilder<Builder, ProgressCenterListFragment> {

        @Override
        public ProgressCenterListFragment build() {
            ProgressCenterListFragment_ fragment_ = new ProgressCenterListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
        /**
         * Stores the list type under TYPE_ARG, where readArguments picks it up.
         */
        public Builder type(String type) {
            args.putString(TYPE_ARG, type);
            return this;
        }
    }
}

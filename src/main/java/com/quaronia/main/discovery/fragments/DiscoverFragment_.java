/*
 * Subclass of DiscoverFragment that keeps the inflated root view so view lookups work only while a
 * view exists. After each view creation it notifies itself, and onViewChanged then calls loadData.
 * Its builder passes no extra arguments.
 */
package com.quaronia.main.discovery.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFragment_ extends DiscoverFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier during super.onCreate so the listener registration
        // attaches to it, then restores the previous notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so a lookup then returns null.
        if (this.contentView_ == null)
            return null;
        return this.contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    @Override
    public final void onDestroyView() {
        this.contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static DiscoverFragmentBuilder builder() {
        return new DiscoverFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Runs after every view creation, so a recreated view loads its data again.
        loadData();
    }

    public static final class DiscoverFragmentBuilder extends FragmentBuilder<DiscoverFragmentBuilder, DiscoverFragment> {
        public final DiscoverFragment build() {
            DiscoverFragment_ fragment = new DiscoverFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}

/*
 * Extends TribeFragment and wires its first load to view creation. During onCreate it installs its
 * own notifier and registers itself as a view-changed listener. After onViewCreated the notifier
 * calls onViewChanged, which reloads the first page of tribes. It keeps the root view for
 * internalFindViewById and clears it in onDestroyView. The nested builder creates an instance and
 * passes it the collected arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeFragment_ extends TribeFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TribeFragment_() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The listener registration below goes to the injector, because the injector is current
        // until the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View internalFindViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = super.onCreateView(inflater, viewGroup, bundle);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Runs once the view exists, so the first page loads into a grid that is ready.
        this.reload();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This triggers onViewChanged on this fragment, which starts the reload.
        this.injector.notifyViewChanged((HasViews) this);
    }

    /**
     * Returns a new builder for collecting arguments before the fragment is created.
     */
    public static TribeFragment_.TribeFragmentBuilder builder() {
        return new TribeFragment_.TribeFragmentBuilder();
    }

    public static final class TribeFragmentBuilder extends FragmentBuilder<TribeFragment_.TribeFragmentBuilder, TribeFragment> {
        public TribeFragmentBuilder() {
        }

        public final TribeFragment build() {
            // Always creates the TribeFragment_ subclass, so the reload after view creation takes
            // place.
            TribeFragment_ fragment_ = new TribeFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

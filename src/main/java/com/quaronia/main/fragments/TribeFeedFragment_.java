/*
 * Extends TribeFeedFragment with view tracking. During onCreate it installs its own
 * OnViewChangedNotifier and restores the previous one afterwards. It keeps the root view from
 * onCreateView for internalFindViewById and notifies listeners after onViewCreated completes.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeFeedFragment_ extends TribeFeedFragment implements HasViews {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TribeFeedFragment_() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so only this fragment's creation
        // uses the injector.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null while no view exists, since onDestroyView clears rootView.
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
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Notification follows the base onViewCreated, so listeners run after the header widgets
        // are bound.
        this.injector.notifyViewChanged(this);
    }
}

/*
 * Concrete feed fragment that wraps the parent's lifecycle: it swaps in its own view-change
 * notifier during onCreate, keeps the root view returned by the parent for internalFindViewById,
 * and notifies view-change listeners after the parent's onViewCreated.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeFeedFragment_ extends TribeFeedFragment
        implements HasViews {
    private View rootView;
    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Listeners registered during the parent's onCreate go to viewState, and the previous
        // notifier is restored afterward.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // No fallback layout: rootView is whatever the parent's createBaseView returned.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewState.notifyViewChanged(this);
    }
}

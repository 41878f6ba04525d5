package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.dne;
import unnamed.dng;

/**
 * Fragment subclass that keeps its own root view and a dng instance for the TribeFeedFragment
 * lifecycle.
 */
public final class TribeFeedFragment_ extends TribeFeedFragment implements dne {
    private View rootView;
    private final dng injector = new dng();

    public TribeFeedFragment_() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The instance's dng is swapped in only during super.onCreate, and the previous one is
        // then restored.
        dng previousNotifier = dng.a(this.injector);
        super.onCreate(savedInstanceState);
        dng.a(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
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
        // Runs after super.onViewCreated, so the header views are already bound.
        this.injector.a(this);
    }
}

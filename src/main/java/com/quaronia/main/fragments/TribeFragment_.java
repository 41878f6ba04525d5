package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.dnc;
import unnamed.dne;
import unnamed.dnf;
import unnamed.dng;

/**
 * Fragment subclass that also implements dnf. Its a(dne) hook triggers the first load.
 */
public final class TribeFragment_ extends TribeFragment implements dne, dnf {
    private View rootView;
    private final dng injector = new dng();

    public TribeFragment_() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        dng previousNotifier = dng.a(this.injector);
        // This fragment is passed to dng.a as a dnf before super.onCreate runs. The previous dng
        // is restored afterwards.
        dng.a((dnf) this);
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

    /**
     * Reloads from the first page: nextKey is reset, then loadMore runs.
     */
    @Override
    public final void a(dne hasViews) {
        this.reload();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Called after super.onViewCreated, so the grid and header exist before a(dne) can be
        // reached.
        this.injector.a((dne) this);
    }

    public static TribeFragment_.TribeFragmentBuilder builder() {
        return new TribeFragment_.TribeFragmentBuilder();
    }

    public static final class TribeFragmentBuilder extends dnc<TribeFragment_.TribeFragmentBuilder, TribeFragment> {
        public TribeFragmentBuilder() {
        }

        public final TribeFragment a() {
            TribeFragment_ fragment_ = new TribeFragment_();
            // Arguments are set on the new instance before it is returned and attached.
            fragment_.setArguments(this.a);
            return fragment_;
        }
    }
}

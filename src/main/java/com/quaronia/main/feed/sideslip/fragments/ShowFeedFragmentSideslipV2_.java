package com.quaronia.main.feed.sideslip.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

public final class ShowFeedFragmentSideslipV2_
    extends ShowFeedFragmentSideslipV2
    implements ioh , ioi {


    private View contentView;

    private ioj injectionHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous helper is saved, this instance is set while super.onCreate runs, and the
        // saved one is restored afterwards.
        ioj injectionHelper = ioj.a(this.injectionHelper);
        ioj.a((ioi) this);
        super.onCreate(savedInstanceState);
        ioj.a(injectionHelper);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because lookups go through
        // contentView only.
        return (contentView == null)?null:(contentView.findViewById(id));
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater,container,savedInstanceState);
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super so that lookups made during teardown return null.
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        injectionHelper.a((ioh) this);
    }

    @Override
    public final void a(ioh finder) {
        // Starts a refresh as soon as this callback runs.
        onRefreshStart();
    }

}

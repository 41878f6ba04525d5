package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.iof;
import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

/**
 * Runs setupList once the view exists. Create instances through builder().
 */
public final class TrendGoodsDetailFragment_ extends TrendGoodsDetailFragment implements ioh, ioi {
    private View contentView;
    private final ioj fragmentHelper = new ioj();

    public static DetailFragmentBuilder builder() {
        return new DetailFragmentBuilder();
    }

    public final View findViewById(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    public final void onCreate(Bundle savedInstanceState) {
        ioj previousInjector = ioj.a(this.fragmentHelper);
        // This fragment is passed in before super.onCreate. The previous value is handed back
        // right after.
        ioj.a((ioi) this);
        super.onCreate(savedInstanceState);
        ioj.a(previousInjector);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView;
    }

    public final void onDestroyView() {
        this.contentView = null;
        super.onDestroyView();
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated runs first so recyclerView exists before setupList can be reached.
        super.onViewCreated(view, savedInstanceState);
        this.fragmentHelper.a((ioh) this);
    }

    @Override
    public final void a(ioh finder) {
        this.setupList();
    }

    public static final class DetailFragmentBuilder extends iof<DetailFragmentBuilder, TrendGoodsDetailFragment> {
        public final TrendGoodsDetailFragment a() {
            TrendGoodsDetailFragment_ fragment_ = new TrendGoodsDetailFragment_();
            // This builder has no setter for goods id. Without a "gid" argument, onCreate reads
            // goodsId as 0.
            fragment_.setArguments(this.a);
            return fragment_;
        }
    }
}

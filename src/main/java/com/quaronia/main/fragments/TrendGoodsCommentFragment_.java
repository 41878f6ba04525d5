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
public final class TrendGoodsCommentFragment_ extends TrendGoodsCommentFragment implements ioh, ioi {
    private View contentView;
    private final ioj fragmentHelper = new ioj();

    public static CommentFragmentBuilder builder() {
        return new CommentFragmentBuilder();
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

    public static final class CommentFragmentBuilder extends iof<CommentFragmentBuilder, TrendGoodsCommentFragment> {
        public final TrendGoodsCommentFragment a() {
            TrendGoodsCommentFragment_ fragment_ = new TrendGoodsCommentFragment_();
            // This builder has no setter for goods id or comment id. Any key not put into the
            // arguments reads as 0 in onCreate.
            fragment_.setArguments(this.a);
            return fragment_;
        }
    }
}

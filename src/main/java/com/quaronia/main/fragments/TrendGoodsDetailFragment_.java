/*
 * Subclass of TrendGoodsDetailFragment that keeps its root view for lookups and runs setupList
 * once the view exists. onCreate registers this fragment as a listener on its own notifier, which
 * is the current notifier only while super.onCreate runs. onViewCreated fires that notifier, so
 * onViewChanged calls setupList after recyclerView is in place. The builder creates an instance
 * and hands it the builder's argument Bundle.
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

public final class TrendGoodsDetailFragment_ extends TrendGoodsDetailFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier fragmentHelper = new OnViewChangedNotifier();

    public static DetailFragmentBuilder builder() {
        return new DetailFragmentBuilder();
    }

    public final View internalFindViewById(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.fragmentHelper);
        // Registered while fragmentHelper is current, so the listener lands on this fragment's
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView;
    }

    public final void onDestroyView() {
        // Cleared before the parent tears the view down, so internalFindViewById returns null
        // afterwards.
        this.contentView = null;
        super.onDestroyView();
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.fragmentHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.setupList();
    }

    public static final class DetailFragmentBuilder extends FragmentBuilder<DetailFragmentBuilder, TrendGoodsDetailFragment> {
        /**
         * There are no typed setters; onCreate reads "gid" with getLong, so leaving it out of the
         * args gives goodsId 0.
         */
        public final TrendGoodsDetailFragment build() {
            TrendGoodsDetailFragment_ fragment_ = new TrendGoodsDetailFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

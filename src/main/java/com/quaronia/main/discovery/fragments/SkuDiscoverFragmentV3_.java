/*
 * Subclass that does the view binding and wiring for SkuDiscoverFragmentV3. In onCreate it
 * registers itself with its own notifier. onCreateView keeps the root view and inflates the layout
 * if the parent class returned none. onViewCreated fires the notifier, which calls onViewChanged.
 * That looks up each view by id, attaches the search click handler and starts initViews. The
 * Builder creates an instance and attaches its arguments.
 */
package com.quaronia.main.discovery.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuDiscoverFragmentV3_ extends SkuDiscoverFragmentV3
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance, so view-change callbacks reach only this fragment.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static SkuDiscoverFragmentV3_.Builder builder() {
        return new SkuDiscoverFragmentV3_.Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.mainView = (ViewGroup) finder.internalFindViewById(R.id.main_view);
        this.appBarLayout = (AppBarLayout) finder.internalFindViewById(R.id.app_bar_layout);
        this.tabLayout = (TabLayout) finder.internalFindViewById(R.id.tab_layout);
        this.searchView = (DrawableCenterTextView) finder.internalFindViewById(R.id.tv_search);
        this.viewPager = (ScrollableViewPager) finder.internalFindViewById(R.id.view_pager);
        if (this.searchView != null) {
            this.searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuDiscoverFragmentV3_.this.onSearchClick();
                }
            });
        }
        // Runs after every field is assigned, because the channel load callback uses tabLayout,
        // viewPager and searchView.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so registerViewChangeListener attaches to it. The
        // previous notifier is then restored for any other registration that follows.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Falls back to inflating the layout when the parent class's onCreateView returns
            // null. The root view is kept for internalFindViewById.
            this.rootView = inflater.inflate(R.layout.fragment_discover_sku_v3, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a root view.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<Builder, SkuDiscoverFragmentV3> {
        @Override
        public SkuDiscoverFragmentV3 build() {
            SkuDiscoverFragmentV3_ fragment = new SkuDiscoverFragmentV3_();
            // The builder's collected arguments become the fragment's arguments bundle.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}

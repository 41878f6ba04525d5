package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityLifecycleHelper;
import unnamed.FragmentBuilderBase;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Subclass that builder() returns. It looks up views against the root inflated by the parent
 * class.
 */
public final class BannerOneFragment_ extends BannerOneFragment implements ViewFinder, ViewChangeListener {

    private View rootView;

    private final ActivityLifecycleHelper holder = new ActivityLifecycleHelper();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This helper is attached only while super.onCreate runs, then the previous one is
        // restored. That way a nested creation does not leave this helper active.
        ActivityLifecycleHelper previousHolder = ActivityLifecycleHelper.attach(holder);
        ActivityLifecycleHelper.setViewChangeListener(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleHelper.attach(previousHolder);
    }

    @Override
    public final View findViewById(int id) {
        // Lookups before onCreateView has stored the root return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holder.bindViewFinder(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
    }

    public static class FragmentBuilder_ extends FragmentBuilderBase<FragmentBuilder_, BannerOneFragment> {


        @Override
        public BannerOneFragment build() {
            // The builder's args become the fragment arguments, which onCreate reads without a
            // null check.
            BannerOneFragment_ fragment_ = new BannerOneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

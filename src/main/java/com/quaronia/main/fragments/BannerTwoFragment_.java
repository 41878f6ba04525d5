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
 * Subclass that builder() returns. It resolves views against the root inflated by the parent
 * class.
 */
public final class BannerTwoFragment_ extends BannerTwoFragment
        implements ViewFinder, ViewChangeListener {

    private View contentView_;

    private final ActivityLifecycleHelper delegate = new ActivityLifecycleHelper();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This delegate is attached only while super.onCreate runs, then the previous one is
        // restored.
        ActivityLifecycleHelper previousDelegate = ActivityLifecycleHelper.attach(delegate);
        ActivityLifecycleHelper.setViewChangeListener(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleHelper.attach(previousDelegate);
    }

    @Override
    public final View findViewById(int id) {
        // Before the view exists, lookups return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.bindViewFinder(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(ViewFinder view) {
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilderBase<FragmentBuilder_, BannerTwoFragment> {

        @Override
        public BannerTwoFragment build() {
            // Copies the builder's args, which onCreate reads without a null check.
            BannerTwoFragment_ fragment_ = new BannerTwoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

/*
 * Runs BannerTwoFragment inside the AndroidAnnotations view lifecycle. onCreate makes this
 * instance's delegate the active notifier while registering this class and running the parent's
 * onCreate, then restores the previous one. onCreateView stores the root for internalFindViewById.
 * onViewCreated notifies the delegate, which calls onViewChanged, and that is where the parent's
 * initViews runs once the views exist. The nested builder creates this subclass with the builder's
 * arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class BannerTwoFragment_ extends BannerTwoFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Replace, register, then restore after super.onCreate; if this order changes, the
        // registration and the initViews call would go to the wrong notifier.
        OnViewChangedNotifier previousDelegate = OnViewChangedNotifier.replaceNotifier(delegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousDelegate);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root.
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
        delegate.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * This is the only call to initViews in the shown code. It runs after onViewCreated, so
     * recyclerView is ready for padding, decoration and the scroll listener.
     */
    @Override
    public final void onViewChanged(HasViews view) {
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BannerTwoFragment> {

        @Override
        public BannerTwoFragment build() {
            BannerTwoFragment_ fragment_ = new BannerTwoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

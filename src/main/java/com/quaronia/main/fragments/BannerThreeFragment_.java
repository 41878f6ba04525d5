/*
 * Runs BannerThreeFragment inside the AndroidAnnotations view lifecycle. onCreate makes this
 * instance's delegate the active notifier just long enough to register this class and run the
 * parent's onCreate, then puts the previous notifier back. onCreateView keeps the returned root,
 * which internalFindViewById searches. onViewCreated notifies the delegate, which calls
 * onViewChanged, and that hook is empty here. The nested builder produces this subclass carrying
 * the builder's arguments.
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

public final class BannerThreeFragment_ extends BannerThreeFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Restoring the previous delegate after super.onCreate keeps other fragments' notifiers
        // from receiving this registration.
        OnViewChangedNotifier previousDelegate = OnViewChangedNotifier.replaceNotifier(delegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousDelegate);
    }

    @Override
    public final View internalFindViewById(int id) {
        // There is no root before onCreateView, so lookups return null rather than throwing.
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
        // Each call returns a new builder; build() attaches the collected args to a new
        // BannerThreeFragment_.
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews view) {
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BannerThreeFragment> {

        @Override
        public BannerThreeFragment build() {
            BannerThreeFragment_ fragment_ = new BannerThreeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

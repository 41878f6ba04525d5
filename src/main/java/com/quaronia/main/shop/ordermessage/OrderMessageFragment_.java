/*
 * Subclass of OrderMessageFragment that keeps the created content view and runs initViews once the
 * view exists. onCreate registers this fragment with its own notifier. onViewCreated then notifies
 * it, which calls onViewChanged and so initViews, creating the adapter. FragmentBuilder_ builds
 * instances of this subclass with the builder's arguments.
 */
package com.quaronia.main.shop.ordermessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderMessageFragment_
        extends OrderMessageFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private View contentView;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance's notifier is installed only around the registration and super.onCreate;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById can search it; stays null until this runs.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base fragment's work there is done before
        // initViews.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            // Before onCreateView has run, or if it returned null, no view can be found.
            return null;
        }
        return contentView.findViewById(id);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, OrderMessageFragment> {

        @Override
        public OrderMessageFragment build() {
            // Builds the subclass so the view wiring above is active, though callers see it as an
            // OrderMessageFragment.
            OrderMessageFragment_ fragment_ = new OrderMessageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

/*
 * Generated subclass of TribeFragment that ties the view lifecycle to an OnViewChangedNotifier.
 * onCreate installs its own notifier and registers itself while the parent's onCreate runs.
 * onViewCreated then notifies, and onViewChanged reloads the first page through refreshView.
 * rootView is kept so internalFindViewById can search the current view, and it is cleared in
 * onDestroyView. createBuilder returns a builder whose build makes a TribeFragment_ carrying the
 * collected arguments.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeFragment_ extends TribeFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after the parent's onCreate, so the replacement and
        // registration apply only during that call.
        OnViewChangedNotifier old$viewInject$_ = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old$viewInject$_);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null between onDestroyView and the next onCreateView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static TribeFragmentBuilder createBuilder() {
        return new TribeFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        refreshView();
    }

    public static final class TribeFragmentBuilder extends FragmentBuilder<TribeFragmentBuilder, TribeFragment> {
        public final TribeFragment build() {
            TribeFragment_ fragment = new TribeFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

}

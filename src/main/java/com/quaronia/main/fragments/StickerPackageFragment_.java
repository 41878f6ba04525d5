/*
 * Adds view binding to StickerPackageFragment. onCreate installs this fragment's notifier and
 * registers the fragment as its listener, then restores the previous notifier after
 * super.onCreate. onCreateView keeps the root view for lookups, and onViewCreated fires the
 * notifier. That calls onViewChanged, which binds listView by its numeric id and fills it through
 * updateAdapter.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.views.listview.NiceListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerPackageFragment_ extends StickerPackageFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so that it can be restored after registration and does
        // not leak into other fragments.
        OnViewChangedNotifier previousContextAwareHelper = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContextAwareHelper);
    }

    public final View internalFindViewById(int id) {
        // Returns null before the view is created and after onDestroyView.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.helper.notifyViewChanged((HasViews)this);
    }

    public static StickerPackageFragment_.Builder newBuilder() {
        return new StickerPackageFragment_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // listView is set here before updateAdapter reads it.
        this.listView = (NiceListView)finder.internalFindViewById(16908298);
        this.updateAdapter();
    }

    public static final class Builder extends FragmentBuilder<StickerPackageFragment_.Builder, StickerPackageFragment> {
        @Override
        public final StickerPackageFragment build() {
            // Builds this subclass, so the binding above runs, and passes along the collected
            // arguments.
            StickerPackageFragment_ fragment_ = new StickerPackageFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

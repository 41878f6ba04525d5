/*
 * Adds AndroidAnnotations view support on top of ChannelUserListFragment. It records the inflated
 * root for internalFindViewById and notifies listeners collected during onCreate once the view
 * exists. Instances come from builder(), whose build method wraps the builder's arguments into a
 * new ChannelUserListFragment_.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelUserListFragment_ extends ChannelUserListFragment
    implements HasViews {

    private View rootView_;
    private final OnViewChangedNotifier builderHolder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registrations made while the parent's onCreate runs land in builderHolder. The earlier
        // notifier is put back right after.
        OnViewChangedNotifier previousBuilder = OnViewChangedNotifier.replaceNotifier(builderHolder);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBuilder);
    }

    @Override
    public final View internalFindViewById(int id) {
        // A view that is not created yet, or already destroyed, yields null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public final void onDestroyView() {
        // Dropped before the parent's teardown, so nothing finds views from the dead hierarchy.
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent has finished, so listeners can bind to the whole view.
        builderHolder.notifyViewChanged(this);
    }

    public static ChannelUserListFragment_.ChannelUserListFragmentBuilder builder() {
        return new ChannelUserListFragment_.ChannelUserListFragmentBuilder();
    }

    public static final class ChannelUserListFragmentBuilder extends FragmentBuilder<ChannelUserListFragment_.ChannelUserListFragmentBuilder, ChannelUserListFragment> {

        public final ChannelUserListFragment build() {
            ChannelUserListFragment_ fragment_ = new ChannelUserListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

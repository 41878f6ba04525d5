/*
 * Fills the inherited user field from the fragment's argument Bundle before the parent's onCreate
 * runs. FragmentBuilder_ creates instances with the user packed into those arguments.
 * readArguments leaves user untouched when the "user" key is absent.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PubLiveListFragment_ extends PubLiveListFragment implements HasViews {
    public static final String ARG_USER = "user";

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private View rootView;

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_USER)) {
            user = args.getParcelable(ARG_USER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the duration of the parent onCreate, then restores
        // the previous one, so view-change listeners registered meanwhile attach to
        // injectionHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Arguments are read before super.onCreate so the parent already sees user set. They come
        // from getArguments, not from the saved state passed in.
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectArguments(Bundle args) {
        readArguments();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Returns null until onCreateView has stored the root view.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PubLiveListFragment> {
        @Override
        public PubLiveListFragment build() {
            PubLiveListFragment_ fragment_ = new PubLiveListFragment_();
            // args is the builder's Bundle, filled by withUser.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ withUser(User user) {
            args.putParcelable(ARG_USER, user);
            return this;
        }
    }
}

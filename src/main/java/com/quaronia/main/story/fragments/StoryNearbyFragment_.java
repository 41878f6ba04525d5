/*
 * Subclass that ties StoryNearbyFragment into the fragment lifecycle. Before the parent's onCreate
 * it copies the "gender" argument into the field and registers itself for view notifications; once
 * the view exists it calls initViews. Builder creates instances that carry that argument.
 */
package com.quaronia.main.story.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 附近晒图页面的fragment
 */
@RequirePermissions({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
public final class StoryNearbyFragment_
        extends StoryNearbyFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        // The swap sends the registration made in injectArguments to this instance's viewState.
        // The previous notifier is put back afterwards.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewState);
        injectArguments(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void injectArguments(Bundle bundle) {
        // This private finishLoading is separate from the parent's private method of the same name
        // and only reads the arguments.
        finishLoading();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that the views exist when initViews is called through onViewChanged.
        viewState.notifyViewChanged((HasViews) this);
    }

    public static StoryNearbyFragment_.Builder builder() {
        return new StoryNearbyFragment_.Builder();
    }

    private void finishLoading() {
        // 从 arguments 里获取性别
        Bundle bundle = getArguments();
        // With no arguments, gender keeps its current value; it also stays unchanged when the key
        // is absent.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("gender")) {
            gender = bundle.getString("gender");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static class Builder extends FragmentBuilder<Builder, StoryNearbyFragment> {

        @Override
        public StoryNearbyFragment build() {
            return createFragment();
        }

        public StoryNearbyFragment createFragment() {
            // The arguments set by gender() travel with the fragment and are read back in
            // onCreate.
            StoryNearbyFragment_ fragment = new StoryNearbyFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public StoryNearbyFragment_.Builder gender(String mGender) {
            args.putString("gender", mGender);
            return this;
        }
    }
}

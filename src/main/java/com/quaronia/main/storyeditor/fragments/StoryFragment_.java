/*
 * Concrete StoryFragment that inflates R.layout.fragment_story and binds its three container
 * views. onCreate registers this object with its own OnViewChangedNotifier; onCreateView keeps the
 * root view; onViewCreated fires the notifier, and onViewChanged looks up the containers by id and
 * then calls initViews. Instances come from builder(), which attaches the argument bundle.
 */
package com.quaronia.main.storyeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class StoryFragment_
    extends StoryFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewChangedListener uses the static current notifier, so this instance's
        // notifier is swapped in first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for every id before onCreateView sets rootView.
        return (rootView == null)? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_story only when the superclass supplies no view; attachToRoot is false
        // because the fragment manager attaches it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_story, container, false);
        }
        return rootView;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that rootView can be searched.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recordContainer = hasViews.internalFindViewById(R.id.fragment_story_record_container);
        editContainer = hasViews.internalFindViewById(R.id.fragment_story_edit_container);
        publishContainer = hasViews.internalFindViewById(R.id.fragment_story_publish_container);
        // Runs only after all three container fields are set, since the goto and visibility logic
        // uses them.
        initViews();
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, StoryFragment> {

        @Override
        public StoryFragment build() {
            return createFragment();
        }

        public StoryFragment createFragment() {
            StoryFragment_ fragment_ = new StoryFragment_();
            // args is the bundle collected by the builder.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

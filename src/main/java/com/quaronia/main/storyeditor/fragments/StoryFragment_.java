package com.quaronia.main.storyeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import unnamed.ViewChangeNotifier;
import unnamed.ViewChangedListener;
import unnamed.eqj;
import unnamed.eqm;

public final class StoryFragment_
    extends StoryFragment
    implements eqm, ViewChangedListener {

    private View rootView;

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // During onCreate, listener registration goes to this instance's notifier. The previous
        // notifier is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run.
        return (rootView == null)? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_story when the base class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_story, container, false);
        }
        return rootView;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerListener((ViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the containers and then runs initViews.
        viewChangedNotifier.notifyViewChanged((eqm) this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public void onViewChanged(eqm hasViews) {
        // These ids are the same ones the goto methods pass to replace.
        recordContainer = hasViews.internalFindViewById(R.id.fragment_story_record_container);
        editContainer = hasViews.internalFindViewById(R.id.fragment_story_edit_container);
        publishContainer = hasViews.internalFindViewById(R.id.fragment_story_publish_container);
        initViews();
    }

    public static class FragmentBuilder
        extends eqj {

        @Override
        public Object build() {
            return createFragment();
        }

        public StoryFragment createFragment() {
            StoryFragment_ fragment_ = new StoryFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }
    }
}

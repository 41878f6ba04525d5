/*
 * Extends FriendsDynamicFragment so that its @AfterViews method initViews runs once the view
 * exists. During onCreate the instance registers itself with its own OnViewChangedNotifier. After
 * onViewCreated that notifier calls back onViewChanged, which calls initViews. The root view is
 * kept for id lookups, and FragmentBuilder_ creates instances carrying the builder's arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class FriendsDynamicFragment_ extends com.quaronia.main.fragments.FriendsDynamicFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It holds only this fragment's listener and fires once the view is
     * created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ runs, so the registration goes to it,
        // and restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the base class has handled the view, so initViews sees the view it set
        // up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has stored a root view, lookups return null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the view built by the base class, so internalFindViewById can search it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static com.quaronia.main.fragments.FriendsDynamicFragment_.FragmentBuilder_ newFragmentBuilder() {
        return (new com.quaronia.main.fragments.FriendsDynamicFragment_.FragmentBuilder_());
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<com.quaronia.main.fragments.FriendsDynamicFragment_.FragmentBuilder_, com.quaronia.main.fragments.FriendsDynamicFragment> {


        @Override
        public com.quaronia.main.fragments.FriendsDynamicFragment build() {
            // Builds the subclass rather than the base type, so the set-up hooks above run, and
            // passes on the arguments gathered by the builder.
            com.quaronia.main.fragments.FriendsDynamicFragment_ fragment_ = new com.quaronia.main.fragments.FriendsDynamicFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

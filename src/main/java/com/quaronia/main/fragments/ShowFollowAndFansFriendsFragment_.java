/*
 * Subclass of ShowFollowAndFansFriendsFragment that wires it into AndroidAnnotations' view-change
 * notification and supplies a builder for creating it with arguments. In onCreate, this instance's
 * notifier is made the current one around init_ and the parent's onCreate, and then the earlier
 * notifier is restored. onViewCreated then fires that notifier for this fragment. onCreateView
 * keeps the parent's root view so that internalFindViewById can search it.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowFollowAndFansFriendsFragment_
    extends ShowFollowAndFansFriendsFragment
    implements HasViews
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is kept here so it can be
        // put back once the parent's onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Until onCreateView has stored a view, or if the parent returned none, every lookup
        // returns null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * A fragment builder for com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment_. Using its {@link #build} method the fragment can be created with its arguments.
     */
    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment>
    {


        @Override
        public ShowFollowAndFansFriendsFragment build() {
            // build returns this subclass, so the notifier wiring above is active, and it hands
            // over the library builder's collected argument bundle.
            ShowFollowAndFansFriendsFragment_ fragment_ = new ShowFollowAndFansFriendsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

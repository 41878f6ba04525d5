/*
 * Subclass of ShowSameFollowFragment that hooks the fragment into AndroidAnnotations view binding
 * and provides a builder for creating it. While the parent's onCreate runs, this instance's
 * notifier is installed as the current one, and the earlier notifier is restored afterwards. When
 * the view is created, that notifier is fired with this fragment. The root view from onCreateView
 * is kept so view lookups search inside it.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowSameFollowFragment_
    extends ShowSameFollowFragment
    implements HasViews
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier being replaced is kept so it can be restored after the parent's onCreate.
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
        // With no stored root view, lookups return null.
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
     * A fragment builder for com.quaronia.main.fragments.ShowSameFollowFragment_. Using its {@link #build} method the fragment can be created with its arguments.
     */
    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, com.quaronia.main.fragments.ShowSameFollowFragment>
    {


        @Override
        public ShowSameFollowFragment build() {
            // Creates this subclass, not the plain parent, so the notifier hooks run, and attaches
            // the builder's argument bundle.
            ShowSameFollowFragment_ fragment_ = new ShowSameFollowFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

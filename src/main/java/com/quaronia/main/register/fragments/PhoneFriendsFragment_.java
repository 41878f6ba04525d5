/*
 * Subclass that stores the root view from onCreateView so internalFindViewById can search it, and
 * fires its own view-change notifier once onViewCreated has run. onCreate installs that notifier
 * only for the duration of super.onCreate and then restores the previous one. It reads no
 * arguments or extras, so Builder only attaches its Bundle to a new instance.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneFriendsFragment_
    extends PhoneFriendsFragment
    implements HasViews
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any listener registered during super.onCreate attaches to this fragment's notifier,
        // which onViewCreated later fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PhoneFriendsFragment_ .Builder builder() {
        return new PhoneFriendsFragment_ .Builder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_(Bundle savedInstanceState) {
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has run, or when the parent's onCreateView returned null.
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView_ = view;
        return (view);
    }

    public static class Builder
        extends FragmentBuilder<PhoneFriendsFragment_.Builder, PhoneFriendsFragment> 
    {

        @Override
        public PhoneFriendsFragment build() {
            PhoneFriendsFragment_ fragment_ = new PhoneFriendsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.viewbinding.b_2;
import app.viewbinding.c_2;

import org.androidannotations.api.builder.FragmentBuilder;

public final class FriendsDynamicFragment_ extends com.quaronia.main.fragments.FriendsDynamicFragment
    implements da.a, b_2
{

    private final c_2 onViewChangedNotifier_ = new c_2();
    private View rootView;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // init_ and super.onCreate run between the two c_2.b calls, and the value the first call
        // returns is passed back to the second.
        c_2 previousNotifier = c_2.b(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.b(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        c_2.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void I(da.a hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T l(int id) {
        // Returns null until onCreateView has stored the root view.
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

    public static com.quaronia.main.fragments.FriendsDynamicFragment_.FragmentBuilder_ newFragmentBuilder() {
        return (new com.quaronia.main.fragments.FriendsDynamicFragment_.FragmentBuilder_());
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<com.quaronia.main.fragments.FriendsDynamicFragment_.FragmentBuilder_, com.quaronia.main.fragments.FriendsDynamicFragment> {


        @Override
        public com.quaronia.main.fragments.FriendsDynamicFragment build() {
            // Builds this subclass rather than the parent, attaching the builder's args as the
            // fragment arguments.
            com.quaronia.main.fragments.FriendsDynamicFragment_ fragment_ = new com.quaronia.main.fragments.FriendsDynamicFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

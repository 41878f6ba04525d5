/*
 * Binds avatarView and descView of TagDescFragmentV3 from the inflated layout and then runs
 * initViews. onCreate registers this instance on its own notifier, onViewCreated fires it, and
 * onViewChanged looks up the views. The Builder only attaches the argument Bundle it collected.
 */
package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TagDescFragmentV3_
        extends TagDescFragmentV3
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier for the registration and restores the previous one
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view, so an earlier lookup binds
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views must be bound before initViews, which uses both. An id missing from the layout
        // leaves its field null.
        avatarView = hasViews.internalFindViewById(R.id.avatar_view);
        descView = hasViews.internalFindViewById(R.id.txt_desc);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class Builder extends FragmentBuilder<Builder, TagDescFragmentV3> {

        @Override
        public TagDescFragmentV3 build() {
            TagDescFragmentV3_ fragment_ = new TagDescFragmentV3_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

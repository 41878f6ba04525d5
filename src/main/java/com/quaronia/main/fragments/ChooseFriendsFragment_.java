/*
 * Binds ChooseFriendsFragment's views and search click handler once its view exists, and supplies
 * a builder that creates this subclass. onCreate makes this fragment's notifier current while it
 * registers itself, then restores the previous one. onViewCreated fires onViewChanged, which
 * assigns the list view and cancel button, wires the search text click and finally runs initViews,
 * which loads the friends.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ChooseFriendsFragment_ extends ChooseFriendsFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.cancelButton = (ImageButton) hasViews.internalFindViewById(R.id.btnSearchCancel);
        this.friendsListView = (IndexableListView) hasViews.internalFindViewById(R.id.my_friends_listView);
        View view_txtSearch = hasViews.internalFindViewById(R.id.txtSearch);
        // A layout without txtSearch simply gets no search handler.
        if (view_txtSearch != null) {
            view_txtSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseFriendsFragment_.this.onSearchClick(view);
                }
            });
        }

        // Runs last so that friendsListView is assigned before initViews sets its empty view and
        // loadFriends uses it.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    public static ChooseFriendsFragmentBuilder builder() {
        return new ChooseFriendsFragmentBuilder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // No arguments are read here; only the listener registration happens.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view returned by inflateLayout.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public static class ChooseFriendsFragmentBuilder extends FragmentBuilder<ChooseFriendsFragmentBuilder, ChooseFriendsFragment> {
        public ChooseFriendsFragmentBuilder() {
        }

        @Override
        public ChooseFriendsFragment build() {
            ChooseFriendsFragment_ fragment_ = new ChooseFriendsFragment_();
            // This builder has no setters of its own, so nothing fragment-specific is added to the
            // arguments.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

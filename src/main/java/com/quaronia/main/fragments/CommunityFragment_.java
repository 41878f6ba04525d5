/*
 * Extends CommunityFragment with the view binding its annotations ask for. Once the view exists,
 * it fills rootView, tabLayout, searchButton, publishButton and viewPager by id and then runs
 * initViews. It registers with its own OnViewChangedNotifier in onCreate and fires it after
 * onViewCreated. The nested builder returns this subclass carrying the builder's arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunityFragment_ extends CommunityFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CommunityFragmentBuilder builder() {
        return new CommunityFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this instance's notifier is installed; the previous notifier
        // is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_community when the parent supplies no view, so id
        // lookups always have a root.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_community, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No root exists before onCreateView, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No click bindings here, because the parent attaches its button listeners inside
        // initViews; that call runs last so all five fields are set.
        rootView = hasViews.internalFindViewById(R.id.root_view);
        tabLayout = hasViews.internalFindViewById(R.id.tab_layout);
        searchButton = hasViews.internalFindViewById(R.id.iv_search);
        publishButton = hasViews.internalFindViewById(R.id.iv_publish_btn);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        initViews();
    }

    public static class CommunityFragmentBuilder extends FragmentBuilder<CommunityFragmentBuilder, CommunityFragment> {

        @Override
        public CommunityFragment build() {
            CommunityFragment_ fragment_ = new CommunityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

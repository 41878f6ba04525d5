/*
 * Binds the layout's views and click handlers into the IndexFragment fields once the view exists,
 * and supplies a builder that creates this subclass. onCreate installs this instance's
 * OnViewChangedNotifier while the superclass creates, so the listener registers with it, and then
 * restores the previous notifier. onViewCreated fires that notifier, and onViewChanged looks up
 * each view through rootView before it calls lazyInit.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.views.UnderlinePageIndicator;

import unnamed.DiscoverTabClickListener;
import unnamed.FeedTabClickListener;
import unnamed.ViewClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexFragment_ extends IndexFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier componentState = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces; putting that back after super.onCreate
        // keeps this instance's notifier from staying installed for other components.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.componentState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups made then
        // return null and do not throw.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.componentState.notifyViewChanged(this);
    }

    public static IndexFragmentBuilder builder() {
        return new IndexFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // Ids missing from the layout leave their fields null. Click listeners are attached only
        // to views that were found, but lazyInit needs the pager, indicator, feed tab and discover
        // badge to be present.
        this.discoverBadge = (ImageView)view.internalFindViewById(R.id.discover_badge);
        this.pageIndicator = (UnderlinePageIndicator)view.internalFindViewById(R.id.indicator);
        this.searchButton = (ImageButton)view.internalFindViewById(R.id.searchButton);
        this.publishContainer = (LinearLayout)view.internalFindViewById(R.id.publish_container);
        this.discoverTab = (RelativeLayout)view.internalFindViewById(R.id.discover_tab);
        this.feedTab = (RelativeLayout)view.internalFindViewById(R.id.feed_tab);
        this.viewPager = (ViewPager)view.internalFindViewById(R.id.vPager);
        view.internalFindViewById(R.id.nice_tip_anchor);
        this.tipAnchor = (RelativeLayout)view.internalFindViewById(R.id.tip_anchor);
        this.noticeBadge = (ImageView)view.internalFindViewById(R.id.notice_badge);
        if (this.searchButton != null) {
            this.searchButton.setOnClickListener(new ViewClickListener(this));
        }
        if (this.feedTab != null) {
            this.feedTab.setOnClickListener(new FeedTabClickListener(this));
        }
        if (this.discoverTab != null) {
            this.discoverTab.setOnClickListener(new DiscoverTabClickListener(this));
        }
        // Runs last, so every field that lazyInit touches is already assigned.
        this.lazyInit();
    }

    public static final class IndexFragmentBuilder extends FragmentBuilder<IndexFragmentBuilder, IndexFragment> {

        public final IndexFragment build() {
            // Builds the subclass, not IndexFragment itself, so that view binding and lazyInit
            // happen.
            IndexFragment_ fragment = new IndexFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

}

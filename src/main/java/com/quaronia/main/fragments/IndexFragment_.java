package com.quaronia.main.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.viewpagerindicator.UnderlinePageIndicator;

import unnamed.DiscoverTabClickListener;
import unnamed.FeedTabClickListener;
import unnamed.ViewClickListener;
import unnamed.dnc;
import unnamed.dne;
import unnamed.dnf;
import unnamed.dng;

public final class IndexFragment_ extends IndexFragment implements dne, dnf {

    private View rootView;
    private final dng componentState = new dng();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous value from dng.a is restored after super.onCreate, so componentState is
        // only swapped in for that call.
        dng previous = dng.a(this.componentState);
        dng.a(this);
        super.onCreate(savedInstanceState);
        dng.a(previous);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super so lookups during teardown return null.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once rootView is set, so the view lookups can resolve.
        this.componentState.a(this);
    }

    public static IndexFragmentBuilder builder() {
        return new IndexFragmentBuilder();
    }

    @Override
    public final void a(dne view) {
        this.discoverBadge = (ImageView)view.findViewById(R.id.discover_badge);
        this.pageIndicator = (UnderlinePageIndicator)view.findViewById(R.id.indicator);
        this.searchButton = (ImageButton)view.findViewById(R.id.searchButton);
        this.publishContainer = (LinearLayout)view.findViewById(R.id.publish_container);
        this.discoverTab = (RelativeLayout)view.findViewById(R.id.discover_tab);
        this.feedTab = (RelativeLayout)view.findViewById(R.id.feed_tab);
        this.viewPager = (ViewPager)view.findViewById(R.id.vPager);
        view.findViewById(R.id.nice_tip_anchor);
        this.tipAnchor = (RelativeLayout)view.findViewById(R.id.tip_anchor);
        this.noticeBadge = (ImageView)view.findViewById(R.id.notice_badge);
        // Listeners are attached only to views the layout actually contains.
        if (this.searchButton != null) {
            this.searchButton.setOnClickListener(new ViewClickListener(this));
        }
        if (this.feedTab != null) {
            this.feedTab.setOnClickListener(new FeedTabClickListener(this));
        }
        if (this.discoverTab != null) {
            this.discoverTab.setOnClickListener(new DiscoverTabClickListener(this));
        }
        // Must come last, because setup uses viewPager, pageIndicator, feedTab and discoverBadge
        // bound above.
        this.lazyInit();
    }

    public static final class IndexFragmentBuilder extends dnc<IndexFragmentBuilder, IndexFragment> {

        public final IndexFragment a() {
            IndexFragment_ fragment = new IndexFragment_();
            // Carries the arguments collected in the builder's field a.
            fragment.setArguments(this.a);
            return fragment;
        }
    }

}

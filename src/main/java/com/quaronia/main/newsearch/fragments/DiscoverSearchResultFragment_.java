/*
 * Binds the fragment's views and its click and touch handlers, then runs initViews. onCreate
 * registers this fragment with its own view-change notifier. onViewCreated fires that notifier,
 * which calls onViewChanged to look each view up in the root view from onCreateView, assign the
 * protected fields, wire the listeners and finally call initViews. The nested builder creates
 * instances of this subclass with arguments attached.
 */
package com.quaronia.main.newsearch.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverSearchResultFragment_ extends DiscoverSearchResultFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static DiscoverSearchResultFragmentBuilder builder() {
        return new DiscoverSearchResultFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed only while onCreate runs, so
        // registerViewListener records this fragment on it rather than on whatever notifier was
        // current; the previous one is put back afterwards.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns no view, the layout is inflated without attaching it to the
        // container. The result is kept in rootView for later lookups.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discover_search_result, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so rootView is already set; this call leads to onViewChanged binding
        // the fields.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or if no view was produced, every lookup returns null.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Any id missing from the layout leaves its field null. Listeners below are set only on
        // views that exist, but initViews needs the search box, cancel button, tabs and pager to
        // be present.
        searchLayout = (ViewGroup) viewFinder.internalFindViewById(R.id.layout_search);
        searchEditText = (NiceEmojiEditText) viewFinder.internalFindViewById(R.id.search_txt);
        searchCancelButton = (ImageButton) viewFinder.internalFindViewById(R.id.search_cancel_btn);
        tabLayout = (ScrollableTabLayout) viewFinder.internalFindViewById(R.id.tab_layout);
        viewPager = (ScrollableViewPager) viewFinder.internalFindViewById(R.id.view_pager);
        View backButton = viewFinder.internalFindViewById(R.id.iv_back);

        if (searchEditText != null) {
            searchEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverSearchResultFragment_.this.onSearchClick(v);
                }
            });
            searchEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    DiscoverSearchResultFragment_.this.onSearchTouch(v);
                    // Returning true consumes every motion event, so onSearchTouch runs for each
                    // event of a gesture, not once per tap.
                    return true;
                }
            });
        }
        if (searchLayout != null) {
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverSearchResultFragment_.this.onSearchClick(v);
                }
            });
        }
        if (searchCancelButton != null) {
            searchCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverSearchResultFragment_.this.onClearClick(v);
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverSearchResultFragment_.this.onClearClick(v);
                }
            });
        }
        // Runs only after every field is bound, so the setup in the parent class works on real
        // views.
        initViews();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class DiscoverSearchResultFragmentBuilder extends FragmentBuilder<DiscoverSearchResultFragmentBuilder, DiscoverSearchResultFragment> {

        @Override
        public DiscoverSearchResultFragment build() {
            // Returns this subclass so the view binding above takes effect; args holds whatever
            // the builder collected.
            DiscoverSearchResultFragment_ fragment = new DiscoverSearchResultFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

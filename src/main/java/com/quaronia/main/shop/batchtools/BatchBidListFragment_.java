/*
 * Subclass that binds BatchBidListFragment's views. It keeps the view returned from onCreateView,
 * and once onViewCreated fires its notifier it looks up the search views, wires the cancel click
 * and calls initViews. A builder creates instances carrying the collected arguments.
 */
package com.quaronia.main.shop.batchtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class BatchBidListFragment_ extends BatchBidListFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this fragment's own notifier is installed, and the previous
        // global notifier is restored after super.onCreate.
        OnViewChangedNotifier previousViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangedNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, so field lookups run against the finished view.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static BatchBidListFragment_.FragmentBuilder createBuilder() {
        return new BatchBidListFragment_.FragmentBuilder();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView returns, so any lookup before then yields null.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; only the cancel click wiring checks
        // for that.
        searchCancel = ((ImageView) hasViews.internalFindViewById(R.id.search_cancel));
        searchText = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.search_txt));
        searchLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.search_layout));
        View view_search_cancel = ((View) searchCancel);
        if (view_search_cancel != null) {
            view_search_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClearClick();
                }
            });
        }
        initViews();
    }

    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<BatchBidListFragment_.FragmentBuilder, BatchBidListFragment> {
        @Override
        public BatchBidListFragment build() {
            // Returns this subclass so the view binding above runs.
            BatchBidListFragment_ fragment_ = new BatchBidListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}

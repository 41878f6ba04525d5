/*
 * Extends CommentConnectUserFragment with the view binding its annotations ask for. Once the
 * fragment's view exists, it looks up each annotated view by id, attaches the click handlers for
 * the search text and the return icon, and then runs initViews. Binding goes through an
 * OnViewChangedNotifier owned by each instance: onCreate registers the fragment with it,
 * onCreateView records the root view, and onViewCreated fires it. The nested builder produces this
 * subclass carrying the builder's arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentConnectUserFragment_ extends CommentConnectUserFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root returned by the parent's onCreateView; every id lookup searches only inside it.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static CommentConnectUserFragmentBuilder createBuilder() {
        return new CommentConnectUserFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before registering, so the static register call attaches this
        // fragment to its own notifier. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, with contentView_ already set by onCreateView, so
        // the lookups in onViewChanged find the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root, so every lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchCancelButton = (ImageButton) hasViews.internalFindViewById(R.id.btnSearchCancel);
        friendsListView = (IndexableListView) hasViews.internalFindViewById(R.id.my_friends_listView);
        noResultTip = (TextView) hasViews.internalFindViewById(R.id.no_result_tip);
        loadingTipLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.loading_tip_layout);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        returnButton = (ImageView) hasViews.internalFindViewById(R.id.iv_return);
        {
            // txtSearch has no field; it is looked up only to attach the click, and skipped if the
            // layout lacks it.
            View view = hasViews.internalFindViewById(R.id.txtSearch);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                      CommentConnectUserFragment_.this.onDoneClick(view);
                    }
                });
            }
        }
        // Null-checked so a layout without the return icon still binds.
        if (returnButton != null) {
            returnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentConnectUserFragment_.this.onBackClick();
                }
            });
        }
        // Runs last so initViews sees every field assigned above.
        initViews();
    }

    public static class CommentConnectUserFragmentBuilder extends FragmentBuilder<CommentConnectUserFragmentBuilder, CommentConnectUserFragment> {


        @Override
        public CommentConnectUserFragment build() {
            // Arguments collected in the builder become the fragment's arguments before it is
            // returned.
            CommentConnectUserFragment_ fragment_ = new CommentConnectUserFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Subclass of TrendGoodsCommentFragment that keeps its root view for lookups and runs setupList
 * once the view exists. During onCreate it registers itself as a view-changed listener on its own
 * notifier, which is the current notifier only while super.onCreate runs. onViewCreated then fires
 * that notifier, which calls onViewChanged and so setupList after recyclerView is in place. The
 * builder wraps its argument Bundle into a new instance.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsCommentFragment_ extends TrendGoodsCommentFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier fragmentHelper = new OnViewChangedNotifier();

    public static CommentFragmentBuilder builder() {
        return new CommentFragmentBuilder();
    }

    public final View internalFindViewById(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.fragmentHelper);
        // Registered while fragmentHelper is current, so the listener lands on this fragment's
        // notifier rather than on the previous one.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView;
    }

    public final void onDestroyView() {
        this.contentView = null;
        super.onDestroyView();
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.fragmentHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Runs from onViewCreated, when recyclerView exists and activityRef has been set by
        // onAttach.
        this.setupList();
    }

    public static final class CommentFragmentBuilder extends FragmentBuilder<CommentFragmentBuilder, TrendGoodsCommentFragment> {
        /**
         * There are no typed setters here; onCreate reads "gid" and "commentId" with getLong, so
         * keys left out of the args become 0.
         */
        public final TrendGoodsCommentFragment build() {
            TrendGoodsCommentFragment_ fragment_ = new TrendGoodsCommentFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

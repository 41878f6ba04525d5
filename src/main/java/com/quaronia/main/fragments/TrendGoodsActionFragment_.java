/*
 * Subclass of TrendGoodsActionFragment that injects the "gid" argument and keeps its root view for
 * lookups. onCreate installs this fragment's OnViewChangedNotifier as the current one only while
 * super.onCreate runs, then puts the previous notifier back. onViewCreated fires that notifier
 * once the view exists. The nested builder creates the fragment and hands it the builder's
 * argument Bundle.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsActionFragment_ extends TrendGoodsActionFragment implements HasViews {
    private View contentView;
    private final OnViewChangedNotifier fragmentHelper = new OnViewChangedNotifier();

    public static ActionFragmentBuilder builder() {
        return new ActionFragmentBuilder();
    }

    public final View internalFindViewById(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.fragmentHelper);
        Bundle args = this.getArguments();
        // goodsId keeps its existing value when no "gid" argument was given; it is assigned before
        // super.onCreate so the parent class already sees it there.
        if (args != null && args.containsKey("gid")) {
            this.goodsId = args.getLong("gid");
        }

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView;
    }

    public final void onDestroyView() {
        // Cleared before the parent tears the view down, so internalFindViewById returns null from
        // here on.
        this.contentView = null;
        super.onDestroyView();
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.fragmentHelper.notifyViewChanged(this);
    }

    public static final class ActionFragmentBuilder extends FragmentBuilder<ActionFragmentBuilder, TrendGoodsActionFragment> {
        public final TrendGoodsActionFragment build() {
            TrendGoodsActionFragment_ fragment_ = new TrendGoodsActionFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public final ActionFragmentBuilder withGid(long gid) {
            // Stored under the same "gid" key that onCreate reads back.
            this.args.putLong("gid", gid);
            return this;
        }
    }
}

/*
 * Adds argument loading, view hook-up and a builder to BrandAccountRecommendDetailsFragment. The
 * builder puts a parcelable User under "user", and onCreate reads it back into the user field
 * before the superclass's onCreate runs. onViewCreated then calls onViewChanged, which runs
 * initViews.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BrandAccountRecommendDetailsFragment_ extends BrandAccountRecommendDetailsFragment
    implements HasViews, OnViewChangedListener {

    public final static String ARG_USER = "user";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View contentView_;

    public static BrandAccountRecommendDetailsFragment_.BrandAccountRecommendDetailsFragmentBuilder builder() {
        return new BrandAccountRecommendDetailsFragment_.BrandAccountRecommendDetailsFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in initFromBundle attaches to it.
        // The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No views are looked up here; initViews only uses the inherited recyclerView.
        this.initViews();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // Arguments are read first, so user is already set when the superclass creates its
        // provider and adapter.
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_USER)) {
                // If the key is absent or there are no arguments, user stays null, which loadMore
                // maps to uid 0.
                this.user = (User) args.getParcelable("user");
            }

        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return this.contentView_ == null ? null : this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    public static class BrandAccountRecommendDetailsFragmentBuilder extends FragmentBuilder<BrandAccountRecommendDetailsFragment_.BrandAccountRecommendDetailsFragmentBuilder, BrandAccountRecommendDetailsFragment> {
        public BrandAccountRecommendDetailsFragmentBuilder() {
        }

        @Override
        public BrandAccountRecommendDetailsFragment build() {
            BrandAccountRecommendDetailsFragment_ fragment_ = new BrandAccountRecommendDetailsFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public BrandAccountRecommendDetailsFragment_.BrandAccountRecommendDetailsFragmentBuilder user(User user) {
            // Uses the same key that readArguments looks up through ARG_USER.
            this.args.putParcelable("user", user);
            return this;
        }
    }
}

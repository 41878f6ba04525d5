/*
 * Subclass of DiscoverDetailFragment that copies the card_type, page_type and params arguments
 * into fields before the base onCreate runs. It keeps the inflated root for view lookups and, once
 * the view exists, notifies itself so onViewChanged calls setupListeners. Its builder writes the
 * same argument keys that onCreate reads.
 */
package com.quaronia.main.discovery.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverDetailFragment_ extends DiscoverDetailFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration below attaches to it. The previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        Bundle arguments = getArguments();
        // Fragments created without the builder may have no arguments; the fields then keep their
        // defaults, such as card type 0.
        if (arguments != null) {
            if (arguments.containsKey("card_type"))
                this.cardType = arguments.getInt("card_type");
            if (arguments.containsKey("page_type"))
                this.pageType = arguments.getString("page_type");
            if (arguments.containsKey("params"))
                this.params = arguments.getString("params");
            if (arguments.containsKey("title"))
                arguments.getString("title");
        }
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so a lookup returns null in those
        // periods.
        if (this.contentView_ == null)
            return null;
        return this.contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    @Override
    public final void onDestroyView() {
        this.contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the base onViewCreated, so setupListeners sees the
        // recycler view. This happens on every view creation.
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static DiscoverDetailFragmentBuilder builder() {
        return new DiscoverDetailFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        setupListeners();
    }

    public static final class DiscoverDetailFragmentBuilder extends FragmentBuilder<DiscoverDetailFragmentBuilder, DiscoverDetailFragment> {
        public final DiscoverDetailFragment build() {
            // Each setter stores one argument under the key that onCreate reads back.
            DiscoverDetailFragment_ fragment = new DiscoverDetailFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public final DiscoverDetailFragmentBuilder cardType(int cardType) {
            this.args.putInt("card_type", cardType);
            return this;
        }

        public final DiscoverDetailFragmentBuilder pageType(String pageType) {
            this.args.putString("page_type", pageType);
            return this;
        }

        public final DiscoverDetailFragmentBuilder params(String params) {
            this.args.putString("params", params);
            return this;
        }

        public final DiscoverDetailFragmentBuilder title(String title) {
            this.args.putString("title", title);
            return this;
        }
    }
}

/*
 * Adds argument injection and a builder to the quote list fragment. In onCreate, the long stored
 * under "id" is copied into quoteId before the base onCreate runs. Once the view is created, the
 * notifier registered in onCreate calls initViews. This class binds no view fields of its own.
 */
package com.quaronia.main.shop.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class QuoteListFragment_ extends QuoteListFragment implements HasViews, OnViewChangedListener {

    public static final String ARG_ID = "id";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Registration in injectArguments goes to this instance's notifier because it is swapped
        // in here and restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        contentView_ = super.onCreateView(layoutInflater, viewGroup, bundle);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QuoteListFragmentBuilder builder() {
        return new QuoteListFragmentBuilder();
    }

    private void injectArguments(Bundle bundle) {
        Bundle args = getArguments();
        if (args != null) {
            // Without the "id" key, quoteId keeps its default of 0.
            if (args.containsKey(ARG_ID)) {
                quoteId = args.getLong(ARG_ID);
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null until the base class has produced a content view.
        return contentView_ == null ? null : (T) contentView_.findViewById(i);
    }

    public static class QuoteListFragmentBuilder extends FragmentBuilder<QuoteListFragmentBuilder, QuoteListFragment> {

        @Override
        public QuoteListFragment build() {
            QuoteListFragment_ fragment_ = new QuoteListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the value under the same key that injectArguments reads.
         */
        public QuoteListFragmentBuilder setId(long id) {
            args.putLong(ARG_ID, id);
            return this;
        }
    }
}

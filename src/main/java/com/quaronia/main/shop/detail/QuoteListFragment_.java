/*
 * Wires QuoteListFragment to its arguments and view lifecycle. onCreate reads the "id" argument
 * and registers this fragment for view-change callbacks. onViewCreated fires them, and
 * onViewChanged then creates the adapter. The nested builder stores the id in a Bundle and returns
 * a new instance carrying it.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuoteListFragment_
        extends QuoteListFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this fragment's notifier is installed, the registration inside injectArguments
        // lands on viewBinder; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run, every lookup returns null.
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept so internalFindViewById can search it; no layout is inflated here as a
        // fallback.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    private void injectArguments(Bundle savedInstanceState) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only from onViewCreated, so createAdapter can use recyclerView.
        createAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    public static QuoteListFragmentBuilder builder() {
        return new QuoteListFragmentBuilder();
    }

    public static class QuoteListFragmentBuilder
            extends FragmentBuilder<QuoteListFragmentBuilder, QuoteListFragment>
    {

        @Override
        public QuoteListFragment build() {
            return create();
        }

        public QuoteListFragment create() {
            QuoteListFragment_ fragment_ = new QuoteListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public QuoteListFragmentBuilder id(long id) {
            // The key must match the one readArguments looks for.
            args.putLong("id", id);
            return this;
        }

    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without the key, id keeps its default of 0.
        if (args != null && args.containsKey("id")) {
            id = args.getLong("id");
        }
    }

}

/*
 * Subclass of OwnDetailFragment that reads the "uid" argument and runs setupViews once the
 * fragment's view exists. onCreate loads the arguments and registers this instance with its own
 * OnViewChangedNotifier. onViewCreated then fires that notifier, which calls onViewChanged and so
 * setupViews. OwnDetailActivity creates the fragment with a uid through the nested builder.
 */
package com.quaronia.main.shop.own;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OwnDetailFragment_ extends OwnDetailFragment
        implements HasViews, OnViewChangedListener {
    /**
     * The view returned by the superclass. It is null until onCreateView runs, so view lookups
     * before then return null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in only during creation, so the registration in
        // prepareInjection lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void prepareInjection(Bundle savedInstanceState) {
        // Arguments are read during onCreate, so uid is set well before setupViews and any load
        // request.
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so setupViews runs only once the superclass has handled
        // the new view.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static OwnDetailFragment_.FragmentBuilder builder() {
        return new OwnDetailFragment_.FragmentBuilder();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("uid")) {
                uid = args_.getLong("uid");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupViews();
    }

    public static class FragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, OwnDetailFragment> {
        /**
         * build and create both return a new OwnDetailFragment_ carrying this builder's arguments
         * bundle.
         */
        @Override
        public OwnDetailFragment build() {
            return create();
        }

        public OwnDetailFragment create() {
            OwnDetailFragment_ fragment_ = new OwnDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OwnDetailFragment_.FragmentBuilder setUid(long uid) {
            // The key matches the one loadArguments reads back into uid.
            args.putLong("uid", uid);
            return this;
        }
    }
}

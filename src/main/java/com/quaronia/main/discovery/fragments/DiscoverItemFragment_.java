/*
 * Subclass of DiscoverItemFragment that binds the empty-view holder once the view exists, and
 * offers a builder that puts the channel into the fragment arguments. onCreate puts this
 * fragment's own notifier in place so that initFromArguments registers the fragment on it, then
 * puts the previous notifier back. onCreateView keeps the root view. onViewCreated fires the
 * notifier, which calls onViewChanged, and that method looks up views under the stored root.
 */
package com.quaronia.main.discovery.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverItemFragment_
        extends DiscoverItemFragment
        implements HasViews, OnViewChangedListener {


    /**
     * Per-instance notifier that holds this fragment as its listener from onCreate until
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this fragment's notifier is in place, before it is put back, so the
        // registration lands on this instance.
        initFromArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was current before, so any outer registrations go on to
        // their own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView stores a root, or if super returned null, every lookup yields null,
        // so onViewChanged would set emptyViewHolder to null rather than throw.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    private void initFromArguments(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The base class reads the "channel" argument itself in onCreate.
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DiscoverItemFragment_.Builder builder() {
        return new DiscoverItemFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only from onViewCreated, after rootView_ is set. The cast throws ClassCastException
        // if the view with that id is not a RelativeLayout.
        emptyViewHolder = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.empty_view_holder));
    }

    public static class Builder
            extends FragmentBuilder<Builder, DiscoverItemFragment> {

        public Builder setChannel(com.quaronia.main.discovery.data.DiscoverChannelData.DiscoverChannel channel) {
            // The key "channel" must match the key the base class reads from its arguments.
            args.putParcelable("channel", channel);
            return this;
        }

        // Untyped entry point required by FragmentBuilder.
        @Override
        public DiscoverItemFragment build() {
            return buildFragment();
        }

        public DiscoverItemFragment buildFragment() {
            // Creates this subclass rather than the base class, so the view binding above takes
            // place. The arguments Bundle is the builder's own.
            DiscoverItemFragment_ fragment_ = new DiscoverItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

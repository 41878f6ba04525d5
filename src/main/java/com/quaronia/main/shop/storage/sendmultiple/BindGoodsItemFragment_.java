/*
 * Subclass that fills the type field from the fragment arguments, runs initViews once the view
 * exists, and offers a builder that packs the type into the arguments. onCreate installs this
 * instance's notifier while registering, so the registration lands on viewNotifier. onViewCreated
 * then fires that notifier, which calls initViews after the superclass view setup has finished.
 */
package com.quaronia.main.shop.storage.sendmultiple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BindGoodsItemFragment_
        extends BindGoodsItemFragment
        implements HasViews, OnViewChangedListener
{

    public final static String ARG_TYPE = "type";

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static GoodsItemFragmentBuilder builder() {
        return new GoodsItemFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only around super.onCreate and put back afterward, so listeners registered
        // during creation attach to this fragment's notifier and not to an outer one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initInjection(Bundle savedInstanceState) {
        restoreArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so the adapter is created only after the parent onViewCreated has
        // run, including the refresh-layout change.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has stored the root, lookups return null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    private void restoreArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves type at its SELL_TYPE default.
            if (args_.containsKey(ARG_TYPE)) {
                type = args_.getString(ARG_TYPE);
            }
        }
    }

    public static class GoodsItemFragmentBuilder
            extends FragmentBuilder<GoodsItemFragmentBuilder, BindGoodsItemFragment>
    {


        @Override
        public BindGoodsItemFragment build() {
            BindGoodsItemFragment_ fragment_ = new BindGoodsItemFragment_();
            // The arguments carry the type so restoreArguments can read it back in onCreate,
            // including when the system recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

        public GoodsItemFragmentBuilder setType(String type) {
            args.putString(ARG_TYPE, type);
            return this;
        }

    }

}

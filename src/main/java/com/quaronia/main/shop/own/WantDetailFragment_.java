/*
 * Fragment subclass that supplies the uid argument and runs view setup for WantDetailFragment. The
 * Builder stores a uid under the "uid" key of the arguments bundle, and onCreate copies it into
 * the uid field before the parent's onCreate runs. onCreateView keeps the root view, and
 * onViewCreated then fires the notifier, which calls onViewChanged and so setupViews. Setup
 * therefore sees both the uid and the inflated layout.
 */
package com.quaronia.main.shop.own;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class WantDetailFragment_
        extends WantDetailFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-fragment notifier: onViewCreated calls back only the listeners that were registered
     * while it was the current shared notifier.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration inside injectExtras lands on
        // it, then restores the previous notifier for other components.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate, so the parent already sees uid during its own onCreate.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView has stored the root return null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that internalFindViewById searches inside this fragment's layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void injectExtras(Bundle extras_) {
        buildSkuRequest();
        // The notifier calls onViewChanged back only when notifyViewChanged fires in
        // onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent has handled the view; this triggers onViewChanged and then
        // setupViews.
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    public static WantDetailFragment_.Builder builder() {
        return new WantDetailFragment_.Builder();
    }

    /**
     * With no arguments, or a bundle without "uid", uid keeps its prior value. Example:
     * builder().setUid(42).build() stores "uid"=42, so uid becomes 42 here.
     */
    private void buildSkuRequest() {
        Bundle bundle_ = this.getArguments();
        if (bundle_ == null) {
            return;
        }
        if (bundle_.containsKey("uid")) {
            this.uid = bundle_.getLong("uid");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupViews();
    }

    public static class Builder
            extends FragmentBuilder<Builder, WantDetailFragment> {


        @Override
        public WantDetailFragment build() {
            return buildFragment();
        }

        /**
         * Returns the subclass so that the injection above takes effect, with the Builder's args
         * as the fragment arguments.
         */
        public WantDetailFragment buildFragment() {
            WantDetailFragment_ fragmentFragment_ = new WantDetailFragment_();
            fragmentFragment_.setArguments(args);
            return fragmentFragment_;
        }

        /**
         * Stored as a long under "uid", the same key that buildSkuRequest reads.
         */
        public WantDetailFragment_.Builder setUid(long uid) {
            args.putLong("uid", uid);
            return this;
        }

    }

}

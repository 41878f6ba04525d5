/*
 * Subclass of GuaPresaleListFragment that plugs it into the AndroidAnnotations view-change flow.
 * During onCreate it registers itself on its own OnViewChangedNotifier. onCreateView keeps the
 * root view that the parent inflates. onViewCreated then fires the notifier, which calls back
 * onViewChanged and runs initViews once views can be found. Instances come from newBuilder, which
 * hands the builder's argument bundle to the fragment.
 */
package com.quaronia.main.shop.guapresale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.FragmentBuilder;

public final class GuaPresaleListFragment_
        extends GuaPresaleListFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View contentView_;

    public GuaPresaleListFragment_() {
    }

    public static GuaPresaleListFragment_.FragmentBuilder_ newBuilder() {
        return new GuaPresaleListFragment_.FragmentBuilder_();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped to this fragment's helper so the registration
        // below lands on it, and restored after super.onCreate so registrations elsewhere are not
        // redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a root view, so lookups made before then find
        // nothing.
        return this.contentView_ == null ? null : this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<GuaPresaleListFragment_.FragmentBuilder_, GuaPresaleListFragment> {
        public FragmentBuilder_() {
        }

        @Override
        public GuaPresaleListFragment build() {
            GuaPresaleListFragment_ fragment = new GuaPresaleListFragment_();
            // The arguments collected by the builder become the fragment's arguments bundle.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}

/*
 * Subclass of TagPhotosFragmentV3 that supplies its view-ready wiring. onCreate registers the
 * fragment with its own OnViewChangedNotifier. onCreateView keeps the root view returned by the
 * parent for lookups. onViewCreated fires the notifier, so onViewChanged runs initViews once the
 * view exists. The nested builder returns a new instance carrying the builder's argument bundle.
 */
package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TagPhotosFragmentV3_ extends com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV3
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap routes registerViewListener's registration to this fragment's
        // notifier, then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated. It fires again every time a new view is created.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TagPhotosFragmentV3Builder builder() {
        return new TagPhotosFragmentV3Builder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView has run.
        if (this.contentView_ == null) {
            return null;
        }
        return (T) this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback inflation; the view comes entirely from the parent class.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    public static class TagPhotosFragmentV3Builder extends FragmentBuilder<TagPhotosFragmentV3Builder, TagPhotosFragmentV3> {

        @Override
        public com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV3 build() {
            TagPhotosFragmentV3_ fragment = new TagPhotosFragmentV3_();
            // onAttach reads its keys from this bundle, so they must be placed in args before
            // build.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}

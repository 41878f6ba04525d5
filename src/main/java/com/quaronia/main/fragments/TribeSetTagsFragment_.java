package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ActivityInjectListener;
import unnamed.ActivityInjector;
import unnamed.FragmentBuilder;
import unnamed.ViewFinder;

/**
 * Concrete fragment that binds views through ActivityInjector. Instances are created via
 * createBuilder().
 */
public final class TribeSetTagsFragment_ extends TribeSetTagsFragment
        implements ViewFinder, ActivityInjectListener {
    private View rootView;

    private final ActivityInjector injectorHelper = new ActivityInjector();

    public static TribeSetTagsBuilder createBuilder() {
        return new TribeSetTagsBuilder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's injector current only while super.onCreate runs, then restores the
        // previous one.
        ActivityInjector swap = ActivityInjector.swap(this.injectorHelper);
        ActivityInjector.register(this);
        super.onCreate(savedInstanceState);
        ActivityInjector.swap(swap);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder provider) {
        // All five views are assigned before setupViews, which uses each of them.
        this.addTagView = (TextView) provider.findViewById(R.id.textview_tag4);
        this.tagView2 = (TextView) provider.findViewById(R.id.textview_tag2);
        this.tagView1 = (TextView) provider.findViewById(R.id.textview_tag1);
        this.tagInput = (EditText) provider.findViewById(R.id.input_tag);
        this.tagView3 = (TextView) provider.findViewById(R.id.textview_tag3);
        this.setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so that findViewById can search it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs after super.onViewCreated, when the root view exists and lookups can
        // resolve.
        this.injectorHelper.inject(this);
    }

    public static final class TribeSetTagsBuilder extends FragmentBuilder<TribeSetTagsBuilder, TribeSetTagsFragment> {
        public final TribeSetTagsFragment build() {
            // Always builds this subclass and hands it the builder's arguments.
            TribeSetTagsFragment_ tribeSetTagsFragment_ = new TribeSetTagsFragment_();
            tribeSetTagsFragment_.setArguments(this.arguments);
            return tribeSetTagsFragment_;
        }
    }
}

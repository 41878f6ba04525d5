package com.quaronia.main.shop.guapresale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Subclass of GuaPresaleListFragment. Get instances from newBuilder(), so the builder's arguments
 * bundle is set before the fragment is returned.
 */
public final class GuaPresaleListFragment_
        extends GuaPresaleListFragment
        implements da.a, b_2 {
    private final c_2 viewHelper = new c_2();
    private View rootView40;

    public GuaPresaleListFragment_() {
    }

    public static GuaPresaleListFragment_.FragmentBuilder_ newBuilder() {
        return new GuaPresaleListFragment_.FragmentBuilder_();
    }

    /**
     * savedInstanceState is not read here.
     */
    private void registerListener(Bundle savedInstanceState) {
        c_2.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned by this call is passed back after super.onCreate. Listener
        // registration and super.onCreate both run between the two calls.
        c_2 previousNotifier = c_2.b(this.viewHelper);
        this.registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.b(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, by which time onCreateView has stored the root view.
        this.viewHelper.a(this);
    }

    @Override
    public void I(da.a hasViews) {
        this.initViews();
    }

    /**
     * Returns null before onCreateView has run, or when no view under the root has this id.
     */
    @Override
    public <T extends View> T l(int id) {
        return this.rootView40 == null ? null : this.rootView40.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is kept so l(id) can search it, and it is returned unchanged.
        this.rootView40 = super.onCreateView(inflater, container, savedInstanceState);
        return rootView40;
    }

    public static class FragmentBuilder_
            extends org.androidannotations.api.builder.FragmentBuilder<GuaPresaleListFragment_.FragmentBuilder_, GuaPresaleListFragment> {
        public FragmentBuilder_() {
        }

        @Override
        public GuaPresaleListFragment build() {
            // Builds this subclass, not the base type, and hands it the builder's args.
            GuaPresaleListFragment_ fragment = new GuaPresaleListFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}

package com.quaronia.main.storyeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.eqj;
import unnamed.eqm;
import unnamed.eqn;
import unnamed.eqo;

/**
 * Subclass that wires views for the fragment; obtain instances through builder() so initViews
 * runs.
 */
public final class EditVideoStoryFragment_
    extends EditVideoStoryFragment
    implements eqm, eqn
{

    private final eqo injectionHelper = new eqo();
    private View rootView4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eqo injectionHelperInOnCreate = eqo.a(injectionHelper);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        eqo.a(injectionHelperInOnCreate);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has produced a root view.
        if (rootView4 == null) {
            return null;
        }
        return ((T) rootView4.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // The root is kept so view lookups during injection search this fragment's layout.
        rootView4 = result;
        return result;
    }

    private void injectArguments(Bundle savedInstanceState) {
        eqo.a((eqn) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.a((eqm) this);
    }

    public static EditVideoStoryFragment_.VideoStoryBuilder builder() {
        return new EditVideoStoryFragment_.VideoStoryBuilder();
    }

    @Override
    public void onViewChanged(eqm hasViews) {
        // Runs after onViewCreated, once the view tree exists.
        initViews();
    }

    public static class VideoStoryBuilder
        extends eqj
    {


        @Override
        public Object build() {
            return newFragment();
        }

        public EditVideoStoryFragment newFragment() {
            EditVideoStoryFragment_ EditVideoStoryFragment_ = new EditVideoStoryFragment_();
            // The fragment receives the arguments collected by the builder.
            EditVideoStoryFragment_ .setArguments(this.a);
            return EditVideoStoryFragment_;
        }

    }

}

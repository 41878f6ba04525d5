package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.iof;
import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

/**
 * Binds the tag input, the add button and the three tag slots by id after the view exists.
 */
public final class TribeSetTagsFragment_ extends TribeSetTagsFragment implements ioh, ioi {

    private final ioj stateHolder = new ioj();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The value returned here is put back right after super.onCreate, so the change covers
        // only this fragment's creation.
        ioj previousInjector = ioj.a(this.stateHolder);
        ioj.a((ioi) this);
        super.onCreate(savedInstanceState);
        ioj.a(previousInjector);
    }

    @Override
    public final View findViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView, because rootView is only set
        // in between.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View binding runs only after the base onViewCreated has finished.
        this.stateHolder.a((ioh) this);
    }

    public static SetTagsFragmentBuilder newBuilder() {
        return new SetTagsFragmentBuilder();
    }

    @Override
    public final void a(ioh views) {
        // The order of assignment does not matter, but all five views must be set before
        // setupViews uses them.
        secondTagView = ((TextView) views.findViewById(2131625133));
        firstTagView = ((TextView) views.findViewById(2131625132));
        tagInput = ((EditText) views.findViewById(2131625136));
        addTagView = ((TextView) views.findViewById(2131625135));
        thirdTagView = ((TextView) views.findViewById(2131625134));
        this.setupViews();
    }

    public static final class SetTagsFragmentBuilder extends iof<SetTagsFragmentBuilder, TribeSetTagsFragment> {
        public final TribeSetTagsFragment a() {
            TribeSetTagsFragment_ fragment_ = new TribeSetTagsFragment_();
            // The builder's argument bundle becomes the fragment's arguments.
            fragment_.setArguments(this.a);
            return fragment_;
        }
    }
}

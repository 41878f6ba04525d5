package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import unnamed.iof;
import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

/**
 * Binds nameInput by id after the view exists. Instances come from newBuilder.
 */
public final class TribeSetNameFragment_ extends TribeSetNameFragment implements ioh, ioi {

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

    public static SetNameFragmentBuilder newBuilder() {
        return new SetNameFragmentBuilder();
    }

    @Override
    public final void a(ioh views) {
        // Must be set before setupViews, which focuses and configures it.
        this.nameInput = ((EditText) views.findViewById(2131624528));
        this.setupViews();
    }

    public static final class SetNameFragmentBuilder extends iof<SetNameFragmentBuilder, TribeSetNameFragment> {
        public final TribeSetNameFragment a() {
            TribeSetNameFragment_ fragment_ = new TribeSetNameFragment_();
            fragment_.setArguments(this.a);
            return fragment_;
        }
    }
}

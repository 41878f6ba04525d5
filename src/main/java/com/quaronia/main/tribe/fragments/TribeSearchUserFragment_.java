package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import unnamed.SearchBackClickListener;
import unnamed.SearchClearClickListener;
import unnamed.iof;
import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

/**
 * Binds views by id once the view exists. Instances come from newBuilder.
 */
public final class TribeSearchUserFragment_ extends TribeSearchUserFragment implements ioh, ioi {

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
        // Binding runs after the base onViewCreated, so the child fragment is already added when
        // the fields are assigned.
        this.stateHolder.a((ioh) this);
    }

    public static SearchUserFragmentBuilder newBuilder() {
        return new SearchUserFragmentBuilder();
    }

    @Override
    public final void a(ioh views) {
        clearButton = ((ImageButton) views.findViewById(2131624379));
        searchInput = ((EditText) views.findViewById(2131624214));
        View backView = views.findViewById(2131624378);
        // Click listeners attach only to views present in the layout. bindInputListeners still
        // needs searchInput.
        if (backView != null) {
            backView.setOnClickListener(new SearchBackClickListener(this));
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new SearchClearClickListener(this));
        }
        this.bindInputListeners();
    }

    public static final class SearchUserFragmentBuilder extends iof<SearchUserFragmentBuilder, TribeSearchUserFragment> {
        public final TribeSearchUserFragment a() {
            TribeSearchUserFragment_ fragment_ = new TribeSearchUserFragment_();
            // The builder's argument bundle becomes the fragment's arguments.
            fragment_.setArguments(this.a);
            return fragment_;
        }
    }
}

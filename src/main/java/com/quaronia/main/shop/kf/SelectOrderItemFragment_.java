package com.quaronia.main.shop.kf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectOrderItemFragment_ extends com.quaronia.main.shop.kf.SelectOrderItemFragment implements ViewFinder, ViewChangeListener {

    /**
     * Must match the literal "type" written by the builder at 717.
     */
    public static final String ARG_TYPE = "type";
    private View rootView;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public static SelectOrderItemFragmentBuilder builder() {
        return new SelectOrderItemFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // The type argument is read before super.onCreate, so it is set for the rest of the
        // lifecycle.
        loadArguments();
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        Bundle bundle_ = this.getArguments();
        if (bundle_!= null) {
            if (bundle_.containsKey(ARG_TYPE)) {
                type = bundle_.getString(ARG_TYPE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No fallback inflation here, so lookups return null when the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null:(T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {

        // No views are bound here. Only initViews runs.
        initViews();
    }

    public static class SelectOrderItemFragmentBuilder extends FragmentBuilder<SelectOrderItemFragmentBuilder, SelectOrderItemFragment> {

        public SelectOrderItemFragmentBuilder type(String type) {
            args.putString("type", type);
            return this;
        }

        @Override
        public SelectOrderItemFragment build() {
            SelectOrderItemFragment_ fragment_ = new SelectOrderItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Reads the "type" argument into SelectOrderItemFragment before its onCreate and calls its
 * initViews once the view exists, without binding any view by id. The builder writes type into the
 * argument bundle and returns this subclass. The order in onCreate is arguments first, then
 * registration with this instance's notifier, then the superclass.
 */
package com.quaronia.main.shop.kf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectOrderItemFragment_ extends com.quaronia.main.shop.kf.SelectOrderItemFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle key for type; the builder writes the same text as a literal, so both must change
     * together.
     */
    public static final String ARG_TYPE = "type";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static SelectOrderItemFragmentBuilder builder() {
        return new SelectOrderItemFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so type is set before the base class starts.
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        Bundle bundle_ = this.getArguments();
        if (bundle_!= null) {
            if (bundle_.containsKey(ARG_TYPE)) {
                // type is assigned only when the key is present; otherwise it keeps its prior
                // value.
                type = bundle_.getString(ARG_TYPE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap-register-restore order ties registration to this instance's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other dialogs, there is no fallback inflation: the base class's view is used
        // as given.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null:(T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        // Only initViews runs here; no fields are bound by id.
        initViews();
    }

    public static class SelectOrderItemFragmentBuilder extends FragmentBuilder<SelectOrderItemFragmentBuilder, SelectOrderItemFragment> {

        public SelectOrderItemFragmentBuilder type(String type) {
            args.putString("type", type);
            return this;
        }

        @Override
        public com.quaronia.main.shop.kf.SelectOrderItemFragment build() {
            // The subclass is built so argument loading and the initViews call take place.
            SelectOrderItemFragment_ fragment_ = new SelectOrderItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

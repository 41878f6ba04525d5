package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.main.R;

import unnamed.ActivityInjectListener;
import unnamed.ActivityInjector;
import unnamed.FragmentBuilder;
import unnamed.ViewFinder;

/**
 * Concrete fragment that binds views through ActivityInjector. Instances are created via
 * createBuilder().
 */
public final class TribeSetNameFragment_ extends TribeSetNameFragment
        implements ViewFinder, ActivityInjectListener {
    private View rootView;

    private final ActivityInjector injectorHelper = new ActivityInjector();

    public static TribeSetNameBuilder createBuilder() {
        return new TribeSetNameBuilder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's injector current only while super.onCreate runs, so the
        // registration lands on it. The previous injector is restored afterwards.
        ActivityInjector swap = ActivityInjector.swap(injectorHelper);
        ActivityInjector.register(this);
        super.onCreate(savedInstanceState);
        ActivityInjector.swap(swap);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups then find nothing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder provider) {
        // nameInput must be assigned before setupViews, which uses it right away.
        this.nameInput = (EditText) provider.findViewById(R.id.input_name);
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

    public static final class TribeSetNameBuilder extends FragmentBuilder<TribeSetNameBuilder, TribeSetNameFragment> {
        public final TribeSetNameFragment build() {
            // Always builds this subclass and hands it the builder's arguments.
            TribeSetNameFragment_ tribeSetNameFragment_ = new TribeSetNameFragment_();
            tribeSetNameFragment_.setArguments(this.arguments);
            return tribeSetNameFragment_;
        }
    }
}

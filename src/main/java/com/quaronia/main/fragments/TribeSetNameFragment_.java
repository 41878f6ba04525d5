/*
 * Subclass of the name screen that binds its views through the androidannotations notifier.
 * onCreate makes injectorHelper the current notifier while super.onCreate runs, registers this
 * fragment with it, and then restores the previous notifier. onCreateView keeps the inflated root
 * so internalFindViewById can search it. onViewCreated then has the notifier call onViewChanged,
 * which binds nameInput and runs setupViews. The nested builder produces an instance of this
 * subclass with the builder's arguments, so this wiring always applies.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class TribeSetNameFragment_ extends TribeSetNameFragment
        implements HasViews, OnViewChangedListener {
    private View rootView;

    private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();

    public static TribeSetNameBuilder builder() {
        return createBuilder();
    }

    public static TribeSetNameBuilder createBuilder() {
        return new TribeSetNameBuilder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier swap = OnViewChangedNotifier.replaceNotifier(injectorHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(swap);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews provider) {
        // Runs again for each new view, so nameInput always refers to the field in the current
        // layout.
        this.nameInput = (EditText) provider.internalFindViewById(R.id.input_name);
        this.setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the root makes lookups after the view is gone return null.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, when rootView is already set, so the lookups in
        // onViewChanged find the new views.
        this.injectorHelper.notifyViewChanged(this);
    }

    public static final class TribeSetNameBuilder extends FragmentBuilder<TribeSetNameBuilder, TribeSetNameFragment> {
        /**
         * Returns the subclass so that view binding happens; the arguments collected by the
         * builder are attached before it is returned.
         */
        public final TribeSetNameFragment build() {
            TribeSetNameFragment_ tribeSetNameFragment_ = new TribeSetNameFragment_();
            tribeSetNameFragment_.setArguments(this.args);
            return tribeSetNameFragment_;
        }
    }
}

/*
 * Binds the name step's view by id. onCreate makes this fragment's own OnViewChangedNotifier the
 * current one while the superclass creates, which registers this fragment as a listener.
 * onCreateView stores the inflated root for internalFindViewById, and onViewCreated notifies. That
 * notification reaches onViewChanged, which assigns nameInput and calls setupViews. The builder
 * creates this subclass with its argument bundle.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.main.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeSetNameFragment_ extends TribeSetNameFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so objects created later do not register
        // with this fragment.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null without a root, before inflation or after the view is destroyed.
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
        // The root is dropped before the superclass tears down, so no later lookup sees the old
        // tree.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass, so setupViews starts only once the view exists.
        this.stateHolder.notifyViewChanged((HasViews) this);
    }

    public static SetNameFragmentBuilder newBuilder() {
        return new SetNameFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews views) {
        // nameInput must be assigned before setupViews, which uses it without a null check.
        this.nameInput = ((EditText) views.internalFindViewById(R.id.name_edit));
        this.setupViews();
    }

    public static final class SetNameFragmentBuilder extends FragmentBuilder<SetNameFragmentBuilder, TribeSetNameFragment> {
        public final TribeSetNameFragment build() {
            // Always returns the binding subclass.
            TribeSetNameFragment_ fragment_ = new TribeSetNameFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

/*
 * Subclass of RegisterSetPrivateAccountFragment that keeps the inflated root view for id lookups,
 * fires an OnViewChangedNotifier after onViewCreated and offers a builder that attaches its
 * arguments. Unlike the other subclasses here, it does not implement OnViewChangedListener and
 * binds no fields. The base class's onViewCreated finds the radio group by itself.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterSetPrivateAccountFragment_ extends RegisterSetPrivateAccountFragment implements HasViews {

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Installs this fragment's notifier for the duration of super.onCreate and then restores
        // the previous one.
        final OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final View internalFindViewById(final int id) {
        // rootView is set only between onCreateView and onDestroyView; outside that span lookups
        // return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This class registers no listener with viewHelper, so it is fired here only after the
        // base onViewCreated has attached the radio listener.
        viewHelper.notifyViewChanged(this);
    }

    public static RegisterSetPrivateAccountFragmentBuilder builder() {
        return new RegisterSetPrivateAccountFragmentBuilder();
    }

    public static final class RegisterSetPrivateAccountFragmentBuilder extends FragmentBuilder<RegisterSetPrivateAccountFragmentBuilder, RegisterSetPrivateAccountFragment> {

        public final RegisterSetPrivateAccountFragment build() {
            // Returns this subclass so that the root view tracking applies to the built fragment.
            final RegisterSetPrivateAccountFragment_ fragment = new RegisterSetPrivateAccountFragment_();
            fragment.setArguments(args);
            return fragment;
        }


    }

}

/*
 * Copies the four fragment arguments (platform, password, country and mobile) into
 * VerifyCodeFragment in onCreate, before super.onCreate. It keeps the inflated root between
 * onCreateView and onDestroyView for id lookups. Unlike the registration screen's subclass, it
 * neither registers as a view-change listener nor has onViewChanged, so the notification in
 * onViewCreated binds no fields here.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyCodeFragment_
        extends VerifyCodeFragment implements HasViews {

    private View rootView;

    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the length of onCreate and then restored; no listener
        // is registered in between.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
        Bundle args_ = getArguments();
        // Each argument is copied only when its key is present, so absent keys leave the field
        // unchanged.
        if (args_ != null) {
            if (args_.containsKey("platform")) {
                platform = args_.getString("platform");
            }
            if (args_.containsKey("password")) {
                password = args_.getString("password");
            }
            if (args_.containsKey("country")) {
                country = args_.getString("country");
            }
            if (args_.containsKey("mobile")) {
                mobile = args_.getString("mobile");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Null before the view exists and after it is destroyed.
        return (rootView == null) ? null : rootView.findViewById(id);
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
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        injectHelper.notifyViewChanged(this);
    }

}

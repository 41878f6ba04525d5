package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that reads the "platform", "password", "country" and "mobile" arguments. It binds no
 * view fields.
 */
public final class VerifyCodeFragment_
        extends VerifyCodeFragment implements ViewFinder {

    private View rootView;

    private final ViewInjector injectHelper = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The injector is swapped in only around super.onCreate and restored afterwards.
        ViewInjector previousInjector = ViewInjector.replace(injectHelper);
        Bundle args_ = getArguments();
        // A missing key leaves its field at its current value, which is null by default.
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
        ViewInjector.replace(previousInjector);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null outside the view's lifetime.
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
        // Unlike the registration screen, this class does not register itself as a
        // ViewChangedListener.
        injectHelper.notifyViewChanged(this);
    }

}

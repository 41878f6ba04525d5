/*
 * A subclass of SetNewPasswordFragment that binds its views and click handler once the layout
 * exists, plus a builder that creates it. onCreate registers this instance with its own
 * OnViewChangedNotifier. onViewCreated fires that notifier, which calls onViewChanged to look up
 * the password field, crouton container and next button, and then runs initViews. Every lookup
 * goes through internalFindViewById against the root view kept by onCreateView, so a lookup
 * returns null before that view exists.
 */
package com.quaronia.main.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SetNewPasswordFragment_ extends SetNewPasswordFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    /**
     * Holds the listener registered during onCreate and is notified from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews finder) {
        this.passwordInput = (EditText) finder.internalFindViewById(R.id.et_password);
        this.croutonContainer = (CommonCroutonContainer) finder.internalFindViewById(R.id.crouton_container);
        View view = finder.internalFindViewById(R.id.btn_next);
        // A layout without btn_next gets no click handler, and onNextClick2 is then never
        // triggered.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetNewPasswordFragment_.this.onNextClick2();
                }
            });
        }
        // initViews is called last, after every field it may use has been assigned.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own, so the registration in
        // registerListeners lands on it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; fragment_set_new_password is
        // inflated only when that is null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_set_new_password, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SetNewPasswordFragmentBuilder newBuilder() {
        return new SetNewPasswordFragmentBuilder();
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored rootView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class SetNewPasswordFragmentBuilder extends FragmentBuilder<SetNewPasswordFragmentBuilder, SetNewPasswordFragment> {

        @Override
        public SetNewPasswordFragment build() {
            // The builder returns this subclass rather than the plain fragment, so the bindings
            // above take effect. The args collected by FragmentBuilder become the fragment's
            // arguments.
            SetNewPasswordFragment_ fragment_ = new SetNewPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

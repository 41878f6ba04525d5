package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Subclass that binds the click handler once the view exists. Create it through builder() so the
 * binding takes place.
 */
public final class BindPhoneFragment_ extends BindPhoneFragment implements ViewFinder, ViewChangeListener {
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();
    private View rootView;

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        View view_btn_bind_phone = hasViews.findViewInRoot(R.id.btn_bind_phone);
        if (view_btn_bind_phone != null) {
            view_btn_bind_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneFragment_.this.onBindPhoneClick();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current during onCreate, so the registration lands on it.
        // The previous notifier is then restored for whoever held it.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(this.viewChangedNotifier);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners run only after the view is created and rootView has been set in onCreateView.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static BindPhoneFragmentBuilder builder() {
        return new BindPhoneFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T findViewInRoot(int id) {
        // Returns null before onCreateView, so the button is not bound and no click listener is
        // set.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public static class BindPhoneFragmentBuilder extends FragmentBuilder<BindPhoneFragmentBuilder, BindPhoneFragment> {
        @Override
        public BindPhoneFragment build() {
            // Returns the subclass, so the click binding applies, carrying the builder's
            // arguments.
            BindPhoneFragment_ fragment_ = new BindPhoneFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

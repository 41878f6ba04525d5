/*
 * Subclass of BindPhoneFragment that sets up its views and click listeners through the
 * androidannotations view-change notifier. onCreate briefly installs this fragment's notifier so
 * registerViewListener attaches to it, then restores the previous one. onCreateView keeps the
 * inflated root, and onViewCreated fires the notifier, which calls onViewChanged to find
 * btn_bind_phone in that root and send its clicks to onBindPhoneClick. The builder creates
 * instances carrying its arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BindPhoneFragment_ extends BindPhoneFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup uses rootView, so it returns null before onCreateView, and a missing button
        // is simply not wired.
        View view_btn_bind_phone = hasViews.internalFindViewById(R.id.btn_bind_phone);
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
        // This fragment's notifier is the global one only for the length of onCreate; the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only after the view exists and the base class has handled it.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static BindPhoneFragmentBuilder builder() {
        return new BindPhoneFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has stored the root.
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
            BindPhoneFragment_ fragment_ = new BindPhoneFragment_();
            // The builder's collected arguments become the fragment's arguments.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

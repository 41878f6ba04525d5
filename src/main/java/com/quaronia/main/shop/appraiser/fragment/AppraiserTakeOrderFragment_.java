/*
 * Supplies the fragment's argument and view wiring. onCreate copies the "status" argument into the
 * status field, and onCreateView inflates fragment_appraiser_take_order when the parent returns no
 * view. onViewCreated fires the notifier, whose onViewChanged looks up each view by id and then
 * calls initViews. The Builder stores status under the same key that injectArguments reads.
 */
package com.quaronia.main.shop.appraiser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AppraiserTakeOrderFragment_ extends AppraiserTakeOrderFragment implements HasViews, OnViewChangedListener {

    public static final String STATUS_KEY = "status"; 

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key the field keeps its empty-string default.
            if (args_.containsKey(STATUS_KEY)) {
                this.status = args_.getString(STATUS_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound before initViews because each step of it uses them.
        this.rootLayout = hasViews.internalFindViewById(R.id.rl_root);
        this.backView = hasViews.internalFindViewById(R.id.iv_back);
        this.titleBarContainer = hasViews.internalFindViewById(R.id.rl_title_bar_container);
        this.bottomButton = hasViews.internalFindViewById(R.id.tv_bottom_btn);
        this.orderList = hasViews.internalFindViewById(R.id.rv_order);
        this.loadingView = hasViews.internalFindViewById(R.id.view_loading);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped to this instance's one only for the duration of onCreate,
        // so registerOnViewChangedListener attaches this fragment to its own notifier; the
        // previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
        this.rootView = super.onCreateView(inflater_, container_, savedInstanceState_);
        if (rootView == null) {
            rootView = inflater_.inflate(R.layout.fragment_appraiser_take_order, container_, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static AppraiserTakeOrderFragment_.Builder builder() {
        return new AppraiserTakeOrderFragment_.Builder();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<AppraiserTakeOrderFragment_.Builder, AppraiserTakeOrderFragment> {

        @Override
        public AppraiserTakeOrderFragment build() {
            AppraiserTakeOrderFragment_ fragment_ = new AppraiserTakeOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AppraiserTakeOrderFragment_.Builder setStatus(String status) {
            // Uses the literal "status", which matches STATUS_KEY as read in injectArguments.
            args.putString("status", status);
            return this;
        }
    }
}

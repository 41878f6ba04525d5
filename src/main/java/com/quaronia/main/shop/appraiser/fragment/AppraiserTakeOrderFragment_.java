package com.quaronia.main.shop.appraiser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AppraiserTakeOrderFragment_ extends AppraiserTakeOrderFragment implements ViewFinder, ViewChangeListener {

    public static final String STATUS_KEY = "status"; 

    private View rootView;

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    private void initInjection(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // status is replaced only when the key is present; otherwise it keeps its "" default.
            if (args_.containsKey(STATUS_KEY)) {
                this.status = args_.getString(STATUS_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.rootLayout = hasViews.findViewById(R.id.rl_root);
        this.backView = hasViews.findViewById(R.id.iv_back);
        this.titleBarContainer = hasViews.findViewById(R.id.rl_title_bar_container);
        this.bottomButton = hasViews.findViewById(R.id.tv_bottom_btn);
        this.orderList = hasViews.findViewById(R.id.rv_order);
        this.loadingView = hasViews.findViewById(R.id.view_loading);
        // initViews runs here, after every @ViewById field is bound, which happens from
        // onViewCreated.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped around super.onCreate so views registered during initialization
        // attach to this fragment's notifier. The previous one is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
        this.rootView = super.onCreateView(inflater_, container_, savedInstanceState_);
        // Falls back to inflating the layout when the superclass returns no view.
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
    public <T extends View> T findViewById(int id) {
        // Returns null until onCreateView has set rootView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<AppraiserTakeOrderFragment_.Builder, AppraiserTakeOrderFragment> {

        @Override
        public AppraiserTakeOrderFragment build() {
            AppraiserTakeOrderFragment_ fragment_ = new AppraiserTakeOrderFragment_();
            // Arguments go through setArguments so they survive recreation and are read again by
            // injectArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        public AppraiserTakeOrderFragment_.Builder setStatus(String status) {
            // This literal must match STATUS_KEY or the argument is never injected.
            args.putString("status", status);
            return this;
        }
    }
}

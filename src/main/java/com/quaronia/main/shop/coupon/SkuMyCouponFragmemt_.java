/*
 * Subclass that fills tabType from the fragment arguments and keeps the root view for view
 * lookups. onCreate reads the arguments before the parent onCreate runs, so tabType is set by the
 * time the parent's view and loading logic use it. Builder creates an instance with the tab stored
 * under the "tab" key.
 */
package com.quaronia.main.shop.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuMyCouponFragmemt_ extends SkuMyCouponFragmemt implements HasViews {

    /**
     * Captured from the parent onCreateView. Until then internalFindViewById returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is current only while the arguments are read and the parent
        // onCreate runs, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    private void registerInjector(Bundle savedInstanceState) {
        // Only injects arguments. This class does not implement OnViewChangedListener, so it
        // registers no listener of its own.
        this.injectArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The notifier runs after the parent has set up the list and refresh views.
        super.onViewCreated(view, savedInstanceState);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static SkuMyCouponFragmemt_.Builder builder() {
        return new SkuMyCouponFragmemt_.Builder();
    }

    private void injectArguments() {
        Bundle args_ = this.getArguments();
        // Without a "tab" argument, tabType keeps its current value.
        if (args_ != null && args_.containsKey("tab")) {
            this.tabType = args_.getString("tab");
        }
    }

    public static class Builder extends FragmentBuilder<Builder, SkuMyCouponFragmemt> {
        public Builder() {
        }

        @Override
        public SkuMyCouponFragmemt build() {
            return createFragment();
        }

        public SkuMyCouponFragmemt createFragment() {
            // Arguments collected by the builder, including the tab, are attached before the
            // fragment is returned.
            SkuMyCouponFragmemt_ fragment_ = new SkuMyCouponFragmemt_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder tabType(String tabType) {
            // The "tab" key must match the one read in injectArguments.
            this.args.putString("tab", tabType);
            return this;
        }
    }
}

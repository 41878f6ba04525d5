/*
 * Reads params and pageType from the fragment arguments and runs setupGrid once the view exists,
 * through the androidannotations view-changed notifier. builder() creates instances and stores
 * both values as arguments under the same keys that onCreate reads back.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BannerFourFragment_ extends BannerFourFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so the listener registration below goes to it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Read before super.onCreate because that method chooses the adapter by pageType. A
            // missing key leaves the default: null for params, 0 for pageType.
            if (bundle.containsKey("params")) {
                this.params = bundle.getString("params");
            }
            if (bundle.containsKey("pageType")) {
                this.pageType = bundle.getInt("pageType");
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null once the view has been destroyed.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    /**
     * Triggered from onViewCreated after super.onViewCreated, so the views already exist when
     * setupGrid runs.
     */
    @Override
    public final void onViewChanged(HasViews target) {
        this.setupGrid();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared first so lookups return null from here on.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static BannerFourFragment_.FragmentBuilder builder() {
        return new BannerFourFragment_.FragmentBuilder();
    }

    /**
     * For example, builder().params(p).withPageType(9).build() yields a BannerFourFragment_ whose
     * onCreate picks up both values.
     */
    public static final class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<BannerFourFragment_.FragmentBuilder, BannerFourFragment> {
        public final BannerFourFragment build() {
            BannerFourFragment_ bannerFourFragment = new BannerFourFragment_();
            bannerFourFragment.setArguments(this.args);
            return bannerFourFragment;
        }

        public final BannerFourFragment_.FragmentBuilder params(String value) {
            this.args.putString("params", value);
            return this;
        }

        public final BannerFourFragment_.FragmentBuilder withPageType(int value) {
            this.args.putInt("pageType", value);
            return this;
        }
    }
}

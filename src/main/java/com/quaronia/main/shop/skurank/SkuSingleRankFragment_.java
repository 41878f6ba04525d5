/*
 * Subclass of SkuSingleRankFragment that performs its injection. During onCreate it copies the
 * jsonParams argument into the parent field and registers for view callbacks. onCreateView keeps
 * the parent's root view for id lookups, and onViewCreated triggers onViewChanged, which runs
 * setupAdapter. The nested builder stores jsonParams under the same key that
 * injectFragmentArguments reads.
 */
package com.quaronia.main.shop.skurank;

import android.view.View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSingleRankFragment_ extends SkuSingleRankFragment implements HasViews, OnViewChangedListener {
    private View rootView;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(final android.os.Bundle savedInstanceState) {
        // This fragment's injector is the active notifier only around initInjection and
        // super.onCreate, so the listener registration is captured here before the previous
        // notifier is restored.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Null until onCreateView has run.
        final View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(final android.view.LayoutInflater inflater,
                                          final android.view.ViewGroup container,
                                          final android.os.Bundle savedInstanceState) {
        // No fallback layout is inflated; the root view comes entirely from the parent class.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void initInjection(final android.os.Bundle savedInstanceState) {
        injectFragmentArguments();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupAdapter therefore runs after the view exists, which it needs for getListView and
        // recyclerView.
        injector.notifyViewChanged((HasViews) this);
    }

    public static SkuSingleRankFragmentBuilder builder() {
        return new SkuSingleRankFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupAdapter();
    }

    private void injectFragmentArguments() {
        final android.os.Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("jsonParams")) {
                // A missing key leaves jsonParams null, and that null is passed unchanged to
                // ShopApi.loadSingleRank.
                jsonParams = args.getString("jsonParams");
            }
        }
    }

    public static class SkuSingleRankFragmentBuilder extends FragmentBuilder<SkuSingleRankFragmentBuilder, SkuSingleRankFragment> {
        @Override
        public SkuSingleRankFragment build() {
            return buildFragment();
        }

        public SkuSingleRankFragmentBuilder withJsonParams(String jsonParams) {
            args.putString("jsonParams", jsonParams);
            return this;
        }

        public SkuSingleRankFragment buildFragment() {
            // Returns the injecting subclass so that the argument copy and the setupAdapter call
            // take place.
            final SkuSingleRankFragment_ fragment_ = new SkuSingleRankFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

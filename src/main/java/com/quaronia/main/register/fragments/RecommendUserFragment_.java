/*
 * Subclass of RecommendUserFragment that copies three arguments from the fragment's Bundle into
 * the inherited fields before the parent's onCreate runs: notShowDialog, isUseNewRecommendStyleV2
 * and platform. It also keeps the root view for internalFindViewById. The nested builder writes
 * the same keys into a Bundle and attaches it to a new instance. The order matters because the
 * parent's onCreate sets the adapter's select-all state from isUseNewRecommendStyleV2.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserFragment_ extends RecommendUserFragment
        implements HasViews {

    private View rootView_;
    /**
     * Installed as the current notifier during onCreate and notified with this fragment after the
     * view is created.
     */
    private final OnViewChangedNotifier argsInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored after super.onCreate, so the
        // replacement lasts only for this call.
        OnViewChangedNotifier bundleSaver = OnViewChangedNotifier.replaceNotifier(argsInjector);
        Bundle args = getArguments();
        // Missing keys leave fields at false or null. Copying before super.onCreate means
        // setSelectAll in the parent receives the argument value, not the default false.
        if (args != null) {
            if (args.containsKey("notShowDialog")) {
                notShowDialog = args.getBoolean("notShowDialog");
            }
            if (args.containsKey("isUseNewRecommendStyleV2")) {
                isUseNewRecommendStyleV2 = args.getBoolean("isUseNewRecommendStyleV2");
            }
            if (args.containsKey("platform")) {
                platform = args.getString("platform");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(bundleSaver);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        return (rootView_ == null) ? null : rootView_.findViewById(id);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the root first stops later lookups from reaching a destroyed view.
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, which may already have shown a dialog or started
        // a request.
        argsInjector.notifyViewChanged(this);
    }

    public static RecommendUserFragmentBuilder builder() {
        return new RecommendUserFragmentBuilder();
    }

    public static final class RecommendUserFragmentBuilder
            extends FragmentBuilder<RecommendUserFragmentBuilder, RecommendUserFragment> {

        public RecommendUserFragment build() {
            RecommendUserFragment_ fragment_ = new RecommendUserFragment_();
            // The builder's args bundle is attached unchanged; any setter not called leaves its
            // key absent, and onCreate keeps the default.
            fragment_.setArguments(args);
            return fragment_;
        }

        public RecommendUserFragmentBuilder setNotShowDialog(boolean notShowDialog) {
            args.putBoolean("notShowDialog", notShowDialog);
            return this;
        }

        public RecommendUserFragmentBuilder setIsUseNewRecommendStyleV2(
                boolean isUseNewRecommendStyleV2) {
            // Also drives the parent's dialog kind and whether submitFollowResult sends the
            // recommend_finished event.
            args.putBoolean("isUseNewRecommendStyleV2", isUseNewRecommendStyleV2);
            return this;
        }

        public RecommendUserFragmentBuilder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }
    }
}

/*
 * Subclass of RecommendUserFragmentV3 that copies the platform and notShowDialog arguments from
 * the fragment's Bundle into the inherited fields before the parent's onCreate runs. It also keeps
 * the root view so internalFindViewById can search it. The nested builder writes the same two keys
 * into a Bundle and attaches it to a new instance. Fragments made through builder() therefore
 * arrive at onCreate with their arguments ready to copy.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserFragmentV3_ extends RecommendUserFragmentV3
        implements HasViews {

    private View rootView_;

    /**
     * Installed as the current notifier during onCreate and notified with this fragment once the
     * view exists.
     */
    private final OnViewChangedNotifier argsInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored after super.onCreate, so the swap lasts
        // only for this call.
        OnViewChangedNotifier bundleSaver = OnViewChangedNotifier.replaceNotifier(argsInjector);
        Bundle args = getArguments();
        // A key missing from the bundle leaves its field at its default, false or null. The copy
        // happens before super.onCreate, so the parent sees the values from its first lifecycle
        // step.
        if (args != null) {
            if (args.containsKey("platform")) {
                platform = args.getString("platform");
            }
            if (args.containsKey("notShowDialog")) {
                notShowDialog = args.getBoolean("notShowDialog");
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
        // Notifies only after the parent's onViewCreated, which may already have shown a dialog or
        // started a request.
        argsInjector.notifyViewChanged(this);
    }

    public static RecommendUserFragmentV3Builder builder() {
        return new RecommendUserFragmentV3Builder();
    }

    public static final class RecommendUserFragmentV3Builder
            extends FragmentBuilder<RecommendUserFragmentV3Builder, RecommendUserFragmentV3> {

        public RecommendUserFragmentV3 build() {
            RecommendUserFragmentV3_ fragment_ = new RecommendUserFragmentV3_();
            // The builder's args bundle is attached as is; keys that were never set stay absent,
            // and onCreate keeps the defaults.
            fragment_.setArguments(args);
            return fragment_;
        }

        public RecommendUserFragmentV3Builder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }

        public RecommendUserFragmentV3Builder setNotShowDialog(boolean notShowDialog) {
            args.putBoolean("notShowDialog", notShowDialog);
            return this;
        }
    }
}

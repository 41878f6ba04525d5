/*
 * Subclass used in place of RecommendUserFragmentV4. It copies the platform argument into its
 * field before the parent's onCreate runs, keeps the root view for id lookups, and notifies
 * registered view listeners once the view is created. Instances come from builder(), whose Builder
 * stores setPlatform values in the arguments bundle that the new fragment receives.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.FragmentBuilder;

@RequirePermissions(value = "android.permission.READ_CONTACTS")
public final class RecommendUserFragmentV4_ extends RecommendUserFragmentV4 implements HasViews {

    private View rootView;
    private final OnViewChangedNotifier helper;
    
    public RecommendUserFragmentV4_() {
        helper = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The notifier is made current only while the parent's onCreate runs, and the previous one
        // is restored afterwards.
        OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(helper);
        Bundle args = getArguments();
        // Read before super.onCreate so the parent already sees platform set; a missing key leaves
        // it null.
        if (args != null && args.containsKey("platform")) {
            platform = args.getString("platform");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(scope);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return rootView == null? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = super.onCreateView(inflater, container, bundle);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are notified only after the parent's onViewCreated has shown its dialog.
        helper.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends FragmentBuilder<Builder, RecommendUserFragmentV4> {

        @Override
        public final RecommendUserFragmentV4 build() {
            // build and buildFragment both return a new fragment holding the builder's arguments.
            return buildFragment();
        }
        
        public final RecommendUserFragmentV4 buildFragment() {
            RecommendUserFragmentV4_ fragment = new RecommendUserFragmentV4_();
            fragment.setArguments(args);
            return fragment;
        }

        public final Builder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }

    }

}

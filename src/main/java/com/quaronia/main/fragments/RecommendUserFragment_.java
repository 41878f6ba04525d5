/*
 * Extends RecommendUserFragment with argument handling and root-view tracking. onCreate copies the
 * notShowDialog and platform arguments into the inherited fields before super.onCreate runs. The
 * inflated root is kept for internalFindViewById, and the notifier fires after onViewCreated. The
 * Builder stores both values under the same keys, so builder().withNotShowDialog(true).build()
 * gives a fragment that skips the login dialog and loads at once.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserFragment_
    extends RecommendUserFragment
    implements HasViews
{

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while super.onCreate runs; the earlier notifier
        // is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        Bundle args = getArguments();
        if (args != null) {
            // Absent keys keep the defaults, false and null; the values have to be in place before
            // super.onCreate, and before onViewCreated reads notShowDialog.
            if (args.containsKey("notShowDialog")) {
                notShowDialog = ((boolean) args.getBoolean("notShowDialog"));
            }
            if (args.containsKey("platform")) {
                platform = ((String) args.getString("platform"));
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // There is no root before onCreateView or after onDestroyView, so lookups return null
        // then.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass's onViewCreated, which has already shown the dialog or
        // started loading.
        viewInjector.notifyViewChanged(this);
    }

    public static RecommendUserFragment_.Builder builder() {
        return new RecommendUserFragment_.Builder();
    }

    public final static class Builder
        extends FragmentBuilder<RecommendUserFragment_.Builder, RecommendUserFragment>
    {

        public final RecommendUserFragment build() {
            RecommendUserFragment_ fragment_ = new RecommendUserFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public final Builder withNotShowDialog(boolean notShowDialog) {
            args.putBoolean("notShowDialog", notShowDialog);
            return this;
        }

        public final Builder withPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }

    }

}

/*
 * Extends CampaignFragment with AndroidAnnotations view plumbing. It keeps the root view so
 * internalFindViewById can resolve ids, and it tells listeners registered during onCreate when the
 * view is ready. builder() produces instances: build creates a CampaignFragment_ and sets the
 * builder's arguments on it.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampaignFragment_ extends CampaignFragment
    implements HasViews {

    private View rootView_;
    private final OnViewChangedNotifier builderHolder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // During super.onCreate, this fragment's notifier is made current, so registrations go to
        // builderHolder. The previous notifier is then restored so other components keep theirs.
        OnViewChangedNotifier previousBuilder = OnViewChangedNotifier.replaceNotifier(builderHolder);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBuilder);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null instead of
        // throwing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the parent tears down, so any lookup during teardown already returns
        // null.
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's setup, so listeners see a fully prepared view.
        builderHolder.notifyViewChanged(this);
    }

    public static CampaignFragment_.CampaignFragmentBuilder builder() {
        return new CampaignFragment_.CampaignFragmentBuilder();
    }

    public static final class CampaignFragmentBuilder extends FragmentBuilder<CampaignFragment_.CampaignFragmentBuilder, CampaignFragment> {

        public final CampaignFragment build() {
            CampaignFragment_ fragment_ = new CampaignFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

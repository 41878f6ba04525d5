/*
 * Runs ProfileMedalDetailFragment inside the AndroidAnnotations view lifecycle. onCreate makes
 * this instance's notifier current only while registering this class and running the parent's
 * onCreate, then restores the previous one. onCreateView stores the root that internalFindViewById
 * searches. onViewCreated fires the notifier, whose callback onViewChanged runs the parent's
 * initViews to pad the grid. The nested builder creates this subclass with the collected
 * arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ProfileMedalDetailFragment_ extends ProfileMedalDetailFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier must be restored after super.onCreate; otherwise later
        // registrations elsewhere would land in this fragment's notifier.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public final View internalFindViewById(int id) {
        // There is no root before onCreateView, so lookups return null rather than throwing.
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holder.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Runs after onViewCreated, once recyclerView exists, so the padding set in initViews can
        // be applied.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ProfileMedalDetailFragment> {


        @Override
        public ProfileMedalDetailFragment build() {
            ProfileMedalDetailFragment_ fragment_ = new ProfileMedalDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

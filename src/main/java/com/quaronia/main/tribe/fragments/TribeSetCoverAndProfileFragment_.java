/*
 * Binds the cover and profile step's views by id. onCreate makes this fragment's own
 * OnViewChangedNotifier the current one while the superclass creates, which registers this
 * fragment as a listener. onCreateView keeps the inflated root, and onViewCreated notifies that
 * notifier. The notification leads to onViewChanged, which looks up the description input, name
 * view and cover image and then calls setupViews. The builder returns this subclass with its
 * argument bundle.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.quaronia.common.emoji.NiceEmojiconTextView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeSetCoverAndProfileFragment_ extends TribeSetCoverAndProfileFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is put back afterwards, so objects created later are not registered
        // with this fragment's notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null when no view is inflated, before onCreateView or after onDestroyView.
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
        // The root is cleared first, so lookups after destruction return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here runs onViewChanged only after the view tree exists.
        this.stateHolder.notifyViewChanged((HasViews) this);
    }

    public static CoverAndProfileFragmentBuilder builder() {
        return new CoverAndProfileFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews views) {
        // All three views are assigned before setupViews, which uses nameView, coverImage and
        // descriptionInput without null checks.
        descriptionInput = ((EditText) views.internalFindViewById(R.id.description_input));
        nameView = ((NiceEmojiconTextView) views.internalFindViewById(R.id.name_view_6));
        coverImage = ((ImageView) views.internalFindViewById(R.id.cover_view_3));
        this.setupViews();
    }

    public static final class CoverAndProfileFragmentBuilder extends FragmentBuilder<CoverAndProfileFragmentBuilder, TribeSetCoverAndProfileFragment> {
        public final TribeSetCoverAndProfileFragment build() {
            // Always builds the binding subclass, so the views get wired.
            TribeSetCoverAndProfileFragment_ fragment_ = new TribeSetCoverAndProfileFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

/*
 * Subclass that reads avatarRawUri from the fragment arguments, keeps the inflated root view for
 * view lookups, and attaches the crop-toggle and rotate click listeners and the title bar once the
 * view exists. onCreate registers this fragment with its own OnViewChangedNotifier, and
 * onViewCreated fires it, which leads to onViewChanged. The nested Builder creates instances with
 * the URI stored in the arguments bundle.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import org.androidannotations.api.builder.FragmentBuilder;
import unnamed.CropToggleListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.EditAvatarRotateClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditAvatarFragment_ extends EditAvatarFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The notifier is swapped only for the duration of super.onCreate, so registrations land
        // on this fragment's viewFinder and the previous notifier is restored afterwards.
        final OnViewChangedNotifier previousFinder = OnViewChangedNotifier.replaceNotifier(this.viewFinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        final Bundle arguments = this.getArguments();
        // avatarRawUri must be set before super.onCreate and before onCreateView, which starts
        // loading from it.
        if (arguments != null && arguments.containsKey("avatarRawUri")) {
            this.avatarRawUri = (Uri)arguments.getParcelable("avatarRawUri");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousFinder);
    }

    @Override
    public final View internalFindViewById(final int id) {
        // Returns null before onCreateView has stored the root view and after onDestroyView clears
        // it.
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, viewGroup, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewFinder.notifyViewChanged((HasViews)this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        final View toggleView = finder.internalFindViewById(R.id.crop_view);
        if (toggleView != null) {
            // Listeners are attached only when the view is found; a missing id is skipped
            // silently.
            toggleView.setOnClickListener(new CropToggleListener(this));
        }
        final View rotateView = finder.internalFindViewById(R.id.rotate_view);
        if (rotateView != null) {
            rotateView.setOnClickListener(new EditAvatarRotateClickListener(this));
        }
        // The title bar is set up here, once the views exist, rather than in onCreate.
        this.setupTitleBar();
    }

    public static final class Builder extends FragmentBuilder<Builder, EditAvatarFragment>
    {
        public final EditAvatarFragment build() {
            // The built object is always this subclass, so the argument reading and listener
            // wiring apply to it.
            final EditAvatarFragment_ fragment = new EditAvatarFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public final Builder avatarRawUri(final Uri avatarRawUri) {
            this.args.putParcelable("avatarRawUri", avatarRawUri);
            return this;
        }
    }
}

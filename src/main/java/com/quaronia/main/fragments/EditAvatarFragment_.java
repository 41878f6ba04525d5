package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseFragmentBuilder;
import unnamed.CropToggleListener;
import unnamed.InjectionTarget;
import unnamed.RotateClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class EditAvatarFragment_ extends EditAvatarFragment implements ViewFinder, InjectionTarget {
    private View rootView;
    private final ViewInjector viewFinder = new ViewInjector();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The previous injector is restored after super.onCreate so nested injection goes to the
        // right finder.
        final ViewInjector previousFinder = ViewInjector.swap(this.viewFinder);
        ViewInjector.register((InjectionTarget)this);
        final Bundle arguments = this.getArguments();
        // Read before super.onCreate so avatarRawUri is set by the time onCreateView loads it.
        if (arguments != null && arguments.containsKey("avatarRawUri")) {
            this.avatarRawUri = (Uri)arguments.getParcelable("avatarRawUri");
        }
        super.onCreate(savedInstanceState);
        ViewInjector.swap(previousFinder);
    }

    @Override
    public final View findViewById(final int id) {
        // Returns null before the view exists and after it is destroyed.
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
        this.viewFinder.notifyViews((ViewFinder)this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewsReady(final ViewFinder finder) {
        // Null checks keep wiring from failing when a layout lacks a button.
        final View toggleView = finder.findViewById(2131624798);
        if (toggleView != null) {
            toggleView.setOnClickListener(new CropToggleListener(this));
        }
        final View rotateView = finder.findViewById(2131624797);
        if (rotateView != null) {
            rotateView.setOnClickListener(new RotateClickListener(this));
        }
        this.setupTitleBar();
    }

    public static final class Builder extends BaseFragmentBuilder<Builder, EditAvatarFragment>
    {
        public final EditAvatarFragment build() {
            final EditAvatarFragment_ fragment = new EditAvatarFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public final Builder avatarRawUri(final Uri avatarRawUri) {
            // Same key that onCreate reads back.
            this.args.putParcelable("avatarRawUri", avatarRawUri);
            return this;
        }
    }
}

/*
 * Reads the image uri from the fragment arguments before the parent's onCreate and runs setupTitle
 * once the view is created. onCreate swaps in this fragment's notifier while it reads arguments
 * and registers itself, then restores the previous one. onViewCreated fires that notifier, which
 * calls onViewChanged. The builder stores the uri under EDIT_IMAGE_URI_ARG and returns a new
 * instance carrying those arguments.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class TagAvatarFragment_ extends TagAvatarFragment implements HasViews, OnViewChangedListener {
    public final static String EDIT_IMAGE_URI_ARG = "editImageUri";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside injectArguments reaches viewChangedNotifier only because it is
        // swapped in here and restored afterwards.
        OnViewChangedNotifier previousNotifierListener = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifierListener);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return (rootView == null ? null : ((T) rootView.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void injectArguments(Bundle savedInstanceState) {
        injectFragmentArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static TagAvatarFragment_.FragmentBuilder_ builder() {
        return new TagAvatarFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(EDIT_IMAGE_URI_ARG)) {
                // Set before the parent's onCreate, so setupViews can load it; missing arguments
                // leave imageUri null.
                imageUri = ((Uri) args.getParcelable(EDIT_IMAGE_URI_ARG));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupTitle();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<TagAvatarFragment_.FragmentBuilder_, TagAvatarFragment> {
        @Override
        public TagAvatarFragment build() {
            TagAvatarFragment_ fragment_ = new TagAvatarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagAvatarFragment_.FragmentBuilder_ editImageUri(Uri imageUri) {
            args.putParcelable(EDIT_IMAGE_URI_ARG, imageUri);
            return this;
        }
    }
}

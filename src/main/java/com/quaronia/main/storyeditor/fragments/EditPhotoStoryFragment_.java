/*
 * Subclass that wires the @AfterViews hook of EditPhotoStoryFragment. During onCreate it registers
 * itself with its own view-change notifier, fires that notifier once the view exists, and answers
 * by calling initViews. The builder produces this subclass with the collected arguments.
 * internalFindViewById looks views up in the view returned by the parent's onCreateView.
 */
package com.quaronia.main.storyeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditPhotoStoryFragment_
    extends EditPhotoStoryFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around registration and super.onCreate, so this listener
        // lands on this instance's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the content view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base onViewCreated has set up the sticker list and panels, so initViews
        // runs on fully prepared views.
        notifier.notifyViewChanged(this);
    }

    public static EditPhotoStoryFragment_.Builder builder() {
        return new EditPhotoStoryFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static class Builder
        extends FragmentBuilder<Builder, EditPhotoStoryFragment>
    {

        @Override
        public EditPhotoStoryFragment build() {
            return buildFragment();
        }

        public EditPhotoStoryFragment buildFragment() {
            EditPhotoStoryFragment_ fragment_ = new EditPhotoStoryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

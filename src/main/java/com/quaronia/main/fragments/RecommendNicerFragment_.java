/*
 * AndroidAnnotations subclass of RecommendNicerFragment that supplies its view and runs its
 * @AfterViews hook. During onCreate it makes its own OnViewChangedNotifier current, so
 * registerViewListener subscribes this fragment to it, and then restores the previous one.
 * onViewCreated fires that notifier, which calls onViewChanged and so initViews once the view
 * exists. FragmentBuilder creates instances of this subclass with arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendNicerFragment_
    extends RecommendNicerFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners register with whichever notifier is current, so this one is made current
        // around registration and super.onCreate and the previous one is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the superclass returns no view; the result is kept
        // for internalFindViewById.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_recycler_base, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static RecommendNicerFragment_ .FragmentBuilder builder() {
        return new RecommendNicerFragment_ .FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a view.
        return ((contentView_ == null)?null:contentView_ .findViewById(id));
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<RecommendNicerFragment_ .FragmentBuilder, RecommendNicerFragment >
    {


        @Override
        public RecommendNicerFragment  build() {
            // Builds this subclass rather than the plain fragment, so the view setup and initViews
            // hook run; args carries whatever was set on the builder.
            RecommendNicerFragment_  fragment_ = new RecommendNicerFragment_ ();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

/*
 * Subclass of StoryPlaceholderFragment that ties AndroidAnnotations view lookups and view-changed
 * callbacks to this fragment's root view. onCreate installs its own OnViewChangedNotifier around
 * super.onCreate so registrations made during creation go to it; onCreateView keeps the returned
 * root; onViewCreated notifies the registered listeners once views exist. builder() creates
 * instances carrying the builder's arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryPlaceholderFragment_
    extends StoryPlaceholderFragment
    implements HasViews
{

    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier afterwards keeps any outer notifier in effect for code
        // that runs later.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Before onCreateView the root is null, so lookups return null instead of throwing.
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
        // Notified after super.onViewCreated so listeners run once the parent has finished its own
        // view setup.
        annotationHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, StoryPlaceholderFragment>
    {


        @Override
        public StoryPlaceholderFragment build() {
            StoryPlaceholderFragment_ fragment_ = new StoryPlaceholderFragment_();
            // Returns the subclass so the notifier wiring above applies; args are the arguments
            // collected by FragmentBuilder.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

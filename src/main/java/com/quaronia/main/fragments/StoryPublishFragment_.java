/*
 * Extends StoryPublishFragment with the AndroidAnnotations view hooks. onCreate installs this
 * instance's OnViewChangedNotifier around the parent's creation. onCreateView keeps the parent's
 * root view for id lookups, and onViewCreated then notifies that the views are ready. The nested
 * builder creates instances of this subclass with the builder's arguments set.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryPublishFragment_ extends StoryPublishFragment implements HasViews {

    private View contentView;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so the swap covers only this
        // fragment's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        StoryPublishFragment_.this.restoreArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    /**
     * Has nothing to read, so the call in onCreate has no effect.
     */
    private void restoreArguments(Bundle state) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's onViewCreated, so registered view callbacks see the
        // fully set-up view.
        injectionHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StoryPublishFragment> {
        @Override
        public StoryPublishFragment build() {
            // Builds this subclass rather than StoryPublishFragment itself, so the hooks above
            // take effect.
            StoryPublishFragment_ fragment_ = new StoryPublishFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Subclass that connects EditVideoStoryFragment to the AndroidAnnotations view notifier. During
 * onCreate it installs its own OnViewChangedNotifier and registers itself on it, then restores the
 * previous notifier. onCreateView keeps the inflated root for internalFindViewById, and
 * onViewCreated fires the notifier, which calls initViews once the views exist. VideoStoryBuilder
 * returns instances of this subclass carrying the builder's arguments.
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

public final class EditVideoStoryFragment_
    extends EditVideoStoryFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap keeps the registration on this fragment's own notifier; the previous one is put
        // back after super.onCreate.
        OnViewChangedNotifier injectionHelperInOnCreate = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injectionHelperInOnCreate);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = result;
        return result;
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static EditVideoStoryFragment_.VideoStoryBuilder builder() {
        return new EditVideoStoryFragment_.VideoStoryBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews runs here, after onCreateView has bound the views it reads.
        initViews();
    }

    public static class VideoStoryBuilder
        extends FragmentBuilder<VideoStoryBuilder, EditVideoStoryFragment>
    {


        @Override
        public EditVideoStoryFragment build() {
            return newFragment();
        }

        public EditVideoStoryFragment newFragment() {
            EditVideoStoryFragment_ EditVideoStoryFragment_ = new EditVideoStoryFragment_();
            EditVideoStoryFragment_ .setArguments(this.args);
            return EditVideoStoryFragment_;
        }

    }

}

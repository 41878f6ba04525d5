/*
 * Binds the tag step's views by id. onCreate makes this fragment's own OnViewChangedNotifier the
 * current one while the superclass creates, which registers this fragment as a listener.
 * onCreateView keeps the inflated root, and onViewCreated notifies. That reaches onViewChanged,
 * which looks up the three tag slots, the add button and the input, then calls setupViews. The
 * builder returns this subclass with its argument bundle.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeSetTagsFragment_ extends TribeSetTagsFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Restoring the earlier notifier afterwards keeps objects created later from registering
        // with this fragment.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null when no root is held, before inflation or after destruction.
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
        // The root is cleared before the superclass tears down, so later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the superclass means the views are looked up only once the tree is
        // inflated.
        this.stateHolder.notifyViewChanged((HasViews) this);
    }

    public static SetTagsFragmentBuilder newBuilder() {
        return new SetTagsFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews views) {
        // All five views are assigned before setupViews, which attaches listeners to each of them
        // without null checks.
        secondTagView = ((TextView) views.internalFindViewById(R.id.second_tag_view));
        firstTagView = ((TextView) views.internalFindViewById(R.id.first_tag_view));
        tagInput = ((EditText) views.internalFindViewById(R.id.tag_input));
        addTagView = ((TextView) views.internalFindViewById(R.id.add_tag_view));
        thirdTagView = ((TextView) views.internalFindViewById(R.id.third_tag_view));
        this.setupViews();
    }

    public static final class SetTagsFragmentBuilder extends FragmentBuilder<SetTagsFragmentBuilder, TribeSetTagsFragment> {
        public final TribeSetTagsFragment build() {
            // Always builds the binding subclass, so its views get wired.
            TribeSetTagsFragment_ fragment_ = new TribeSetTagsFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

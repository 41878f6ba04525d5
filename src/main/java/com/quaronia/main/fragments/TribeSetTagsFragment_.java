/*
 * Subclass of the tags screen that binds its five views through the androidannotations notifier.
 * During onCreate, injectorHelper is the current notifier while this fragment registers as its
 * listener, and then the earlier notifier is restored. onCreateView keeps the inflated root for
 * internalFindViewById. onViewCreated makes the helper call onViewChanged, which looks up the four
 * tag TextViews and the input field in the current root and then runs setupViews. The nested
 * builder creates this subclass with the builder's arguments, so the binding is in place for any
 * fragment it builds.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class TribeSetTagsFragment_ extends TribeSetTagsFragment
        implements HasViews, OnViewChangedListener {
    private View rootView;

    private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();

    public static TribeSetTagsBuilder builder() {
        return createBuilder();
    }

    public static TribeSetTagsBuilder createBuilder() {
        return new TribeSetTagsBuilder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier swap = OnViewChangedNotifier.replaceNotifier(this.injectorHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(swap);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews provider) {
        // Every field must be assigned before setupViews, which attaches listeners to all of them;
        // a missing id would leave a null field.
        this.addTagView = (TextView) provider.internalFindViewById(R.id.textview_tag4);
        this.tagView2 = (TextView) provider.internalFindViewById(R.id.textview_tag2);
        this.tagView1 = (TextView) provider.internalFindViewById(R.id.textview_tag1);
        this.tagInput = (EditText) provider.internalFindViewById(R.id.input_tag);
        this.tagView3 = (TextView) provider.internalFindViewById(R.id.textview_tag3);
        this.setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so lookups after the view is destroyed return null rather than views from the
        // old layout.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when rootView is set, so onViewChanged binds the new
        // views.
        this.injectorHelper.notifyViewChanged(this);
    }

    public static final class TribeSetTagsBuilder extends FragmentBuilder<TribeSetTagsBuilder, TribeSetTagsFragment> {
        /**
         * Returns the subclass so the view binding runs; the builder's argument bundle is attached
         * first.
         */
        public final TribeSetTagsFragment build() {
            TribeSetTagsFragment_ tribeSetTagsFragment_ = new TribeSetTagsFragment_();
            tribeSetTagsFragment_.setArguments(this.args);
            return tribeSetTagsFragment_;
        }
    }
}

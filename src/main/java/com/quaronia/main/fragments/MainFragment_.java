package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of MainFragment built by builder(): hands the builder's tab index on to MainFragment's
 * own argument. Create it through builder() so this subclass is the instance that runs.
 */
@RequirePermissions(value = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
public final class MainFragment_
extends MainFragment
implements HasViews, OnViewChangedListener {

    public static final String FRAGMENT_INDEX_ARG = "fragmentIndex";
    public static final String TAB_INDEX_ARG = "tabIndex";
    private View contentView_;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewInjector is the current notifier while injectArguments and super.onCreate run, so
        // registerListener attaches this fragment to it. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Arguments are read before super.onCreate, so fragmentIndex and tabIndex already hold the
        // passed values when the parent's onCreate runs.
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView has stored the root view return null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void injectArguments(Bundle savedInstanceState) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This reaches onViewChanged only after super.onViewCreated has
        // finished.
        viewInjector.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // MainFragment reads its tab from its own key in onCreate, which runs after this; the
        // builder's tabIndex is handed on under that key. MainFragment has no fragment index.
        if (args != null) {
            if (args.containsKey(TAB_INDEX_ARG)) {
                args.putInt(KEY_TAB_INDEX, args.getInt(TAB_INDEX_ARG));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // MainFragment sets its views up itself in onViewCreated.
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MainFragment> {

        @Override
        public MainFragment build() {
            MainFragment_ fragment_ = new MainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ fragmentIndex(int fragmentIndex) {
            args.putInt(FRAGMENT_INDEX_ARG, fragmentIndex);
            return this;
        }

        public FragmentBuilder_ tabIndex(int tabIndex) {
            args.putInt(TAB_INDEX_ARG, tabIndex);
            return this;
        }

    }
}

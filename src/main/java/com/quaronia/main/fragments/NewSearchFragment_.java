/*
 * Subclass of NewSearchFragment that carries the AndroidAnnotations wiring. onCreate makes its own
 * view-change notifier current, reads pageType and blockHotUser from the arguments and restores
 * the previous notifier. onCreateView keeps the root view, and onViewCreated then fires
 * onViewChanged, which binds listView and progressBar and calls initViews.
 * NewSearchFragmentBuilder writes the same argument keys that readArguments looks for.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewSearchFragment_ extends NewSearchFragment implements HasViews, OnViewChangedListener {

    /**
     * These keys must match what NewSearchFragmentBuilder writes; a different key leaves the field
     * at its default.
     */
    public static final String ARG_PAGE_TYPE = "pageType";
    public static final String ARG_BLOCK_HOT_USER = "isBlockHotUser";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();

    }

    private void readArguments() {
        Bundle args = getArguments();
        // Missing arguments leave the defaults, 0 (PAGE_USER) and false.
        if (null != args) {
            if (args.containsKey(ARG_PAGE_TYPE)) {
                pageType = args.getInt(ARG_PAGE_TYPE);
            }
            if (args.containsKey(ARG_BLOCK_HOT_USER)) {
                blockHotUser = args.getBoolean(ARG_BLOCK_HOT_USER);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        this.progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressbar));
        // initViews runs here, after both views are bound, so it can use listView safely.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only while initAnnotations registers the fragment, and the
        // previous one is restored afterwards so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, when rootView is already set from onCreateView and
        // lookups can find the views.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static NewSearchFragmentBuilder builder() {
        return new NewSearchFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or if it returned null, every lookup gives null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class NewSearchFragmentBuilder extends FragmentBuilder<NewSearchFragmentBuilder, NewSearchFragment> {

        /**
         * A new NewSearchFragment_ is returned every time, carrying the Bundle filled by the
         * setter methods.
         */
        @Override
        public NewSearchFragment build() {
            NewSearchFragment_ fragment_ = new NewSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public NewSearchFragmentBuilder blockHotUser(boolean blockHotUser) {
            args.putBoolean(ARG_BLOCK_HOT_USER, blockHotUser);
            return this;
        }

        public NewSearchFragmentBuilder pageType(int pageType) {
            args.putInt(ARG_PAGE_TYPE, pageType);
            return this;
        }
    }


}

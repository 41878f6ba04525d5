/*
 * Extends ResaleFragment with argument reading, view binding and a builder. onCreate registers
 * this fragment as a view-change listener and copies the type and tips arguments into the
 * inherited fields. After the view is created, onViewChanged binds the progress bar and empty text
 * view and then calls initViews. Fragments should be made through builder() so the arguments
 * bundle is set before onCreate reads it.
 */
package com.quaronia.main.shop.myniceresale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ResaleFragment_ extends ResaleFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and readArguments.
     */
    public static final String KEY_TYPE = "type";

    public static final String KEY_TIPS = "tips";

    /**
     * Set in onCreateView. It stays null before then, and view lookups return null during that
     * time.
     */
    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void setupFragment(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState_) {
        // This notifier is installed only while setup runs, so the registration reaches it. The
        // previous notifier is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier_);
        setupFragment(savedInstanceState_);
        super.onCreate(savedInstanceState_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void readArguments() {
        // A missing key leaves the field unchanged, and a key stored with a null value sets it to
        // null.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEY_TYPE)) {
                type = args.getString(KEY_TYPE);
            }
            if (args.containsKey(KEY_TIPS)) {
                tips = args.getString(KEY_TIPS);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container_,
            Bundle savedInstanceState_) {
        // Uses the parent's view if it returns one. Otherwise it inflates fragment_resale without
        // attaching it to the container.
        rootView = super.onCreateView(inflater_, container_, savedInstanceState_);
        if (rootView == null) {
            rootView = inflater_.inflate(R.layout.fragment_resale, container_, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the view exists, so the lookups in onViewChanged find real
        // views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ResaleFragmentBuilder builder() {
        return new ResaleFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are bound before initViews runs, because initViews sets the empty view's text.
        emptyTextView = (TextView) hasViews.internalFindViewById(R.id.none);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.resale_progress);
        initViews();
    }

    public static class ResaleFragmentBuilder extends
            FragmentBuilder<ResaleFragmentBuilder, ResaleFragment> {

        @Override
        public ResaleFragment build() {
            // The arguments are attached before the fragment is returned, so readArguments sees
            // them in onCreate.
            ResaleFragment_ fragment_ = new ResaleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ResaleFragmentBuilder tips(String tips) {
            args.putString(ResaleFragment_.KEY_TIPS, tips);
            return this;
        }

        public ResaleFragmentBuilder type(String type) {
            args.putString(ResaleFragment_.KEY_TYPE, type);
            return this;
        }
    }
}

/*
 * Adds view binding to a fragment that shows a single view pager. During creation it installs its
 * own OnViewChangedNotifier and registers itself there, then restores the previous notifier. After
 * the view exists, that notifier calls back onViewChanged, which looks up the pager and runs
 * initViews. The Builder creates this subclass rather than the parent, so that wiring takes
 * effect.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CreateLiveFmFragment_ extends CreateLiveFmFragment
    implements  HasViews, OnViewChangedListener
{


    /**
     * Notifier private to this instance. It is installed as the current one only while onCreate
     * runs, so the listener registered there lands in this fragment's notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Root of the fragment's view. It is null until onCreateView returns, and internalFindViewById
     * depends on it.
     */
    private View rootView;

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (ScrollableViewPager) hasViews.internalFindViewById(R.id.viewPager);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier. The static registration in initViewChangedListener
        // then attaches to it, and the line after super.onCreate restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent supplies no view, so the fallback layout is inflated. attachToRoot is false
        // because the fragment machinery adds the view to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_create_livefm, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so the pager is bound and initViews runs only after the whole
        // hierarchy exists.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static CreateLiveFmFragment_.Builder newBuilder() {
        return new CreateLiveFmFragment_.Builder();
    }

    private void initViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for any id while no view exists.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<CreateLiveFmFragment_.Builder, CreateLiveFmFragment> {
        @Override
        public CreateLiveFmFragment build() {
            // Builds this subclass so the notifier wiring runs, and hands it the argument bundle
            // collected through the builder's setters.
            CreateLiveFmFragment_ fragment_ = new CreateLiveFmFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

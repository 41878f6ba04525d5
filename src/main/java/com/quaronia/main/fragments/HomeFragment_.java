/*
 * Binds HomeFragment's views and creates it through a builder. onCreate installs its own notifier
 * so the listener registered in initInjection goes there, then restores the previous one. After
 * the view is created, onViewChanged looks up the tab layout and pager and calls initViews.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = null;
        view = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_home when the parent returns no view; the root is kept
        // for internalFindViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
        }
        rootView = view;
        return view;
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be found before initViews runs, since it uses them without null checks.
        tabLayout = (ScrollableTabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        viewPager = (ScrollableViewPager) hasViews
                .internalFindViewById(R.id.view_pager);
        initViews();
    }

    /**
     * Has no argument setters of its own; build passes whatever arguments were collected to a new
     * HomeFragment_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeFragment> {

        @Override
        public HomeFragment build() {
            HomeFragment_ fragment = new HomeFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

}

/*
 * Binds the indicator and view pager of SelectOrderFragment by id, then runs its initViews.
 * onCreate registers with this instance's notifier around super.onCreate. onCreateView keeps the
 * root view, inflating fragment_select_order if the superclass supplies none. onViewCreated fires
 * the notifier, which calls onViewChanged to look up both views inside that root. The builder
 * returns this subclass with the given arguments.
 */
package com.quaronia.main.shop.kf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectOrderFragment_ extends SelectOrderFragment implements HasViews, OnViewChangedListener {

    /**
     * Search root for internalFindViewById; null before onCreateView.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static SelectOrderFragmentBuilder builder() {
        return new SelectOrderFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap-register-restore order ties registration to this instance's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback inflation with attachToRoot false; the fragment manager attaches the view.
            rootView = inflater.inflate(R.layout.fragment_select_order, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that the root view exists, so the lookups below can succeed.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null:(T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set before initViews, which uses them right away.
        indicator = (IndicatorLayout) hasViews.internalFindViewById(R.id.indicator);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
        initViews();
    }

    public static class SelectOrderFragmentBuilder extends FragmentBuilder<SelectOrderFragmentBuilder, SelectOrderFragment> {

        @Override
        public SelectOrderFragment build() {
            // The subclass is built so the binding above runs; the caller sees only the base type.
            SelectOrderFragment_ fragment_ = new SelectOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Adds view binding to NotificationFragment through the AndroidAnnotations OnViewChangedNotifier.
 * onCreate registers this fragment with its own notifier, and onCreateView keeps the root view so
 * internalFindViewById can search it. onViewCreated then fires the notifier, which runs
 * onViewChanged to fill the parent's view fields, attach the three tab click listeners and call
 * setupViewPager. onDestroyView drops the root, so lookups return null once the view is gone.
 * Instances come from builder(), whose build() attaches the builder's arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.UnderlinePageIndicator;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import unnamed.AllTabClickListener;
import unnamed.NotificationTabClickListener;
import unnamed.PraiseTabClickListener;

public final class NotificationFragment_ extends NotificationFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    /**
     * Owned by this instance, it holds the listeners registered during onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping the current notifier makes the registration below land in viewHelper, and
        // restoring the previous one afterwards limits the swap to this onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Gives null before onCreateView has run and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared first so no lookup during teardown reaches the destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has stored the root, so the lookups in onViewChanged can
        // find the views.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // These fields belong to NotificationFragment, and any lookup returns null when the id is
        // absent from the layout.
        allTabText = ((TextView) finder.internalFindViewById(R.id.all_text));
        praiseTabText = ((TextView) finder.internalFindViewById(R.id.praise_text));
        allTabLayout = ((RelativeLayout) finder.internalFindViewById(R.id.all_tab));
        viewPager = ((ViewPager) finder.internalFindViewById(R.id.horizontalScrollView));
        notificationTabLayout = ((RelativeLayout) finder.internalFindViewById(R.id.notification_tab));
        praise_tab = ((RelativeLayout) finder.internalFindViewById(R.id.praise_tab));
        pageIndicator = ((UnderlinePageIndicator) finder.internalFindViewById(R.id.pager_indicator));
        notificationTabText = ((TextView) finder.internalFindViewById(R.id.notification_text));

        // Null checks let a layout that lacks a tab skip its click listener instead of failing.
        if (allTabLayout != null) {
            allTabLayout.setOnClickListener(new AllTabClickListener(this));
        }
        if (notificationTabLayout != null) {
            notificationTabLayout.setOnClickListener(new NotificationTabClickListener(this));
        }
        if (praise_tab != null) {
            praise_tab.setOnClickListener(new PraiseTabClickListener(this));
        }
        // Called only after every field is assigned, so the pager setup sees the bound views.
        setupViewPager();
    }

    public static final class FragmentBuilder extends
            org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, NotificationFragment> {

        /**
         * Returns the subclass so the binding above takes effect, carrying the arguments collected
         * by the base builder.
         */
        public final NotificationFragment build() {
            NotificationFragment_ fragment_ = new NotificationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

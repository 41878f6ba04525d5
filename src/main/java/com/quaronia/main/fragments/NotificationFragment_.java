package com.quaronia.main.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.viewpagerindicator.UnderlinePageIndicator;

import unnamed.ActivityInjectListener;
import unnamed.ActivityInjector;
import unnamed.FragmentBuilderBase;
import unnamed.ViewFinder;
import unnamed.AllTabClickListener;
import unnamed.NotificationTabClickListener;
import unnamed.PraiseTabClickListener;

/**
 * Binds views and tab click listeners to the parent's fields. Creating it through builder()
 * ensures that binding runs.
 */
public final class NotificationFragment_ extends NotificationFragment
        implements ViewFinder, ActivityInjectListener {

    private View rootView;

    private final ActivityInjector viewHelper = new ActivityInjector();

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This injector is current only around super.onCreate. The previous one is restored
        // afterwards, so registering here does not change the injector seen elsewhere.
        ActivityInjector previousViewHelper = ActivityInjector.replaceCurrent(viewHelper);
        ActivityInjector.register(this);
        super.onCreate(savedInstanceState);
        ActivityInjector.replaceCurrent(previousViewHelper);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then find
        // nothing.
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
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewsInjected finds views through a non-null rootView.
        viewHelper.notifyViewsInjected((ViewFinder) this);
    }

    @Override
    public final void onViewsInjected(ViewFinder finder) {
        allTabText = ((TextView) finder.findViewById(R.id.all_text));
        praiseTabText = ((TextView) finder.findViewById(R.id.praise_text));
        allTabLayout = ((RelativeLayout) finder.findViewById(R.id.all_tab));
        viewPager = ((ViewPager) finder.findViewById(R.id.horizontalScrollView));
        notificationTabLayout = ((RelativeLayout) finder.findViewById(R.id.notification_tab));
        praise_tab = ((RelativeLayout) finder.findViewById(R.id.praise_tab));
        pageIndicator = ((UnderlinePageIndicator) finder.findViewById(R.id.pager_indicator));
        notificationTabText = ((TextView) finder.findViewById(R.id.notification_text));

        // Listeners are attached only to tabs present in the layout.
        if (allTabLayout != null) {
            allTabLayout.setOnClickListener(new AllTabClickListener(this));
        }
        if (notificationTabLayout != null) {
            notificationTabLayout.setOnClickListener(new NotificationTabClickListener(this));
        }
        if (praise_tab != null) {
            praise_tab.setOnClickListener(new PraiseTabClickListener(this));
        }
        // This comes last because it uses the pager, the indicator and the tab texts assigned
        // above.
        setupViewPager();
    }

    public static final class FragmentBuilder extends
            FragmentBuilderBase<FragmentBuilder, NotificationFragment> {

        public final NotificationFragment build() {
            NotificationFragment_ fragment_ = new NotificationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Fragment subclass that inflates the discover layout when the parent supplies no view. After the
 * view is created, it binds the parent's view fields and click handlers, then calls initViews.
 * During onCreate it briefly installs its own notifier so it registers as the listener, then
 * restores the previous one. onViewCreated fires that notifier, so the binding runs again whenever
 * the view is recreated. internalFindViewById searches only the stored root view. The nested
 * builder creates instances carrying the collected arguments.
 */
package com.quaronia.main.shop.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuDiscoverFragment_
        extends SkuDiscoverFragment
        implements HasViews, OnViewChangedListener {

    /**
     * The view returned from onCreateView, and the only place id lookups search.
     */
    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout's view type for that id. A wrong type throws, and a missing
        // id leaves the field null.
        this.mainView = (ViewGroup) hasViews.internalFindViewById(R.id.main_view);
        this.appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.app_bar_layout);
        this.bgContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_bg_container);
        this.bgSkinImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_bg_skin);
        this.tabLayout = (ScrollableTabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        this.searchTextView = (DrawableCenterTextView) hasViews.internalFindViewById(R.id.tv_search);
        this.calendarButton = (LinearLayout) hasViews.internalFindViewById(R.id.btn_calendar);
        this.categoryIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_category);
        this.categoryText = (TextView) hasViews.internalFindViewById(R.id.tv_category);
        this.calendarIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_calendar);
        this.calendarText = (TextView) hasViews.internalFindViewById(R.id.tv_calendar);
        this.viewPager = (ScrollableViewPager) hasViews.internalFindViewById(R.id.view_pager);
        this.mainFrame = (FrameLayout) hasViews.internalFindViewById(R.id.sku_main_frame);

        // The category button is not kept in a field; only its click handler is set.
        android.view.View view_btn_category = hasViews.internalFindViewById(R.id.btn_category);

        // The null checks let a layout without one of these views still bind the rest.
        if (this.calendarButton != null) {
            this.calendarButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SkuDiscoverFragment_.this.onCalendarClick();
                }
            });
        }
        if (view_btn_category != null) {
            view_btn_category.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SkuDiscoverFragment_.this.onCategoryClick();
                }
            });
        }
        if (this.searchTextView != null) {
            this.searchTextView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SkuDiscoverFragment_.this.onSearchClick();
                }
            });
        }
        {
            // initViews runs last, after every field is assigned and the handlers are set, so it
            // can rely on them.
            this.initViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so the registration in registerViewChangeListener binds
        // to this fragment's notifier and the old one can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it provides one. Otherwise the discover layout is
        // inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_discover_sku, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the parent's onViewCreated, so the fields are rebound on each view
        // recreation, such as a return from the back stack.
        notifier.notifyViewChanged(this);
    }

    public static SkuDiscoverFragment_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Before onCreateView has stored a root, every lookup returns null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Builds a new fragment with the arguments collected through the FragmentBuilder setters.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<SkuDiscoverFragment_.FragmentBuilder_, SkuDiscoverFragment> {

        @Override
        public SkuDiscoverFragment build() {
            SkuDiscoverFragment_ fragment_ = new SkuDiscoverFragment_();
            // Arguments are attached before the instance is returned, so they are in place before
            // the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

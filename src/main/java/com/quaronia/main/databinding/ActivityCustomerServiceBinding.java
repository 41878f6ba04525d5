/*
 * Binds the ten required views of the activity_customer_service layout to typed fields through the
 * usual inflate-then-bind path. The views include a title bar, an app bar, a SegmentController tab
 * strip and a ViewPager. bind looks each one up by id in a fixed order and, at the first one
 * missing, throws a NullPointerException naming it. The root is not stored under a second name
 * here; it is reachable only through getRoot.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

public final class ActivityCustomerServiceBinding implements ViewBinding {
    /**
     * Set from rootView cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llSelfService;

    @NonNull
    public final LinearLayout llSelfServiceList;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final SegmentController segTab;

    @NonNull
    public final TextView tvSelfServiceTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager vpContent;

    /**
     * Private, so bind is the only way to get an instance, and every argument it passes has been
     * checked for null.
     */
    private ActivityCustomerServiceBinding(@NonNull LinearLayout rootLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivBack,
            @NonNull ImageView ivSearch, @NonNull LinearLayout llSelfService,
            @NonNull LinearLayout llSelfServiceList, @NonNull RelativeLayout rlTitleBar,
            @NonNull SegmentController segTab, @NonNull TextView tvSelfServiceTitle,
            @NonNull TextView tvTitle, @NonNull ViewPager vpContent) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.llSelfService = llSelfService;
        this.llSelfServiceList = llSelfServiceList;
        this.rlTitleBar = rlTitleBar;
        this.segTab = segTab;
        this.tvSelfServiceTitle = tvSelfServiceTitle;
        this.tvTitle = tvTitle;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; the parent only shapes the root's layout params, and the
        // attach is done by hand below.
        View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
        // Attaching requires a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a break leaves the block it names the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll_self_service;
            LinearLayout llSelfService = ViewBindings.findChildViewById(rootView, id);
            if (llSelfService == null) {
                break missingId;
            }

            id = R.id.ll_self_service_list;
            LinearLayout llSelfServiceList = ViewBindings.findChildViewById(rootView, id);
            if (llSelfServiceList == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.seg_tab;
            // Typed as the app's own SegmentController; a view with this id but another type
            // throws ClassCastException at this assignment.
            SegmentController segTab = ViewBindings.findChildViewById(rootView, id);
            if (segTab == null) {
                break missingId;
            }

            id = R.id.tv_self_service_title;
            TextView tvSelfServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelfServiceTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_content;
            // Typed as the AndroidX ViewPager, the one imported here.
            ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // This is the only cast of the root in this bind, so a root that is not a LinearLayout
            // throws ClassCastException here, after all ten lookups have succeeded.
            return new ActivityCustomerServiceBinding((LinearLayout) rootView, appBarLayout, ivBack,
                    ivSearch, llSelfService, llSelfServiceList, rlTitleBar, segTab,
                    tvSelfServiceTitle, tvTitle, vpContent);
        }
        // For example, if app_bar_layout is missing, the first check breaks out with id still set
        // to R.id.app_bar_layout, and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

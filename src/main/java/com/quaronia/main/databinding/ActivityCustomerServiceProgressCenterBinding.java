/*
 * Binds the two required views of the activity_customer_service_progress_center layout, a
 * SegmentController and a ViewPager, under a LinearLayout root. bind looks up tab_layout and then
 * vp_content, and throws a NullPointerException naming the first one that is missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

public final class ActivityCustomerServiceProgressCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final SegmentController tabLayout;

    @NonNull
    public final ViewPager vpContent;

    private ActivityCustomerServiceProgressCenterBinding(@NonNull LinearLayout rootLayout,
            @NonNull SegmentController tabLayout, @NonNull ViewPager vpContent) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCustomerServiceProgressCenterBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerServiceProgressCenterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done separately below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_customer_service_progress_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerServiceProgressCenterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so when both views are absent, the error names tab_layout.
            id = R.id.tab_layout;
            SegmentController tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both lookups
            // have succeeded.
            return new ActivityCustomerServiceProgressCenterBinding((LinearLayout) rootView,
                    tabLayout, vpContent);
        }
        // Resolves the failed id to its resource name, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

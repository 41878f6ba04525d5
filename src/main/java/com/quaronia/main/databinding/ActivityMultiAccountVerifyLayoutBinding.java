/*
 * Binds the activity_multi_account_verify_layout tree, which has one required child, a FrameLayout
 * under R.id.fragment. The root fills both rootLayout and contentLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Holds two references into one tree and no other state.
 */
public final class ActivityMultiAccountVerifyLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Same object as the private root, so changes made through this field show through getRoot().
     */
    @NonNull
    public final RelativeLayout contentLayout;

    private ActivityMultiAccountVerifyLayoutBinding(@NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMultiAccountVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultiAccountVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_multi_account_verify_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the fragment ID when that child is absent among
     * rootView's descendants.
     */
    @NonNull
    public static ActivityMultiAccountVerifyLayoutBinding bind(@NonNull View rootView) {
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment);
        if (fragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(R.id.fragment);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root view itself also serves as the content layout.
        RelativeLayout contentLayout = (RelativeLayout) rootView;

        // Passing contentLayout twice gives the root and the content layout one identity; a
        // non-RelativeLayout root fails at the cast above.
        return new ActivityMultiAccountVerifyLayoutBinding(contentLayout, fragmentContainer,
            contentLayout);
    }
}

/*
 * Wraps the activity_customer_service_search layout, whose root is a FrameLayout with no child
 * looked up by id. bind only checks the root and casts it, so both fields end up holding that same
 * FrameLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ActivityCustomerServiceSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout rootContainer;

    private ActivityCustomerServiceSearchBinding(@NonNull FrameLayout rootLayout,
            @NonNull FrameLayout rootContainer) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCustomerServiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerServiceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_customer_service_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerServiceSearchBinding bind(@NonNull View rootView) {
        // No lookup here dereferences rootView, so this explicit check makes a null root fail at
        // once, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any FrameLayout root passes, whatever its children; any other view type throws
        // ClassCastException here.
        FrameLayout rootContainer = (FrameLayout) rootView;

        // The root object fills both the private field behind getRoot and rootContainer.
        return new ActivityCustomerServiceSearchBinding(rootContainer, rootContainer);
    }
}

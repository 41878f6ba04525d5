/*
 * Binds the item_ensure_list_title layout: a RelativeLayout root with two TextViews found by
 * tv_left_title and tv_right_title. The inflate overloads create the views and defer to bind. bind
 * resolves the left view before the right one and builds the binding only when both exist, so
 * neither field is ever null on a constructed instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemEnsureListTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView leftTitle;

    @NonNull
    public final TextView rightTitle;

    private ItemEnsureListTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView leftTitle, @NonNull TextView rightTitle) {
        this.rootView = rootView;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEnsureListTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent;
        // attaching is then done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ensure_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEnsureListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEnsureListTitleBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            // The left title is checked first, so a layout missing both titles reports
            // tv_left_title; if only the right one is absent, id ends at R.id.tv_right_title.
            id = R.id.tv_left_title;
            TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
            if (leftTitle == null) {
                break missingId;
            }

            id = R.id.tv_right_title;
            TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
            if (rightTitle == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast fails with ClassCastException for a
            // root that is not a RelativeLayout.
            return new ItemEnsureListTitleBinding((RelativeLayout) rootView, leftTitle, rightTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

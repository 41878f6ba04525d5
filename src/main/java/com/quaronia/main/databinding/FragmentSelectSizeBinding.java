/*
 * Wraps an inflated fragment_select_size layout in an object whose fields point straight at its
 * grid view and close icon, under a RelativeLayout root. Both inflate overloads inflate the layout
 * and pass the result to bind, and bind can also be called on a view inflated elsewhere. bind
 * either returns an instance with every field set or throws, so code holding an instance never
 * meets a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentSelectSizeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Private, so bind is the only way to get an instance; it keeps the view references it is
     * given.
     */
    private FragmentSelectSizeBinding(@NonNull RelativeLayout rootLayout,
            @NonNull GridView gridView, @NonNull ImageView closeIcon) {
        this.rootLayout = rootLayout;
        this.gridView = gridView;
        this.closeIcon = closeIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSelectSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout parameters
        // for that parent without adding it. The add happens below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_select_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectSizeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // A failed lookup breaks past the return with id still holding the id that failed. With gv
        // found and iv_close absent, id is R.id.iv_close and the exception names that entry.
        missingId: {
            id = R.id.gv;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            return new FragmentSelectSizeBinding((RelativeLayout) rootView, gridView, closeIcon
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_select_size_dialog layout to a grid view and a close icon under a
 * RelativeLayout root, using the same ids gv and iv_close as the select-size layout. Either
 * inflate overload inflates the layout and passes the root to bind. bind resolves the children in
 * order and builds the instance only once both are found; otherwise it throws.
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

public final class FragmentSelectSizeDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final ImageView closeIcon;

    private FragmentSelectSizeDialogBinding(@NonNull RelativeLayout rootLayout,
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
    public static FragmentSelectSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only after the inflater has used parent to choose its layout
        // parameters, and it is never added when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_select_size_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectSizeDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // gv is checked before iv_close, so when both are absent only gv appears in the message.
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

            // A root that is not a RelativeLayout fails this cast with ClassCastException after
            // both lookups have passed.
            return new FragmentSelectSizeDialogBinding((RelativeLayout) rootView, gridView,
                    closeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

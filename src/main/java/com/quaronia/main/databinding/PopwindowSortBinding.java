/*
 * Binds the popwindow_sort layout by inflating it straight into a required parent and then using
 * that parent as the binding root. bind finds recycler_view and translate_view beneath the given
 * root and throws a NullPointerException naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PopwindowSortBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever parent was passed to inflate, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View translateView;

    private PopwindowSortBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
                                 @NonNull View translateView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.translateView = translateView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowSortBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this overload attaches the inflated content to parent, and its
        // return value is not used. bind then searches parent itself.
        inflater.inflate(R.layout.popwindow_sort, parent);
        return bind(parent);
    }

    @NonNull
    public static PopwindowSortBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.translate_view;
            View translateView = ViewBindings.findChildViewById(rootView, id);
            if (translateView == null) {
                break missingId;
            }

            // The root is passed on without a cast, so bind accepts any View as the root.
            return new PopwindowSortBinding(rootView, recyclerView, translateView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

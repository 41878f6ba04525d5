/*
 * Binds the popup_trend_size layout, a RelativeLayout root holding one RecyclerView found by
 * rv_size. bind throws a NullPointerException naming that id if it is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PopupTrendSizeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only child kept. The view at rv_size must be a RecyclerView or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final RecyclerView rvSize;

    private PopupTrendSizeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvSize) {
        this.rootView = rootView;
        this.rvSize = rvSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTrendSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTrendSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated detached so that bind gets the layout root; attaching afterwards needs parent
        // to be non-null.
        View root = inflater.inflate(R.layout.popup_trend_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTrendSizeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_size;
            RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
            if (rvSize == null) {
                break missingId;
            }

            return new PopupTrendSizeBinding((RelativeLayout) rootView, rvSize);
        }
        // getResourceName converts the numeric id into its package:id/name form, so the message is
        // the fixed prefix followed by that name for rv_size.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

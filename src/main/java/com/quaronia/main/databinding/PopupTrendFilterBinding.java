/*
 * Binds the popup_trend_filter layout. inflate builds a RelativeLayout tree, optionally adds it to
 * parent, and passes it to bind, which looks up six child views in a fixed order. The first id
 * bind cannot find stops the search and is named in a NullPointerException, so no binding exists
 * with a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PopupTrendFilterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final RelativeLayout rlContent;

    /**
     * rvSize and rvType are separate RecyclerView instances, each found by its own id, and bind
     * checks rv_size before rv_type.
     */
    @NonNull
    public final RecyclerView rvSize;

    @NonNull
    public final RecyclerView rvType;

    @NonNull
    public final TextView tvFilter;

    /**
     * Held only as a plain View, so any view class is accepted at view_bg.
     */
    @NonNull
    public final View viewBg;

    private PopupTrendFilterBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llFilter,
                                    @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvSize,
                                    @NonNull RecyclerView rvType, @NonNull TextView tvFilter, @NonNull View viewBg) {
        this.rootView = rootView;
        this.llFilter = llFilter;
        this.rlContent = rlContent;
        this.rvSize = rvSize;
        this.rvType = rvType;
        this.tvFilter = tvFilter;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTrendFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTrendFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Detached inflation followed by a manual addView keeps bind working on the layout root.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_trend_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTrendFilterBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: with rv_type missing, ll_filter, rl_content and rv_size are found, id is
        // set to R.id.rv_type, and the break skips the constructor. tv_filter and view_bg are
        // never checked.
        missingId: {
            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rv_size;
            RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
            if (rvSize == null) {
                break missingId;
            }

            id = R.id.rv_type;
            RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
            if (rvType == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; a different root class
            // throws ClassCastException here.
            return new PopupTrendFilterBinding((RelativeLayout) rootView, llFilter, rlContent, rvSize, rvType,
                    tvFilter, viewBg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

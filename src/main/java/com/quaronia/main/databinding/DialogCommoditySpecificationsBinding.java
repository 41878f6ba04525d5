/*
 * Inflates the dialog_commodity_specifications layout and keeps final references to its
 * FrameLayout root and five children: a SmartRefreshLayout with a MaterialHeader and a
 * ClassicsFooter, a RecyclerView and an ImageView. The inflate overloads build the tree and pass
 * its root to bind. bind looks up every child by id in a fixed order and calls the private
 * constructor only when none is missing. The binding stores nothing but these references, so each
 * instance describes one inflated tree.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogCommoditySpecificationsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ClassicsFooter footer;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final MaterialHeader header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /** The view of closeImage, under the name its id gives (iv_close). */
    @NonNull
    public final ImageView ivClose;

    /**
     * Private and called only from bind, after all five lookups have returned non-null views.
     */
    private DialogCommoditySpecificationsBinding(@NonNull FrameLayout rootView,
            @NonNull ClassicsFooter footer,
            @NonNull ImageView closeImage,
            @NonNull MaterialHeader header,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.footer = footer;
        this.closeImage = closeImage;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.ivClose = closeImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommoditySpecificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent and no attaching, so the returned root
        // carries no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommoditySpecificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_commodity_specifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommoditySpecificationsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Lookups run in the order classicsFooter, iv_close, materialHeader, recyclerView,
        // refreshLayout, and the first null breaks out with id holding that id. For example, a
        // layout lacking both the header and the recycler view reports only materialHeader.
        missingId: {
            id = R.id.classicsFooter;
            ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.materialHeader;
            MaterialHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout; the cast throws ClassCastException for any other
            // root type.
            return new DialogCommoditySpecificationsBinding((FrameLayout) rootView, footer,
                    closeImage, header, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException carrying the resolved resource name of
        // the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_ensure_list_good layout: a FrameLayout root with a RemoteDraweeView (img_cover)
 * and four TextViews (tv_profit, tv_profit_txt, tv_size and tv_title). The inflate overloads build
 * the tree and hand it to bind. bind resolves the five children in a fixed order and only then
 * creates the binding, so the public fields are all non-null. When a child is absent, bind throws
 * a NullPointerException whose message names the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemEnsureListGoodBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RemoteDraweeView cover;

    @NonNull
    public final TextView profit;

    /**
     * Bound to tv_profit_txt, while profit holds tv_profit; the two ids differ only by their
     * suffix.
     */
    @NonNull
    public final TextView profitLabel;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView title;

    private ItemEnsureListGoodBinding(@NonNull FrameLayout rootView,
            @NonNull RemoteDraweeView cover, @NonNull TextView profit, @NonNull TextView profitLabel,
            @NonNull TextView size, @NonNull TextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.profit = profit;
        this.profitLabel = profitLabel;
        this.size = size;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEnsureListGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params but is not attached to here; attachToParent true requires
        // a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.item_ensure_list_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEnsureListGoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEnsureListGoodBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            // img_cover is checked first, so a layout missing both img_cover and tv_title reports
            // img_cover, since the first failed lookup ends the block.
            id = R.id.img_cover;
            RemoteDraweeView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.tv_profit;
            TextView profit = ViewBindings.findChildViewById(rootView, id);
            if (profit == null) {
                break missingId;
            }

            id = R.id.tv_profit_txt;
            TextView profitLabel = ViewBindings.findChildViewById(rootView, id);
            if (profitLabel == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root must be a FrameLayout, or this
            // cast throws ClassCastException.
            return new ItemEnsureListGoodBinding((FrameLayout) rootView, cover, profit, profitLabel,
                    size, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

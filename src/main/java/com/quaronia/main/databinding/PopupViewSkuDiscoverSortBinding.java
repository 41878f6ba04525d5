/*
 * Binds the popup_view_sku_discover_sort layout, whose LinearLayout root holds two buttons, a
 * bottom container, a PopupRecycleView and two plain views. inflate builds the tree detached,
 * attaches it to parent only when asked, and hands it to bind. bind looks up the six ids in order
 * and throws a NullPointerException naming the first one it cannot find. Every field is final and
 * set once in the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.views.PopupRecycleView;

public final class PopupViewSkuDiscoverSortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final LinearLayout llBottomContainer;

    /**
     * Declared as PopupRecycleView rather than RecyclerView, so the view at rv_item must be that
     * class or a subclass of it, or bind fails with ClassCastException.
     */
    @NonNull
    public final PopupRecycleView rvItem;

    /**
     * viewBg and viewFg are plain Views, so their lookups only need the ids to exist.
     */
    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewFg;

    private PopupViewSkuDiscoverSortBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
                                            @NonNull Button btnReset, @NonNull LinearLayout llBottomContainer,
                                            @NonNull PopupRecycleView rvItem, @NonNull View viewBg,
                                            @NonNull View viewFg) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReset = btnReset;
        this.llBottomContainer = llBottomContainer;
        this.rvItem = rvItem;
        this.viewBg = viewBg;
        this.viewFg = viewFg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupViewSkuDiscoverSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupViewSkuDiscoverSortBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.popup_view_sku_discover_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupViewSkuDiscoverSortBinding bind(@NonNull View rootView) {
        int id;
        // Example: a layout lacking btn_reset gets past btn_confirm, sets id to R.id.btn_reset and
        // breaks. The message names btn_reset, and the remaining four ids are not looked up.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            Button btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.ll_bottom_container;
            LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBottomContainer == null) {
                break missingId;
            }

            id = R.id.rv_item;
            PopupRecycleView rvItem = ViewBindings.findChildViewById(rootView, id);
            if (rvItem == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.view_fg;
            View viewFg = ViewBindings.findChildViewById(rootView, id);
            if (viewFg == null) {
                break missingId;
            }

            // Reached only when all six lookups passed; a root other than a LinearLayout throws
            // ClassCastException at this cast.
            return new PopupViewSkuDiscoverSortBinding((LinearLayout) rootView, btnConfirm, btnReset,
                    llBottomContainer, rvItem, viewBg, viewFg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

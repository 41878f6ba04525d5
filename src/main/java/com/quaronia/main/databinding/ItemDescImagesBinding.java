/*
 * Binds the item_desc_images layout, whose RelativeLayout root holds a single SimpleDraweeView
 * found by the id iv_desc. inflate builds the tree and passes it to bind, which looks up the image
 * and then constructs the binding. desc and ivDesc are two final fields that point at that same
 * view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;

public final class ItemDescImagesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView desc;

    /** The view of desc, under the name its id gives (iv_desc). */
    @NonNull
    public final SimpleDraweeView ivDesc;

    private ItemDescImagesBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView desc) {
        this.rootView = rootView;
        this.desc = desc;
        // Both fields receive the same reference, so anything set through either one changes the
        // single image view on screen.
        this.ivDesc = desc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDescImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; passing attachToParent true requires a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.item_desc_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDescImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDescImagesBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.iv_desc;
            SimpleDraweeView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast fails with ClassCastException.
            return new ItemDescImagesBinding((RelativeLayout) rootView, desc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

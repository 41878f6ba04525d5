/*
 * Inflates the dialog_charge_award layout and holds final, typed references to its RelativeLayout
 * root, an ImageView, a SimpleDraweeView and a TextView. The inflate overloads create the tree and
 * pass it to bind, which looks up the three children in order and builds the binding only when all
 * of them are present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;

public final class DialogChargeAwardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final TextView contentText;

    private DialogChargeAwardBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeImage,
            @NonNull SimpleDraweeView image,
            @NonNull TextView contentText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.image = image;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChargeAwardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from one and is returned unattached,
        // so the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChargeAwardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_charge_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChargeAwardBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Reaching the statements after this block means a lookup broke out, and id then names the
        // first missing child in lookup order; with close and img found but text absent, the error
        // reports the text id.
        missingId: {
            id = R.id.close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.img;
            SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new DialogChargeAwardBinding((RelativeLayout) rootView, closeImage, image,
                    contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

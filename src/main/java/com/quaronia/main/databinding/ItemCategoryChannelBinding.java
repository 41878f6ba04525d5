/*
 * Exposes the item_category_channel layout's LinearLayout root, its cover image and its category
 * title text as final fields. The two inflate overloads create the view and pass it to bind. bind
 * checks image_cover and then tv_category_title, and throws a NullPointerException naming the
 * first one absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binding class for the item_category_channel.xml file.
 */
public final class ItemCategoryChannelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RemoteDraweeView imageCover;

    @NonNull
    public final TextView tvCategoryTitle;

    /**
     * Private; bind is the only caller, and only after both lookups have succeeded, so no field is
     * ever null.
     */
    private ItemCategoryChannelBinding(
        @NonNull LinearLayout root,
        @NonNull RemoteDraweeView imageCover,
        @NonNull TextView tvCategoryTitle
    ) {
        this.root = root;
        this.imageCover = imageCover;
        this.tvCategoryTitle = tvCategoryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCategoryChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryChannelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so parent only shapes layout params and bind gets the layout's
        // own root rather than parent.
        final View root = inflater.inflate(R.layout.item_category_channel, parent, false);
        // When attachToParent is true, parent must not be null, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryChannelBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        // For example, if both image_cover and tv_category_title are missing, the break happens at
        // image_cover and only that id is reported.
        missingId: {
            id = R.id.image_cover;
            RemoteDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.tv_category_title;
            TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type throws ClassCastException
            // here.
            return new ItemCategoryChannelBinding((LinearLayout) rootView, imageCover,
                tvCategoryTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

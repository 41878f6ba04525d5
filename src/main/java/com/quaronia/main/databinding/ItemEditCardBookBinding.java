/*
 * Binds the item_edit_card_book layout, whose RelativeLayout root holds a RemoteDraweeView
 * (img_cover), an ImageView (iv_delete) and three TextViews (tv_cover, tv_sub_title and tv_title).
 * inflate creates the views, and bind resolves the five children by id before calling the private
 * constructor, so every public field is non-null once a binding exists. Some field names differ
 * from their ids: coverLabel holds tv_cover, delete holds iv_delete, and only cover holds the
 * image view.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemEditCardBookBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView cover;

    @NonNull
    public final ImageView delete;

    /**
     * Text view for tv_cover, a separate view from the img_cover image held in cover, even though
     * both names contain the word cover.
     */
    @NonNull
    public final TextView coverLabel;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only way in; it stores the five found views plus the root without
     * further checks.
     */
    private ItemEditCardBookBinding(@NonNull RelativeLayout rootView,
            @NonNull RemoteDraweeView cover, @NonNull ImageView delete, @NonNull TextView coverLabel,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.delete = delete;
        this.coverLabel = coverLabel;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditCardBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent supply layout params; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_edit_card_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditCardBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditCardBookBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.img_cover;
            RemoteDraweeView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            // Checked after the image and the delete button, so if only this view is absent, the
            // exception names tv_cover.
            id = R.id.tv_cover;
            TextView coverLabel = ViewBindings.findChildViewById(rootView, id);
            if (coverLabel == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast fails with ClassCastException
            // for a root that is not a RelativeLayout.
            return new ItemEditCardBookBinding((RelativeLayout) rootView, cover, delete, coverLabel,
                    subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

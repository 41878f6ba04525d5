/*
 * Binds the item_detail_header_view layout in a different way from the other bindings shown. Its
 * only inflate takes a required parent, inflates the layout straight into it, and binds the parent
 * itself, so getRoot returns that container rather than a newly created view. bind then finds the
 * picture and the progress bar by id among the root's descendants.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemDetailHeaderViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SquareDraweeView picture;

    @NonNull
    public final ProgressBar progressBar;

    private ItemDetailHeaderViewBinding(@NonNull View rootView, @NonNull SquareDraweeView picture,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.picture = picture;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails at once with a NullPointerException naming the parameter, before the inflater or
        // bind ever sees a null parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new content to parent, which is why parent, and
        // not the return value, is passed to bind.
        inflater.inflate(R.layout.item_detail_header_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemDetailHeaderViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.img_pic;
            SquareDraweeView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // No cast is needed because the root is kept as a plain View.
            return new ItemDetailHeaderViewBinding(rootView, picture, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the fragment_select_take_date_dialog layout: a loading progress bar
 * and two recycler views, left and right, under a RelativeLayout root. inflate hands its freshly
 * inflated root to bind. bind finds the three children by id in turn and builds the instance only
 * after all three exist; otherwise it throws with the missing id's name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentSelectTakeDateDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    @NonNull
    public final RecyclerView leftList;

    @NonNull
    public final RecyclerView rightList;

    private FragmentSelectTakeDateDialogBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ContentLoadingProgressBar loadingProgressBar,
            @NonNull RecyclerView leftList, @NonNull RecyclerView rightList) {
        this.rootLayout = rootLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.leftList = leftList;
        this.rightList = rightList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSelectTakeDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectTakeDateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_take_date_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectTakeDateDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Only the first missing view is reported. If loading_progressbar is found but rv_left and
        // rv_right are both absent, id is left at R.id.rv_left when the break runs.
        missingId: {
            id = R.id.loading_progressbar;
            // findChildViewById returns its match already cast to the declared type. A view with
            // this id that is not a ContentLoadingProgressBar therefore raises ClassCastException
            // here instead of coming back null.
            ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.rv_left;
            RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
            if (leftList == null) {
                break missingId;
            }

            id = R.id.rv_right;
            RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
            if (rightList == null) {
                break missingId;
            }

            return new FragmentSelectTakeDateDialogBinding((RelativeLayout) rootView,
                    loadingProgressBar, leftList, rightList);
        }
        // getResourceName turns the integer id into a readable entry name of the form
        // package:id/entry. If the id cannot be resolved, it throws Resources.NotFoundException
        // instead of reaching the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the feedback list header layout, a LinearLayout root holding one ImageView, to typed
 * fields. bind checks that single child, and inflate calls LayoutInflater before calling bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class FeedbackListviewHeaderviewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgArrow;

    private FeedbackListviewHeaderviewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgArrow) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackListviewHeaderviewLayoutBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackListviewHeaderviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unless attachToParent is true, the binding's root has no parent, and the caller must
        // place it in a view tree itself.
        View root = inflater.inflate(R.layout.feedback_listview_headerview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackListviewHeaderviewLayoutBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.img_arrow;
            ImageView imgArrow = rootView.findViewById(id);
            if (imgArrow == null) {
                break missingId;
            }

            // The root is cast without a check. Only imgArrow is validated, so a wrong root type
            // shows up as ClassCastException rather than as the missing-view message.
            return new FeedbackListviewHeaderviewLayoutBinding((LinearLayout) rootView, imgArrow);
        }
        // The message is the fixed prefix followed by the package:type/name resource name of
        // img_arrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the round progress dialog layout, whose root is a RelativeLayout, to its single
 * CircleProgressBarWithNumber. Both inflate variants end in bind, which finds that one view and
 * then either builds the binding or throws with the view's resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.views.CircleProgressBarWithNumber;

public final class DialogFragmentRoundProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleProgressBarWithNumber roundProgressBar;

    /**
     * Private, so instances come only from bind, which calls it only after the lookup has
     * succeeded.
     */
    private DialogFragmentRoundProgressBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleProgressBarWithNumber roundProgressBar) {
        this.rootView = rootView;
        this.roundProgressBar = roundProgressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRoundProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRoundProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_round_progress, parent, false);
        // When true, parent must not be null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRoundProgressBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.roundProgressBar;
            CircleProgressBarWithNumber roundProgressBar = rootView.findViewById(id);
            if (roundProgressBar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException even though the child was found.
            return new DialogFragmentRoundProgressBinding((RelativeLayout) rootView,
                    roundProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

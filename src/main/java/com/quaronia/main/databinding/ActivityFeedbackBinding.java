/*
 * Binds the feedback activity layout, whose root is a LinearLayout, to typed view references. The
 * one-argument inflate calls the three-argument inflate, which inflates the layout without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind looks up
 * the one required list view and, if it is absent, throws with that view's resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listviewFeedback;

    @NonNull
    public final LinearLayout mainLayout;

    private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ListView listviewFeedback,
                                    @NonNull LinearLayout mainLayout) {
        this.rootView = rootView;
        this.listviewFeedback = listviewFeedback;
        this.mainLayout = mainLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false keeps the view
        // detached. When attachToParent is true, parent must be non-null, because addView is then
        // called on it.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.listview_feedback;
            ListView listviewFeedback = rootView.findViewById(id);
            if (listviewFeedback == null) {
                break missingId;
            }

            // The root itself serves as mainLayout, so mainLayout and getRoot() return the same
            // object and no lookup is done for it. A root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view exception.
            LinearLayout mainLayout = (LinearLayout) rootView;

            return new ActivityFeedbackBinding((LinearLayout) rootView, listviewFeedback, mainLayout);
        }
        // id still holds the lookup that failed, here the list view's ID, and getResourceName
        // turns it into a package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

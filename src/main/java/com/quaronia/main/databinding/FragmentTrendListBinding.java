/*
 * Binds the trend list fragment layout, a FrameLayout root with a SimpleNoResultView and a
 * RecyclerView, to typed fields. bind checks the SimpleNoResultView first and then the
 * RecyclerView. The two inflate overloads inflate the layout and pass its root to bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.shop.views.SimpleNoResultView;
public final class FragmentTrendListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleNoResultView emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentTrendListBinding(@NonNull FrameLayout rootView,
                                     @NonNull SimpleNoResultView emptyLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrendListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent and no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trend_list, parent, false);
        // addView runs before bind, so if a child is missing, bind throws after the view has
        // already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrendListBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.empty_layout;
            SimpleNoResultView emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            // findViewById on this root returns the first match within this tree only, even though
            // other layouts use the same ID.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentTrendListBinding((FrameLayout) rootView, emptyLayout, recyclerView);
        }
        // For example, if emptyLayout is found but recyclerView is not, id still holds
        // R.id.recyclerView, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

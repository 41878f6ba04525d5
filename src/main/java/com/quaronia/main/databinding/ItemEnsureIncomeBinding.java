/*
 * Binds the item_ensure_income layout: a LinearLayout root with two TextViews, tv_total held as
 * total and tv_total_txt held as totalLabel. Inflation always goes through bind, which checks both
 * ids in that order and throws a NullPointerException naming the first one missing. Fields are
 * final and set once by the private constructor.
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

import com.quaronia.main.R;

public final class ItemEnsureIncomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView total;

    /**
     * Bound to tv_total_txt, not tv_total; when layout ids change, keep the two lookups in bind
     * matched to the right fields.
     */
    @NonNull
    public final TextView totalLabel;

    private ItemEnsureIncomeBinding(@NonNull LinearLayout rootView, @NonNull TextView total,
            @NonNull TextView totalLabel) {
        this.rootView = rootView;
        this.total = total;
        this.totalLabel = totalLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEnsureIncomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; passing attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_ensure_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEnsureIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEnsureIncomeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.tv_total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = R.id.tv_total_txt;
            TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new ItemEnsureIncomeBinding((LinearLayout) rootView, total, totalLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the popup_share layout, whose only tracked view is its RelativeLayout root. inflate builds
 * the layout, optionally adds it to parent, and hands it to bind, which checks for null and casts.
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

public final class PopupShareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private PopupShareBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated detached so that root is the layout's own view. With attachToParent true, a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.popup_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShareBinding bind(@NonNull View rootView) {
        // There are no child ids to look up, so bind fails only on a null argument or on a root
        // that is not a RelativeLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PopupShareBinding((RelativeLayout) rootView);
    }
}

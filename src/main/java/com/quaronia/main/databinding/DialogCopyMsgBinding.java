/*
 * Inflates the dialog_copy_msg layout and holds its LinearLayout root and single Button; inflate
 * builds the tree, and bind finds the button by id before the private constructor stores it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogCopyMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button copyButton;

    /** The view of copyButton, under the name its id gives (btn_copy). */
    @NonNull
    public final Button btnCopy;

    private DialogCopyMsgBinding(@NonNull LinearLayout rootView, @NonNull Button copyButton) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        // btnCopy gets the same argument as copyButton, so both fields refer to one Button.
        this.btnCopy = copyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCopyMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCopyMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_copy_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCopyMsgBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labeled block: the assignment inside the if both stores
        // the result and tests it, and a null throws a NullPointerException naming the btn_copy
        // resource.
        int id = R.id.btn_copy;
        Button copyButton;
        if ((copyButton = ViewBindings.findChildViewById(rootView, id)) == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new DialogCopyMsgBinding((LinearLayout) rootView, copyButton);
    }
}

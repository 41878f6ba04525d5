/*
 * Inflates the dialog_context_alert layout and keeps final references to its RelativeLayout root
 * and seven children: two Buttons, an EditText, a second RelativeLayout, two TextViews and a
 * LinearLayout. The inflate overloads create the tree and pass its root to bind. bind resolves the
 * children by id in a fixed order and builds the binding only when every one is present; otherwise
 * it throws and returns nothing. getRoot hands back the root that bind received.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogContextAlertBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button okButton;

    @NonNull
    public final EditText contentEdit;

    /**
     * A child RelativeLayout found at rl_edit, separate from rootView; findChildViewById searches
     * only beneath the root, so it never returns the root itself for this id.
     */
    @NonNull
    public final RelativeLayout editLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout wrapperLayout;

    private DialogContextAlertBinding(@NonNull RelativeLayout rootView,
            @NonNull Button cancelButton,
            @NonNull Button okButton,
            @NonNull EditText contentEdit,
            @NonNull RelativeLayout editLayout,
            @NonNull TextView contentText,
            @NonNull TextView titleText,
            @NonNull LinearLayout wrapperLayout) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.contentEdit = contentEdit;
        this.editLayout = editLayout;
        this.contentText = contentText;
        this.titleText = titleText;
        this.wrapperLayout = wrapperLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContextAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContextAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; addView does that when asked, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_context_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContextAlertBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Seven lookups run top to bottom and stop at the first null. For example, if et_content
        // is missing, both buttons are found, the break leaves id equal to R.id.et_content, and
        // rl_edit and the later ids are not looked up.
        missingId: {
            id = R.id.btn_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.rl_edit;
            RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.txt_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.wrapper_text;
            LinearLayout wrapperLayout = ViewBindings.findChildViewById(rootView, id);
            if (wrapperLayout == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException instead of returning a binding.
            return new DialogContextAlertBinding((RelativeLayout) rootView, cancelButton, okButton,
                    contentEdit, editLayout, contentText, titleText, wrapperLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message carries the resource
        // name resolved above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

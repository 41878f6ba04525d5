/*
 * Inflates the dialog_chat_menu_popup layout and keeps final references to its LinearLayout root,
 * four Buttons and one divider view. Either inflate overload produces the tree and hands its root
 * to bind. bind resolves the five children by id in order and constructs the binding only after
 * all of them are found. getRoot then returns the same root that was bound.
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

public final class DialogChatMenuPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button copyButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final Button shareButton;

    /**
     * Declared as a plain View, so the lookup of id line accepts whatever widget class the layout
     * puts there.
     */
    @NonNull
    public final View dividerLine;

    private DialogChatMenuPopupBinding(@NonNull LinearLayout rootView, @NonNull Button copyButton,
            @NonNull Button deleteButton, @NonNull Button retryButton, @NonNull Button shareButton,
            @NonNull View dividerLine) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.retryButton = retryButton;
        this.shareButton = shareButton;
        this.dividerLine = dividerLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout parameters; attaching is left to the
        // addView call below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_chat_menu_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatMenuPopupBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A break leaves this block with id set to the child that was not found and skips the
        // remaining lookups. For example, if chat_popup_retry is absent, the copy and delete
        // buttons have already been found, and the message names the retry id.
        missingId: {
            id = R.id.chat_popup_copy;
            Button copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.chat_popup_delete;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.chat_popup_retry;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.chat_popup_share;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            return new DialogChatMenuPopupBinding((LinearLayout) rootView, copyButton, deleteButton,
                    retryButton, shareButton, dividerLine);
        }
        // getResourceName turns the numeric id back into its resource name, so the exception text
        // names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the chat popup dialog layout, a LinearLayout root holding a Button and a plain View, to
 * typed fields. Both inflate overloads end in bind, which checks the two children in order and
 * throws a NullPointerException naming the first one it does not find.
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

import com.quaronia.main.R;

public final class DialogFragmentChatPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button chatPopupShare;

    /**
     * Filled from the line ID rather than from an ID matching the field name. It is typed as plain
     * View, so any view class under that ID is accepted.
     */
    @NonNull
    public final View divider;

    private DialogFragmentChatPopupBinding(@NonNull LinearLayout rootView,
                                           @NonNull Button chatPopupShare, @NonNull View divider) {
        this.rootView = rootView;
        this.chatPopupShare = chatPopupShare;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentChatPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentChatPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false takes layout params from the parent without attaching
        // the view. The view is attached only by the addView call below, and only when asked.
        View root = inflater.inflate(R.layout.dialog_fragment_chat_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentChatPopupBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.chat_popup_share;
            Button chatPopupShare = rootView.findViewById(id);
            if (chatPopupShare == null) {
                break missingId;
            }

            // id is reassigned before each lookup so that it always points at the view being
            // searched. For example, if chat_popup_share is found but line is not, the message
            // names line.
            id = R.id.line;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            return new DialogFragmentChatPopupBinding((LinearLayout) rootView, chatPopupShare,
                    divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

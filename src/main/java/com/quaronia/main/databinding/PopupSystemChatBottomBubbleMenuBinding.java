/*
 * Binds the popup_system_chat_bottom_bubble_menu layout, a FrameLayout root holding a LinearLayout
 * found by ll_menu_container. inflate creates the tree detached, adds it to parent only on request
 * and passes it to bind. bind fails with a NullPointerException naming the id when that container
 * is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PopupSystemChatBottomBubbleMenuBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child view kept. bind needs it to be a LinearLayout, so a different class at that
     * id fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout llMenuContainer;

    private PopupSystemChatBottomBubbleMenuBinding(@NonNull FrameLayout rootView,
                                                   @NonNull LinearLayout llMenuContainer) {
        this.rootView = rootView;
        this.llMenuContainer = llMenuContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSystemChatBottomBubbleMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSystemChatBottomBubbleMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Detached inflation keeps root as the FrameLayout itself. The addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popup_system_chat_bottom_bubble_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSystemChatBottomBubbleMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_menu_container;
            LinearLayout llMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMenuContainer == null) {
                break missingId;
            }

            // The FrameLayout cast matches the declared root type; a layout with another root
            // class fails here with ClassCastException.
            return new PopupSystemChatBottomBubbleMenuBinding((FrameLayout) rootView, llMenuContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

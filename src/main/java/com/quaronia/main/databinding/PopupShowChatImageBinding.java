/*
 * Binds the popup_show_chat_image layout. inflate builds it and passes its RelativeLayout root to
 * bind, which looks up img_container and then img_pic beneath it and throws a NullPointerException
 * naming the first id it cannot find. The fields are final and set only through the private
 * constructor, so a returned binding always holds both views.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class PopupShowChatImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout imgContainer;

    /**
     * Declared as SquareDraweeView, so the view at img_pic must be of that class or a subclass;
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SquareDraweeView imgPic;

    private PopupShowChatImageBinding(@NonNull RelativeLayout rootView,
                                      @NonNull RelativeLayout imgContainer,
                                      @NonNull SquareDraweeView imgPic) {
        this.rootView = rootView;
        this.imgContainer = imgContainer;
        this.imgPic = imgPic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShowChatImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShowChatImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Created detached; when attachToParent is true it is added by hand, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.popup_show_chat_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShowChatImageBinding bind(@NonNull View rootView) {
        int id;
        // If img_container is missing, the throw reports img_container and img_pic is never looked
        // up. If only img_pic is missing, id has already moved on, so the message names img_pic.
        missingId: {
            id = R.id.img_container;
            RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.img_pic;
            SquareDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
            if (imgPic == null) {
                break missingId;
            }

            return new PopupShowChatImageBinding((RelativeLayout) rootView, imgContainer, imgPic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

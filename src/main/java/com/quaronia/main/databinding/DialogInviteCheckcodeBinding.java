/*
 * Binds the invite check-code dialog layout to typed references: the RelativeLayout root plus an
 * ImageView, a SquareDraweeView, a TextView and a LinearLayout. bind looks up the four children
 * one by one, reusing a single id variable so that the first failed lookup is the one reported.
 * Both inflate overloads pass the inflated root to bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class DialogInviteCheckcodeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as ViewBinding requires; it is the view passed to
     * bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView inviteClose;

    @NonNull
    public final SquareDraweeView inviteImg;

    @NonNull
    public final TextView inviteLook;

    @NonNull
    public final LinearLayout inviteTop;

    private DialogInviteCheckcodeBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView inviteClose, @NonNull SquareDraweeView inviteImg, @NonNull TextView inviteLook,
                                         @NonNull LinearLayout inviteTop) {
        this.rootView = rootView;
        this.inviteClose = inviteClose;
        this.inviteImg = inviteImg;
        this.inviteLook = inviteLook;
        this.inviteTop = inviteTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteCheckcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteCheckcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView afterwards means the returned root is always
        // the layout's own root, never the parent that LayoutInflater returns when it attaches the
        // view itself.
        View root = inflater.inflate(R.layout.dialog_invite_checkcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInviteCheckcodeBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.invite_close;
            ImageView inviteClose = rootView.findViewById(id);
            if (inviteClose == null) {
                break missingId;
            }

            id = R.id.invite_img;
            SquareDraweeView inviteImg = rootView.findViewById(id);
            if (inviteImg == null) {
                break missingId;
            }

            id = R.id.invite_look;
            TextView inviteLook = rootView.findViewById(id);
            if (inviteLook == null) {
                break missingId;
            }

            // Like the other children, inviteTop is searched from the root down, so it may sit
            // anywhere in the tree, not only directly under the root.
            id = R.id.invite_top;
            LinearLayout inviteTop = rootView.findViewById(id);
            if (inviteTop == null) {
                break missingId;
            }

            return new DialogInviteCheckcodeBinding((RelativeLayout) rootView, inviteClose,
                    inviteImg, inviteLook, inviteTop);
        }
        // Reached only through break. id then holds the ID that failed, for example
        // R.id.invite_look when invite_close and invite_img were found but invite_look was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

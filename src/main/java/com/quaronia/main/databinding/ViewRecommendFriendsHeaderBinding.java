/*
 * Gives typed access to the views of a header whose root is a RelativeLayout: three avatar views,
 * a container, two text views and an arrow image. The inflate methods inflate
 * R.layout.view_recommend_friends_header and pass the tree to bind. bind looks up all seven child
 * views by id and builds the binding only if none is missing; otherwise it throws, naming the
 * first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar24View;

/**
 * ViewBinding for view_recommend_friends_header.xml.
 */
public final class ViewRecommendFriendsHeaderBinding implements ViewBinding {
    /**
     * Not looked up by id. bind casts the view it receives to RelativeLayout, and getRoot returns
     * it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * avatarPic1 to avatarPic3 share the type Avatar24View and differ only by id. A swapped id or
     * argument would compile and reorder them silently.
     */
    @NonNull
    public final Avatar24View avatarPic1;

    @NonNull
    public final Avatar24View avatarPic2;

    @NonNull
    public final Avatar24View avatarPic3;

    @NonNull
    public final RelativeLayout contactFriendsContainer;

    @NonNull
    public final TextView contactFriendsNumTip;

    @NonNull
    public final ImageView imgRightArrow;

    @NonNull
    public final TextView txtContactFriends;

    /**
     * Parameter order must match the call in bind's return. Three Avatar24View and two TextView
     * parameters can be swapped without a compile error.
     */
    private ViewRecommendFriendsHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull Avatar24View avatarPic1, @NonNull Avatar24View avatarPic2,
            @NonNull Avatar24View avatarPic3, @NonNull RelativeLayout contactFriendsContainer,
            @NonNull TextView contactFriendsNumTip, @NonNull ImageView imgRightArrow,
            @NonNull TextView txtContactFriends) {
        this.rootView = rootView;
        this.avatarPic1 = avatarPic1;
        this.avatarPic2 = avatarPic2;
        this.avatarPic3 = avatarPic3;
        this.contactFriendsContainer = contactFriendsContainer;
        this.contactFriendsNumTip = contactFriendsNumTip;
        this.imgRightArrow = imgRightArrow;
        this.txtContactFriends = txtContactFriends;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendFriendsHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break the message names the view that was
        // missing.
        int id;
        missingId: {
            // A view with this id but of another class throws ClassCastException at the cast,
            // before the null check.
            id = R.id.avatar_pic1;
            Avatar24View avatarPic1 = (Avatar24View) rootView.findViewById(id);
            if (avatarPic1 == null) {
                break missingId;
            }

            id = R.id.avatar_pic2;
            Avatar24View avatarPic2 = (Avatar24View) rootView.findViewById(id);
            if (avatarPic2 == null) {
                break missingId;
            }

            id = R.id.avatar_pic3;
            Avatar24View avatarPic3 = (Avatar24View) rootView.findViewById(id);
            if (avatarPic3 == null) {
                break missingId;
            }

            id = R.id.contact_friends_container;
            RelativeLayout contactFriendsContainer = (RelativeLayout) rootView.findViewById(id);
            if (contactFriendsContainer == null) {
                break missingId;
            }

            id = R.id.contact_friends_num_tip;
            TextView contactFriendsNumTip = (TextView) rootView.findViewById(id);
            if (contactFriendsNumTip == null) {
                break missingId;
            }

            id = R.id.img_right_arrow;
            ImageView imgRightArrow = (ImageView) rootView.findViewById(id);
            if (imgRightArrow == null) {
                break missingId;
            }

            id = R.id.txt_contact_friends;
            TextView txtContactFriends = (TextView) rootView.findViewById(id);
            if (txtContactFriends == null) {
                break missingId;
            }

            // Reached only when all seven lookups are non-null. A root that is not a
            // RelativeLayout fails at this cast.
            return new ViewRecommendFriendsHeaderBinding((RelativeLayout) rootView, avatarPic1,
                    avatarPic2, avatarPic3, contactFriendsContainer, contactFriendsNumTip,
                    imgRightArrow, txtContactFriends);
        }
        // For example, a missing img_right_arrow produces a message ending in id/img_right_arrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewRecommendFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout attributes are not converted to parent
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecommendFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that inflate returns the new root rather than the parent. Attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.view_recommend_friends_header, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds a friend recommendation row, a LinearLayout root with an avatar, a follow button, a name
 * and two description lines. inflate creates the row unattached and passes it to bind. bind
 * requires all five children, checking avatar, btn_follow, txt_desc, txt_desc_line2 and txt_name
 * in that order. The first one missing is named in a NullPointerException, and otherwise the
 * binding is built with every field non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

/**
 * The fields are final and set once from bind, so one instance serves exactly one inflated row.
 */
public final class ViewRecommendFriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The avatar is typed as Avatar56View, so a layout whose avatar id points to another view type
   * fails at this lookup's assignment.
   */
  @NonNull
  public final Avatar56View avatar;

  @NonNull
  public final ImageButton btnFollow;

  @NonNull
  public final TextView txtDesc;

  /**
   * This field is a second description text, separate from txtDesc and found under its own id.
   */
  @NonNull
  public final TextView txtDescLine2;

  @NonNull
  public final TextView txtName;

  private ViewRecommendFriendItemBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar56View avatar, @NonNull ImageButton btnFollow, @NonNull TextView txtDesc,
      @NonNull TextView txtDescLine2, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.txtDesc = txtDesc;
    this.txtDescLine2 = txtDescLine2;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row root, not the parent, reaches bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_recommend_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendFriendItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id that was looked up last.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break reports exactly the view that was
      // not found. For example, a missing txt_desc_line2 is reported after avatar, btn_follow and
      // txt_desc succeed.
      id = R.id.avatar;
      Avatar56View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_desc_line2;
      TextView txtDescLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescLine2 == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, even after every
      // lookup has succeeded.
      return new ViewRecommendFriendItemBinding((LinearLayout) rootView, avatar, btnFollow,
          txtDesc, txtDescLine2, txtName);
    }
    // The resource name comes from the root's Resources, using the id left by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

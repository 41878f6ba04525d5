/*
 * Binds the view_stickerdetail_top layout, rooted in a LinearLayout, to a RemoteDraweeView, a
 * TextView and an AtFriendsTextView. inflate creates the tree and passes its root to bind. bind
 * resolves the three children by id in the order img_pic, txtDesc, txt_name and stops at the first
 * one not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;

public final class ViewStickerdetailTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView imgPic;

  /**
   * The assignment from findChildViewById checks the runtime class, so the view with id txtDesc
   * must be an AtFriendsTextView or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AtFriendsTextView txtDesc;

  @NonNull
  public final TextView txtName;

  private ViewStickerdetailTopBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView imgPic, @NonNull AtFriendsTextView txtDesc,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgPic = imgPic;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickerdetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickerdetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root comes back rather than parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_stickerdetail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickerdetailTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If img_pic and txtDesc are found but txt_name is not, id is R.id.txt_name at the break, and
    // the message reports it.
    missingId: {
      id = R.id.img_pic;
      RemoteDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      AtFriendsTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewStickerdetailTopBinding((LinearLayout) rootView, imgPic, txtDesc, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

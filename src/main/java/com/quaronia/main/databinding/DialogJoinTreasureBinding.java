/*
 * Keeps the three required child views of the dialog_join_treasure layout, one RemoteDraweeView
 * and two TextViews, with the LinearLayout root in final fields. The inflate overloads only build
 * the tree. bind does every lookup and is the sole path to the private constructor.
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

/**
 * Binds R.layout.dialog_join_treasure for JoinTreasureDialog.
 */
public final class DialogJoinTreasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView successImg;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvSuccessTxt;

  private DialogJoinTreasureBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView successImg, @NonNull TextView tvKnow, @NonNull TextView tvSuccessTxt) {
    this.rootView = rootView;
    this.successImg = successImg;
    this.tvKnow = tvKnow;
    this.tvSuccessTxt = tvSuccessTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater whatever attachToParent says, so the result is the layout root;
    // attaching, when asked for, happens below via addView.
    View root = inflater.inflate(R.layout.dialog_join_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogJoinTreasureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run success_img, tv_know, tv_success_txt. The first null stops the rest, so with
    // success_img missing the other two are never searched.
    missingId: {
      id = R.id.success_img;
      RemoteDraweeView successImg = ViewBindings.findChildViewById(rootView, id);
      if (successImg == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_success_txt;
      TextView tvSuccessTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTxt == null) {
        break missingId;
      }

      // Casts the root; a root that is not a LinearLayout throws ClassCastException here.
      return new DialogJoinTreasureBinding((LinearLayout) rootView, successImg, tvKnow, tvSuccessTxt);
    }
    // Converts the failed id to its name. For example, the name ends in id/tv_success_txt when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

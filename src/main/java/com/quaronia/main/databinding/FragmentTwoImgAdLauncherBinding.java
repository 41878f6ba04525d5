/*
 * Binds the two-image ad launcher layout, which has a RelativeLayout root, to fields for its three
 * images and its skip text. Inflation goes through inflate into bind. bind requires all four
 * children to be present below the root before it builds an instance.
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
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentTwoImgAdLauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOneScreenOpen;

  @NonNull
  public final ImageView imgTwoScreenOpen;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final TextView txtSkip;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentTwoImgAdLauncherBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgOneScreenOpen, @NonNull ImageView imgTwoScreenOpen,
      @NonNull ImageView ivDetail, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.imgOneScreenOpen = imgOneScreenOpen;
    this.imgTwoScreenOpen = imgTwoScreenOpen;
    this.ivDetail = ivDetail;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoImgAdLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoImgAdLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attaching is left to the
    // check that follows.
    View root = inflater.inflate(R.layout.fragment_two_img_ad_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoImgAdLauncherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // Lookups happen in field order; if img_two_screen_open is missing, img_one_screen_open has
    // already been found, id holds R.id.img_two_screen_open, and iv_detail and txt_skip are
    // skipped.
    missingId: {
      id = R.id.img_one_screen_open;
      ImageView imgOneScreenOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOneScreenOpen == null) {
        break missingId;
      }

      id = R.id.img_two_screen_open;
      ImageView imgTwoScreenOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgTwoScreenOpen == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.txt_skip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      return new FragmentTwoImgAdLauncherBinding((RelativeLayout) rootView, imgOneScreenOpen,
          imgTwoScreenOpen, ivDetail, txtSkip);
    }
    // Reached only by a break, so id always names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

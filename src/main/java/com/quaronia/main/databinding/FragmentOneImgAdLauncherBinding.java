/*
 * Inflates or wraps the fragment_one_img_ad_launcher layout and holds its RelativeLayout root plus
 * two ImageViews and a TextView. The inflate overloads always pass the inflated root to bind,
 * attaching it to the parent only on request. bind resolves the three IDs in order and returns an
 * instance only when all are found, so every public field is non-null; otherwise it throws an
 * exception naming the first missing ID.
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

public final class FragmentOneImgAdLauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final TextView skipText;

  private FragmentOneImgAdLauncherBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull ImageView detailImage, @NonNull TextView skipText) {
    this.rootView = rootView;
    this.image = image;
    this.detailImage = detailImage;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneImgAdLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneImgAdLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_one_img_ad_launcher, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneImgAdLauncherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.img;
      // Unlike the GIF launcher binding, img only has to be an ImageView.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // These use the same ID constants as FragmentOneGifAdLauncherBinding, but each bind searches
      // only under its own root.
      id = R.id.iv_detail;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.txt_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new FragmentOneImgAdLauncherBinding((RelativeLayout) rootView, image, detailImage,
          skipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

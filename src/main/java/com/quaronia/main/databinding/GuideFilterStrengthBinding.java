/*
 * Binds a RelativeLayout-rooted layout with one ImageView child. bind requires that child and then
 * exposes the root twice, through getRoot via the private root field and through the public
 * rootView field, which hold the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class GuideFilterStrengthBinding implements ViewBinding {
  /**
   * Same object as rootView below; both come from the single view passed to bind.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView guideImg;

  /**
   * Public alias of the root, so callers can reach it as a field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  private GuideFilterStrengthBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView guideImg, @NonNull RelativeLayout rootView2) {
    this.root = rootView;
    this.guideImg = guideImg;
    this.rootView = rootView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideFilterStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFilterStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_filter_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFilterStrengthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_img;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is reused, so this field has no ID check and
      // no missing-view path.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      // Both casts act on the same view, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new GuideFilterStrengthBinding((RelativeLayout) rootView, guideImg, rootView2);
    }
    // Only guide_img can reach this path, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout layout containing an ImageView and a LinearLayout, exposed as footerIcon
 * and footerTitle. Both inflate overloads produce an unattached tree, add it to the parent if
 * asked, and pass it to bind. bind resolves the icon first and the title second, and throws with
 * the name of the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewFooterDetailHorizonalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final LinearLayout footerTitle;

  private ViewFooterDetailHorizonalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView footerIcon, @NonNull LinearLayout footerTitle) {
    this.rootView = rootView;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterDetailHorizonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterDetailHorizonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false applies its layout params without adding the view.
    // The explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.view_footer_detail_horizonal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterDetailHorizonalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.footer_icon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      // findChildViewById is generic, so the view's type comes from this declaration. A view with
      // this ID that is not a LinearLayout throws ClassCastException here.
      id = R.id.footer_title;
      LinearLayout footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      return new ViewFooterDetailHorizonalBinding((RelativeLayout) rootView, footerIcon,
          footerTitle);
    }
    // id names the lookup that failed: footer_icon if the icon is missing, otherwise footer_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

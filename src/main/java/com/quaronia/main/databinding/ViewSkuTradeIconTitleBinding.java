/*
 * Binds a small title row rooted in a RelativeLayout, pairing a RemoteDraweeView icon with a name
 * text view. Inflation goes through bind, which requires both children and throws naming whichever
 * one is found missing first.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewSkuTradeIconTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView ivActivityIcon;

  @NonNull
  public final TextView txtName;

  private ViewSkuTradeIconTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView ivActivityIcon, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.ivActivityIcon = ivActivityIcon;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuTradeIconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; no parent-dependent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuTradeIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from it. The addView below
    // is the only attach step, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.view_sku_trade_icon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuTradeIconTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_activity_icon;
      RemoteDraweeView ivActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityIcon == null) {
        break missingId;
      }

      // Reached only if the icon was found. If the icon is missing, txt_name is never looked up
      // and the message names iv_activity_icon.
      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ViewSkuTradeIconTitleBinding((RelativeLayout) rootView, ivActivityIcon, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

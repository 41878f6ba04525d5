/*
 * Holds typed references to a settings row rooted in a RelativeLayout: a checkbox, an arrow image,
 * a title and a subtitle. The inflate overloads create the row and pass it to bind. bind looks up
 * the four children in a fixed order and either builds the binding or throws for the first absent
 * id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewSkuSettingCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbValue;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewSkuSettingCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbValue, @NonNull ImageView ivArrow, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbValue = cbValue;
    this.ivArrow = ivArrow;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuSettingCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned row is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuSettingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. The explicit addView is
    // the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sku_setting_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuSettingCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups use ViewBindings.findChildViewById, which searches the root's descendants but not
      // the root itself, so a root that is not a ViewGroup fails at this first id.
      id = R.id.cb_value;
      CheckBox cbValue = ViewBindings.findChildViewById(rootView, id);
      if (cbValue == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewSkuSettingCardItemBinding((RelativeLayout) rootView, cbValue, ivArrow,
          tvSubTitle, tvTitle);
    }
    // Example: with cb_value and iv_arrow present but tv_sub_title absent, id still holds
    // R.id.tv_sub_title here, so the message names that entry and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

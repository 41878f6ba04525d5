/*
 * Binds the item_personal_medal layout, holding a medal image and its name text. inflate builds
 * the hierarchy and passes its root to bind. bind requires both children and otherwise throws a
 * NullPointerException naming the first missing id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;

public final class ItemPersonalMedalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Drawee view loaded with the medal image; the bind lookup must find it under iv_medal.
   */
  @NonNull
  public final SimpleDraweeView medalIcon;

  @NonNull
  public final TextView medalNameText;

  private ItemPersonalMedalBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView medalIcon, @NonNull TextView medalNameText) {
    this.rootView = rootView;
    this.medalIcon = medalIcon;
    this.medalNameText = medalNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No container is given, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ItemPersonalMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. The root is attached with addView when attachToParent is
   * true, and that needs a non-null parent.
   */
  @NonNull
  public static ItemPersonalMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalMedalBinding bind(@NonNull View rootView) {
    int id;
    // iv_medal is checked before tv_medal_name, so when both are absent the error names iv_medal.
    missingId: {
      id = R.id.iv_medal;
      SimpleDraweeView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView medalNameText = ViewBindings.findChildViewById(rootView, id);
      if (medalNameText == null) {
        break missingId;
      }

      // Runs only after both lookups succeeded. The root must be a RelativeLayout or the cast
      // throws.
      return new ItemPersonalMedalBinding((RelativeLayout) rootView, medalIcon, medalNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the no_friends_dynamic_layout view tree, whose root is a RelativeLayout, and holds typed
 * references to its logo image and description text. Both inflate overloads end in bind, and a
 * root that is already inflated can be passed to bind directly. bind builds an instance only when
 * it finds both children, so neither public field is ever null.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class NoFriendsDynamicLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final NiceEmojiTextView tvDescription;

  private NoFriendsDynamicLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLogo, @NonNull NiceEmojiTextView tvDescription) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFriendsDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoFriendsDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but does not attach, so it can build layout params from parent and
    // still return the layout's own root instead of parent. That root is what bind must receive.
    View root = inflater.inflate(R.layout.no_friends_dynamic_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFriendsDynamicLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_description;
      NiceEmojiTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new NoFriendsDynamicLayoutBinding((RelativeLayout) rootView, imgLogo, tvDescription);
    }
    // id still holds the last id tried, so a missing tv_description gives a message ending in a
    // resource name whose entry is tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

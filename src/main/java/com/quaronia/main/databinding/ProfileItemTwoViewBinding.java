/*
 * Binds the profile_item_two_view layout, whose root is a RelativeLayout, to three final fields:
 * two NiceEmojiTextView children and one TextView. inflate creates the tree and hands it to bind.
 * bind looks up each id under the root and throws, naming the first one that is absent.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ProfileItemTwoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NiceEmojiTextView profileDesc;

  @NonNull
  public final TextView tvSellerInfo;

  @NonNull
  public final NiceEmojiTextView username;

  private ProfileItemTwoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull NiceEmojiTextView profileDesc, @NonNull TextView tvSellerInfo,
      @NonNull NiceEmojiTextView username) {
    // The root is kept private and returned by getRoot; no field other than rootView refers to it.
    this.rootView = rootView;
    this.profileDesc = profileDesc;
    this.tvSellerInfo = tvSellerInfo;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemTwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_item_two_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemTwoViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.profile_desc;
      // findChildViewById is generic, so the assignment casts the found view; if the layout
      // declares a different class for profile_desc, bind throws ClassCastException here instead
      // of reporting a missing id.
      NiceEmojiTextView profileDesc = ViewBindings.findChildViewById(rootView, id);
      if (profileDesc == null) {
        break missingId;
      }

      id = R.id.tv_seller_info;
      TextView tvSellerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerInfo == null) {
        break missingId;
      }

      id = R.id.username;
      NiceEmojiTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout; this is checked only
      // after all three children were found.
      return new ProfileItemTwoViewBinding((RelativeLayout) rootView, profileDesc, tvSellerInfo,
          username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

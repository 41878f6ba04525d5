/*
 * Binds the register_recommend_tag_item_view layout, a RelativeLayout with an Avatar40View, a
 * DetailOwnButton_ and a NiceEmojiTextView, to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds the three children in the order avatar, btn_own, name, and
 * stops at the first missing one, throwing a NullPointerException with its resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.DetailOwnButton_;
import com.quaronia.main.views.avatars.Avatar40View;

public final class RegisterRecommendTagItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final DetailOwnButton_ ownButton;

  @NonNull
  public final NiceEmojiTextView nameText;

  private RegisterRecommendTagItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatarView, @NonNull DetailOwnButton_ ownButton,
      @NonNull NiceEmojiTextView nameText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ownButton = ownButton;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterRecommendTagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterRecommendTagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own RelativeLayout even when a parent
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.register_recommend_tag_item_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it may be null unless attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterRecommendTagItemViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it identifies the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns the view already cast to the declared type; a view with this ID
      // but an incompatible class fails with ClassCastException rather than a missing-ID error.
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_own;
      DetailOwnButton_ ownButton = ViewBindings.findChildViewById(rootView, id);
      if (ownButton == null) {
        break missingId;
      }

      id = R.id.name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all three children are present; the root must be a RelativeLayout for
      // the cast.
      return new RegisterRecommendTagItemViewBinding((RelativeLayout) rootView, avatarView,
          ownButton, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

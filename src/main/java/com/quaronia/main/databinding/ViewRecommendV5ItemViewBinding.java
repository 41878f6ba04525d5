/*
 * Gives typed handles to a simpler row with an avatar image, two name labels and a private-account
 * icon. inflate builds the row and hands its root to bind, which resolves each required child in
 * order and throws, naming the first id it cannot find. The root must be a RelativeLayout;
 * getRoot() returns it, and the layout field holds the same view.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewRecommendV5ItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView avatar;

  /**
   * Holds the root view itself rather than a child found by id.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final NiceEmojiTextView niceName;

  @NonNull
  public final ImageView privateAccountIcon;

  @NonNull
  public final NiceEmojiTextView relationName;

  private ViewRecommendV5ItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView avatar, @NonNull RelativeLayout layout,
      @NonNull NiceEmojiTextView niceName, @NonNull ImageView privateAccountIcon,
      @NonNull NiceEmojiTextView relationName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layout = layout;
    this.niceName = niceName;
    this.privateAccountIcon = privateAccountIcon;
    this.relationName = relationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendV5ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendV5ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params. Attaching is a separate
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_recommend_v5_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendV5ItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it still holds the id of the missing
    // view.
    missingId: {
      id = R.id.avatar;
      SquareDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The cast comes after the avatar lookup, so once avatar is found, a root of another type
      // fails here with a ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.nice_name;
      NiceEmojiTextView niceName = ViewBindings.findChildViewById(rootView, id);
      if (niceName == null) {
        break missingId;
      }

      id = R.id.private_accout_icon;
      ImageView privateAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateAccountIcon == null) {
        break missingId;
      }

      id = R.id.relation_name;
      NiceEmojiTextView relationName = ViewBindings.findChildViewById(rootView, id);
      if (relationName == null) {
        break missingId;
      }

      return new ViewRecommendV5ItemViewBinding((RelativeLayout) rootView, avatar, layout, niceName,
          privateAccountIcon, relationName);
    }
    // Example: if relation_name is the only child absent, the thrown message ends in
    // id/relation_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

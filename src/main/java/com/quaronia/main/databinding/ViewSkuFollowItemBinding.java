/*
 * Binds the three child views of the view_sku_follow_item layout to typed fields. inflate puts the
 * layout straight into a caller-supplied parent and then binds that parent. bind looks up the
 * avatar, the follow button and the name text in a fixed order, and throws with the first id it
 * cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuFollowItemBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view bind received, so it is typed as a plain
   * View rather than a layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView avatar;

  @NonNull
  public final ImageButton followButton;

  @NonNull
  public final NiceEmojiTextView nameText;

  private ViewSkuFollowItemBinding(@NonNull View rootView, @NonNull RemoteDraweeView avatar,
      @NonNull ImageButton followButton, @NonNull NiceEmojiTextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followButton = followButton;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this check makes a null parent fail at once with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views and returns that root,
    // so the result is dropped and parent is bound instead.
    inflater.inflate(R.layout.view_sku_follow_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuFollowItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so if btn_follow is missing the break leaves id at
    // R.id.btn_follow and the name lookup never runs.
    missingId: {
      id = R.id.avatar;
      RemoteDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.txt_name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ViewSkuFollowItemBinding(rootView, avatar, followButton, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

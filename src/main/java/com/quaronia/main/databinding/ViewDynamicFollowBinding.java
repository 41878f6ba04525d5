/*
 * Binds the avatar, description and time views of the view_dynamic_follow layout. inflate adds the
 * layout's views straight into the caller's parent and then binds that parent, so the parent
 * becomes the root and its children are searched. bind looks up three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewDynamicFollowBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into, not a
   * view declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final NiceEmojiTextView descText;

  @NonNull
  public final TextView timeText;

  private ViewDynamicFollowBinding(@NonNull View rootView, @NonNull Avatar40View avatarView,
      @NonNull NiceEmojiTextView descText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.descText = descText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicFollowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. bind then receives parent rather
    // than the inflater's result, so the three ids are searched among parent's children. parent is
    // checked first, because inflating with a null parent would attach nothing.
    inflater.inflate(R.layout.view_dynamic_follow, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDynamicFollowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Field names differ from ids here (avatar becomes avatarView, tv_desc becomes descText), so
      // match layout edits by id, not by field name.
      id = R.id.avatar;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ViewDynamicFollowBinding(rootView, avatarView, descText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package:id/entry name of the id left in id, for example one
    // ending in id/tv_time when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

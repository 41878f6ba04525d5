/*
 * Binds the item_topic_detail_head layout's RelativeLayout root and six children to typed final
 * fields. The inflate overloads inflate the layout and delegate to bind. bind checks avatar,
 * split, tv_expand_all, tv_pic_num, tv_title and txt_desc in that order and creates the instance
 * only when every one is present. When a child is absent, it throws a NullPointerException that
 * names the first missing ID.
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
import com.quaronia.main.views.avatars.Avatar56View;

public final class ItemTopicDetailHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar56View avatarView;

  @NonNull
  public final View splitView;

  @NonNull
  public final TextView expandAllText;

  @NonNull
  public final TextView picNumText;

  @NonNull
  public final NiceEmojiTextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Reachable only through bind, so all six children and the root are non-null when stored.
   */
  private ItemTopicDetailHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar56View avatarView, @NonNull View splitView,
      @NonNull TextView expandAllText, @NonNull TextView picNumText,
      @NonNull NiceEmojiTextView titleText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.splitView = splitView;
    this.expandAllText = expandAllText;
    this.picNumText = picNumText;
    this.titleText = titleText;
    this.descText = descText;
  }

  /**
   * Returns the root narrowed to RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; attaching waits for the explicit check below.
    View root = inflater.inflate(R.layout.item_topic_detail_head, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws after the root has been
    // added.
    return bind(root);
  }

  @NonNull
  public static ItemTopicDetailHeadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // The lookup order fixes which ID is reported: for example, with tv_expand_all and txt_desc
    // both absent, the message names tv_expand_all.
    missingId: {
      id = R.id.avatar;
      // The returned view is cast to the variable's type, so a view with this ID that is not an
      // Avatar56View throws a ClassCastException.
      Avatar56View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.split;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tv_expand_all;
      TextView expandAllText = ViewBindings.findChildViewById(rootView, id);
      if (expandAllText == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView picNumText = ViewBindings.findChildViewById(rootView, id);
      if (picNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the layout's root must be a RelativeLayout.
      return new ItemTopicDetailHeadBinding((RelativeLayout) rootView, avatarView, splitView,
          expandAllText, picNumText, titleText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

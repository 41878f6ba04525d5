/*
 * Binds the item_tag_detail_head layout's RelativeLayout root and seven required children to typed
 * final fields. The inflate overloads produce the view tree and pass it to bind. bind checks
 * avatar, split, tv_expand_all, tv_follow, tv_pic_num, tv_title and txt_desc in that order and
 * builds the instance only when all seven are present. Otherwise it throws a NullPointerException
 * that names the first absent ID.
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

public final class ItemTagDetailHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar56View avatarView;

  @NonNull
  public final View splitView;

  @NonNull
  public final TextView expandAllText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView picNumText;

  @NonNull
  public final NiceEmojiTextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Private, and called only from bind after every child has been checked, so the stored
   * references are never null.
   */
  private ItemTagDetailHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar56View avatarView, @NonNull View splitView,
      @NonNull TextView expandAllText, @NonNull TextView followText,
      @NonNull TextView picNumText, @NonNull NiceEmojiTextView titleText,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.splitView = splitView;
    this.expandAllText = expandAllText;
    this.followText = followText;
    this.picNumText = picNumText;
    this.titleText = titleText;
    this.descText = descText;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, as cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not applied and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build suitable layout params; attaching is always done separately
    // below.
    View root = inflater.inflate(R.layout.item_tag_detail_head, parent, false);
    // parent is dereferenced here, so a null parent combined with attachToParent true fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so a failure in bind leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemTagDetailHeadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // If several children are missing, the order below decides which one is reported: for example,
    // with split and txt_desc both gone, the message names split.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns a value typed by the variable, so a view with the right ID but
      // another class fails with a ClassCastException.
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

      id = R.id.tv_follow;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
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

      // The cast assumes the layout's root is a RelativeLayout; any other root class throws a
      // ClassCastException here.
      return new ItemTagDetailHeadBinding((RelativeLayout) rootView, avatarView, splitView,
          expandAllText, followText, picNumText, titleText, descText);
    }
    // The numeric ID is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

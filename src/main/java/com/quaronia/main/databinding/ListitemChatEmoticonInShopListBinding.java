/*
 * Binds the inflated shop list item layout, rooted in a RelativeLayout, to typed fields for the
 * root and its five required children. The inflate overloads funnel into bind, which resolves the
 * children one by one. It either builds the instance or throws naming the first absent view, so
 * callers can read every field without null checks.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatEmoticonDownloaderView_;

public final class ListitemChatEmoticonInShopListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatEmoticonDownloaderView_ downloader;

  @NonNull
  public final TextView groupAuthor;

  @NonNull
  public final SquareDraweeView groupIcon;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView isAnimated;

  /**
   * Same object as rootView; bind fills both from the one root cast.
   */
  @NonNull
  public final RelativeLayout layout;

  private ListitemChatEmoticonInShopListBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatEmoticonDownloaderView_ downloader, @NonNull TextView groupAuthor,
      @NonNull SquareDraweeView groupIcon, @NonNull TextView groupName,
      @NonNull ImageView isAnimated, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.downloader = downloader;
    this.groupAuthor = groupAuthor;
    this.groupIcon = groupIcon;
    this.groupName = groupName;
    this.isAnimated = isAnimated;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatEmoticonInShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatEmoticonInShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the parent only shapes the root's layout params
    // during inflation; asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.listitem_chat_emoticon_in_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatEmoticonInShopListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    // A break from any check skips the return and lands on the throw, with id still set to the
    // failed lookup. Lookups run in a fixed order, so if both chat_emoticon_group_author and
    // chat_emoticon_group_name are absent, the message names the author id because it is checked
    // first.
    missingId: {
      id = R.id.chat_emoticon_downloader;
      ChatEmoticonDownloaderView_ downloader = ViewBindings.findChildViewById(rootView, id);
      if (downloader == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_group_author;
      TextView groupAuthor = ViewBindings.findChildViewById(rootView, id);
      if (groupAuthor == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_group_icon;
      SquareDraweeView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_is_animated;
      ImageView isAnimated = ViewBindings.findChildViewById(rootView, id);
      if (isAnimated == null) {
        break missingId;
      }

      // Reached only after all five children were found; a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ListitemChatEmoticonInShopListBinding((RelativeLayout) rootView, downloader,
          groupAuthor, groupIcon, groupName, isAnimated, layout);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

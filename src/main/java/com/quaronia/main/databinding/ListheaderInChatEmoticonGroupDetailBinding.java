/*
 * Binds listheader_in_chat_emoticon_group_detail, a LinearLayout header with a downloader view,
 * author, description and name texts, an animated-marker image, a banner RemoteDraweeView and a
 * RelativeLayout container. inflate creates the tree and passes it to bind, which finds the seven
 * children by ID in order and stops at the first missing one. The root is also exposed as the
 * public field root, so getRoot() and root return the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatEmoticonDownloaderView_;

public final class ListheaderInChatEmoticonGroupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatEmoticonDownloaderView_ chatEmoticonDownloader;

  @NonNull
  public final TextView chatEmoticonGroupAuthor;

  @NonNull
  public final TextView chatEmoticonGroupDescription;

  @NonNull
  public final TextView chatEmoticonGroupName;

  @NonNull
  public final ImageView chatEmoticonIsAnimated;

  @NonNull
  public final RemoteDraweeView emoticonGroupDetailBanner;

  @NonNull
  public final RelativeLayout listitemChatEmoticonInShopListContainer;

  /**
   * Same object as rootView; it comes from a cast of the bound view, not from a child lookup.
   */
  @NonNull
  public final LinearLayout root;

  private ListheaderInChatEmoticonGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ChatEmoticonDownloaderView_ chatEmoticonDownloader,
      @NonNull TextView chatEmoticonGroupAuthor,
      @NonNull TextView chatEmoticonGroupDescription, @NonNull TextView chatEmoticonGroupName,
      @NonNull ImageView chatEmoticonIsAnimated, @NonNull RemoteDraweeView emoticonGroupDetailBanner,
      @NonNull RelativeLayout listitemChatEmoticonInShopListContainer,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.chatEmoticonDownloader = chatEmoticonDownloader;
    this.chatEmoticonGroupAuthor = chatEmoticonGroupAuthor;
    this.chatEmoticonGroupDescription = chatEmoticonGroupDescription;
    this.chatEmoticonGroupName = chatEmoticonGroupName;
    this.chatEmoticonIsAnimated = chatEmoticonIsAnimated;
    this.emoticonGroupDetailBanner = emoticonGroupDetailBanner;
    this.listitemChatEmoticonInShopListContainer = listitemChatEmoticonInShopListContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListheaderInChatEmoticonGroupDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListheaderInChatEmoticonGroupDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the header root; when attaching is
    // requested, the root is added on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listheader_in_chat_emoticon_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListheaderInChatEmoticonGroupDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress, so a break leaves it naming the missing view;
    // with the downloader and all three texts present but chat_emoticon_is_animated absent, the
    // message names chat_emoticon_is_animated.
    missingId: {
      id = R.id.chat_emoticon_downloader;
      ChatEmoticonDownloaderView_ chatEmoticonDownloader = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoticonDownloader == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_group_author;
      TextView chatEmoticonGroupAuthor = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoticonGroupAuthor == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_group_description;
      TextView chatEmoticonGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoticonGroupDescription == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_group_name;
      TextView chatEmoticonGroupName = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoticonGroupName == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_is_animated;
      ImageView chatEmoticonIsAnimated = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoticonIsAnimated == null) {
        break missingId;
      }

      id = R.id.emoticon_group_detail_banner;
      RemoteDraweeView emoticonGroupDetailBanner = ViewBindings.findChildViewById(rootView, id);
      if (emoticonGroupDetailBanner == null) {
        break missingId;
      }

      id = R.id.listitem_chat_emoticon_in_shop_list_container;
      RelativeLayout listitemChatEmoticonInShopListContainer = ViewBindings.findChildViewById(rootView, id);
      if (listitemChatEmoticonInShopListContainer == null) {
        break missingId;
      }

      // No lookup for root: the bound view itself is cast, and a root that is not a LinearLayout
      // throws ClassCastException here, after all seven children were already found.
      LinearLayout root = (LinearLayout) rootView;

      // rootView and root are passed as the same reference.
      return new ListheaderInChatEmoticonGroupDetailBinding((LinearLayout) rootView,
          chatEmoticonDownloader, chatEmoticonGroupAuthor, chatEmoticonGroupDescription,
          chatEmoticonGroupName, chatEmoticonIsAnimated, emoticonGroupDetailBanner,
          listitemChatEmoticonInShopListContainer, root);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

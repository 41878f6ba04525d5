/*
 * Binds the listitem_my_chat_emoticon layout, rooted in a RelativeLayout, to typed fields for
 * seven required descendants and for the root, which is also exposed as layout. The inflate
 * overloads funnel into bind. Bind resolves the seven ids in order and either returns a fully
 * filled instance or throws with the first absent id's name, so every public field is non-null
 * once construction succeeds.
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

public final class ListitemMyChatEmoticonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatEmoticonDownloaderView_ downloader;

  @NonNull
  public final ImageView dragger;

  @NonNull
  public final ImageView goDetail;

  @NonNull
  public final ImageView groupDelete;

  @NonNull
  public final SquareDraweeView groupIcon;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView isAnimated;

  /**
   * Same object as rootView, set from a second cast of the root in bind rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * Called only from bind; four of the parameters share the ImageView type, so swapping their
   * order still compiles but would bind the wrong views.
   */
  private ListitemMyChatEmoticonBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatEmoticonDownloaderView_ downloader, @NonNull ImageView dragger,
      @NonNull ImageView goDetail, @NonNull ImageView groupDelete,
      @NonNull SquareDraweeView groupIcon, @NonNull TextView groupName,
      @NonNull ImageView isAnimated, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.downloader = downloader;
    this.dragger = dragger;
    this.goDetail = goDetail;
    this.groupDelete = groupDelete;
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
  public static ListitemMyChatEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemMyChatEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided below rather than by the inflater; the parent only supplies layout
    // params here, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.listitem_my_chat_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemMyChatEmoticonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    // A failed check breaks out with id still naming that view. The seven lookups run in
    // declaration order, so a layout lacking both chat_emoticon_go_detail and
    // chat_emoticon_group_name reports go_detail, after downloader and dragger were already found.
    missingId: {
      id = R.id.chat_emoticon_downloader;
      // The generic lookup is typed by the assignment: a view under this id that is not a
      // ChatEmoticonDownloaderView_ throws ClassCastException instead of taking the missing-view
      // path.
      ChatEmoticonDownloaderView_ downloader = ViewBindings.findChildViewById(rootView, id);
      if (downloader == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_dragger;
      ImageView dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_go_detail;
      ImageView goDetail = ViewBindings.findChildViewById(rootView, id);
      if (goDetail == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_group_delete;
      ImageView groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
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

      // Reached only when all seven children exist; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ListitemMyChatEmoticonBinding((RelativeLayout) rootView, downloader, dragger,
          goDetail, groupDelete, groupIcon, groupName, isAnimated, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

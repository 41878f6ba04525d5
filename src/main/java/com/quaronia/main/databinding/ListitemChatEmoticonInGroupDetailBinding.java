/*
 * Binds an inflated list item layout whose root is a LinearLayout, keeping typed references to the
 * root and its single required child so callers skip repeated id lookups. Both inflate overloads
 * end in bind, and bind can also wrap a view inflated elsewhere. It throws as soon as a required
 * id is absent, so a returned instance never holds a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ListitemChatEmoticonInGroupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView chatEmoticonIcon;

  /**
   * Holds the same object as rootView, filled by casting the root a second time in bind.
   */
  @NonNull
  public final LinearLayout layout;

  private ListitemChatEmoticonInGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView chatEmoticonIcon, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.chatEmoticonIcon = chatEmoticonIcon;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatEmoticonInGroupDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatEmoticonInGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach off so the inflater can build the root's layout params from
    // it. Attaching happens below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_chat_emoticon_in_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatEmoticonInGroupDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.chat_emoticon_icon;
      RemoteDraweeView chatEmoticonIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatEmoticonIcon == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      return new ListitemChatEmoticonInGroupDetailBinding((LinearLayout) rootView, chatEmoticonIcon,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

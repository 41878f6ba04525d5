/*
 * Binds a group tab item layout rooted in a FrameLayout to its single required child. Both inflate
 * overloads end in bind, which either returns an instance holding the root and that child or
 * throws naming the absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ListitemNiceChatEmoticonGroupTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RemoteDraweeView groupTabIcon;

  private ListitemNiceChatEmoticonGroupTabBinding(@NonNull FrameLayout rootView,
      @NonNull RemoteDraweeView groupTabIcon) {
    this.rootView = rootView;
    this.groupTabIcon = groupTabIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNiceChatEmoticonGroupTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNiceChatEmoticonGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; the parent only provides layout params during
    // inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_nice_chat_emoticon_group_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNiceChatEmoticonGroupTabBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.chat_emoticon_group_tab_icon;
      RemoteDraweeView groupTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupTabIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root other than a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      return new ListitemNiceChatEmoticonGroupTabBinding((FrameLayout) rootView, groupTabIcon);
    }
    // Reached only by the break, so id here is always R.id.chat_emoticon_group_tab_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

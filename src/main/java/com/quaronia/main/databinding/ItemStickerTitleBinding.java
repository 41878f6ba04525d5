/*
 * Binds the item_sticker_title layout, whose RelativeLayout root holds a single title text view.
 * Both inflate overloads end in bind, which resolves that view by id or throws
 * NullPointerException naming the missing id.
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

import com.quaronia.main.R;

public final class ItemStickerTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stickerTitle;

  private ItemStickerTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView stickerTitle) {
    this.rootView = rootView;
    this.stickerTitle = stickerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params here. The view is attached afterwards only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.sticker_title;
      TextView stickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (stickerTitle == null) {
        break missingId;
      }

      // Reached only after stickerTitle was found; the root cast needs a RelativeLayout.
      return new ItemStickerTitleBinding((RelativeLayout) rootView, stickerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds R.id.sticker_title here, the only id this method sets, so the message always
    // names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sticker panel's outer layout, which has a back control and a RecyclerView. Each
 * inflate overload builds the layout and hands its root to bind. bind looks up both children by id
 * and casts the root to RelativeLayout. If a child is missing, it throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class StickersPanelViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The back control is typed as a RelativeLayout, not as a button class, so callers work with it
   * as a layout.
   */
  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final RecyclerView stickersPannelRv;

  private StickersPanelViewLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout btnBack, @NonNull RecyclerView stickersPannelRv) {
    this.root = root;
    this.btnBack = btnBack;
    this.stickersPannelRv = stickersPannelRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StickersPanelViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickersPanelViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the view happens below, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.stickers_panel_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickersPanelViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported below.
    int id;
    // btn_back is checked before stickers_pannel_rv, so when both are missing the message names
    // btn_back.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.stickers_pannel_rv;
      RecyclerView stickersPannelRv = ViewBindings.findChildViewById(rootView, id);
      if (stickersPannelRv == null) {
        break missingId;
      }

      return new StickersPanelViewLayoutBinding((RelativeLayout) rootView, btnBack,
          stickersPannelRv);
    }
    // getResourceName turns the int id into its package:id/name form. For example, when only the
    // list is missing, the message ends with id/stickers_pannel_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

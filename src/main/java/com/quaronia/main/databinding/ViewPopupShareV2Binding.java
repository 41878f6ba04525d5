/*
 * Gives typed access to the share popup's views. inflate builds the view_popup_share_v2 layout and
 * hands its root to bind. bind finds seven required children by id and keeps them, with the root,
 * in final fields. A caller either inflates through this class or passes an already built root to
 * bind; either way the object only holds references, with getRoot as its one accessor method.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.feed.views.DynamicShareView_;

public final class ViewPopupShareV2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it is given to RelativeLayout,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView freeGiftDesc;

  @NonNull
  public final RemoteDraweeView freeGiftIcon;

  @NonNull
  public final TextView freeGiftTitle;

  @NonNull
  public final RelativeLayout layoutFreeGift;

  @NonNull
  public final RecyclerView shareListView;

  @NonNull
  public final DynamicShareView_ viewDynamicShare;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * is non-null.
   */
  private ViewPopupShareV2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView freeGiftDesc, @NonNull RemoteDraweeView freeGiftIcon,
      @NonNull TextView freeGiftTitle, @NonNull RelativeLayout layoutFreeGift,
      @NonNull RecyclerView shareListView, @NonNull DynamicShareView_ viewDynamicShare) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.freeGiftDesc = freeGiftDesc;
    this.freeGiftIcon = freeGiftIcon;
    this.freeGiftTitle = freeGiftTitle;
    this.layoutFreeGift = layoutFreeGift;
    this.shareListView = shareListView;
    this.viewDynamicShare = viewDynamicShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupShareV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is left unattached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupShareV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built for it, but attachment stays false here so
    // the returned view is the layout's own root, which bind needs; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.view_popup_share_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupShareV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.free_gift_desc;
      TextView freeGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (freeGiftDesc == null) {
        break missingId;
      }

      id = R.id.free_gift_icon;
      RemoteDraweeView freeGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeGiftIcon == null) {
        break missingId;
      }

      id = R.id.free_gift_title;
      TextView freeGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeGiftTitle == null) {
        break missingId;
      }

      id = R.id.layout_free_gift;
      RelativeLayout layoutFreeGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeGift == null) {
        break missingId;
      }

      id = R.id.share_list_view;
      RecyclerView shareListView = ViewBindings.findChildViewById(rootView, id);
      if (shareListView == null) {
        break missingId;
      }

      id = R.id.view_dynamic_share;
      DynamicShareView_ viewDynamicShare = ViewBindings.findChildViewById(rootView, id);
      if (viewDynamicShare == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast of the root is the last step,
      // after every child check.
      return new ViewPopupShareV2Binding((RelativeLayout) rootView, btnCancel, freeGiftDesc,
          freeGiftIcon, freeGiftTitle, layoutFreeGift, shareListView, viewDynamicShare);
    }
    // Turns the numeric id of the first missing child into its resource name, in package:id/name
    // form such as one ending in id/free_gift_title, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

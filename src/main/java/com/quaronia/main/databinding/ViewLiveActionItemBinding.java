/*
 * Gives typed access to a live action item's detail container and remote gift icon, found by id
 * under a root view. inflate adds the item layout to a given parent and binds against that parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewLiveActionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final RemoteDraweeView giftActionIcon;

  private ViewLiveActionItemBinding(@NonNull View rootView,
      @NonNull LinearLayout detailContainer, @NonNull RemoteDraweeView giftActionIcon) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.giftActionIcon = giftActionIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, starting with detail_container. If both views are absent,
    // the error names detail_container and the gift icon is never searched for.
    missingId: {
      id = R.id.detail_container;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.gift_action_icon;
      RemoteDraweeView giftActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftActionIcon == null) {
        break missingId;
      }

      return new ViewLiveActionItemBinding(rootView, detailContainer, giftActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException named "parent" before any inflation.
    // The views are attached to that parent and then looked up under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_action_item, parent);
    return bind(parent);
  }
}

/*
 * Binds the view_single_gift layout, a RemoteDraweeView icon and a DonutProgress, onto an existing
 * container. The layout is inflated straight into the given parent, and the parent itself becomes
 * the binding root, so gift_icon and gift_progress are found as its children. bind reports the
 * first child it cannot find by resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.ui.progressbar.DonutProgress;

public final class ViewSingleGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView giftIcon;

  @NonNull
  public final DonutProgress giftProgress;

  private ViewSingleGiftBinding(@NonNull View rootView, @NonNull RemoteDraweeView giftIcon,
      @NonNull DonutProgress giftProgress) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftProgress = giftProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added to it at once and then bound through it,
    // leaving no other root to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, which is why bind is
    // given parent rather than the inflate result.
    inflater.inflate(R.layout.view_single_gift, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSingleGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gift_icon;
      RemoteDraweeView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_progress;
      DonutProgress giftProgress = ViewBindings.findChildViewById(rootView, id);
      if (giftProgress == null) {
        break missingId;
      }

      return new ViewSingleGiftBinding(rootView, giftIcon, giftProgress);
    }
    // id holds whichever lookup broke out, for example gift_progress when the icon was found but
    // the progress view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

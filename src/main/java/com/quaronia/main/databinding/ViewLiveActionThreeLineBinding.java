/*
 * Exposes the three text lines and the remote gift icon of the three-line live action layout. bind
 * resolves all four ids under the root, in order, and builds the binding only when every one is
 * found. inflate places the layout under a parent and binds through that same parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewLiveActionThreeLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionLine1;

  @NonNull
  public final TextView actionLine2;

  @NonNull
  public final TextView actionLine3;

  @NonNull
  public final RemoteDraweeView giftActionIcon;

  private ViewLiveActionThreeLineBinding(@NonNull View rootView, @NonNull TextView actionLine1,
      @NonNull TextView actionLine2, @NonNull TextView actionLine3,
      @NonNull RemoteDraweeView giftActionIcon) {
    this.rootView = rootView;
    this.actionLine1 = actionLine1;
    this.actionLine2 = actionLine2;
    this.actionLine3 = actionLine3;
    this.giftActionIcon = giftActionIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding holding rootView and the four views found. A single missing id aborts the
   * whole bind with a NullPointerException, so callers never receive a binding with a null field.
   */
  @NonNull
  public static ViewLiveActionThreeLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_line1;
      TextView actionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (actionLine1 == null) {
        break missingId;
      }

      id = R.id.action_line2;
      TextView actionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (actionLine2 == null) {
        break missingId;
      }

      // The third line is checked only after the first two are found. If the second line is
      // missing, id still holds R.id.action_line2 at the break, and action_line3 is never looked
      // up.
      id = R.id.action_line3;
      TextView actionLine3 = ViewBindings.findChildViewById(rootView, id);
      if (actionLine3 == null) {
        break missingId;
      }

      id = R.id.gift_action_icon;
      RemoteDraweeView giftActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftActionIcon == null) {
        break missingId;
      }

      return new ViewLiveActionThreeLineBinding(rootView, actionLine1, actionLine2, actionLine3,
          giftActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveActionThreeLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_action_three_line, parent);
    return bind(parent);
  }
}

/*
 * Binds the two-line live action layout. Its first line is a LinearLayout with left, center and
 * right TextViews, followed by a second-line TextView and a remote gift icon. bind searches the
 * root for six ids in a fixed order and throws on the first one absent. inflate attaches the
 * layout to a parent and returns bind(parent).
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewLiveActionTwoLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionLine1Center;

  /**
   * The container is found by its own id, checked after the center text and before the left and
   * right texts. All six ids are searched from rootView, so each one only needs to exist somewhere
   * under the root.
   */
  @NonNull
  public final LinearLayout actionLine1Layout;

  @NonNull
  public final TextView actionLine1Left;

  @NonNull
  public final TextView actionLine1Right;

  @NonNull
  public final TextView actionLine2;

  @NonNull
  public final RemoteDraweeView giftActionIcon;

  private ViewLiveActionTwoLineBinding(@NonNull View rootView,
      @NonNull TextView actionLine1Center, @NonNull LinearLayout actionLine1Layout,
      @NonNull TextView actionLine1Left, @NonNull TextView actionLine1Right,
      @NonNull TextView actionLine2, @NonNull RemoteDraweeView giftActionIcon) {
    this.rootView = rootView;
    this.actionLine1Center = actionLine1Center;
    this.actionLine1Layout = actionLine1Layout;
    this.actionLine1Left = actionLine1Left;
    this.actionLine1Right = actionLine1Right;
    this.actionLine2 = actionLine2;
    this.giftActionIcon = giftActionIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveActionTwoLineBinding bind(@NonNull View rootView) {
    int id;
    // The search order is center, layout, left, right, second line, icon. If left and right are
    // both missing, the message names action_line1_left, because the search stops there.
    missingId: {
      id = R.id.action_line1_center;
      TextView actionLine1Center = ViewBindings.findChildViewById(rootView, id);
      if (actionLine1Center == null) {
        break missingId;
      }

      id = R.id.action_line1_layout;
      LinearLayout actionLine1Layout = ViewBindings.findChildViewById(rootView, id);
      if (actionLine1Layout == null) {
        break missingId;
      }

      id = R.id.action_line1_left;
      TextView actionLine1Left = ViewBindings.findChildViewById(rootView, id);
      if (actionLine1Left == null) {
        break missingId;
      }

      id = R.id.action_line1_right;
      TextView actionLine1Right = ViewBindings.findChildViewById(rootView, id);
      if (actionLine1Right == null) {
        break missingId;
      }

      id = R.id.action_line2;
      TextView actionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (actionLine2 == null) {
        break missingId;
      }

      id = R.id.gift_action_icon;
      RemoteDraweeView giftActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftActionIcon == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null, which is what keeps every
      // @NonNull field true after construction.
      return new ViewLiveActionTwoLineBinding(rootView, actionLine1Center, actionLine1Layout,
          actionLine1Left, actionLine1Right, actionLine2, giftActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveActionTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, so the binding's rootView is the caller's parent,
    // not a view created here.
    inflater.inflate(R.layout.view_live_action_two_line, parent);
    return bind(parent);
  }
}

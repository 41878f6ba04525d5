/*
 * Holds the two text lines and remote gift icon of the v2 two-line live action layout. Here the
 * first line is a single TextView rather than the split left, center and right row. bind resolves
 * three ids under a root in order. inflate attaches the layout to a parent and binds there.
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

public final class ViewLiveActionTwoLineV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionLine1;

  @NonNull
  public final TextView actionLine2;

  @NonNull
  public final RemoteDraweeView giftActionIcon;

  private ViewLiveActionTwoLineV2Binding(@NonNull View rootView,
      @NonNull TextView actionLine1, @NonNull TextView actionLine2,
      @NonNull RemoteDraweeView giftActionIcon) {
    this.rootView = rootView;
    this.actionLine1 = actionLine1;
    this.actionLine2 = actionLine2;
    this.giftActionIcon = giftActionIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveActionTwoLineV2Binding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labeled block with id set to the failed lookup, and control falls through
    // to the throw below. The success path returns from inside the block and never reaches it.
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

      id = R.id.gift_action_icon;
      RemoteDraweeView giftActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftActionIcon == null) {
        break missingId;
      }

      return new ViewLiveActionTwoLineV2Binding(rootView, actionLine1, actionLine2, giftActionIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "com.quaronia.main:id/action_line2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveActionTwoLineV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent and bind then searches from parent, which is why the null
    // check above has to run first.
    inflater.inflate(R.layout.view_live_action_two_line_v2, parent);
    return bind(parent);
  }
}

/*
 * Binds the view_open_notification layout, a RelativeLayout root with two ImageViews and a
 * TextView. The inflate methods inflate without attaching, optionally add the root to the given
 * parent, and pass it to bind. bind resolves btn_close_tip, txt_tip and v_tip in that order and
 * returns a binding only when all three are found; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewOpenNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as an ImageView, so the view at btn_close_tip must be an ImageView or a subclass of
   * it.
   */
  @NonNull
  public final ImageView btnCloseTip;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final ImageView vTip;

  private ViewOpenNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCloseTip, @NonNull TextView txtTip, @NonNull ImageView vTip) {
    this.rootView = rootView;
    this.btnCloseTip = btnCloseTip;
    this.txtTip = txtTip;
    this.vTip = vTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind always gets the layout root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenNotificationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order, so if btn_close_tip and v_tip are both absent only
      // btn_close_tip is reported.
      id = R.id.btn_close_tip;
      ImageView btnCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTip == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.v_tip;
      ImageView vTip = ViewBindings.findChildViewById(rootView, id);
      if (vTip == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new ViewOpenNotificationBinding((RelativeLayout) rootView, btnCloseTip, txtTip, vTip);
    }
    // The break leaves id set to the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

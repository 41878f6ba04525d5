/*
 * Gives typed access to the two text views of the view_remind_login_float layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and delegate to bind. bind resolves
 * tvLoginBtn first and tvRemindLoginTips second, then casts the root; any lookup that comes back
 * null becomes an exception naming that id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewRemindLoginFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvRemindLoginTips;

  private ViewRemindLoginFloatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoginBtn,
      @NonNull TextView tvRemindLoginTips) {
    this.rootView = rootView;
    this.tvLoginBtn = tvLoginBtn;
    this.tvRemindLoginTips = tvRemindLoginTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemindLoginFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemindLoginFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_remind_login_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemindLoginFloatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvLoginBtn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tvRemindLoginTips;
      TextView tvRemindLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindLoginTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; binding any other view type here
      // throws ClassCastException.
      return new ViewRemindLoginFloatBinding((LinearLayout) rootView, tvLoginBtn,
          tvRemindLoginTips);
    }
    // Reached only through a break, so id still holds whichever lookup failed. For example, it is
    // R.id.tvRemindLoginTips when only the tips text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

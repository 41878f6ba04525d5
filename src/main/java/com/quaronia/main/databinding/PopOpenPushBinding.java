/*
 * Binds a pop-up layout with a FrameLayout root that holds two buttons, a LinearLayout and a text
 * view. The inflate overloads create the layout and can optionally add it to a parent before
 * calling bind. bind finds the four children by id in a fixed order. It throws at the first one
 * that is missing, so a returned binding has every field filled.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PopOpenPushBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnIgnore;

  @NonNull
  public final Button btnToOpen;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final TextView tvPopContext;

  /**
   * Only bind calls this, after all four lookups have returned views.
   */
  private PopOpenPushBinding(@NonNull FrameLayout rootView, @NonNull Button btnIgnore,
      @NonNull Button btnToOpen, @NonNull LinearLayout llPop, @NonNull TextView tvPopContext) {
    this.rootView = rootView;
    this.btnIgnore = btnIgnore;
    this.btnToOpen = btnToOpen;
    this.llPop = llPop;
    this.tvPopContext = tvPopContext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOpenPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root. Whoever shows it is responsible for adding it to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOpenPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets the root's layout params; addView then
    // attaches only on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pop_open_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOpenPushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found; for
    // example, a missing ll_pop breaks with R.id.ll_pop.
    missingId: {
      id = R.id.btn_ignore;
      Button btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_to_open;
      Button btnToOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnToOpen == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout llPop = ViewBindings.findChildViewById(rootView, id);
      if (llPop == null) {
        break missingId;
      }

      id = R.id.tv_pop_context;
      TextView tvPopContext = ViewBindings.findChildViewById(rootView, id);
      if (tvPopContext == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of any other type throws
      // ClassCastException.
      return new PopOpenPushBinding((FrameLayout) rootView, btnIgnore, btnToOpen, llPop,
          tvPopContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

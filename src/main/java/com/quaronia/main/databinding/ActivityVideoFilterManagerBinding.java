/*
 * Binds the views of the activity_video_filter_manager layout to typed fields: two TextViews, a
 * RecyclerView and a RelativeLayout title bar under the RelativeLayout root. Either inflate
 * overload inflates the layout and passes its root to bind. Bind finds each required child by ID,
 * throws on the first one absent, and otherwise builds the binding from the found views.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityVideoFilterManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView longPressHint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final TextView tvOk;

  private ActivityVideoFilterManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView longPressHint, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titlebar, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.longPressHint = longPressHint;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFilterManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFilterManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens separately below, and it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_filter_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFilterManagerBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing child, and
    // the children after it stay unchecked.
    missingId: {
      id = R.id.long_press_hint;
      TextView longPressHint = ViewBindings.findChildViewById(rootView, id);
      if (longPressHint == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view exception.
      return new ActivityVideoFilterManagerBinding((RelativeLayout) rootView, longPressHint,
          recyclerView, titlebar, tvOk);
    }
    // Builds the message from the full resource name, so a missing tv_ok gives one ending in
    // "id/tv_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

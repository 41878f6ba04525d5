/*
 * Wraps a LinearLayout-rooted layout containing an arrow image and a tips text view, exposing both
 * as typed fields. inflate creates the views unattached, adds the root to the parent only when
 * asked, and then calls bind. bind searches for the two children by id and casts the root. Its
 * lookup ids match those of the last-month header binding, though each uses its own layout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewLookNextMonthFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tips;

  private ViewLookNextMonthFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLookNextMonthFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLookNextMonthFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_look_next_month_footer, parent, false);
    // The null check on parent comes only from this condition, so attachToParent true with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLookNextMonthFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_arrow is searched first, so when both views are absent the reported name is iv_arrow,
      // never tv_tips.
      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root cast happens last, and a root of another class throws ClassCastException here.
      return new ViewLookNextMonthFooterBinding((LinearLayout) rootView, arrow, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

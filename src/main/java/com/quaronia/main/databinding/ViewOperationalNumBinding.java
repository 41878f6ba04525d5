/*
 * Binds the view_operational_num layout, a LinearLayout root holding an EditText, two ImageViews
 * and two plain split views. Both inflate methods inflate unattached, optionally add the root to
 * the parent, and call bind. bind resolves the five children in a fixed order, et_num,
 * iv_decrease, iv_increase, split_left, split_right, and either returns a binding holding all of
 * them or throws a NullPointerException naming the first ID that was not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewOperationalNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivDecrease;

  @NonNull
  public final ImageView ivIncrease;

  /**
   * Typed as plain View, so any view class at split_left passes; only its presence is checked.
   */
  @NonNull
  public final View splitLeft;

  /**
   * Typed as plain View for the same reason as splitLeft.
   */
  @NonNull
  public final View splitRight;

  private ViewOperationalNumBinding(@NonNull LinearLayout rootView, @NonNull EditText etNum,
      @NonNull ImageView ivDecrease, @NonNull ImageView ivIncrease, @NonNull View splitLeft,
      @NonNull View splitRight) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.ivDecrease = ivDecrease;
    this.ivIncrease = ivIncrease;
    this.splitLeft = splitLeft;
    this.splitRight = splitRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOperationalNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOperationalNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root handed to bind; attaching with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_operational_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOperationalNumBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at the break id names exactly the view that
      // was missing.
      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_decrease;
      ImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.iv_increase;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      // split_left and split_right are looked up only after the three input views are found.
      id = R.id.split_left;
      View splitLeft = ViewBindings.findChildViewById(rootView, id);
      if (splitLeft == null) {
        break missingId;
      }

      id = R.id.split_right;
      View splitRight = ViewBindings.findChildViewById(rootView, id);
      if (splitRight == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ViewOperationalNumBinding((LinearLayout) rootView, etNum, ivDecrease, ivIncrease,
          splitLeft, splitRight);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

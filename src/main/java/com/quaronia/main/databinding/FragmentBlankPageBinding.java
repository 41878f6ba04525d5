/*
 * Wraps an inflated fragment_blank_page layout and exposes two text views, an icon and the
 * container as typed fields. Callers either inflate the layout with inflate, which hands the new
 * tree to bind, or pass an existing view to bind directly. bind looks up each child by id and
 * builds the binding only when all of them are found; otherwise it throws.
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

public final class FragmentBlankPageBinding implements ViewBinding {
  /**
   * This is the same object as tipContainer, because bind passes the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTip;

  @NonNull
  public final TextView secondTip;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final LinearLayout tipContainer;

  /**
   * The constructor is private, so instances come only from bind after every child has been found.
   */
  private FragmentBlankPageBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTip, @NonNull TextView secondTip,
      @NonNull ImageView tipIcon, @NonNull LinearLayout tipContainer) {
    this.rootView = rootView;
    this.firstTip = firstTip;
    this.secondTip = secondTip;
    this.tipIcon = tipIcon;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false stops it from
    // attaching the view; attaching happens in the separate addView step below.
    View root = inflater.inflate(R.layout.fragment_blank_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root view itself serves as tipContainer, so a root that is not a LinearLayout throws
      // ClassCastException here, before any child is looked up.
      LinearLayout tipContainer = (LinearLayout) rootView;

      id = R.id.first_tip;
      TextView firstTip = ViewBindings.findChildViewById(rootView, id);
      if (firstTip == null) {
        break missingId;
      }

      id = R.id.second_tip;
      TextView secondTip = ViewBindings.findChildViewById(rootView, id);
      if (secondTip == null) {
        break missingId;
      }

      id = R.id.tipIcon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      return new FragmentBlankPageBinding((LinearLayout) rootView, firstTip, secondTip, tipIcon,
          tipContainer);
    }
    // getResourceName turns the int id into its full resource name, so if first_tip is absent the
    // message names first_tip's id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

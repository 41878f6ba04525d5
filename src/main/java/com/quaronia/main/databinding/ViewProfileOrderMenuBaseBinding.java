/*
 * Binds the view_profile_order_menu_base layout: inflate creates the tree, and bind collects the
 * llMenu container and a MyProfileItemTitleView under the LinearLayout root. Lookups run in field
 * order, and the first view not found ends binding with a NullPointerException that carries its
 * resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.myprofilev2.MyProfileItemTitleView;

public final class ViewProfileOrderMenuBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MyProfileItemTitleView viewItemTitle;

  private ViewProfileOrderMenuBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout rootLayout,
      @NonNull MyProfileItemTitleView viewItemTitle) {
    this.rootView = rootView;
    this.llMenu = llMenu;
    this.rootLayout = rootLayout;
    this.viewItemTitle = viewItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileOrderMenuBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileOrderMenuBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; the view is added to parent below when
    // attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_profile_order_menu_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileOrderMenuBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a lookup, so it never fails and getRoot() returns the
      // same object; id still holds llMenu's ID until the next step.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.viewItemTitle;
      MyProfileItemTitleView viewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemTitle == null) {
        break missingId;
      }

      return new ViewProfileOrderMenuBaseBinding((LinearLayout) rootView, llMenu, rootLayout,
          viewItemTitle);
    }
    // Only llMenu or viewItemTitle can lead here, since rootLayout needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

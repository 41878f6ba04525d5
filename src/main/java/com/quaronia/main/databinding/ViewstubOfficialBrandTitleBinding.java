/*
 * Inflates or wraps the viewstub_official_brand_title layout and keeps typed references to a
 * follow ImageButton and four TextViews under a RelativeLayout root. Both inflate overloads end in
 * bind, which checks the five children in a fixed order and builds the binding only when all are
 * present. The root is also exposed as rootLayout, so a caller reaches the same view two ways.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewstubOfficialBrandTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton followButton;

  /**
   * This field is a TextView, not an image view: the official_brand_icon id is looked up and typed
   * as text.
   */
  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Holds the same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ViewstubOfficialBrandTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton followButton, @NonNull TextView icon, @NonNull TextView name,
      @NonNull TextView time, @NonNull TextView title, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.icon = icon;
    this.name = name;
    this.time = time;
    this.title = title;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubOfficialBrandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubOfficialBrandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.viewstub_official_brand_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubOfficialBrandTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The order here decides the error: with official_brand_name and official_brand_title both
      // missing, the exception names official_brand_name, because the block breaks out at the
      // first failure.
      id = R.id.btn_official_brand_follow;
      ImageButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.official_brand_icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.official_brand_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.official_brand_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.official_brand_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast runs after all five lookups, so missing children are reported before a wrong
      // root type shows up as ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ViewstubOfficialBrandTitleBinding((RelativeLayout) rootView, followButton, icon,
          name, time, title, rootLayout);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

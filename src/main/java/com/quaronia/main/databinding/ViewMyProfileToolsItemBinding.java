/*
 * Inflates one tools grid cell layout and binds three required children: a RemoteDraweeView icon,
 * a title TextView and a plain View, viewRedDot. bind checks ivIcon, tvTitle and viewRedDot in
 * that order and throws a NullPointerException naming the first one that is absent. Otherwise it
 * returns an instance whose fields are set once and never reassigned.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.view_my_profile_tools_item, one cell of the tools grid: icon, title and red dot.
 */
public final class ViewMyProfileToolsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so a view of any class under R.id.viewRedDot passes the lookup.
   */
  @NonNull
  public final View viewRedDot;

  private ViewMyProfileToolsItemBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView ivIcon, @NonNull TextView tvTitle, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's XML layout params are resolved against it, but attaching is
    // left to the branch below.
    View root = inflater.inflate(R.layout.view_my_profile_tools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewMyProfileToolsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: a layout missing the icon reports ivIcon, even if the other two ids are
      // also absent.
      id = R.id.ivIcon;
      RemoteDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewRedDot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // All three views were found; the root must also be a LinearLayout for the object to be
      // built.
      return new ViewMyProfileToolsItemBinding((LinearLayout) rootView, ivIcon, tvTitle, viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

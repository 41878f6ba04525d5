/*
 * Inflates a layout holding a RecyclerView and a MyProfileItemTitleView and binds both as required
 * children. bind looks up recyclerView before titleView and returns an instance only when both
 * exist. Because the title child is a custom view class, inflating this layout also constructs
 * that view. This binding keeps only the reference and sets up neither the list nor the title.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.myprofilev2.MyProfileItemTitleView;

/**
 * Binds R.layout.view_my_profile_tools_info: the title row and the grid of tool items of MyProfileToolsInfoView.
 */
public final class ViewMyProfileToolsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as MyProfileItemTitleView, so bind fails with ClassCastException if the view under
   * R.id.titleView is of another class.
   */
  @NonNull
  public final MyProfileItemTitleView titleView;

  private ViewMyProfileToolsInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MyProfileItemTitleView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileToolsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileToolsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_profile_tools_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewMyProfileToolsInfoBinding bind(@NonNull View rootView) {
    // Tracks the lookup under way; if only titleView is absent, recyclerView is found first and
    // the message names titleView.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      MyProfileItemTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the field type; a root of another class fails
      // here.
      return new ViewMyProfileToolsInfoBinding((LinearLayout) rootView, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_my_profile_account_info layout: a root LinearLayout holding a
 * MyProfileItemTitleView and the llAccountInfoList container. inflate goes through bind, which
 * requires both children and throws naming the first ID it cannot find. This class adds no rows to
 * the list container.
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

public final class ViewMyProfileAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only referenced here; this class puts nothing into it and clears nothing from it.
   */
  @NonNull
  public final LinearLayout llAccountInfoList;

  @NonNull
  public final MyProfileItemTitleView viewItemTitle;

  private ViewMyProfileAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAccountInfoList, @NonNull MyProfileItemTitleView viewItemTitle) {
    this.rootView = rootView;
    this.llAccountInfoList = llAccountInfoList;
    this.viewItemTitle = viewItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is added to parent only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_my_profile_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileAccountInfoBinding bind(@NonNull View rootView) {
    int id;
    // If llAccountInfoList is missing, viewItemTitle is never looked up, and the exception names
    // llAccountInfoList.
    missingId: {
      id = R.id.llAccountInfoList;
      LinearLayout llAccountInfoList = ViewBindings.findChildViewById(rootView, id);
      if (llAccountInfoList == null) {
        break missingId;
      }

      id = R.id.viewItemTitle;
      MyProfileItemTitleView viewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewMyProfileAccountInfoBinding((LinearLayout) rootView, llAccountInfoList,
          viewItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

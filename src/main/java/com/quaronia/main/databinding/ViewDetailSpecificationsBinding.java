/*
 * Binds the view_detail_specifications layout: a LinearLayout root with two plain views, a
 * RecyclerView and two TextViews. inflate creates the tree, and bind looks up the five ids in the
 * order line_view, recycler_view, spaceForInfo, tv_all, tv_title. It returns a holder only when
 * all five are present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewDetailSpecificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a plain View like lineView. Its id, spaceForInfo, is written in camel case unlike the
   * other ids, and bind looks it up by exactly that name.
   */
  @NonNull
  public final View spaceForInfo;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvTitle;

  private ViewDetailSpecificationsBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull RecyclerView recyclerView, @NonNull View spaceForInfo, @NonNull TextView tvAll,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.recyclerView = recyclerView;
    this.spaceForInfo = spaceForInfo;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailSpecificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailSpecificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets layout params from parent without being added; adding
    // happens next only on request. A true flag with a null parent throws NullPointerException at
    // parent.addView.
    View root = inflater.inflate(R.layout.view_detail_specifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailSpecificationsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    // The first null lookup breaks to the throw after this block, so later ids are not searched.
    // The block ends in a return, so only a break reaches the throw.
    missingId: {
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spaceForInfo;
      View spaceForInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceForInfo == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewDetailSpecificationsBinding((LinearLayout) rootView, lineView, recyclerView,
          spaceForInfo, tvAll, tvTitle);
    }
    // Example: with line_view and recycler_view found but spaceForInfo absent, id is
    // R.id.spaceForInfo, and the message carries its full name ending in id/spaceForInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

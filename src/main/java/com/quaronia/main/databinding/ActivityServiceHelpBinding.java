/*
 * Binds the five required child views of the activity_service_help layout to typed fields of a
 * binding rooted in a LinearLayout. inflate builds the tree and delegates to bind. bind finds each
 * child by ID in a fixed order and constructs the instance, or throws naming the first ID it could
 * not find.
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
import com.quaronia.ui.DrawableCenterTextView;

public final class ActivityServiceHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout linearService;

  /**
   * This field is bound from the ID rv, not from recyclerView, so search the layout by rv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFastWay;

  @NonNull
  public final TextView tvOnlineService;

  /**
   * This field is bound from the ID txtSearch. If the view at that ID is not a
   * DrawableCenterTextView, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DrawableCenterTextView searchText;

  private ActivityServiceHelpBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout linearService, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFastWay, @NonNull TextView tvOnlineService,
      @NonNull DrawableCenterTextView searchText) {
    this.root = root;
    this.linearService = linearService;
    this.recyclerView = recyclerView;
    this.tvFastWay = tvFastWay;
    this.tvOnlineService = tvOnlineService;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityServiceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root. When
    // attaching is asked for, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceHelpBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, skipping the constructor and landing on the exception while
    // id still names that view.
    missingId: {
      id = R.id.linear_service;
      LinearLayout linearService = ViewBindings.findChildViewById(rootView, id);
      if (linearService == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_fast_way;
      TextView tvFastWay = ViewBindings.findChildViewById(rootView, id);
      if (tvFastWay == null) {
        break missingId;
      }

      id = R.id.tv_online_service;
      TextView tvOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineService == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      DrawableCenterTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root view is cast, not looked up, and it reaches callers only through getRoot.
      return new ActivityServiceHelpBinding((LinearLayout) rootView, linearService, recyclerView,
          tvFastWay, tvOnlineService, searchText);
    }
    // When txtSearch is missing, for example, the message ends with <package>:id/txtSearch, the
    // resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

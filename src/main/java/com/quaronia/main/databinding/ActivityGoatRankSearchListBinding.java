/*
 * Binds the views of the activity_goat_rank_search_list layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up each required child by id, casts the root
 * to RelativeLayout and passes everything to the private constructor. The resulting object only
 * holds references and its fields never change after construction.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGoatRankSearchListBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns it, and bind obtains it by casting rather than by an
   * id lookup.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final ImageButton searchCancelButton;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView cancelTextView;

  private ActivityGoatRankSearchListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EditText searchEditText, @NonNull RecyclerView resultRecyclerView,
      @NonNull ImageButton searchCancelButton, @NonNull ImageView searchImage,
      @NonNull RelativeLayout searchLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView cancelTextView) {
    this.rootLayout = rootLayout;
    this.searchEditText = searchEditText;
    this.resultRecyclerView = resultRecyclerView;
    this.searchCancelButton = searchCancelButton;
    this.searchImage = searchImage;
    this.searchLayout = searchLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.cancelTextView = cancelTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGoatRankSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityGoatRankSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, because an attaching inflate returns
    // the parent rather than the new view, and bind needs this layout's own root; parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_goat_rank_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoatRankSearchListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and reaches the throw
    // below. Lookups run in order, so only the first missing view is reported: if et_search is
    // found but rv_res is not, id still holds R.id.rv_res and the message names that resource.
    missingId: {
      id = R.id.et_search;
      // findChildViewById searches below rootView and skips rootView itself, so none of these ids
      // may belong to the root.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.rv_res;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ImageButton searchCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelButton == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGoatRankSearchListBinding((RelativeLayout) rootView, searchEditText,
          resultRecyclerView, searchCancelButton, searchImage, searchLayout, smartRefreshLayout,
          cancelTextView);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

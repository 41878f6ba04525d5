/*
 * Binds the fragment_result_all_item layout, whose root is itself a NiceSwipeRefreshLayout, to
 * typed references. bind looks up the empty-state container, the list and a
 * ResultAllHeaderTitleView below the root. The swipe-refresh field is filled from the root instead
 * of by lookup. As a result, getRoot and swipeRefreshLayout return the same object. A child absent
 * from the tree makes bind throw with that child's resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderTitleView;

public final class FragmentResultAllItemBinding implements ViewBinding {
  @NonNull
  private final NiceSwipeRefreshLayout root;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NiceSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ResultAllHeaderTitleView viewFakeHeaderTitle;

  private FragmentResultAllItemBinding(@NonNull NiceSwipeRefreshLayout root,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView list,
      @NonNull NiceSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ResultAllHeaderTitleView viewFakeHeaderTitle) {
    this.root = root;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewFakeHeaderTitle = viewFakeHeaderTitle;
  }

  @Override
  @NonNull
  public NiceSwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentResultAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the NiceSwipeRefreshLayout root itself, which bind
    // needs in order to cast it.
    View root = inflater.inflate(R.layout.fragment_result_all_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultAllItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // The framework id android.R.id.list, typed here as a RecyclerView.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only below the view it is
      // given and would not return rootView itself. If the root is not a NiceSwipeRefreshLayout,
      // the cast throws ClassCastException before the header lookup runs.
      NiceSwipeRefreshLayout swipeRefreshLayout = (NiceSwipeRefreshLayout) rootView;

      // Checked after the cast, so a wrongly typed root fails with ClassCastException before an
      // absent header could be reported.
      id = R.id.view_fake_header_title;
      ResultAllHeaderTitleView viewFakeHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewFakeHeaderTitle == null) {
        break missingId;
      }

      // The second cast repeats the one above on the same object, so root and swipeRefreshLayout
      // always refer to one view.
      return new FragmentResultAllItemBinding((NiceSwipeRefreshLayout) rootView, emptyViewHolder,
          list, swipeRefreshLayout, viewFakeHeaderTitle);
    }
    // id holds whichever of the three looked-up ids returned null first; getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

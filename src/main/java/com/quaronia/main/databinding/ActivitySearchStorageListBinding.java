/*
 * Binds the storage-list search screen, a RelativeLayout root, to typed references for its search
 * field, icons, title and tab rows, segment control, return icon, search text and view pager.
 * inflate builds activity_search_storage_list and passes it to bind. bind resolves nine children
 * by ID in a fixed order and returns the holder only if each lookup succeeds; the first missing
 * one ends with an exception that names its ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentControllerWithRedDotView;
import com.quaronia.ui.ScrollableViewPager;

public final class ActivitySearchStorageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Bound as a LinearLayout, the type the lookup in bind assigns to this ID.
   */
  @NonNull
  public final LinearLayout rlTab;

  /**
   * A project view type; the field gives direct access to it without a cast at the call site.
   */
  @NonNull
  public final SegmentControllerWithRedDotView segmentController;

  @NonNull
  public final ImageView titlebarReturn;

  @NonNull
  public final TextView tvSearch;

  /**
   * Pager found under view_pager; like every field here, it is non-null once bind returns.
   */
  @NonNull
  public final ScrollableViewPager viewPager;

  private ActivitySearchStorageListBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivSearch, @NonNull ImageView ivSearchDelete,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout rlTab,
      @NonNull SegmentControllerWithRedDotView segmentController,
      @NonNull ImageView titlebarReturn, @NonNull TextView tvSearch,
      @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivSearchDelete = ivSearchDelete;
    this.llTitle = llTitle;
    this.rlTab = rlTab;
    this.segmentController = segmentController;
    this.titlebarReturn = titlebarReturn;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchStorageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parameterless overload: no parent, no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, supplies layout params; attaching is left to the flag below, and a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_search_storage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchStorageListBinding bind(@NonNull View rootView) {
    // Leaves the block for the error below as soon as a required view is missing.
    int id;
    // Lookups run in the order written; on a null result, break leaves id as that ID for the error
    // message after the block.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_delete;
      ImageView ivSearchDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDelete == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      LinearLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.segment_controller;
      // The lookup infers the target type from the assignment; if the view with this ID has
      // another class, the assignment fails with ClassCastException rather than the missing-view
      // error.
      SegmentControllerWithRedDotView segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.titlebar_return;
      ImageView titlebarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarReturn == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root cast requires a RelativeLayout
      // top element.
      return new ActivitySearchStorageListBinding((RelativeLayout) rootView, etSearch, ivSearch,
          ivSearchDelete, llTitle, rlTab, segmentController, titlebarReturn, tvSearch, viewPager);
    }
    // Converts the numeric ID into its resource name, for example one ending in id/view_pager, so
    // the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

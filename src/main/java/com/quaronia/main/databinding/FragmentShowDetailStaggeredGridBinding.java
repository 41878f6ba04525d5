/*
 * Gives typed access to the fragment_show_detail_staggered_grid layout. The inflate overloads
 * build the view tree, and bind finds five child views by id and stores them with the root. The
 * root is cast to RelativeLayout before any lookup, and every lookup must succeed, so all fields
 * of a returned instance are non-null. The first id that is not found is reported through a
 * NullPointerException.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentShowDetailStaggeredGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout multiImgContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout shareContainer;

  private FragmentShowDetailStaggeredGridBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout emptyViewHolder,
      @NonNull RecyclerView list, @NonNull FrameLayout multiImgContainer,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout shareContainer) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
    this.multiImgContainer = multiImgContainer;
    this.progressBar = progressBar;
    this.shareContainer = shareContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentShowDetailStaggeredGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowDetailStaggeredGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching is done by addView just below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show_detail_staggered_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowDetailStaggeredGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before a single id is checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // Uses the framework id android.R.id.list rather than an app id, so a missing list is
      // reported with a name of the form android:id/list.
      id = android.R.id.list;
      // findChildViewById returns whatever type the assignment expects. A view with this id that
      // is not a RecyclerView therefore throws ClassCastException here, not the missing-view
      // error.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.multi_img_container;
      FrameLayout multiImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiImgContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_container;
      FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      return new FragmentShowDetailStaggeredGridBinding((RelativeLayout) rootView, rootView1,
          emptyViewHolder, list, multiImgContainer, progressBar, shareContainer);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

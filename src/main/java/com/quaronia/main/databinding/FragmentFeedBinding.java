/*
 * Binds the fragment_feed layout, exposing its RelativeLayout root and eight required children: a
 * NiceListView, a NiceSwipeRefreshLayout, an ImageView, a RelativeLayout, two FrameLayouts, a
 * plain View and a ViewStub. The inflate overloads create the tree from the layout resource and
 * pass it to bind. bind resolves each ID in the order declared and calls the private constructor
 * only when every view was found. The first absent view stops binding with a NullPointerException
 * carrying its resource name, so every public field of an instance is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.listview.NiceListView;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final ImageView header;

  @NonNull
  public final NiceListView list;

  @NonNull
  public final FrameLayout multiImgContainer;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout shareContainer;

  @NonNull
  public final View viewBlank;

  @NonNull
  public final ViewStub viewstubCroutonContainer;

  private FragmentFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull ImageView header,
      @NonNull NiceListView list, @NonNull FrameLayout multiImgContainer,
      @NonNull NiceSwipeRefreshLayout refreshLayout, @NonNull FrameLayout shareContainer,
      @NonNull View viewBlank, @NonNull ViewStub viewstubCroutonContainer) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.header = header;
    this.list = list;
    this.multiImgContainer = multiImgContainer;
    this.refreshLayout = refreshLayout;
    this.shareContainer = shareContainer;
    this.viewBlank = viewBlank;
    this.viewstubCroutonContainer = viewstubCroutonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params built by that parent and
    // leaves attaching to the explicit addView. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // android.R.id.list is the platform's ID, not one from com.quaronia.main.R, so the layout must
      // declare it as @android:id/list.
      id = android.R.id.list;
      // The lookup's generic result is cast without a check, so a view with this ID that is not a
      // NiceListView fails here with ClassCastException rather than with the missing-view error.
      NiceListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.multi_img_container;
      FrameLayout multiImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiImgContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.share_container;
      FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.view_blank;
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      id = R.id.viewstub_crouton_container;
      // Binding has to happen before the stub is inflated, because afterwards it is gone from the
      // tree, this lookup returns null and bind throws.
      ViewStub viewstubCroutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewstubCroutonContainer == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout, or it throws
      // ClassCastException.
      return new FragmentFeedBinding((RelativeLayout) rootView, emptyViewHolder, header, list,
          multiImgContainer, refreshLayout, shareContainer, viewBlank, viewstubCroutonContainer);
    }
    // For example, with header present but the list absent, id holds android.R.id.list, so the
    // reported name comes from the android package rather than from the app's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_chat_list layout under a RelativeLayout root. Its views are
 * an empty-view holder, a NiceListView, a NiceSwipeRefreshLayout, a title TextView, a
 * DrawableCenterTextView search field with its RelativeLayout wrapper, and a NoNetworkTipView.
 * Both inflate methods delegate to bind, which looks up the seven ids in order and throws on the
 * first one absent. Only a complete lookup reaches the private constructor, so no public field is
 * ever null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.listview.NiceListView;
import com.quaronia.ui.DrawableCenterTextView;

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final NiceListView list;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DrawableCenterTextView txtSearch;

  @NonNull
  public final NoNetworkTipView viewNoNetwork;

  @NonNull
  public final RelativeLayout wrapperSearch;

  private FragmentChatListBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout emptyViewHolder, @NonNull NiceListView list,
      @NonNull NiceSwipeRefreshLayout refreshLayout, @NonNull TextView tvTitle,
      @NonNull DrawableCenterTextView txtSearch, @NonNull NoNetworkTipView viewNoNetwork,
      @NonNull RelativeLayout wrapperSearch) {
    this.root = root;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
    this.txtSearch = txtSearch;
    this.viewNoNetwork = viewNoNetwork;
    this.wrapperSearch = wrapperSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout root itself. The separate
    // addView call requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // This lookup uses the platform id android.R.id.list, not an app id, so the layout must
      // declare the list as @android:id/list. If it is missing, the error names it as
      // android:id/list.
      id = android.R.id.list;
      NiceListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The same R.id.refreshLayout id that other bindings read as a SmartRefreshLayout is read
      // here as a NiceSwipeRefreshLayout. The view class in this layout must match, or the
      // assignment throws ClassCastException.
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The id txtSearch is camel case while neighbouring ids use underscores; the layout must
      // match each one exactly.
      id = R.id.txtSearch;
      DrawableCenterTextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.view_no_network;
      NoNetworkTipView viewNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (viewNoNetwork == null) {
        break missingId;
      }

      id = R.id.wrapper_search;
      RelativeLayout wrapperSearch = ViewBindings.findChildViewById(rootView, id);
      if (wrapperSearch == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root class
      // throws ClassCastException here.
      return new FragmentChatListBinding((RelativeLayout) rootView, emptyViewHolder, list,
          refreshLayout, tvTitle, txtSearch, viewNoNetwork, wrapperSearch);
    }
    // Only the first missing id in lookup order is reported. With empty_view_holder and
    // view_no_network both absent, the message names empty_view_holder in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

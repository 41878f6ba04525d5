/*
 * Binds a layout whose LinearLayout root holds a search wrapper, a back ImageButton, loading and
 * no-result tip views, a plain View with id empty_view, and an IndexableListView. inflate creates
 * the tree and passes its root to bind. bind resolves the eight children in field order and gives
 * them to the private constructor. Every public field is therefore assigned once and is never
 * null, and a missing child aborts binding with an exception instead of leaving a field empty.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterTextView;

public final class FragmentCommentConnectUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a caller must cast it to use anything beyond the base View API.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageButton ivReturn;

  @NonNull
  public final TextView loadingTip;

  /**
   * Looked up from the root like every other child, not through any containing layout, so
   * loadingTip resolves the same way whether or not it sits inside this layout.
   */
  @NonNull
  public final RelativeLayout loadingTipLayout;

  @NonNull
  public final IndexableListView myFriendsListView;

  @NonNull
  public final TextView noResultTip;

  @NonNull
  public final DrawableCenterTextView txtSearch;

  @NonNull
  public final RelativeLayout wrapperSearch;

  private FragmentCommentConnectUserBinding(@NonNull LinearLayout rootView,
      @NonNull View emptyView, @NonNull ImageButton ivReturn, @NonNull TextView loadingTip,
      @NonNull RelativeLayout loadingTipLayout, @NonNull IndexableListView myFriendsListView,
      @NonNull TextView noResultTip, @NonNull DrawableCenterTextView txtSearch,
      @NonNull RelativeLayout wrapperSearch) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivReturn = ivReturn;
    this.loadingTip = loadingTip;
    this.loadingTipLayout = loadingTipLayout;
    this.myFriendsListView = myFriendsListView;
    this.noResultTip = noResultTip;
    this.txtSearch = txtSearch;
    this.wrapperSearch = wrapperSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentConnectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false flag give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentConnectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the branch below add the root, so bind always
    // receives the root itself.
    View root = inflater.inflate(R.layout.fragment_comment_connect_user, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentConnectUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups stop at the first null, so later ids are never checked. For example, a layout
      // lacking both loading_tip and txtSearch reports only loading_tip.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageButton ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.loading_tip;
      TextView loadingTip = ViewBindings.findChildViewById(rootView, id);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.loading_tip_layout;
      RelativeLayout loadingTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipLayout == null) {
        break missingId;
      }

      id = R.id.my_friends_listView;
      IndexableListView myFriendsListView = ViewBindings.findChildViewById(rootView, id);
      if (myFriendsListView == null) {
        break missingId;
      }

      id = R.id.no_result_tip;
      TextView noResultTip = ViewBindings.findChildViewById(rootView, id);
      if (noResultTip == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      DrawableCenterTextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.wrapper_search;
      RelativeLayout wrapperSearch = ViewBindings.findChildViewById(rootView, id);
      if (wrapperSearch == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException after all eight children were
      // found.
      return new FragmentCommentConnectUserBinding((LinearLayout) rootView, emptyView, ivReturn,
          loadingTip, loadingTipLayout, myFriendsListView, noResultTip, txtSearch, wrapperSearch);
    }
    // The exception carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

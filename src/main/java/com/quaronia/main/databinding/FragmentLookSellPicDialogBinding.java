/*
 * Wraps the views of the fragment_look_sell_pic_dialog layout in final, typed fields. Both inflate
 * methods inflate that layout and hand the root to bind, which can also be called on an existing
 * root. bind finds five descendants by id and reuses the root as rootLayout, so rootLayout and
 * getRoot() return the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentLookSellPicDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout found under R.id.rl_grid_pic, not the root.
   */
  @NonNull
  public final RelativeLayout gridPicLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView gridPicRecyclerView;

  @NonNull
  public final TextView tvCloseDialog;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLookSellPicDialogTitle;

  private FragmentLookSellPicDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gridPicLayout, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView gridPicRecyclerView, @NonNull TextView tvCloseDialog,
      @NonNull TextView tvEmpty, @NonNull TextView tvLookSellPicDialogTitle) {
    this.rootView = rootView;
    this.gridPicLayout = gridPicLayout;
    this.rootLayout = rootLayout;
    this.gridPicRecyclerView = gridPicRecyclerView;
    this.tvCloseDialog = tvCloseDialog;
    this.tvEmpty = tvEmpty;
    this.tvLookSellPicDialogTitle = tvLookSellPicDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookSellPicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so no container layout parameters
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookSellPicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching happens by hand below and needs a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.fragment_look_sell_pic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RelativeLayout fails with ClassCastException, checked right after the
   * rl_grid_pic lookup succeeds.
   */
  @NonNull
  public static FragmentLookSellPicDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported below.
    int id;
    // Breaking out leaves id set to the failed lookup; a complete pass returns inside the block,
    // so the throw runs only on failure.
    missingId: {
      id = R.id.rl_grid_pic;
      RelativeLayout gridPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridPicLayout == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rv_grid_pic;
      RecyclerView gridPicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridPicRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close_dialog;
      TextView tvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_look_sell_pic_dialog_title;
      TextView tvLookSellPicDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLookSellPicDialogTitle == null) {
        break missingId;
      }

      return new FragmentLookSellPicDialogBinding((RelativeLayout) rootView, gridPicLayout,
          rootLayout, gridPicRecyclerView, tvCloseDialog, tvEmpty, tvLookSellPicDialogTitle);
    }
    // Converts the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

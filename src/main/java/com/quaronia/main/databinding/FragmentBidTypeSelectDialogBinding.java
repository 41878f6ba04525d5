/*
 * Maps the views of the fragment_bid_type_select_dialog layout onto typed fields, using a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind checks the six
 * required children in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Every public field is non-null once constructed, because bind returns an instance only after all
 * six lookups succeed.
 */
public final class FragmentBidTypeSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RecyclerView rvBidType;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each view has been checked.
   */
  private FragmentBidTypeSelectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull View bgView, @NonNull ImageView btnCancel, @NonNull RecyclerView rvBidType,
      @NonNull View split, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnCancel = btnCancel;
    this.rvBidType = rvBidType;
    this.split = split;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidTypeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidTypeSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. The parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_bid_type_select_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidTypeSelectDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order decides which id is reported: with bg_view and tv_title both absent, the message
      // names bg_view.
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rv_bid_type;
      RecyclerView rvBidType = ViewBindings.findChildViewById(rootView, id);
      if (rvBidType == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this happens only after
      // every child has been found.
      return new FragmentBidTypeSelectDialogBinding((RelativeLayout) rootView, bgView, btnCancel,
          rvBidType, split, tvConfirm, tvTitle);
    }
    // Resolves the id to its resource name, such as "com.quaronia.main:id/btn_cancel", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

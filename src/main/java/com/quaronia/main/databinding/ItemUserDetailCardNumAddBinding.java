/*
 * Wraps the item_user_detail_card_num_add layout, exposing its RelativeLayout root, a LinearLayout
 * and a TextView as typed fields. Each inflate overload produces the view tree and delegates to
 * bind. bind resolves ll_add_card_book and then tv_num, and returns a binding only when both
 * exist; otherwise it throws an exception that names the first ID it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemUserDetailCardNumAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAddCardBook;

  @NonNull
  public final TextView tvNum;

  private ItemUserDetailCardNumAddBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAddCardBook, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.llAddCardBook = llAddCardBook;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDetailCardNumAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root carries no container-derived layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailCardNumAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to create layout params; the actual attach happens in the addView
    // call below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_detail_card_num_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDetailCardNumAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // ll_add_card_book is checked before tv_num, so if both are missing, only ll_add_card_book
      // is named in the exception.
      id = R.id.ll_add_card_book;
      LinearLayout llAddCardBook = ViewBindings.findChildViewById(rootView, id);
      if (llAddCardBook == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new ItemUserDetailCardNumAddBinding((RelativeLayout) rootView, llAddCardBook, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

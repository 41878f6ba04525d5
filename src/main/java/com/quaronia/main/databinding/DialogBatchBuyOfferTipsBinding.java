/*
 * Caches the five required child views of the dialog_batch_buy_offer_tips layout, with its
 * LinearLayout root, in final fields so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each id once and either builds
 * the binding or throws. The private constructor is the only place the fields are set, so an
 * instance always describes the one tree it was bound to.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.dialog_batch_buy_offer_tips for BatchBuyOfferTipsDialogFragment.
 */
public final class DialogBatchBuyOfferTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgreen;

  @NonNull
  public final RemoteDraweeView ivHeader;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every view
   * for null.
   */
  private DialogBatchBuyOfferTipsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgreen, @NonNull RemoteDraweeView ivHeader, @NonNull TextView tvBtn, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAgreen = cbAgreen;
    this.ivHeader = ivHeader;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchBuyOfferTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchBuyOfferTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater gets false, so parent only supplies layout
    // params. The addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_batch_buy_offer_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogBatchBuyOfferTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id that failed. For
    // example, it holds R.id.iv_header when cbAgreen was found but ivHeader was not.
    missingId: {
      id = R.id.cbAgreen;
      CheckBox cbAgreen = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreen == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RemoteDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout, even after all
      // five lookups succeed.
      return new DialogBatchBuyOfferTipsBinding((LinearLayout) rootView, cbAgreen, ivHeader, tvBtn, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the child views of a payment option row layout to typed fields, so callers can fill icons,
 * texts and the credit area without id lookups. inflate creates the row detached, adds it to the
 * parent only when asked, and then hands it to bind. bind resolves each id in a fixed order and
 * fails on the first one it does not find. The binding holds only final view references and keeps
 * no other state.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.purchase.views.PayItemScrollView;

public final class ViewPayTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final RemoteDraweeView ivIcon;

  @NonNull
  public final RemoteDraweeView ivSubIcon;

  @NonNull
  public final TextView leftDesc;

  @NonNull
  public final LinearLayout llPcredit;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PayItemScrollView viewPcredit;

  private ViewPayTypeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheck,
      @NonNull RemoteDraweeView ivIcon, @NonNull RemoteDraweeView ivSubIcon,
      @NonNull TextView leftDesc, @NonNull LinearLayout llPcredit, @NonNull TextView price,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvDesc, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull PayItemScrollView viewPcredit) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.ivIcon = ivIcon;
    this.ivSubIcon = ivSubIcon;
    this.leftDesc = leftDesc;
    this.llPcredit = llPcredit;
    this.price = price;
    this.rlContent = rlContent;
    this.tvDesc = tvDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewPcredit = viewPcredit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false. The row therefore gets no layout
    // parameters from a parent and is not added anywhere; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pay_type_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in the order of the fields, and id always holds the one being tried. The
    // exception after the block therefore names the first missing view. For example, if img_check,
    // iv_icon, iv_sub_icon and left_desc are found but ll_pcredit is not, the message names
    // ll_pcredit and the later ids are never checked.
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RemoteDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_sub_icon;
      RemoteDraweeView ivSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIcon == null) {
        break missingId;
      }

      id = R.id.left_desc;
      TextView leftDesc = ViewBindings.findChildViewById(rootView, id);
      if (leftDesc == null) {
        break missingId;
      }

      id = R.id.ll_pcredit;
      LinearLayout llPcredit = ViewBindings.findChildViewById(rootView, id);
      if (llPcredit == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pcredit;
      PayItemScrollView viewPcredit = ViewBindings.findChildViewById(rootView, id);
      if (viewPcredit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type ends in a
      // ClassCastException here, after all eleven lookups have passed.
      return new ViewPayTypeItemBinding((RelativeLayout) rootView, imgCheck, ivIcon, ivSubIcon,
          leftDesc, llPcredit, price, rlContent, tvDesc, tvSubtitle, tvTitle, viewPcredit);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

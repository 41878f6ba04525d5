/*
 * Binds one item row of the bid type list: a check icon, name, content and tips texts, and a
 * coupon section made of a container, a title and a flow layout. The inflate overloads create the
 * row detached, attach it only when asked, and then delegate to bind. bind resolves all seven
 * children under the RelativeLayout root. It returns a binding only when every one is found, and
 * otherwise throws a NullPointerException naming the first absent id.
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

import com.quaronia.main.R;
import com.quaronia.main.editor.view.FlowLayout;

public final class ViewBidTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout couponFlowLayout;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView couponTitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tipsText;

  private ViewBidTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout couponFlowLayout, @NonNull ImageView checkIcon,
      @NonNull LinearLayout couponContainer, @NonNull TextView contentText,
      @NonNull TextView couponTitleText, @NonNull TextView nameText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.couponFlowLayout = couponFlowLayout;
    this.checkIcon = checkIcon;
    this.couponContainer = couponContainer;
    this.contentText = contentText;
    this.couponTitleText = couponTitleText;
    this.nameText = nameText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBidTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the row themselves, for example a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBidTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bid_type_item, parent, false);
    // attachToParent is only honoured with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBidTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are scoped to rootView, so ids such as iv_check or tv_name that other layouts also
    // use cannot pick up views outside this row.
    missingId: {
      // Trace: if tv_content is absent, fl_coupon, iv_check and ll_coupon are found first. id is
      // then set to tv_content and the block breaks, so tv_coupon_title, tv_name and tv_tips are
      // never looked up and the message names tv_content.
      id = R.id.fl_coupon;
      FlowLayout couponFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponFlowLayout == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView couponTitleText = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the lookup order. A new field has to be
      // added in both places.
      return new ViewBidTypeItemBinding((RelativeLayout) rootView, couponFlowLayout, checkIcon,
          couponContainer, contentText, couponTitleText, nameText, tipsText);
    }
    // Runs only after a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

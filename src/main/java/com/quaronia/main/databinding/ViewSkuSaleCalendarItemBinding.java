/*
 * Gives a sale calendar row typed access to its eleven children. Several are emoji-capable text
 * views from another module, and three are bare View fields with no widget type. Either inflate
 * overload builds the tree and passes it to bind. bind looks up each id in a fixed order and
 * builds the binding only when all of them are present. The binding keeps no state besides these
 * final references.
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
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuSaleCalendarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView wantIcon;

  @NonNull
  public final LinearLayout wantContainer;

  @NonNull
  public final RemoteDraweeView cover;

  @NonNull
  public final TextView date;

  @NonNull
  public final NiceEmojiTextView name;

  @NonNull
  public final NiceEmojiTextView price;

  @NonNull
  public final TextView wantText;

  @NonNull
  public final NiceEmojiTextView wantNum;

  /**
   * Typed as plain View, so whatever widget the layout places under view_bottom is accepted, and
   * callers can use only View methods on it. The same holds for linkLineView and topView.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final View linkLineView;

  @NonNull
  public final View topView;

  private ViewSkuSaleCalendarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView wantIcon, @NonNull LinearLayout wantContainer,
      @NonNull RemoteDraweeView cover, @NonNull TextView date, @NonNull NiceEmojiTextView name,
      @NonNull NiceEmojiTextView price, @NonNull TextView wantText,
      @NonNull NiceEmojiTextView wantNum, @NonNull View bottomView, @NonNull View linkLineView,
      @NonNull View topView) {
    this.rootView = rootView;
    this.wantIcon = wantIcon;
    this.wantContainer = wantContainer;
    this.cover = cover;
    this.date = date;
    this.name = name;
    this.price = price;
    this.wantText = wantText;
    this.wantNum = wantNum;
    this.bottomView = bottomView;
    this.linkLineView = linkLineView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuSaleCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller must add getRoot() to a container itself before the row is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuSaleCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the attach is deferred. Requesting attachToParent with
    // a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_sku_sale_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuSaleCalendarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order starting with iv_want. So a layout missing both tv_date
      // and view_top reports tv_date, and view_top is never looked at.
      id = R.id.iv_want;
      ImageView wantIcon = ViewBindings.findChildViewById(rootView, id);
      if (wantIcon == null) {
        break missingId;
      }

      id = R.id.ll_want_container;
      LinearLayout wantContainer = ViewBindings.findChildViewById(rootView, id);
      if (wantContainer == null) {
        break missingId;
      }

      id = R.id.rdv_cover;
      RemoteDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // findChildViewById returns a generic type that is cast on assignment. A view under tv_name
      // that is not a NiceEmojiTextView throws ClassCastException here instead of breaking out.
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_price;
      NiceEmojiTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_want;
      TextView wantText = ViewBindings.findChildViewById(rootView, id);
      if (wantText == null) {
        break missingId;
      }

      id = R.id.tv_want_num;
      NiceEmojiTextView wantNum = ViewBindings.findChildViewById(rootView, id);
      if (wantNum == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.view_link_line;
      View linkLineView = ViewBindings.findChildViewById(rootView, id);
      if (linkLineView == null) {
        break missingId;
      }

      id = R.id.view_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Three are NiceEmojiTextView and
      // three are View, so exchanging two of the same type would not be caught by the type
      // checker. The RelativeLayout cast also applies to the root.
      return new ViewSkuSaleCalendarItemBinding((RelativeLayout) rootView, wantIcon, wantContainer,
          cover, date, name, price, wantText, wantNum, bottomView, linkLineView, topView);
    }
    // Only a break reaches this line, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

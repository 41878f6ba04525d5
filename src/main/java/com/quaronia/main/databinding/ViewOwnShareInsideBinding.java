/*
 * Binds the views of a share layout whose root is a ScrollView, holding fifteen required children:
 * four SquareDraweeView images, nine text views of which six are NiceEmojiTextView, and two plain
 * View markers. inflate creates the layout against an optional parent without attaching it, adds
 * it when attachToParent is true, and passes the root to bind. bind looks each child up by id in
 * the order the fields are declared, and the first missing one aborts with a NullPointerException
 * naming that id. The constructor only stores the found references and does no further setup.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewOwnShareInsideBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SquareDraweeView sdvBottomPriceTrend;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final SquareDraweeView sdvLeftIcon;

  @NonNull
  public final SquareDraweeView sdvRightIcon;

  /**
   * Typed as a plain TextView, unlike the titles, so the view under tv_bottom_price only needs to
   * be some TextView.
   */
  @NonNull
  public final TextView tvBottomPrice;

  @NonNull
  public final NiceEmojiTextView tvBottomTitle;

  @NonNull
  public final NiceEmojiTextView tvBrand;

  @NonNull
  public final TextView tvLeftPrice;

  @NonNull
  public final NiceEmojiTextView tvLeftTitle;

  @NonNull
  public final NiceEmojiTextView tvName;

  @NonNull
  public final TextView tvRightPrice;

  @NonNull
  public final NiceEmojiTextView tvRightTitle;

  @NonNull
  public final NiceEmojiTextView tvSize;

  /**
   * Typed as a plain View, so bind accepts any view under view_center.
   */
  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewSizeCenter;

  /**
   * Private: instances come only from bind, after every lookup has returned a non-null view.
   */
  private ViewOwnShareInsideBinding(@NonNull ScrollView rootView,
      @NonNull SquareDraweeView sdvBottomPriceTrend, @NonNull SquareDraweeView sdvCover,
      @NonNull SquareDraweeView sdvLeftIcon, @NonNull SquareDraweeView sdvRightIcon,
      @NonNull TextView tvBottomPrice, @NonNull NiceEmojiTextView tvBottomTitle,
      @NonNull NiceEmojiTextView tvBrand, @NonNull TextView tvLeftPrice,
      @NonNull NiceEmojiTextView tvLeftTitle, @NonNull NiceEmojiTextView tvName,
      @NonNull TextView tvRightPrice, @NonNull NiceEmojiTextView tvRightTitle,
      @NonNull NiceEmojiTextView tvSize, @NonNull View viewCenter, @NonNull View viewSizeCenter) {
    this.rootView = rootView;
    this.sdvBottomPriceTrend = sdvBottomPriceTrend;
    this.sdvCover = sdvCover;
    this.sdvLeftIcon = sdvLeftIcon;
    this.sdvRightIcon = sdvRightIcon;
    this.tvBottomPrice = tvBottomPrice;
    this.tvBottomTitle = tvBottomTitle;
    this.tvBrand = tvBrand;
    this.tvLeftPrice = tvLeftPrice;
    this.tvLeftTitle = tvLeftTitle;
    this.tvName = tvName;
    this.tvRightPrice = tvRightPrice;
    this.tvRightTitle = tvRightTitle;
    this.tvSize = tvSize;
    this.viewCenter = viewCenter;
    this.viewSizeCenter = viewSizeCenter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOwnShareInsideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOwnShareInsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout's own root with layout params
    // derived from the parent; attaching is left to addView below, which throws if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.view_own_share_inside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOwnShareInsideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and not changed after a failure, so the code after this block
    // reports the first id that was not found.
    missingId: {
      id = R.id.sdv_bottom_price_trend;
      SquareDraweeView sdvBottomPriceTrend = ViewBindings.findChildViewById(rootView, id);
      if (sdvBottomPriceTrend == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.sdv_left_icon;
      SquareDraweeView sdvLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvLeftIcon == null) {
        break missingId;
      }

      id = R.id.sdv_right_icon;
      SquareDraweeView sdvRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_bottom_price;
      TextView tvBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPrice == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      // findChildViewById returns the generic type asked for, so if the view under tv_bottom_title
      // is not a NiceEmojiTextView, the assignment throws a ClassCastException rather than a
      // NullPointerException.
      NiceEmojiTextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      NiceEmojiTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_left_price;
      TextView tvLeftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPrice == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      NiceEmojiTextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right_price;
      TextView tvRightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPrice == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      NiceEmojiTextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_size;
      NiceEmojiTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_size_center;
      View viewSizeCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewSizeCenter == null) {
        break missingId;
      }

      // Casting to ScrollView requires bind to receive the layout's root; passing a child or a
      // differently rooted view throws a ClassCastException.
      return new ViewOwnShareInsideBinding((ScrollView) rootView, sdvBottomPriceTrend, sdvCover,
          sdvLeftIcon, sdvRightIcon, tvBottomPrice, tvBottomTitle, tvBrand, tvLeftPrice,
          tvLeftTitle, tvName, tvRightPrice, tvRightTitle, tvSize, viewCenter, viewSizeCenter);
    }
    // Resolves the failing integer id to its resource name, in package:id/entry form such as one
    // ending in id/tv_size, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

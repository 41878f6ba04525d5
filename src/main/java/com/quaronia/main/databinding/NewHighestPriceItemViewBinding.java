/*
 * Binds the new_highest_price_item_view layout, which is inflated directly into a caller-supplied
 * parent. That parent then serves as the binding's root. The only inflate overload requires a
 * parent, and it calls bind on that parent rather than on a separately inflated root. bind checks
 * six ids in order: an image view, two emoji text views and three TextViews. It throws naming the
 * first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class NewHighestPriceItemViewBinding implements ViewBinding {
  /**
   * This is typed as a plain View because it is the caller's parent, not a view this layout
   * declares.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView sdvPic;

  @NonNull
  public final NiceEmojiTextView tvDesc;

  @NonNull
  public final NiceEmojiTextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSize;

  private NewHighestPriceItemViewBinding(@NonNull View rootView,
      @NonNull SquareDraweeView sdvPic, @NonNull NiceEmojiTextView tvDesc,
      @NonNull NiceEmojiTextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.sdvPic = sdvPic;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHighestPriceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so the parent is checked explicitly. Without
    // the check, the failure would come later and be less clear.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent. The returned view is ignored because bind works from parent.
    inflater.inflate(R.layout.new_highest_price_item_view, parent);
    // Binding parent means every lookup searches everything under parent, not only the views this
    // call just inflated.
    return bind(parent);
  }

  @NonNull
  public static NewHighestPriceItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so the break leads to a message naming the first absent view.
    // For example, when only tv_price is missing, sdv_pic, tv_desc and tv_name pass and the
    // message names tv_price.
    missingId: {
      id = R.id.sdv_pic;
      SquareDraweeView sdvPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvPic == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // No cast is needed, because any View can act as the root here.
      return new NewHighestPriceItemViewBinding(rootView, sdvPic, tvDesc, tvName, tvPrice,
          tvPriceUnit, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_order_out_pending layout so callers reach its countdown, cover image, divider and
 * five text views through typed fields. Both inflate methods end in bind. bind resolves every
 * required child before the private constructor runs, so an instance never holds a partial set of
 * views. The fields point at the live views of the hierarchy, not copies.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.countdownview.CountdownView;

public final class ItemOrderOutPendingBinding implements ViewBinding {
  /**
   * Top of the hierarchy and the value getRoot returns. bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final RemoteDraweeView coverImage;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView goodsNumText;

  @NonNull
  public final TextView goodsSizeText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView timeExpireText;

  @NonNull
  public final TextView titleText;

  private ItemOrderOutPendingBinding(@NonNull RelativeLayout rootView,
      @NonNull CountdownView countdownView, @NonNull RemoteDraweeView coverImage,
      @NonNull View lineView, @NonNull TextView goodsNumText, @NonNull TextView goodsSizeText,
      @NonNull TextView submitText, @NonNull TextView timeExpireText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.coverImage = coverImage;
    this.lineView = lineView;
    this.goodsNumText = goodsNumText;
    this.goodsSizeText = goodsSizeText;
    this.submitText = submitText;
    this.timeExpireText = timeExpireText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container: the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemOrderOutPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent so the root's layout params are resolved against it, but it is always
   * told not to attach. The root is added by hand only when attachToParent is true, and then
   * parent must be non-null or addView throws.
   */
  @NonNull
  public static ItemOrderOutPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_out_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderOutPendingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Lookups run in a fixed order and the first null breaks out. If both cv_countdownView and
    // img_cover are missing, only cv_countdownView is reported.
    missingId: {
      id = R.id.cv_countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RemoteDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView goodsNumText = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumText == null) {
        break missingId;
      }

      id = R.id.tv_goods_size;
      TextView goodsSizeText = ViewBindings.findChildViewById(rootView, id);
      if (goodsSizeText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tv_time_expire;
      TextView timeExpireText = ViewBindings.findChildViewById(rootView, id);
      if (timeExpireText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new ItemOrderOutPendingBinding((RelativeLayout) rootView, countdownView, coverImage,
          lineView, goodsNumText, goodsSizeText, submitText, timeExpireText, titleText);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the view_guide_sku_tag layout in one object that holds a typed reference
 * to each of its eight required child views and to the RelativeLayout root. A caller gets an
 * instance from inflate, which builds the tree from the layout resource and passes it to bind, or
 * calls bind directly on a tree it already has. bind looks up every child by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so a returned binding
 * never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsregister.views.NumberRunTextView;
import com.quaronia.main.shop.views.SkuBarcodeView_;

public final class ViewGuideSkuTagBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns: the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final SquareDraweeView showImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ImageView zanImage;

  /**
   * The left and right tags share the SkuBarcodeView_ type but are found under separate ids,
   * tag_left and tag_right, so each must exist on its own.
   */
  @NonNull
  public final SkuBarcodeView_ tagLeft;

  @NonNull
  public final SkuBarcodeView_ tagRight;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final NumberRunTextView numText;

  private ViewGuideSkuTagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImage,
      @NonNull SquareDraweeView showImage, @NonNull ImageView titleImage,
      @NonNull ImageView zanImage, @NonNull SkuBarcodeView_ tagLeft,
      @NonNull SkuBarcodeView_ tagRight, @NonNull TextView cancelText,
      @NonNull NumberRunTextView numText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.showImage = showImage;
    this.titleImage = titleImage;
    this.zanImage = zanImage;
    this.tagLeft = tagLeft;
    this.tagRight = tagRight;
    this.cancelText = cancelText;
    this.numText = numText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSkuTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideSkuTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be built for the
    // parent's type, while adding the view is left to the step below. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_guide_sku_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewGuideSkuTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_show;
      SquareDraweeView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView zanImage = ViewBindings.findChildViewById(rootView, id);
      if (zanImage == null) {
        break missingId;
      }

      id = R.id.tag_left;
      SkuBarcodeView_ tagLeft = ViewBindings.findChildViewById(rootView, id);
      if (tagLeft == null) {
        break missingId;
      }

      id = R.id.tag_right;
      SkuBarcodeView_ tagRight = ViewBindings.findChildViewById(rootView, id);
      if (tagRight == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      NumberRunTextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new ViewGuideSkuTagBinding((RelativeLayout) rootView, arrowImage, showImage,
          titleImage, zanImage, tagLeft, tagRight, cancelText, numText);
    }
    // id still holds the value set just before the failed lookup. For example, if iv_show is
    // absent, id equals R.id.iv_show and the message ends with that id's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

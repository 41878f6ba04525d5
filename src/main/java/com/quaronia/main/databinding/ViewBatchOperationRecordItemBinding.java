/*
 * Binds the view_batch_operation_record_item layout: a RelativeLayout root with an image view, an
 * ImageView, three TextViews and two plain Views. Both inflate overloads build the view tree and
 * hand it to bind, which locates each of the seven children beneath the root. Only when all are
 * found does bind cast the root and call the private constructor, so every public field of a
 * returned binding is non-null. The first child not found aborts with NullPointerException naming
 * its resource.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewBatchOperationRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView goodsImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView operationTypeText;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView orderNumText;

  /**
   * bottomDividerLine and typeDividerLine are typed as View, so the lookup accepts any view class
   * under these IDs.
   */
  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final View typeDividerLine;

  private ViewBatchOperationRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView goodsImage, @NonNull ImageView arrowImage,
      @NonNull TextView operationTypeText, @NonNull TextView goodsNameText,
      @NonNull TextView orderNumText, @NonNull View bottomDividerLine,
      @NonNull View typeDividerLine) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.arrowImage = arrowImage;
    this.operationTypeText = operationTypeText;
    this.goodsNameText = goodsNameText;
    this.orderNumText = orderNumText;
    this.bottomDividerLine = bottomDividerLine;
    this.typeDividerLine = typeDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchOperationRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither sets a parent nor attaches the root; the caller places getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchOperationRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so bind receives the item's RelativeLayout; with true the
    // inflater would return the parent instead. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_batch_operation_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchOperationRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.iv_goods;
      // Generic lookup: the result is cast to the declared type on assignment, so a view with this
      // ID but of another class throws ClassCastException instead of reaching the missing-view
      // path.
      RemoteDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.tv_batch_operation_type;
      TextView operationTypeText = ViewBindings.findChildViewById(rootView, id);
      if (operationTypeText == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView goodsNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameText == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView orderNumText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumText == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider_line;
      View bottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.view_type_divider_line;
      View typeDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (typeDividerLine == null) {
        break missingId;
      }

      return new ViewBatchOperationRecordItemBinding((RelativeLayout) rootView, goodsImage,
          arrowImage, operationTypeText, goodsNameText, orderNumText, bottomDividerLine,
          typeDividerLine);
    }
    // If only view_type_divider_line is missing, six lookups succeed, id ends at
    // R.id.view_type_divider_line, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

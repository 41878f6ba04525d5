/*
 * Binds the views of the view_progress_center_item layout to typed fields. This covers images, a
 * progress view, three grouping RelativeLayouts and nine text fields. Either inflate overload
 * builds the layout detached and then passes its root to bind. bind resolves all sixteen children
 * by id in a fixed order and stops at the first one that is absent. It then throws an exception
 * naming that id, so no partially filled binding is ever returned. The root must be a
 * LinearLayout, because bind casts it.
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
import com.quaronia.main.shop.customerservice.views.ProgressCenterProgressView;

public final class ViewProgressCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Backed by the view with id iv_arrow; the field name does not match the id, so search the
   * layout by the id.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RemoteDraweeView goodsImage;

  /**
   * Backed by iv_type_icon, a second RemoteDraweeView alongside goodsImage (iv_goods).
   */
  @NonNull
  public final RemoteDraweeView icType;

  @NonNull
  public final ProgressCenterProgressView progressView;

  /**
   * Backed by rl_current_progress, the container holding the current progress title and
   * description texts.
   */
  @NonNull
  public final RelativeLayout layoutCurrentProgress;

  /**
   * Backed by rl_goods_info.
   */
  @NonNull
  public final RelativeLayout goodsInfoLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvApplyDate;

  @NonNull
  public final TextView tvCurrentProgressDesc;

  @NonNull
  public final TextView tvCurrentProgressTitle;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Backed by the view with id tv_order_num, not tv_num, so renaming either side must keep bind's
   * lookup in step.
   */
  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWorkNum;

  /**
   * Private, so instances come only from bind after all sixteen views have been found non-null.
   */
  private ViewProgressCenterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull RemoteDraweeView goodsImage,
      @NonNull RemoteDraweeView icType, @NonNull ProgressCenterProgressView progressView,
      @NonNull RelativeLayout layoutCurrentProgress, @NonNull RelativeLayout goodsInfoLayout,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvApplyDate,
      @NonNull TextView tvCurrentProgressDesc, @NonNull TextView tvCurrentProgressTitle,
      @NonNull TextView tvGoodsName, @NonNull TextView tvNum, @NonNull TextView tvPrice,
      @NonNull TextView tvSize, @NonNull TextView tvType, @NonNull TextView tvWorkNum) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.goodsImage = goodsImage;
    this.icType = icType;
    this.progressView = progressView;
    this.layoutCurrentProgress = layoutCurrentProgress;
    this.goodsInfoLayout = goodsInfoLayout;
    this.rlTitle = rlTitle;
    this.tvApplyDate = tvApplyDate;
    this.tvCurrentProgressDesc = tvCurrentProgressDesc;
    this.tvCurrentProgressTitle = tvCurrentProgressTitle;
    this.tvGoodsName = tvGoodsName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvSize = tvSize;
    this.tvType = tvType;
    this.tvWorkNum = tvWorkNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params declared on the XML root are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand when asked, so bind always gets the layout root.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_progress_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressCenterItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in this order, and the first null one breaks out with id left on that view. For
    // example, if tv_price is missing, the first twelve lookups succeed. id is then R.id.tv_price
    // at the break, and the message names tv_price even if tv_size is also missing.
    missingId: {
      id = R.id.iv_arrow;
      // findChildViewById searches the descendants of rootView, so each id only has to be unique
      // within this layout, even though ids such as iv_goods and tv_size also appear in other
      // layouts.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RemoteDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      RemoteDraweeView icType = ViewBindings.findChildViewById(rootView, id);
      if (icType == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressCenterProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_current_progress;
      RelativeLayout layoutCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentProgress == null) {
        break missingId;
      }

      id = R.id.rl_goods_info;
      RelativeLayout goodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_apply_date;
      TextView tvApplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDate == null) {
        break missingId;
      }

      id = R.id.tv_current_progress_desc;
      TextView tvCurrentProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgressDesc == null) {
        break missingId;
      }

      id = R.id.tv_current_progress_title;
      TextView tvCurrentProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_work_num;
      TextView tvWorkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, even
      // when every child was found.
      return new ViewProgressCenterItemBinding((LinearLayout) rootView, arrowIcon, goodsImage,
          icType, progressView, layoutCurrentProgress, goodsInfoLayout, rlTitle, tvApplyDate,
          tvCurrentProgressDesc, tvCurrentProgressTitle, tvGoodsName, tvNum, tvPrice, tvSize,
          tvType, tvWorkNum);
    }
    // Reached only via a break; it turns the numeric id into its resource name so the failure
    // names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

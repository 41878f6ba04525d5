/*
 * Binds the view_detail_rec_sku layout, a RelativeLayout root holding a SkuBarcodeView_, the
 * layoutDate RelativeLayout, a SquareDraweeView and the tvDate TextView. inflate creates the tree
 * and hands its root to bind, which resolves the four children by id and builds the instance or
 * throws on the first absent id.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuBarcodeView_;

public final class ViewDetailRecSkuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SkuBarcodeView_, so the layout must declare that class or a subclass for the barcode
   * id.
   */
  @NonNull
  public final SkuBarcodeView_ barcode;

  @NonNull
  public final RelativeLayout layoutDate;

  @NonNull
  public final SquareDraweeView sdvPic;

  @NonNull
  public final TextView tvDate;

  private ViewDetailRecSkuBinding(@NonNull RelativeLayout rootView,
      @NonNull SkuBarcodeView_ barcode, @NonNull RelativeLayout layoutDate,
      @NonNull SquareDraweeView sdvPic, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.layoutDate = layoutDate;
    this.sdvPic = sdvPic;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailRecSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailRecSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_detail_rec_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailRecSkuBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.barcode;
      // Checks run barcode, layout_date, sdv_pic, tv_date; with sdv_pic and tv_date both absent,
      // only sdv_pic is reported.
      SkuBarcodeView_ barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.layout_date;
      RelativeLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      SquareDraweeView sdvPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvPic == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewDetailRecSkuBinding((RelativeLayout) rootView, barcode, layoutDate, sdvPic,
          tvDate);
    }
    // getResourceName makes the message show the id's full name, such as package:id/tv_date,
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

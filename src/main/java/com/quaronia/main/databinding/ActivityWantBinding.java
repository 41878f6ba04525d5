/*
 * Binds the activity_want layout, which holds a grid, a product image and four text views, to
 * typed final fields. The inflate methods create the layout and pass its root to bind. bind looks
 * up the six children in a fixed order and builds the binding only if all of them exist; otherwise
 * it throws, naming the first absent id. The root must be a RelativeLayout, because bind casts it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ActivityWantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names here differ from their ids (gv, img_product, tv_cancel, tv_product_name, tv_save,
   * tv_tip). Renaming an id in the layout therefore means updating the matching R.id constant in
   * bind, which a search by field name will not find.
   */
  @NonNull
  public final GridView gridView;

  @NonNull
  public final RemoteDraweeView productImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView tipText;

  /**
   * Private, so only bind can build it, with every argument already non-null. Four parameters
   * share the TextView type, so their order must match the call in bind.
   */
  private ActivityWantBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridView,
      @NonNull RemoteDraweeView productImage, @NonNull TextView cancelText,
      @NonNull TextView productNameText, @NonNull TextView saveText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.productImage = productImage;
    this.cancelText = cancelText;
    this.productNameText = productNameText;
    this.saveText = saveText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true it must be non-null,
    // since addView is called on it below.
    View root = inflater.inflate(R.layout.activity_want, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWantBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id set for the error below.
    int id;
    // Checks run in the order gv, img_product, tv_cancel, tv_product_name, tv_save, tv_tip. If
    // both tv_save and tv_tip are absent, the error names tv_save, because the block stops at the
    // first null.
    missingId: {
      id = R.id.gv;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.img_product;
      RemoteDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a RelativeLayout fails at this point with
      // ClassCastException, even after every child was found.
      return new ActivityWantBinding((RelativeLayout) rootView, gridView, productImage, cancelText,
          productNameText, saveText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

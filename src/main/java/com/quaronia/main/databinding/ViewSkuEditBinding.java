/*
 * Binds the four views of the view_sku_edit layout, whose root is a RelativeLayout, into typed
 * final fields. inflate builds a new tree, optionally adds its root to a parent, and passes that
 * root to bind. bind checks img_barcode, img_logo, txt_code and txt_name in that order. It throws
 * on the first one it cannot find, so a returned binding always has all four views.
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

import com.quaronia.main.R;

public final class ViewSkuEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtName;

  private ViewSkuEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBarcode,
      @NonNull ImageView imgLogo, @NonNull TextView txtCode, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgBarcode = imgBarcode;
    this.imgLogo = imgLogo;
    this.txtCode = txtCode;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets parent supply layout params without the
    // inflater attaching the view. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_sku_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuEditBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break from this labeled block it names the view
    // that was not found.
    missingId: {
      id = R.id.img_barcode;
      ImageView imgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four views are found. A missing id is
      // reported before a wrong root type would surface as ClassCastException.
      return new ViewSkuEditBinding((RelativeLayout) rootView, imgBarcode, imgLogo, txtCode,
          txtName);
    }
    // Reached only by a break. For example, if both images resolve but txt_code does not, the
    // message carries txt_code's resource name and txt_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

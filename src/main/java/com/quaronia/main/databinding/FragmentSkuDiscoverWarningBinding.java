/*
 * Binds the fragment_sku_discover_warning layout, a RelativeLayout root holding an OK button, a
 * square picture view and a title text, to typed final fields. Both inflate methods lead to bind,
 * which checks the three children in order and builds the object only when all exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class FragmentSkuDiscoverWarningBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the passed view to RelativeLayout only after
   * the three lookups pass.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button okButton;

  @NonNull
  public final SquareDraweeView picView;

  @NonNull
  public final TextView titleText;

  private FragmentSkuDiscoverWarningBinding(@NonNull RelativeLayout root, @NonNull Button okButton,
      @NonNull SquareDraweeView picView, @NonNull TextView titleText) {
    this.root = root;
    this.okButton = okButton;
    this.picView = picView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSkuDiscoverWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuDiscoverWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root. A parent only supplies layout params,
    // and attaching is done below if asked.
    View root = inflater.inflate(R.layout.fragment_sku_discover_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuDiscoverWarningBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming the view that was missing.
    missingId: {
      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      SquareDraweeView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentSkuDiscoverWarningBinding((RelativeLayout) rootView, okButton, picView,
          titleText);
    }
    // Converts the remaining id to its resource name. For example, a missing tv_title is reported
    // after btn_ok and sdv_pic were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

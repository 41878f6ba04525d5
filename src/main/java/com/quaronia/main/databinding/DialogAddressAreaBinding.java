/*
 * Provides typed access to a dialog layout rooted in a LinearLayout, with three WheelView pickers
 * and two text views. The inflate methods build R.layout.dialog_address_area and pass its root to
 * bind. bind fetches the area, city and province wheels, then the cancel and sure texts. It
 * returns a binding only when all five exist and otherwise throws with the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.quaronia.main.R;

public final class DialogAddressAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView areaWheelview;

  @NonNull
  public final WheelView cityWheelview;

  @NonNull
  public final WheelView provinceWheelview;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogAddressAreaBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView areaWheelview, @NonNull WheelView cityWheelview,
      @NonNull WheelView provinceWheelview, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.areaWheelview = areaWheelview;
    this.cityWheelview = cityWheelview;
    this.provinceWheelview = provinceWheelview;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's size is
    // settled by whatever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_address_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressAreaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The lookup order, with area first and province third, only decides which id the exception
      // names when several are absent; it does not affect the fields.
      id = R.id.area_wheelview;
      WheelView areaWheelview = ViewBindings.findChildViewById(rootView, id);
      if (areaWheelview == null) {
        break missingId;
      }

      id = R.id.city_wheelview;
      WheelView cityWheelview = ViewBindings.findChildViewById(rootView, id);
      if (cityWheelview == null) {
        break missingId;
      }

      id = R.id.province_wheelview;
      WheelView provinceWheelview = ViewBindings.findChildViewById(rootView, id);
      if (provinceWheelview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogAddressAreaBinding((LinearLayout) rootView, areaWheelview, cityWheelview,
          provinceWheelview, tvCancel, tvSure);
    }
    // For example, if the inflated tree has no view with id tv_sure, the message ends with that
    // id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the update_location_dialog layout, a RelativeLayout with two NumberPicker children, to
 * typed fields; inflate always ends in bind, which fails unless both pickers are present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class UpdateLocationDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the ID city, not cityPicker; the field name and the resource ID differ, and
   * likewise provincePicker comes from province.
   */
  @NonNull
  public final NumberPicker cityPicker;

  @NonNull
  public final NumberPicker provincePicker;

  private UpdateLocationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker cityPicker, @NonNull NumberPicker provincePicker) {
    this.rootView = rootView;
    this.cityPicker = cityPicker;
    this.provincePicker = provincePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so bind always gets the inflated root rather
    // than the parent; passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.update_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateLocationDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource ID.
    int id;
    missingId: {
      // The city picker is checked first, so if both pickers are missing the exception names city.
      id = R.id.city;
      NumberPicker cityPicker = ViewBindings.findChildViewById(rootView, id);
      if (cityPicker == null) {
        break missingId;
      }

      id = R.id.province;
      NumberPicker provincePicker = ViewBindings.findChildViewById(rootView, id);
      if (provincePicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new UpdateLocationDialogBinding((RelativeLayout) rootView, cityPicker, provincePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

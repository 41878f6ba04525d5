/*
 * Binds the fragment_input_new_number layout, rooted in a LinearLayout, to an AreaCodeView and an
 * EditText found by id. inflate creates the tree and bind wraps it, throwing with the missing id's
 * name if either view is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.listview.AreaCodeView;

public final class FragmentInputNewNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AreaCodeView areaCodeView;

  @NonNull
  public final EditText etNewPhone;

  /**
   * Only bind calls this, after both lookups succeed, so neither field is null.
   */
  private FragmentInputNewNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AreaCodeView areaCodeView, @NonNull EditText etNewPhone) {
    this.rootView = rootView;
    this.areaCodeView = areaCodeView;
    this.etNewPhone = etNewPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputNewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputNewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_input_new_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputNewNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.area_code_view;
      // The match is cast to AreaCodeView, so a view of another class under area_code_view throws
      // ClassCastException.
      AreaCodeView areaCodeView = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeView == null) {
        break missingId;
      }

      id = R.id.et_new_phone;
      EditText etNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhone == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails if the layout's root is another type.
      return new FragmentInputNewNumberBinding((LinearLayout) rootView, areaCodeView, etNewPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

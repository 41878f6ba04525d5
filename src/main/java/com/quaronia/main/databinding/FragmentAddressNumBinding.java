/*
 * Binds the address count layout, with domestic and foreign sections each paired with a count
 * text, to typed fields. The inflate overloads delegate to bind, which resolves the four children
 * in order under the LinearLayout root and constructs the binding only if every lookup succeeds.
 * The first absent child ends the process with a NullPointerException naming its ID.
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

import com.quaronia.main.R;

public final class FragmentAddressNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDomestic;

  @NonNull
  public final LinearLayout layoutForeign;

  @NonNull
  public final TextView tvDomesticNum;

  @NonNull
  public final TextView tvForeignNum;

  private FragmentAddressNumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDomestic, @NonNull LinearLayout layoutForeign,
      @NonNull TextView tvDomesticNum, @NonNull TextView tvForeignNum) {
    this.rootView = rootView;
    this.layoutDomestic = layoutDomestic;
    this.layoutForeign = layoutForeign;
    this.tvDomesticNum = tvDomesticNum;
    this.tvForeignNum = tvForeignNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, contributes layout params only. addView then attaches root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_address_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressNumBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookup order decides the error: with both count texts missing, id stops at
    // R.id.tv_domestic_num and only that ID is reported.
    missingId: {
      id = R.id.layout_domestic;
      LinearLayout layoutDomestic = ViewBindings.findChildViewById(rootView, id);
      if (layoutDomestic == null) {
        break missingId;
      }

      id = R.id.layout_foreign;
      LinearLayout layoutForeign = ViewBindings.findChildViewById(rootView, id);
      if (layoutForeign == null) {
        break missingId;
      }

      id = R.id.tv_domestic_num;
      TextView tvDomesticNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDomesticNum == null) {
        break missingId;
      }

      id = R.id.tv_foreign_num;
      TextView tvForeignNum = ViewBindings.findChildViewById(rootView, id);
      if (tvForeignNum == null) {
        break missingId;
      }

      // The root cast happens only after all four children were found, so a different root type
      // fails here with a ClassCastException.
      return new FragmentAddressNumBinding((LinearLayout) rootView, layoutDomestic, layoutForeign,
          tvDomesticNum, tvForeignNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

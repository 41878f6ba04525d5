/*
 * Binds a fee row laid out as a RelativeLayout with an arrow image view, a linear layout and two
 * text views. bind resolves ivArrow, llRight, tvLeftTitle and tvRightValue in that order and stops
 * at the first missing one with a NullPointerException naming it. Both inflate overloads create
 * the row unattached, add it to a parent on request, and return bind's result.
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

import com.quaronia.main.R;

public final class ViewFeeItemV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightValue;

  private ViewFeeItemV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llRight, @NonNull TextView tvLeftTitle, @NonNull TextView tvRightValue) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llRight = llRight;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightValue = tvRightValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeeItemV2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way. If llRight is present but tvLeftTitle is absent, the break
    // leaves id at R.id.tvLeftTitle and tvRightValue is never searched.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, R.id.llRight);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, R.id.tvLeftTitle);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvRightValue;
      TextView tvRightValue = ViewBindings.findChildViewById(rootView, R.id.tvRightValue);
      if (tvRightValue == null) {
        break missingId;
      }

      // The cast follows all four lookups, so a root that is not a RelativeLayout surfaces as
      // ClassCastException only when every child exists.
      return new ViewFeeItemV2Binding((RelativeLayout) rootView, ivArrow, llRight, tvLeftTitle,
          tvRightValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFeeItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the caller must add the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeeItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fee_item_v2, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

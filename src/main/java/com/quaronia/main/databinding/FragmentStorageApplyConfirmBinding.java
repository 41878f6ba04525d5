/*
 * Gives typed, non-null access to the views of the fragment_storage_apply_confirm layout, whose
 * root is a RelativeLayout. The inflate overloads build the layout and pass its root to bind,
 * which finds eight required views by id and hands them to the private constructor. A view that
 * cannot be found ends binding with a NullPointerException naming the first missing id, so an
 * instance never holds a null reference.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.AutoFitScrollView;

public final class FragmentStorageApplyConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llSize;

  /**
   * Typed as AutoFitScrollView, so the view with id scroll_view in this layout must be that class
   * or a subclass; a plain ScrollView under that id fails with ClassCastException in bind.
   */
  @NonNull
  public final AutoFitScrollView scrollView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePrefix;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, so only View methods are available on it; the lookup accepts a view of any type
   * with this id.
   */
  @NonNull
  public final View viewSplit;

  private FragmentStorageApplyConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull LinearLayout llSize,
      @NonNull AutoFitScrollView scrollView, @NonNull TextView tvPrice,
      @NonNull TextView tvPricePrefix, @NonNull TextView tvTitle, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.llSize = llSize;
    this.scrollView = scrollView;
    this.tvPrice = tvPrice;
    this.tvPricePrefix = tvPricePrefix;
    this.tvTitle = tvTitle;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageApplyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageApplyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params built from parent,
    // while still returning the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_storage_apply_confirm, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageApplyConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error thrown below.
    int id;
    // id tracks the lookup in progress, so at a break it names the missing view; with btn_cancel
    // present and btn_submit absent, the error names btn_submit and no later id is checked.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_size;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      AutoFitScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_prefix;
      TextView tvPricePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePrefix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a RelativeLayout, even after
      // all eight views were found.
      return new FragmentStorageApplyConfirmBinding((RelativeLayout) rootView, btnCancel, btnSubmit,
          llSize, scrollView, tvPrice, tvPricePrefix, tvTitle, viewSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_old_product_improve_info layout, including a
 * title bar wrapped in its own TitlebarBinding. inflate builds the view tree and hands the root to
 * bind. bind looks up nine views by id in a fixed order and throws an error naming the first one
 * absent. Otherwise the private constructor stores them all with the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityOldProductImproveInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addDescribeInput;

  @NonNull
  public final FrameLayout etWrapper;

  @NonNull
  public final ImageView imgProblem;

  @NonNull
  public final LinearLayout linearProblem;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the other fields, this holds a nested binding built from the view with id R.id.title,
   * not a view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvProblem;

  @NonNull
  public final TextView tvTips;

  private ActivityOldProductImproveInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addDescribeInput, @NonNull FrameLayout etWrapper,
      @NonNull ImageView imgProblem, @NonNull LinearLayout linearProblem,
      @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvNext, @NonNull TextView tvProblem, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.addDescribeInput = addDescribeInput;
    this.etWrapper = etWrapper;
    this.imgProblem = imgProblem;
    this.linearProblem = linearProblem;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
    this.tvNext = tvNext;
    this.tvProblem = tvProblem;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldProductImproveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldProductImproveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, as bind requires, and a non-null
    // parent still sets the root's layout params. attachToParent true needs a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_old_product_improve_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldProductImproveInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The EditText addDescribeInput is read from R.id.et_add_describe; field names in this class
      // do not always match their ids.
      id = R.id.et_add_describe;
      EditText addDescribeInput = ViewBindings.findChildViewById(rootView, id);
      if (addDescribeInput == null) {
        break missingId;
      }

      id = R.id.et_wrapper;
      FrameLayout etWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etWrapper == null) {
        break missingId;
      }

      id = R.id.img_problem;
      ImageView imgProblem = ViewBindings.findChildViewById(rootView, id);
      if (imgProblem == null) {
        break missingId;
      }

      id = R.id.linear_problem;
      LinearLayout linearProblem = ViewBindings.findChildViewById(rootView, id);
      if (linearProblem == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View and passed to TitlebarBinding.bind. Only its absence is checked
      // here, and that absence is reported as R.id.title.
      View titleFindViewById = ViewBindings.findChildViewById(rootView, id);
      if (titleFindViewById == null) {
        break missingId;
      }
      TitlebarBinding titlebar = TitlebarBinding.bind(titleFindViewById);

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityOldProductImproveInfoBinding((LinearLayout) rootView, addDescribeInput,
          etWrapper, imgProblem, linearProblem, recyclerView, titlebar, tvNext, tvProblem, tvTips);
    }
    // For example, with linear_problem present but recycler_view absent, the message names
    // recycler_view, since later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

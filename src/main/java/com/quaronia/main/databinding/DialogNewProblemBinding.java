/*
 * Collects the six child views of the new-problem dialog layout into final fields behind a
 * LinearLayout root. Callers either inflate, which builds the layout and hands its root to bind,
 * or call bind on a view they already hold. bind walks the ids in a fixed order and stops at the
 * first missing one. Every field is set once in the private constructor, so a returned binding
 * never holds a null view.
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

/**
 * Binds R.layout.dialog_new_problem for NewProblemDialog.
 */
public final class DialogNewProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods without a cast; selectIndicator below
   * is typed the same way.
   */
  @NonNull
  public final View selectContainer;

  @NonNull
  public final View selectIndicator;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogNewProblemBinding(@NonNull LinearLayout rootView, @NonNull View selectContainer, @NonNull View selectIndicator, @NonNull TextView tvContent, @NonNull TextView tvOk, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.selectContainer = selectContainer;
    this.selectIndicator = selectIndicator;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params resolve against it. Attaching is left to the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogNewProblemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after this block, where id still names the view that
    // was not found. For example, a layout lacking tv_ok stops after tv_content succeeds, and
    // tv_tip and tv_title are never searched.
    missingId: {
      id = R.id.select_container;
      View selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      View selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNewProblemBinding((LinearLayout) rootView, selectContainer, selectIndicator, tvContent, tvOk, tvTip, tvTitle);
    }
    // getResourceName yields the package:type/entry form, so in the example above the exception
    // message ends in :id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

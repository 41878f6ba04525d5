/*
 * Resolves a RecyclerView and a TextView under a LinearLayout root into one holder. bind tries
 * rv_size before tv_title, so if both are absent only rv_size is named in the exception.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.view_batch_buy_size_detail for BatchBuySizeDetailView.
 */
public final class ViewBatchBuySizeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final TextView tvTitle;

  private ViewBatchBuySizeDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvSize = rvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchBuySizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchBuySizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; attaching after inflation keeps the value
    // passed to bind the layout root.
    View root = inflater.inflate(R.layout.view_batch_buy_size_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchBuySizeDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the code after the block reads it to name the absent
    // view.
    int id;
    missingId: {
      id = R.id.rv_size;
      // A view with this id but another class throws ClassCastException at this assignment.
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only after both children resolved.
      return new ViewBatchBuySizeDetailBinding((LinearLayout) rootView, rvSize, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

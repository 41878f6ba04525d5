/*
 * Exposes the views of the activity_new_sku_record layout as typed fields, resolved once by bind
 * from a root RelativeLayout. Both inflate overloads inflate the layout and hand the root to bind.
 * bind checks seven required children in a fixed order, turns the title_bar view into a nested
 * TitlebarBinding, and builds the immutable holder only when all of them are present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

/**
 * Generated class from resource file res/layout/activity_new_sku_record.xml.
 */
public final class ActivityNewSkuRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final SquareDraweeView coverImage;

  /**
   * Binding of the included title bar; its child views are reached through this object, not as
   * fields here.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView batchText;

  @NonNull
  public final TextView recordTypeText;

  @NonNull
  public final TextView sizeText;

  private ActivityNewSkuRecordBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout listContainer, @NonNull LinearLayout filterLayout,
      @NonNull SquareDraweeView coverImage, @NonNull TitlebarBinding titleBar,
      @NonNull TextView batchText, @NonNull TextView recordTypeText, @NonNull TextView sizeText) {
    this.rootLayout = rootLayout;
    this.listContainer = listContainer;
    this.filterLayout = filterLayout;
    this.coverImage = coverImage;
    this.titleBar = titleBar;
    this.batchText = batchText;
    this.recordTypeText = recordTypeText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNewSkuRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits with id still set to the last ID tried, so the thrown message names
    // exactly the first missing view. For example, a tree lacking only tv_size passes the six
    // earlier checks and reports tv_size.
    missingId: {
      id = R.id.fl_list;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Binds the title bar in the middle of the sequence, so an exception from
      // TitlebarBinding.bind surfaces before tv_batch, tv_record_type and tv_size are even
      // checked.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_batch;
      TextView batchText = ViewBindings.findChildViewById(rootView, id);
      if (batchText == null) {
        break missingId;
      }

      id = R.id.tv_record_type;
      TextView recordTypeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      return new ActivityNewSkuRecordBinding((RelativeLayout) rootView, listContainer, filterLayout,
          coverImage, binding_titleBar, batchText, recordTypeText, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityNewSkuRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSkuRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_sku_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

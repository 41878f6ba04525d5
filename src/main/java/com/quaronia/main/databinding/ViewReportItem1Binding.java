/*
 * Binds the view_report_item_1 layout: a title, a text input inside its container, and a row
 * holding three remote image slots plus an add-image button. Both inflate overloads inflate
 * without attaching, optionally add the root to parent, and pass it to bind. bind resolves the
 * eight child ids in order, stops at the first one not found and reports it by name. Only when all
 * eight are present does it cast the root to LinearLayout and build the binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewReportItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three image fields are independent views with distinct ids rather than a list, so each one
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final RemoteDraweeView img1;

  @NonNull
  public final RemoteDraweeView img2;

  @NonNull
  public final RemoteDraweeView img3;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final LinearLayout llImages;

  /**
   * A plain EditText here, while the field of the same name in ViewReportItemBinding is a
   * NiceEmojiEditText under the same report_editText id.
   */
  @NonNull
  public final EditText reportEditText;

  @NonNull
  public final RelativeLayout reportInputContainer;

  @NonNull
  public final TextView title;

  private ViewReportItem1Binding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView img1,
      @NonNull RemoteDraweeView img2, @NonNull RemoteDraweeView img3, @NonNull ImageView ivAddImg,
      @NonNull LinearLayout llImages, @NonNull EditText reportEditText,
      @NonNull RelativeLayout reportInputContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.ivAddImg = ivAddImg;
    this.llImages = llImages;
    this.reportEditText = reportEditText;
    this.reportInputContainer = reportInputContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, not parent. That root
    // is what bind searches beneath and casts.
    View root = inflater.inflate(R.layout.view_report_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportItem1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_1;
      RemoteDraweeView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      RemoteDraweeView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      RemoteDraweeView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.iv_add_img;
      ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.ll_images;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.report_editText;
      EditText reportEditText = ViewBindings.findChildViewById(rootView, id);
      if (reportEditText == null) {
        break missingId;
      }

      id = R.id.report_input_container;
      RelativeLayout reportInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportInputContainer == null) {
        break missingId;
      }

      // This is the last lookup, so a missing title is reported only if all seven earlier views
      // were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewReportItem1Binding((LinearLayout) rootView, img1, img2, img3, ivAddImg,
          llImages, reportEditText, reportInputContainer, title);
    }
    // id holds the failing lookup. For example, it is R.id.iv_add_img when the add button is
    // absent but the three images exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

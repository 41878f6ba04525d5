/*
 * Holds typed references to the views of the activity_sellpre_upload layout, so callers reach them
 * without doing their own lookups. Either inflate method builds the view tree and passes it to
 * bind. bind looks up each required child by ID, wraps the included title bar in its own binding,
 * and builds an instance whose fields never change. bind can also be called alone on a tree
 * inflated elsewhere. A missing child stops binding with an exception that names the absent ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ActivitySellpreUploadBinding implements ViewBinding {
  /**
   * This is the same object as rootContainer, because bind passes the root view for both, so
   * getRoot and rootContainer return one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final ImageView ivPicExample;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final RecyclerView rvPics;

  /**
   * This is a nested binding over the included title bar rather than a raw view, and its children
   * are reached through it.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvPicDesc;

  @NonNull
  public final TextView tvPicSubtitle;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSize;

  private ActivitySellpreUploadBinding(@NonNull RelativeLayout root, @NonNull Button btnSubmit,
      @NonNull SquareDraweeView img, @NonNull ImageView ivPicExample, @NonNull LinearLayout llPic,
      @NonNull RelativeLayout rootContainer, @NonNull RelativeLayout rlProduct,
      @NonNull RecyclerView rvPics, @NonNull TitlebarBinding titleBar, @NonNull TextView tvPicDesc,
      @NonNull TextView tvPicSubtitle, @NonNull TextView tvPicTitle, @NonNull TextView tvProductName,
      @NonNull TextView tvSize) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.img = img;
    this.ivPicExample = ivPicExample;
    this.llPic = llPic;
    this.rootContainer = rootContainer;
    this.rlProduct = rlProduct;
    this.rvPics = rvPics;
    this.titleBar = titleBar;
    this.tvPicDesc = tvPicDesc;
    this.tvPicSubtitle = tvPicSubtitle;
    this.tvPicTitle = tvPicTitle;
    this.tvProductName = tvProductName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySellpreUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellpreUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent, while the parent still supplies layout params. For that reason
    // attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_sellpre_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellpreUploadBinding bind(@NonNull View rootView) {
    // id is set before every lookup and keeps its value when the block is left, so after a break
    // it holds the ID that was not found.
    int id;
    // A break out of this labeled block is the only path to the exception below, and reaching its
    // end returns a complete binding. Lookups run in a fixed order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_pic_example;
      ImageView ivPicExample = ViewBindings.findChildViewById(rootView, id);
      if (ivPicExample == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      // This is not a lookup but the root itself, cast to RelativeLayout, and a root of any other
      // type throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rl_product;
      RelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.rv_pics;
      RecyclerView rvPics = ViewBindings.findChildViewById(rootView, id);
      if (rvPics == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The raw included view is wrapped only after its null check, so a missing title bar is
      // reported under title_bar.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_pic_desc;
      TextView tvPicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPicDesc == null) {
        break missingId;
      }

      id = R.id.tv_pic_subtitle;
      TextView tvPicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_pic_title;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ActivitySellpreUploadBinding((RelativeLayout) rootView, btnSubmit, img,
          ivPicExample, llPic, rootContainer, rlProduct, rvPics, binding_titleBar, tvPicDesc,
          tvPicSubtitle, tvPicTitle, tvProductName, tvSize);
    }
    // This turns the numeric ID into its resource name, so the message is readable. For example, a
    // missing tv_size yields a message ending in <package>:id/tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_show_multi_photo_detail_item layout to typed references for its RelativeLayout
 * root and ten named views. inflate creates the tree and passes it to bind. bind looks up nine
 * children by id and gets the tenth, photoItemContainer, by casting the root itself, so rootView
 * and photoItemContainer always refer to the same object. A binding exists only when all nine
 * lookups succeed; otherwise bind throws naming the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;
import com.quaronia.main.views.PraiseView;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;

public final class ViewShowMultiPhotoDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHideTags;

  @NonNull
  public final PhotoView imgPic;

  @NonNull
  public final LinearLayout llPhotoDescContainer;

  /**
   * Same object as rootView, so changes made through either name affect the one root view.
   */
  @NonNull
  public final RelativeLayout photoItemContainer;

  @NonNull
  public final PraiseView praiseIcon;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final SkuContainerLayout skuContainer;

  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final TextView tvPhotoDesc;

  @NonNull
  public final TextView txtNumIndicator;

  /**
   * Takes the root twice, as rootView and as photoItemContainer; bind passes the same reference
   * for both.
   */
  private ViewShowMultiPhotoDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnHideTags, @NonNull PhotoView imgPic,
      @NonNull LinearLayout llPhotoDescContainer, @NonNull RelativeLayout photoItemContainer,
      @NonNull PraiseView praiseIcon,
      @NonNull ProgressBar progressbar, @NonNull SkuContainerLayout skuContainer,
      @NonNull TagContainerLayout tagContainer, @NonNull TextView tvPhotoDesc,
      @NonNull TextView txtNumIndicator) {
    this.rootView = rootView;
    this.btnHideTags = btnHideTags;
    this.imgPic = imgPic;
    this.llPhotoDescContainer = llPhotoDescContainer;
    this.photoItemContainer = photoItemContainer;
    this.praiseIcon = praiseIcon;
    this.progressbar = progressbar;
    this.skuContainer = skuContainer;
    this.tagContainer = tagContainer;
    this.tvPhotoDesc = tvPhotoDesc;
    this.txtNumIndicator = txtNumIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view as the public photoItemContainer field.
    return rootView;
  }

  @NonNull
  public static ViewShowMultiPhotoDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowMultiPhotoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated layout root, not the parent.
    View root = inflater.inflate(R.layout.view_show_multi_photo_detail_item, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but it must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowMultiPhotoDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.btn_hide_tags;
      Button btnHideTags = ViewBindings.findChildViewById(rootView, id);
      if (btnHideTags == null) {
        break missingId;
      }

      id = R.id.img_pic;
      PhotoView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.ll_photo_desc_container;
      LinearLayout llPhotoDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoDescContainer == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a named view.
      RelativeLayout photoItemContainer = (RelativeLayout) rootView;

      // The root was cast just above with no lookup, so photoItemContainer can never be reported
      // missing. Example: if btn_hide_tags, img_pic and ll_photo_desc_container are all found but
      // the root is not a RelativeLayout, the cast throws ClassCastException before praiseIcon or
      // any later view is searched.
      id = R.id.praiseIcon;
      PraiseView praiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (praiseIcon == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sku_container;
      SkuContainerLayout skuContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuContainer == null) {
        break missingId;
      }

      id = R.id.tag_container;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_photo_desc;
      TextView tvPhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDesc == null) {
        break missingId;
      }

      id = R.id.txt_num_indicator;
      TextView txtNumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtNumIndicator == null) {
        break missingId;
      }

      // photoItemContainer is passed both as the root and as its own field, matching the cast done
      // partway through the lookups.
      return new ViewShowMultiPhotoDetailItemBinding(photoItemContainer, btnHideTags,
          imgPic, llPhotoDescContainer, photoItemContainer, praiseIcon, progressbar, skuContainer,
          tagContainer, tvPhotoDesc, txtNumIndicator);
    }
    // Example: if tag_container is absent, id holds R.id.tag_container, the views found before it
    // are discarded, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

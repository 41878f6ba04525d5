/*
 * Binds the publish_preview_itemview_layout layout, whose root is a RelativeLayout, to four final
 * fields: a PhotoView, a SkuContainerLayout, a TagContainerLayout, and the root again as
 * previewView. inflate builds the tree and calls bind. bind runs the three child lookups in order
 * and throws, naming the first missing id, and only builds the binding if all three succeed.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;

public final class PublishPreviewItemviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imgPic;

  /**
   * The same object as getRoot(); it is taken from the root in bind, not found by id.
   */
  @NonNull
  public final RelativeLayout previewView;

  @NonNull
  public final SkuContainerLayout skuContainer;

  @NonNull
  public final TagContainerLayout tagContainer;

  private PublishPreviewItemviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView imgPic, @NonNull RelativeLayout previewView,
      @NonNull SkuContainerLayout skuContainer, @NonNull TagContainerLayout tagContainer) {
    this.rootView = rootView;
    this.imgPic = imgPic;
    this.previewView = previewView;
    this.skuContainer = skuContainer;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishPreviewItemviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishPreviewItemviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publish_preview_itemview_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishPreviewItemviewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.img_pic;
      PhotoView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // This cast runs between the img_pic and sku_container lookups, so a root of the wrong class
      // fails only after img_pic was found. id is left unchanged, because no lookup is made for
      // this field.
      RelativeLayout previewView = (RelativeLayout) rootView;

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

      return new PublishPreviewItemviewLayoutBinding((RelativeLayout) rootView, imgPic,
          previewView, skuContainer, tagContainer);
    }
    // id holds the last id assigned. For example, if img_pic and sku_container are present but
    // tag_container is not, tag_container is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_video_publish_preview layout, exposing a SkuContainerLayout, a TagContainerLayout
 * and an AliyunRenderView as fields. The binding has no root view of its own: inflate places the
 * layout's content into a required parent and binds on that parent. bind on its own works on any
 * view that already contains the three ids, and construction happens only inside bind after every
 * child has been found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;

public final class ViewVideoPublishPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SkuContainerLayout skuContainer;

  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final AliyunRenderView videoRenderView;

  private ViewVideoPublishPreviewBinding(@NonNull View rootView,
      @NonNull SkuContainerLayout skuContainer, @NonNull TagContainerLayout tagContainer,
      @NonNull AliyunRenderView videoRenderView) {
    this.rootView = rootView;
    this.skuContainer = skuContainer;
    this.tagContainer = tagContainer;
    this.videoRenderView = videoRenderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPublishPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null parent into
    // an immediate NullPointerException before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_video_publish_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoPublishPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // sku_container is checked first, then tag_container, then videoRenderView, and the first
    // absent one gets its resource name in the exception message. For example, a missing
    // tag_container is reported as tag_container even if videoRenderView is also missing.
    missingId: {
      SkuContainerLayout skuContainer = ViewBindings.findChildViewById(rootView, R.id.sku_container);
      if (skuContainer == null) {
        id = R.id.sku_container;
        break missingId;
      }
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, R.id.tag_container);
      if (tagContainer == null) {
        id = R.id.tag_container;
        break missingId;
      }
      AliyunRenderView videoRenderView = ViewBindings.findChildViewById(rootView, R.id.videoRenderView);
      if (videoRenderView == null) {
        id = R.id.videoRenderView;
        break missingId;
      }
      return new ViewVideoPublishPreviewBinding(rootView, skuContainer, tagContainer,
          videoRenderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a preview layout made of a FrameLayout root holding one zoom view, which is the binding's
 * only field besides the root. inflate creates the layout detached, adds it to parent only when
 * asked, and hands the new view to bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.fresco.zoom.NiceZoomFrescoView;

public final class ItemSkuImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NiceZoomFrescoView zoomView;

  private ItemSkuImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull NiceZoomFrescoView zoomView) {
    this.rootView = rootView;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sku_image_preview, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one required view, any null lookup reports zoom_view in the error message.
    missingId: {
      id = R.id.zoom_view;
      NiceZoomFrescoView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ItemSkuImagePreviewBinding((FrameLayout) rootView, zoomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

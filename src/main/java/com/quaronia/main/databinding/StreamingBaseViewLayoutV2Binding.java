/*
 * Binds the streaming base layout: a camera preview inside an AspectFrameLayout, a state label,
 * and the RelativeLayout root, which is exposed both as root and as content. bind looks up the
 * preview frame, the preview view and the label by id, and casts the root for both content and the
 * root field. It throws a NullPointerException naming the first id that is missing. The inflate
 * overloads only build the view tree, optionally attach it, and defer to bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.view.CameraPreview;
import com.quaronia.media.widget.AspectFrameLayout;

public final class StreamingBaseViewLayoutV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AspectFrameLayout cameraPreviewAfl;

  @NonNull
  public final CameraPreview cameraPreviewSurfaceView;

  /**
   * Same object as root. bind takes it from the root view itself rather than from an id lookup, so
   * the layout needs no separate content id.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView stateTv;

  private StreamingBaseViewLayoutV2Binding(@NonNull RelativeLayout root,
      @NonNull AspectFrameLayout cameraPreviewAfl, @NonNull CameraPreview cameraPreviewSurfaceView,
      @NonNull RelativeLayout content, @NonNull TextView stateTv) {
    this.root = root;
    this.cameraPreviewAfl = cameraPreviewAfl;
    this.cameraPreviewSurfaceView = cameraPreviewSurfaceView;
    this.content = content;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StreamingBaseViewLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamingBaseViewLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // addView below attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.streaming_base_view_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamingBaseViewLayoutV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported below.
    int id;
    // Lookups run in the order cameraPreview_afl, cameraPreview_surfaceView, then stateTv. A break
    // leaves id on the first one that failed.
    missingId: {
      id = R.id.cameraPreview_afl;
      AspectFrameLayout cameraPreviewAfl = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewAfl == null) {
        break missingId;
      }

      id = R.id.cameraPreview_surfaceView;
      CameraPreview cameraPreviewSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewSurfaceView == null) {
        break missingId;
      }

      // content is taken from the root itself. This cast sits between lookups, so a root that is
      // not a RelativeLayout throws ClassCastException here before stateTv is checked.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.stateTv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      return new StreamingBaseViewLayoutV2Binding((RelativeLayout) rootView, cameraPreviewAfl,
          cameraPreviewSurfaceView, content, stateTv);
    }
    // Example: with both preview views present but no stateTv, id holds R.id.stateTv, and the
    // message names the package-qualified id/stateTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

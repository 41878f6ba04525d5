/*
 * Binds the fragment_video_preview_v2 layout, whose root is a LinearLayout. inflate creates the
 * tree and passes the root to bind, which looks up five child ids in order and throws a
 * NullPointerException naming the first one that is missing. Otherwise bind builds the instance
 * with the root cast to LinearLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.VideoProgressView_;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;

public final class FragmentVideoPreviewV2Binding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as LinearLayout. The cast in bind happens only after all five
   * lookups succeed, so a root of another type passes the id checks and then fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoProgressView_ loadingView;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final TextView titlebarNextBtn;

  @NonNull
  public final AliyunRenderView videoRenderView;

  private FragmentVideoPreviewV2Binding(@NonNull LinearLayout rootView,
      @NonNull VideoProgressView_ loadingView, @NonNull RelativeLayout titlebar,
      @NonNull ImageView titlebarIcon, @NonNull TextView titlebarNextBtn,
      @NonNull AliyunRenderView videoRenderView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.titlebar = titlebar;
    this.titlebarIcon = titlebarIcon;
    this.titlebarNextBtn = titlebarNextBtn;
    this.videoRenderView = videoRenderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPreviewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPreviewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is the explicit addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_preview_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPreviewV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null: a layout missing both titlebar and videoRenderView reports
      // only titlebar, the earlier of the two.
      id = R.id.loadingView;
      VideoProgressView_ loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.titlebarIcon;
      ImageView titlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.titlebarNextBtn;
      TextView titlebarNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNextBtn == null) {
        break missingId;
      }

      id = R.id.videoRenderView;
      AliyunRenderView videoRenderView = ViewBindings.findChildViewById(rootView, id);
      if (videoRenderView == null) {
        break missingId;
      }

      return new FragmentVideoPreviewV2Binding((LinearLayout) rootView, loadingView, titlebar,
          titlebarIcon, titlebarNextBtn, videoRenderView);
    }
    // getResourceName converts the int id to its package:id/name form, so the message names the
    // view; when only the render view is absent, the name ends in id/videoRenderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

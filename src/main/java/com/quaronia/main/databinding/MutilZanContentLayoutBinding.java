/*
 * Binds the mutil_zan_content_layout layout to typed fields: a SquareDraweeView named praisePic
 * and two ImageViews, live_replay_icon and short_video_icon, inside a RelativeLayout root. inflate
 * creates the views, and bind looks them up by ID in that order. bind returns an immutable binding
 * only when all three exist, and otherwise throws NullPointerException with the missing ID's
 * resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class MutilZanContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView liveReplayIcon;

  @NonNull
  public final SquareDraweeView praisePic;

  @NonNull
  public final ImageView shortVideoIcon;

  private MutilZanContentLayoutBinding(@NonNull RelativeLayout root,
      @NonNull ImageView liveReplayIcon, @NonNull SquareDraweeView praisePic,
      @NonNull ImageView shortVideoIcon) {
    this.root = root;
    this.liveReplayIcon = liveReplayIcon;
    this.praisePic = praisePic;
    this.shortVideoIcon = shortVideoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MutilZanContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutilZanContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the parent supply only layout params. addView attaches the view
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mutil_zan_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutilZanContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_replay_icon;
      ImageView liveReplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveReplayIcon == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to SquareDraweeView at this
      // assignment. If the view with this ID is a different class, the failure is a
      // ClassCastException here, not the missing-view error.
      id = R.id.praisePic;
      SquareDraweeView praisePic = ViewBindings.findChildViewById(rootView, id);
      if (praisePic == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
        break missingId;
      }

      return new MutilZanContentLayoutBinding((RelativeLayout) rootView, liveReplayIcon,
          praisePic, shortVideoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

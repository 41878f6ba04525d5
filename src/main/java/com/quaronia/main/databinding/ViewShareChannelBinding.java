/*
 * Binds the view_share_channel layout, a RelativeLayout root with three required children, to
 * typed final fields. inflate builds the tree and hands it to bind. bind finds image, mark_icon
 * and text in that order and returns a binding only when all three exist; otherwise it throws,
 * naming the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewShareChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RemoteDraweeView markIcon;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, after the three lookups have succeeded.
   */
  private ViewShareChannelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RemoteDraweeView markIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.markIcon = markIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately so that the view handed
    // to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareChannelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mark_icon;
      RemoteDraweeView markIcon = ViewBindings.findChildViewById(rootView, id);
      if (markIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after the lookups, so a wrong root type fails with
      // ClassCastException only when all three children exist.
      return new ViewShareChannelBinding((RelativeLayout) rootView, image, markIcon, text);
    }
    // Example: a tree lacking mark_icon stops after that lookup and throws with the resource name
    // of R.id.mark_icon; text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

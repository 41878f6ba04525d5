/*
 * Wraps the item_video_music layout, exposing a mask image, a name label, a square remote picture
 * and its containing frame under a RelativeLayout root. Both inflate overloads create the tree and
 * hand it to bind. bind looks up the four children in a fixed order and returns a binding that
 * holds all of them. If any child is missing, bind throws an exception naming that child's ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemVideoMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final TextView name;

  @NonNull
  public final SquareDraweeView pic;

  @NonNull
  public final FrameLayout picContainer;

  private ItemVideoMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mask,
      @NonNull TextView name, @NonNull SquareDraweeView pic,
      @NonNull FrameLayout picContainer) {
    this.rootView = rootView;
    this.mask = mask;
    this.name = name;
    this.pic = pic;
    this.picContainer = picContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no layout params from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout params, but it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // The order is mask, name, pic, pic_container; if pic is the first one missing, the message
      // names pic even if pic_container is also absent.
      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      SquareDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic_container;
      FrameLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      return new ItemVideoMusicBinding((RelativeLayout) rootView, mask, name, pic, picContainer);
    }
    // getResourceName maps the numeric ID held in id to its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

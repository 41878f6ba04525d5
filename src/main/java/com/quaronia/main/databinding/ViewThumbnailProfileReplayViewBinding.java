/*
 * Binds five views of a replay thumbnail layout, including a square image view and an emoji text
 * view, to typed fields. inflate puts the views into the given parent and binds that parent as the
 * root. bind searches below the root for each ID in turn and throws on the first one it cannot
 * find. A returned binding therefore always has all five fields set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * A view binding class for the layout file view_thumbnail_profile_replay_view.xml.
 */
public final class ViewThumbnailProfileReplayViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A child RelativeLayout found by ID; it is a different view from rootView, which is the parent
   * the layout was inflated into.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final TextView liveDesc;

  @NonNull
  public final NiceEmojiTextView liveName;

  @NonNull
  public final TextView tvCount;

  private ViewThumbnailProfileReplayViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout container, @NonNull SquareDraweeView img, @NonNull TextView liveDesc,
      @NonNull NiceEmojiTextView liveName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.container = container;
    this.img = img;
    this.liveDesc = liveDesc;
    this.liveName = liveName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThumbnailProfileReplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added to it rather than to a new root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_thumbnail_profile_replay_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewThumbnailProfileReplayViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is container, img, live_desc, live_name, tv_count. A missing live_desc, for
    // example, stops the search there and leaves id set to it for the message below.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.live_desc;
      TextView liveDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveDesc == null) {
        break missingId;
      }

      id = R.id.live_name;
      NiceEmojiTextView liveName = ViewBindings.findChildViewById(rootView, id);
      if (liveName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ViewThumbnailProfileReplayViewBinding(rootView, container, img, liveDesc,
          liveName, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

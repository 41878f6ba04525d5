/*
 * Inflates or binds the guide_live_like_layout resource into a holder for its views. The inflate
 * overloads create the tree and then call bind. bind requires a child with the guide_image id and
 * throws when it is absent. The holder keeps the RelativeLayout root under two names, rootView and
 * layout, which point to one object, plus the found ImageView.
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

import com.quaronia.main.R;

public final class GuideLiveLikeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final RelativeLayout layout;

  private GuideLiveLikeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView guideImage, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLiveLikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLiveLikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit that
    // container. The later addView then inserts it, so attachToParent set to true with a null
    // parent cannot succeed.
    View root = inflater.inflate(R.layout.guide_live_like_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLiveLikeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      // No lookup happens here. The root itself is reused, so it must already be a RelativeLayout,
      // or this cast throws.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new GuideLiveLikeLayoutBinding((RelativeLayout) rootView, guideImage, layout);
    }
    // The id left by the failed lookup is turned into its resource name for the message. For
    // example, a missing guide_image reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

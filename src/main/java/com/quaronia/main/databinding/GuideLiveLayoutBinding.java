/*
 * Builds and holds the views of the guide_live_layout resource. Both inflate overloads create the
 * view tree and pass its root to bind, which looks up the guide_image child and packs it, together
 * with the root, into one holder with final fields. The root is stored twice, once as rootView and
 * once as layout, so both refer to the same RelativeLayout.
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

public final class GuideLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final RelativeLayout layout;

  private GuideLiveLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideImage,
      @NonNull RelativeLayout layout) {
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
  public static GuideLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params for the
    // root. Attaching is done by the addView call below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.guide_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLiveLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before each lookup so the code after the block can name the view that was
      // not found.
      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      // This is the same object as the root. A root that is not a RelativeLayout fails at this
      // cast with a ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new GuideLiveLayoutBinding((RelativeLayout) rootView, guideImage, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_sh_sort_list layout and binds a fragment container, a photo-publish image,
 * an add-used LinearLayout and a nested title bar. inflate always passes the unattached root to
 * bind. bind checks the child ids in field order and throws a NullPointerException naming the
 * first that is missing; otherwise it builds the instance. The root is kept both as rootView and
 * as rootView1.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityShSortListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView imgPublishPhoto;

  @NonNull
  public final LinearLayout llAddUsed;

  /**
   * Filled by casting the root in bind, never by a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootView1;

  /**
   * The nested binding made from the view with id titlebar_container.
   */
  @NonNull
  public final TitlebarBinding titlebarContainer;

  private ActivityShSortListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ImageView imgPublishPhoto,
      @NonNull LinearLayout llAddUsed, @NonNull RelativeLayout rootView1,
      @NonNull TitlebarBinding titlebarContainer) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.imgPublishPhoto = imgPublishPhoto;
    this.llAddUsed = llAddUsed;
    this.rootView1 = rootView1;
    this.titlebarContainer = titlebarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShSortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout's own root. Attaching at this step
    // would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_sh_sort_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShSortListBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The FrameLayout with id fragment is checked first, so if several ids are missing, the
      // message names it before any of the others.
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.img_publish_photo;
      ImageView imgPublishPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPublishPhoto == null) {
        break missingId;
      }

      id = R.id.ll_add_used;
      LinearLayout llAddUsed = ViewBindings.findChildViewById(rootView, id);
      if (llAddUsed == null) {
        break missingId;
      }

      // This cast happens before the title-bar lookup. A root that is not a RelativeLayout fails
      // with ClassCastException even when the titlebar_container view is present.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.titlebar_container;
      View titlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContainer == null) {
        break missingId;
      }
      // The raw view is handed to TitlebarBinding.bind, and only the resulting binding is kept.
      TitlebarBinding binding_titlebarContainer = TitlebarBinding.bind(titlebarContainer);

      return new ActivityShSortListBinding((RelativeLayout) rootView, fragment, imgPublishPhoto,
          llAddUsed, rootView1, binding_titlebarContainer);
    }
    // Reached only by a break. id then holds the failed lookup's id, and getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

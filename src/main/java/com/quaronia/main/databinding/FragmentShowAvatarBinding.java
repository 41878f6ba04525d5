/*
 * Gives typed access to the views of the fragment_show_avatar layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up seven child views by id in a fixed order
 * and hands them, with the root cast to RelativeLayout, to the private constructor. An instance is
 * built only after every lookup succeeds, so all public fields are non-null and never reassigned.
 * If a view is missing, bind throws a NullPointerException that names the first id it could not
 * find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.TagContainerLayout;

public final class FragmentShowAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout containerWrapper;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final RemoteDraweeView imgPic;

  @NonNull
  public final ImageView imgPublishPhoto;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout operateContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TagContainerLayout tagContainer;

  /**
   * Private, so bind is the only way to build an instance, and bind null-checks each view first.
   */
  private FragmentShowAvatarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout containerWrapper, @NonNull FrameLayout fragmentFrame,
      @NonNull RemoteDraweeView imgPic, @NonNull ImageView imgPublishPhoto,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout operateContainer,
      @NonNull ProgressBar progressBar, @NonNull TagContainerLayout tagContainer) {
    this.rootLayout = rootLayout;
    this.containerWrapper = containerWrapper;
    this.fragmentFrame = fragmentFrame;
    this.imgPic = imgPic;
    this.imgPublishPhoto = imgPublishPhoto;
    this.rootView = rootView;
    this.operateContainer = operateContainer;
    this.progressBar = progressBar;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentShowAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view; attaching happens separately below. parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_show_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowAvatarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break out of the labeled block it
    // still names the view that was not found.
    int id;
    missingId: {
      id = R.id.container_wrapper;
      RelativeLayout containerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (containerWrapper == null) {
        break missingId;
      }

      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.img_pic;
      RemoteDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.img_publish_photo;
      ImageView imgPublishPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPublishPhoto == null) {
        break missingId;
      }

      // This cast sets no id and is not null-checked, so a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view message.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.operate_container;
      RelativeLayout operateContainer = ViewBindings.findChildViewById(rootView, id);
      if (operateContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tag_container;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      return new FragmentShowAvatarBinding((RelativeLayout) rootView, containerWrapper,
          fragmentFrame, imgPic, imgPublishPhoto, rootView1, operateContainer, progressBar,
          tagContainer);
    }
    // For example, if img_pic is absent: container_wrapper and fragment_frame are found, id stays
    // R.id.img_pic, and the message carries its resource name in package:id/img_pic form. The
    // views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

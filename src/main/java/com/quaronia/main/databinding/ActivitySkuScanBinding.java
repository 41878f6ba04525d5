/*
 * Binds the activity_sku_scan layout to typed fields: a return image, an attentions layout with
 * its title and content texts, a rim frame, a title bar layout, a title text, a gallery text and a
 * ViewfinderView. inflate creates the tree without attaching it, optionally adds it to a parent,
 * and passes the root to bind. bind looks up nine ids in order and throws a NullPointerException
 * that names the first one it does not find. Here the titlebar id is bound as a plain
 * RelativeLayout, not as a nested binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.ViewfinderView;
import com.quaronia.main.R;

public final class ActivitySkuScanBinding implements ViewBinding {
  /**
   * The root RelativeLayout, private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView returnImage;

  @NonNull
  public final LinearLayout attentionsLayout;

  @NonNull
  public final FrameLayout rimLayout;

  /**
   * A plain RelativeLayout, unlike the TitlebarBinding that the other layouts in this package use
   * for their title bars.
   */
  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView attentionsContentText;

  @NonNull
  public final TextView attentionsTitleText;

  @NonNull
  public final TextView galleryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private; bind supplies every argument after confirming that each view exists.
   */
  private ActivitySkuScanBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView returnImage,
      @NonNull LinearLayout attentionsLayout, @NonNull FrameLayout rimLayout,
      @NonNull RelativeLayout titleBarLayout, @NonNull TextView attentionsContentText,
      @NonNull TextView attentionsTitleText, @NonNull TextView galleryText,
      @NonNull TextView titleText, @NonNull ViewfinderView viewfinderView) {
    this.rootLayout = rootLayout;
    this.returnImage = returnImage;
    this.attentionsLayout = attentionsLayout;
    this.rimLayout = rimLayout;
    this.titleBarLayout = titleBarLayout;
    this.attentionsContentText = attentionsContentText;
    this.attentionsTitleText = attentionsTitleText;
    this.galleryText = galleryText;
    this.titleText = titleText;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySkuScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, leaving attachment to the branch below; a non-null parent is
    // still used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_sku_scan, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuScanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A lookup that finds nothing breaks out with id still set to that view's id, which the
    // message then names. For example, if viewfinder_view is missing, all eight earlier lookups
    // have succeeded, and id holds R.id.viewfinder_view when the break leaves the block.
    missingId: {
      id = R.id.img_return;
      ImageView returnImage = ViewBindings.findChildViewById(rootView, id);
      if (returnImage == null) {
        break missingId;
      }

      id = R.id.ll_attentions;
      LinearLayout attentionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionsLayout == null) {
        break missingId;
      }

      id = R.id.rim;
      FrameLayout rimLayout = ViewBindings.findChildViewById(rootView, id);
      if (rimLayout == null) {
        break missingId;
      }

      // The same id is bound as a TitlebarBinding in the rank layout but as a RelativeLayout here.
      // If the view with this id is another type, this assignment throws ClassCastException.
      id = R.id.titlebar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_attentions_content;
      TextView attentionsContentText = ViewBindings.findChildViewById(rootView, id);
      if (attentionsContentText == null) {
        break missingId;
      }

      id = R.id.tv_attentions_title;
      TextView attentionsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (attentionsTitleText == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView galleryText = ViewBindings.findChildViewById(rootView, id);
      if (galleryText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new ActivitySkuScanBinding((RelativeLayout) rootView, returnImage, attentionsLayout,
          rimLayout, titleBarLayout, attentionsContentText, attentionsTitleText, galleryText,
          titleText, viewfinderView);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

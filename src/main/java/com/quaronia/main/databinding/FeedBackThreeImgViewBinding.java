/*
 * Binds the feed_back_three_img_view layout, whose root is a LinearLayout, to an add button, three
 * image views and their container. inflate creates the tree and passes the root to bind, which
 * looks the five views up by id in a fixed order and builds the binding only when all are found;
 * the first miss throws a NullPointerException carrying that id's resource name. The binding keeps
 * no other state, so callers use the public fields directly.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class FeedBackThreeImgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id btn_feeedback_img_add; the field name does not follow the id, so search for
   * that id when tracing this view in the layout.
   */
  @NonNull
  public final ImageButton addImageButton;

  @NonNull
  public final RemoteDraweeView feedbackImg1;

  @NonNull
  public final RemoteDraweeView feedbackImg2;

  @NonNull
  public final RemoteDraweeView feedbackImg3;

  @NonNull
  public final RelativeLayout imgContainer;

  private FeedBackThreeImgViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addImageButton, @NonNull RemoteDraweeView feedbackImg1,
      @NonNull RemoteDraweeView feedbackImg2, @NonNull RemoteDraweeView feedbackImg3,
      @NonNull RelativeLayout imgContainer) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.feedbackImg1 = feedbackImg1;
    this.feedbackImg2 = feedbackImg2;
    this.feedbackImg3 = feedbackImg3;
    this.imgContainer = imgContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackThreeImgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBackThreeImgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but attached only by the addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_back_three_img_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackThreeImgViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_feeedback_img_add;
      ImageButton addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      // The three images are looked up in numeric order, so with feedback_img_2 and feedback_img_3
      // both absent the error names feedback_img_2.
      id = R.id.feedback_img_1;
      RemoteDraweeView feedbackImg1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg1 == null) {
        break missingId;
      }

      id = R.id.feedback_img_2;
      RemoteDraweeView feedbackImg2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg2 == null) {
        break missingId;
      }

      id = R.id.feedback_img_3;
      RemoteDraweeView feedbackImg3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg3 == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all five lookups have succeeded.
      return new FeedBackThreeImgViewBinding((LinearLayout) rootView, addImageButton, feedbackImg1,
          feedbackImg2, feedbackImg3, imgContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

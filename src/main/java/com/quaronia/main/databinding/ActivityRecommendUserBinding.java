/*
 * Binds the activity_recommend_user layout to a holder with a RelativeLayout root and six view
 * fields. bind finds five of them by id in order; rootLayout is not searched for but is the root
 * itself. inflate only creates and optionally attaches the tree before calling bind. A missing id
 * ends bind with NullPointerException naming it, so every holder returned has all six fields set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ActivityRecommendUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView imgPublishPhoto;

  /**
   * Same object as rootView: the root is exposed a second time under this name rather than found
   * by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button titlebarActionBtn;

  /**
   * Typed as the emoji-aware text view, so the layout must use that class for
   * titlebar_center_title.
   */
  @NonNull
  public final NiceEmojiTextView titlebarCenterTitle;

  @NonNull
  public final RelativeLayout titlebarContainer;

  /**
   * rootView2 is the same instance as rootView when called from bind; only the field names differ.
   */
  private ActivityRecommendUserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ImageView imgPublishPhoto,
      @NonNull RelativeLayout rootView2, @NonNull Button titlebarActionBtn,
      @NonNull NiceEmojiTextView titlebarCenterTitle, @NonNull RelativeLayout titlebarContainer) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.imgPublishPhoto = imgPublishPhoto;
    this.rootLayout = rootView2;
    this.titlebarActionBtn = titlebarActionBtn;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarContainer = titlebarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off, so parent only supplies layout params; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break out of this block leaves the missing id for
    // the message after it.
    missingId: {
      id = R.id.fragment;
      // The FrameLayout named fragment is searched for under the root; its class must match or the
      // assignment throws ClassCastException.
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.img_publish_photo;
      ImageView imgPublishPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPublishPhoto == null) {
        break missingId;
      }

      // The root is cast here, between lookups, without a null check. A root that is not a
      // RelativeLayout throws ClassCastException before the last three ids are searched.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.titlebar_action_btn;
      Button titlebarActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActionBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      NiceEmojiTextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      // Last lookup; reported only if the four earlier ids were found.
      id = R.id.titlebar_container;
      RelativeLayout titlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once cast again and once as rootView2, so getRoot() and
      // rootLayout return the same view.
      return new ActivityRecommendUserBinding((RelativeLayout) rootView, fragment, imgPublishPhoto,
          rootView2, titlebarActionBtn, titlebarCenterTitle, titlebarContainer);
    }
    // Converts the failing id into its package:type/entry resource name; for example, if
    // img_publish_photo is absent, the message names it and the root cast is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

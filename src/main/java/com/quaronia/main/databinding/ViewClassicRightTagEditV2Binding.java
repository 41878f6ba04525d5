/*
 * Holds typed references to the views of the view_classic_right_tag_edit_v2 layout, which is
 * inflated directly into a caller-supplied parent rather than under a root of its own. inflate
 * adds the layout's views to the parent and passes that same parent to bind, which looks up ten
 * child views by id and stops at the first one that is absent. The parent therefore serves as the
 * binding's root, and every field is set once in the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewClassicRightTagEditV2Binding implements ViewBinding {
  /**
   * Typed only as View, because it is the caller's container rather than a view taken from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView blackIcon1;

  @NonNull
  public final ImageView blackIcon2;

  @NonNull
  public final FrameLayout blackIconContainer;

  @NonNull
  public final FrameLayout brandIconContainer;

  @NonNull
  public final ImageView iconBrand;

  @NonNull
  public final ImageView iconGeo;

  @NonNull
  public final ImageView iconMusic;

  @NonNull
  public final ImageView iconUser;

  @NonNull
  public final NiceEmojiTextView text;

  /**
   * Once the stub is inflated it leaves the hierarchy, and this field still refers to the stub,
   * not to the view that replaced it.
   */
  @NonNull
  public final ViewStub viewstubShimmer;

  private ViewClassicRightTagEditV2Binding(@NonNull View rootView, @NonNull ImageView blackIcon1,
      @NonNull ImageView blackIcon2, @NonNull FrameLayout blackIconContainer,
      @NonNull FrameLayout brandIconContainer, @NonNull ImageView iconBrand,
      @NonNull ImageView iconGeo, @NonNull ImageView iconMusic, @NonNull ImageView iconUser,
      @NonNull NiceEmojiTextView text, @NonNull ViewStub viewstubShimmer) {
    this.rootView = rootView;
    this.blackIcon1 = blackIcon1;
    this.blackIcon2 = blackIcon2;
    this.blackIconContainer = blackIconContainer;
    this.brandIconContainer = brandIconContainer;
    this.iconBrand = iconBrand;
    this.iconGeo = iconGeo;
    this.iconMusic = iconMusic;
    this.iconUser = iconUser;
    this.text = text;
    this.viewstubShimmer = viewstubShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassicRightTagEditV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because it becomes the root, so a null one fails here with the message
    // parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the new views to parent and
    // returns parent itself.
    inflater.inflate(R.layout.view_classic_right_tag_edit_v2, parent);
    // Lookups then search all of parent, so a view it already held with a matching id could be
    // found instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewClassicRightTagEditV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blackIcon1;
      ImageView blackIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (blackIcon1 == null) {
        break missingId;
      }

      id = R.id.blackIcon2;
      ImageView blackIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (blackIcon2 == null) {
        break missingId;
      }

      id = R.id.black_icon_container;
      FrameLayout blackIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (blackIconContainer == null) {
        break missingId;
      }

      id = R.id.brand_icon_container;
      FrameLayout brandIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandIconContainer == null) {
        break missingId;
      }

      id = R.id.icon_brand;
      ImageView iconBrand = ViewBindings.findChildViewById(rootView, id);
      if (iconBrand == null) {
        break missingId;
      }

      id = R.id.icon_geo;
      ImageView iconGeo = ViewBindings.findChildViewById(rootView, id);
      if (iconGeo == null) {
        break missingId;
      }

      id = R.id.icon_music;
      ImageView iconMusic = ViewBindings.findChildViewById(rootView, id);
      if (iconMusic == null) {
        break missingId;
      }

      id = R.id.icon_user;
      ImageView iconUser = ViewBindings.findChildViewById(rootView, id);
      if (iconUser == null) {
        break missingId;
      }

      id = R.id.text;
      NiceEmojiTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.viewstub_shimmer;
      ViewStub viewstubShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewstubShimmer == null) {
        break missingId;
      }

      return new ViewClassicRightTagEditV2Binding(rootView, blackIcon1, blackIcon2,
          blackIconContainer, brandIconContainer, iconBrand, iconGeo, iconMusic, iconUser, text,
          viewstubShimmer);
    }
    // Example: if both black icons resolve but black_icon_container does not, id holds
    // R.id.black_icon_container and getResourceName turns it into its package:type/name form. The
    // later lookups are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_classic_left_tag_edit_v2 layout, inflated straight into a caller's parent, to
 * seven views plus a ViewStub. The views are two ImageViews named blackIcon1 and blackIcon2,
 * brand, geo, music and user icons, and a NiceEmojiTextView; the stub is the shimmer stub. inflate
 * rejects a null parent, attaches the layout's views to it and binds the parent, so getRoot is the
 * caller's container. bind searches for each id in a fixed order and fails on the first one
 * missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewClassicLeftTagEditV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView blackIcon1;

  @NonNull
  public final ImageView blackIcon2;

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

  @NonNull
  public final ViewStub viewStubShimmer;

  private ViewClassicLeftTagEditV2Binding(@NonNull View rootView, @NonNull ImageView blackIcon1,
      @NonNull ImageView blackIcon2, @NonNull ImageView iconBrand, @NonNull ImageView iconGeo,
      @NonNull ImageView iconMusic, @NonNull ImageView iconUser, @NonNull NiceEmojiTextView text,
      @NonNull ViewStub viewStubShimmer) {
    this.rootView = rootView;
    this.blackIcon1 = blackIcon1;
    this.blackIcon2 = blackIcon2;
    this.iconBrand = iconBrand;
    this.iconGeo = iconGeo;
    this.iconMusic = iconMusic;
    this.iconUser = iconUser;
    this.text = text;
    this.viewStubShimmer = viewStubShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassicLeftTagEditV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views become children of parent. bind therefore receives parent, and every lookup below
    // searches parent's children and their subtrees.
    inflater.inflate(R.layout.view_classic_left_tag_edit_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewClassicLeftTagEditV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // blackIcon1 is searched first. If it is absent, the error names blackIcon1 even when other
      // ids are also missing.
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

      // The ViewStub is bound as a stub, not as the view it would inflate. Its lookup comes last,
      // so it is reported missing only when all seven earlier ids were found.
      id = R.id.viewstub_shimmer;
      ViewStub viewStubShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewStubShimmer == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, since the root is the caller's parent
      // rather than a view created from this layout.
      return new ViewClassicLeftTagEditV2Binding(rootView, blackIcon1, blackIcon2, iconBrand,
          iconGeo, iconMusic, iconUser, text, viewStubShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

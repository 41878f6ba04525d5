/*
 * Keeps a RecyclerView, an arrow ImageView, a RelativeLayout title row and a plain divider View,
 * all found by id under one root. inflate adds the layout's views into the caller's parent and
 * binds that parent, so the binding has no separate root of its own. bind can also be called on
 * any view that already holds these ids.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class TagDetailHeaderHotUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView titleArrowImg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topDivider;

  private TagDetailHeaderHotUserBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView titleArrowImg,
      @NonNull RelativeLayout titleLayout, @NonNull View topDivider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleArrowImg = titleArrowImg;
    this.titleLayout = titleLayout;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagDetailHeaderHotUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a named exception instead of at some later call, since the
    // annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tag_detail_header_hot_user, parent);
    return bind(parent);
  }

  @NonNull
  public static TagDetailHeaderHotUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The generic lookup returns whatever type is assigned. A view with this id that is not a
      // RecyclerView throws ClassCastException here rather than breaking out.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_arrow_img;
      ImageView titleArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (titleArrowImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // Typed as a plain View, so any kind of view with this id is accepted.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new TagDetailHeaderHotUserBinding(rootView, recyclerView, titleArrowImg, titleLayout,
          topDivider);
    }
    // Reached only by a break, with id holding the first id in lookup order that found nothing;
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

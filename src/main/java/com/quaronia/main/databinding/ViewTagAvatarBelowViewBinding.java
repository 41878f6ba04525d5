/*
 * Binds the four child views of the view_tag_avatar_below_view layout: a banner container, two
 * text views and a OneImgTagView. inflate adds the layout's views into the given parent and passes
 * the parent to bind, so the parent is the binding root and must not be null. bind fails with a
 * NullPointerException naming the first of the four ids it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;

public final class ViewTagAvatarBelowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final TextView descText;

  @NonNull
  public final OneImgTagView imgContainer;

  @NonNull
  public final TextView nameText;

  private ViewTagAvatarBelowViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull TextView descText,
      @NonNull OneImgTagView imgContainer, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.descText = descText;
    this.imgContainer = imgContainer;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagAvatarBelowViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Reaching the code after this block means one lookup returned null, and id then holds that
    // view's id. For example, it holds R.id.desc when the banner container exists but the
    // description does not.
    missingId: {
      id = R.id.banner_container;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.img_container;
      OneImgTagView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ViewTagAvatarBelowViewBinding(rootView, bannerContainer, descText, imgContainer,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTagAvatarBelowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is called
    // on parent rather than on the returned view.
    inflater.inflate(R.layout.view_tag_avatar_below_view, parent);
    return bind(parent);
  }
}

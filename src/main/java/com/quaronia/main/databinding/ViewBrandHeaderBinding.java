/*
 * Binds the brand header views (a logo container, a remote logo image, a name text and a tip text)
 * that are inflated directly into a caller-supplied parent. No detached inflate overload exists.
 * inflate always adds the layout's views to the parent, and bind then treats that parent as the
 * root. bind finds each child below the given root and throws on the first one that is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewBrandHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final RemoteDraweeView logoImage;

  @NonNull
  public final NiceEmojiTextView nameText;

  @NonNull
  public final TextView tipText;

  private ViewBrandHeaderBinding(@NonNull View rootView, @NonNull LinearLayout logoLayout,
      @NonNull RemoteDraweeView logoImage, @NonNull NiceEmojiTextView nameText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.logoLayout = logoLayout;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so this explicit check fails fast with a
    // clear message instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent immediately. Calling this
    // twice on the same parent adds a second set of children.
    inflater.inflate(R.layout.view_brand_header, parent);
    // Binds against parent because the inflated views now live inside it. With duplicate ids from
    // repeated inflation, lookups return whichever match the search reaches first.
    return bind(parent);
  }

  @NonNull
  public static ViewBrandHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_logo;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.rdv_logo;
      RemoteDraweeView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any container type works as the
      // parent.
      return new ViewBrandHeaderBinding(rootView, logoLayout, logoImage, nameText, tipText);
    }
    // id still holds the id of the lookup that broke out, for example ll_logo if the logo
    // container was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

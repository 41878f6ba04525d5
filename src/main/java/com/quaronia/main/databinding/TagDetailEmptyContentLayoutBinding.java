/*
 * Holds typed references to a button, an image view and a text view found by id under one root
 * view. inflate adds the layout's views to a required parent and binds that parent, while bind
 * works on any view that already holds the ids. Either way, a holder exists only when all three
 * lookups succeed.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class TagDetailEmptyContentLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button emptyBtn;

  @NonNull
  public final ImageView emptyImgView;

  @NonNull
  public final TextView emptyTxt;

  private TagDetailEmptyContentLayoutBinding(@NonNull View rootView, @NonNull Button emptyBtn,
      @NonNull ImageView emptyImgView, @NonNull TextView emptyTxt) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.emptyImgView = emptyImgView;
    this.emptyTxt = emptyTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagDetailEmptyContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null still reaches this point; the check fails fast
    // with a named exception before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tag_detail_empty_content_layout, parent);
    // The layout's views were added under parent, so parent itself becomes the root that getRoot
    // returns and the lookups search.
    return bind(parent);
  }

  @NonNull
  public static TagDetailEmptyContentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each null result breaks out with id still set to that view's id. When several views are
    // missing, the first in lookup order (button, image, text) is the one named.
    missingId: {
      id = R.id.empty_btn;
      Button emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.empty_img_view;
      ImageView emptyImgView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImgView == null) {
        break missingId;
      }

      id = R.id.empty_txt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      return new TagDetailEmptyContentLayoutBinding(rootView, emptyBtn, emptyImgView, emptyTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

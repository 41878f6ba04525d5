/*
 * Binds views merged into a given parent: inflate adds the layout's children to parent and then
 * binds parent itself as the root. bind finds the SquareDraweeView and then the RemoteDraweeView
 * below the root. The first one missing ends the search with an exception naming its ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewFmEntranceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView imgBg;

  @NonNull
  public final RemoteDraweeView imgFm;

  private ViewFmEntranceBinding(@NonNull View rootView, @NonNull SquareDraweeView imgBg,
      @NonNull RemoteDraweeView imgFm) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgFm = imgFm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFmEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to it. That is why parent, not
    // the returned view, is bound next.
    inflater.inflate(R.layout.view_fm_entrance, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFmEntranceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.img_bg;
      SquareDraweeView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_fm;
      RemoteDraweeView imgFm = ViewBindings.findChildViewById(rootView, id);
      if (imgFm == null) {
        break missingId;
      }

      return new ViewFmEntranceBinding(rootView, imgBg, imgFm);
    }
    // id holds the last ID tried. For example, it is R.id.img_fm when img_bg was found but img_fm
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

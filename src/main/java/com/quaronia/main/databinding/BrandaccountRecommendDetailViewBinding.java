/*
 * Wraps the brandaccount_recommend_detail_view layout, whose views are inflated straight into a
 * caller-given parent, and exposes a play icon, an image view and a ViewStub. inflate attaches the
 * views to parent and bind searches parent, so parent is the binding's root. The stub is held as
 * the stub itself; bind does not inflate it.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class BrandaccountRecommendDetailViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView playVideoIcon;

  @NonNull
  public final RemoteDraweeView imgPic;

  @NonNull
  public final ViewStub praiseContainer;

  private BrandaccountRecommendDetailViewBinding(@NonNull View rootView,
      @NonNull ImageView playVideoIcon, @NonNull RemoteDraweeView imgPic,
      @NonNull ViewStub praiseContainer) {
    this.rootView = rootView;
    this.playVideoIcon = playVideoIcon;
    this.imgPic = imgPic;
    this.praiseContainer = praiseContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandaccountRecommendDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name before inflating, since the views need somewhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.brandaccount_recommend_detail_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BrandaccountRecommendDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out with id naming that view, e.g. a missing
    // img_pic reports img_pic and praise_container is not checked.
    missingId: {
      id = R.id.brandaccount_recommend_detail_view_play_video_icon;
      ImageView playVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (playVideoIcon == null) {
        break missingId;
      }

      id = R.id.img_pic;
      RemoteDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.praise_container;
      // A ViewStub removes itself from the tree when inflated, so this lookup needs the stub still
      // in place.
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      return new BrandaccountRecommendDetailViewBinding(rootView, playVideoIcon, imgPic,
          praiseContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

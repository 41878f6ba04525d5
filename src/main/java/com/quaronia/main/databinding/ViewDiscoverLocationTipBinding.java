/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, and exposes two
 * images, a RelativeLayout and two text views as final fields. Because the inflated views become
 * children of that parent, the parent itself serves as the binding root: getRoot returns the
 * container and bind searches beneath it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewDiscoverLocationTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final RelativeLayout openLocationNotify;

  @NonNull
  public final TextView tvLocationOpen;

  @NonNull
  public final TextView tvOneCityRecommend;

  private ViewDiscoverLocationTipBinding(@NonNull View rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgLocation, @NonNull RelativeLayout openLocationNotify,
      @NonNull TextView tvLocationOpen, @NonNull TextView tvOneCityRecommend) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgLocation = imgLocation;
    this.openLocationNotify = openLocationNotify;
    this.tvLocationOpen = tvLocationOpen;
    this.tvOneCityRecommend = tvOneCityRecommend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout is added into it and the parent becomes the root,
   * which is why no overload without a parent is offered.
   */
  @NonNull
  public static ViewDiscoverLocationTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null
    // parent into a NullPointerException naming it before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Calling this twice on one
    // parent adds a second copy, and bind then resolves each id to the first matching child in
    // child order.
    inflater.inflate(R.layout.view_discover_location_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDiscoverLocationTipBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.rl_open_location_notify;
      RelativeLayout openLocationNotify = ViewBindings.findChildViewById(rootView, id);
      if (openLocationNotify == null) {
        break missingId;
      }

      id = R.id.tv_location_open;
      TextView tvLocationOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationOpen == null) {
        break missingId;
      }

      id = R.id.tv_one_city_recommend;
      TextView tvOneCityRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCityRecommend == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container passed to inflate is
      // accepted as the root.
      return new ViewDiscoverLocationTipBinding(rootView, imgArrow, imgLocation, openLocationNotify,
          tvLocationOpen, tvOneCityRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

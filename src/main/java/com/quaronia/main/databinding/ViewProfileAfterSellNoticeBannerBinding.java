/*
 * Binds a banner layout that is inflated straight into a caller's parent rather than as a separate
 * view, so the parent itself becomes the root this class reports. inflate adds the layout's
 * children to parent and then runs bind on parent, which looks up the notice row and its
 * horizontal scroller by id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewProfileAfterSellNoticeBannerBinding implements ViewBinding {
  /**
   * Typed as a plain View and never cast, because it is whatever container the layout was inflated
   * into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final HorizontalScrollView scrNotice;

  private ViewProfileAfterSellNoticeBannerBinding(@NonNull View rootView,
      @NonNull LinearLayout llNotice, @NonNull HorizontalScrollView scrNotice) {
    this.rootView = rootView;
    this.llNotice = llNotice;
    this.scrNotice = scrNotice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileAfterSellNoticeBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, so the error can name it.
    int id;
    missingId: {
      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.scr_notice;
      HorizontalScrollView scrNotice = ViewBindings.findChildViewById(rootView, id);
      if (scrNotice == null) {
        break missingId;
      }

      return new ViewProfileAfterSellNoticeBannerBinding(rootView, llNotice, scrNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileAfterSellNoticeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other inflate methods, this one has no detached form: a parent is required
    // because the layout's views are attached to it at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_after_sell_notice_banner, parent);
    // bind gets the parent, not a new root, so ll_notice and scr_notice are searched among the
    // parent's children.
    return bind(parent);
  }
}

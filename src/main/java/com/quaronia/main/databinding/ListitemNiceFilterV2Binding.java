/*
 * Wraps one inflated list-item view tree and exposes its seven required children as typed final
 * fields, so callers need no further view lookups. Both inflate overloads build the tree from
 * R.layout.listitem_nice_filter_v2 and hand it to bind. bind can also be called on its own for a
 * tree inflated elsewhere. It looks up each id in a fixed order and builds the object only when
 * every child is found. The root must be a RelativeLayout, or the final cast fails.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ListitemNiceFilterV2Binding implements ViewBinding {
  /**
   * This is the same view that bind received and searched, and getRoot returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filterTip;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView maskOk;

  @NonNull
  public final ImageView maskOriginalOk;

  @NonNull
  public final TextView name;

  @NonNull
  public final SquareDraweeView pic;

  @NonNull
  public final RelativeLayout picContainer;

  /**
   * The constructor is private, so instances come only from bind, which passes a found, non-null
   * view for every argument.
   */
  private ListitemNiceFilterV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView filterTip, @NonNull ImageView mask, @NonNull ImageView maskOk,
      @NonNull ImageView maskOriginalOk, @NonNull TextView name, @NonNull SquareDraweeView pic,
      @NonNull RelativeLayout picContainer) {
    this.rootView = rootView;
    this.filterTip = filterTip;
    this.mask = mask;
    this.maskOk = maskOk;
    this.maskOriginalOk = maskOriginalOk;
    this.name = name;
    this.pic = pic;
    this.picContainer = picContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNiceFilterV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached, and the layout params of the XML root
    // are not created until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNiceFilterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only supplies layout
    // params. Attaching happens through addView below, which means a true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.listitem_nice_filter_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNiceFilterV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break skips the constructor and drops to the error code after the block. The block only
    // ends normally by returning a binding.
    missingId: {
      id = R.id.filter_tip;
      ImageView filterTip = ViewBindings.findChildViewById(rootView, id);
      if (filterTip == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mask_ok;
      ImageView maskOk = ViewBindings.findChildViewById(rootView, id);
      if (maskOk == null) {
        break missingId;
      }

      id = R.id.mask_original_ok;
      ImageView maskOriginalOk = ViewBindings.findChildViewById(rootView, id);
      if (maskOriginalOk == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      SquareDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic_container;
      RelativeLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      // The cast runs after all seven lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once every child was found.
      return new ListitemNiceFilterV2Binding((RelativeLayout) rootView, filterTip, mask, maskOk,
          maskOriginalOk, name, pic, picContainer);
    }
    // getResourceName turns the int id into a readable package:id/entry name. For example, if the
    // pic_container lookup failed, the message ends in id/pic_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

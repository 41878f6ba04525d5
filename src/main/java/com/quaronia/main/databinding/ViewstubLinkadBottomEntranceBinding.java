/*
 * Inflates or wraps the viewstub_linkad_bottom_entrance layout and keeps typed references to its
 * RelativeLayout root, an ImageView and a TextView. Both inflate overloads end in bind, which
 * looks up each child by id and builds the binding only when every lookup succeeds. A missing
 * child ends in a NullPointerException that names the first id not found.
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

import com.quaronia.main.R;

public final class ViewstubLinkadBottomEntranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tips;

  private ViewstubLinkadBottomEntranceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rightArrow, @NonNull TextView tips) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLinkadBottomEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater, which lets it build layout params for that parent, but
   * the view is only attached afterwards. If attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static ViewstubLinkadBottomEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_linkad_bottom_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubLinkadBottomEntranceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in this order, so if both children are missing the exception names
      // link_ad_right_arrow rather than link_ad_tips.
      id = R.id.link_ad_right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.link_ad_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new ViewstubLinkadBottomEntranceBinding((RelativeLayout) rootView, rightArrow, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

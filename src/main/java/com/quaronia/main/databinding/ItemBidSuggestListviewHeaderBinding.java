/*
 * Binds the item_bid_suggest_listview_header layout, whose RelativeLayout root carries a title
 * text and a select text. Unlike its siblings it exposes the root twice, as root and as container,
 * and looks up only the two text views by id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemBidSuggestListviewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * This is the same object as root: bind assigns it by casting rootView rather than by a lookup,
   * so any change made through either field affects the one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  private ItemBidSuggestListviewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView tvSelect, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.container = container;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBidSuggestListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidSuggestListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. Attaching is left to the check below, so bind
    // always receives the layout's root.
    View root = inflater.inflate(R.layout.item_bid_suggest_listview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidSuggestListviewHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The cast runs before any lookup and with no id check. A root that is not a RelativeLayout
      // therefore throws ClassCastException before tv_select or tv_title are searched.
      RelativeLayout container = (RelativeLayout) rootView;
      // If tv_select and tv_title are both absent, only tv_select is reported.
      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice here, once as root and once already cast as container, which is
      // why getRoot() and container return the same instance.
      return new ItemBidSuggestListviewHeaderBinding((RelativeLayout) rootView, container, tvSelect,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

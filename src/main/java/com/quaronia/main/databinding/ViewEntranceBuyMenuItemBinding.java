/*
 * Binds one entrance buy menu item: a RelativeLayout root holding a square image view, an inner
 * RelativeLayout and two text views. bind looks the four children up in a fixed order and stops at
 * the first that is absent. The inflate overloads create the tree, optionally attach it, and
 * delegate to bind.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewEntranceBuyMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView icon;

  @NonNull
  public final RelativeLayout menu;

  @NonNull
  public final TextView tabRed;

  @NonNull
  public final TextView tvName;

  private ViewEntranceBuyMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView icon, @NonNull RelativeLayout menu, @NonNull TextView tabRed,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.menu = menu;
    this.tabRed = tabRed;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntranceBuyMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the first missing view decides the message. If icon and
    // menu exist but tab_red does not, id holds R.id.tab_red when the block breaks, the exception
    // names that entry, and tv_name is never searched.
    missingId: {
      id = R.id.icon;
      SquareDraweeView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu;
      RelativeLayout menu = ViewBindings.findChildViewById(rootView, R.id.menu);
      if (menu == null) {
        break missingId;
      }

      id = R.id.tab_red;
      TextView tabRed = ViewBindings.findChildViewById(rootView, R.id.tab_red);
      if (tabRed == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root of another type raises
      // ClassCastException instead of the missing-id error.
      return new ViewEntranceBuyMenuItemBinding((RelativeLayout) rootView, icon, menu, tabRed,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewEntranceBuyMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntranceBuyMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_entrance_buy_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a selection pop-up layout with a RelativeLayout root and one RecyclerView, found by the
 * same menu id that PopupMenuBinding uses. The inflate overloads inflate the layout, attach it to
 * a parent only if asked, and call bind. bind returns the binding when the RecyclerView exists and
 * otherwise throws with the missing id's resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PopupSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView menu;

  /**
   * Only bind constructs this, and only once menu has been found.
   */
  private PopupSelectBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView menu) {
    this.rootView = rootView;
    this.menu = menu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; addView needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.popup_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The only lookup, so a break always reports R.id.menu.
    missingId: {
      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new PopupSelectBinding((RelativeLayout) rootView, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

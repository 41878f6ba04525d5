/*
 * Exposes the item_popup_pre_sell_tabs layout, a LinearLayout holding a line view and a name text.
 * inflate builds the hierarchy, optionally attaches it, and passes the root to bind. bind demands
 * both children and casts the root to LinearLayout before constructing the holder.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemPopupPreSellTabsBinding implements ViewBinding {
  /**
   * LinearLayout here, unlike the RelativeLayout roots of the other item bindings. bind casts to
   * this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nameText;

  private ItemPopupPreSellTabsBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.line = line;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ItemPopupPreSellTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to resolve layout params during inflation. The root is attached via
   * addView only when attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static ItemPopupPreSellTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popup_pre_sell_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupPreSellTabsBinding bind(@NonNull View rootView) {
    int id;
    // line is checked before tv_name, so if both are missing the exception names line.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Both children are present at this point. A root that is not a LinearLayout makes the cast
      // throw.
      return new ItemPopupPreSellTabsBinding((LinearLayout) rootView, line, nameText);
    }
    // Looks up the readable name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single text view of item_own_rank_select, whose views are inflated directly into a
 * caller's container. That container then serves as the root. Only the two-argument inflate and
 * bind are provided, so there is no way to create this binding without a parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemOwnRankSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView userText;

  private ItemOwnRankSelectBinding(@NonNull View rootView, @NonNull TextView userText) {
    this.rootView = rootView;
    this.userText = userText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required, and the explicit check throws before any inflation happens.
   */
  @NonNull
  public static ItemOwnRankSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this form of inflate adds the layout's views to parent, so bind is
    // given parent and searches there for tv_user.
    inflater.inflate(R.layout.item_own_rank_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemOwnRankSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_user;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, since it is whatever container the caller
      // supplied.
      return new ItemOwnRankSelectBinding(rootView, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

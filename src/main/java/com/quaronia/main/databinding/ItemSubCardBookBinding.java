/*
 * Binds the item_sub_card_book layout, a CardView root holding one cover image view. The inflate
 * overloads create the root and pass it to bind. bind finds the cover by id and builds the
 * binding, or throws NullPointerException naming img_cover if it is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemSubCardBookBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RemoteDraweeView imgCover;

  private ItemSubCardBookBinding(@NonNull CardView rootView, @NonNull RemoteDraweeView imgCover) {
    this.rootView = rootView;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCardBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCardBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to produce matching layout params. Attaching is done below
    // and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_card_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCardBookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_cover;
      RemoteDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView, otherwise ClassCastException.
      return new ItemSubCardBookBinding((CardView) rootView, imgCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_treasure_card layout's RelativeLayout root and four children to typed final
 * fields. The inflate overloads inflate the layout and hand the root to bind. bind checks
 * cardView, img_cover, tv_sub_title and tv_title in that order and constructs the instance only
 * when all four are present. Otherwise it throws a NullPointerException that names the first
 * missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemTreasureCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the androidx CardView, so the view with this ID must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RemoteDraweeView coverImage;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every lookup has been checked for null.
   */
  private ItemTreasureCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RemoteDraweeView coverImage, @NonNull TextView subTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the root as the RelativeLayout that bind cast it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreasureCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreasureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is handled separately.
    View root = inflater.inflate(R.layout.item_treasure_card, parent, false);
    // This line requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreasureCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // id tracks the lookup in progress; if cardView and tv_title are both absent, the exception
    // names cardView alone.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RemoteDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only when all four children exist; the root must be a RelativeLayout for the cast.
      return new ItemTreasureCardBinding((RelativeLayout) rootView, cardView, coverImage,
          subTitleText, titleText);
    }
    // getResourceName maps the ID to its name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

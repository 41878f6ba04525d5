/*
 * Binds a grid cell layout made of four text views and one RemoteDraweeView, giving callers typed
 * fields instead of id lookups. inflate builds the view tree and passes it to bind; bind can also
 * be called on a view inflated elsewhere. bind checks the ids in a fixed order and throws on the
 * first that has no matching child, so a returned binding has every field set.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.item_grid_seize_treasures for TreasuresGridAdapter.
 */
public final class ItemGridSeizeTreasuresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * Typed as RemoteDraweeView; a child with id cover_image of another type makes bind throw
   * ClassCastException rather than return null.
   */
  @NonNull
  public final RemoteDraweeView coverImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind once all five child views are resolved.
   */
  private ItemGridSeizeTreasuresBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull RemoteDraweeView coverImage, @NonNull TextView priceText, @NonNull TextView rankText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.coverImage = coverImage;
    this.priceText = priceText;
    this.rankText = rankText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridSeizeTreasuresBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are derived from the root's layout_ attributes at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridSeizeTreasuresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here so the returned view is the cell root; the parent only informs
    // its LayoutParams.
    View root = inflater.inflate(R.layout.item_grid_seize_treasures, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemGridSeizeTreasuresBinding bind(@NonNull View rootView) {
    // Holds whichever id was tried last, which after a break is the missing one; e.g. if rank_text
    // is absent, id is R.id.rank_text when the block exits.
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      // The generic lookup result is cast to the declared type on assignment, which is where a
      // wrongly typed view would fail.
      RemoteDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast to LinearLayout fails with ClassCastException for any
      // other root type.
      return new ItemGridSeizeTreasuresBinding((LinearLayout) rootView, amountText, coverImage, priceText, rankText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

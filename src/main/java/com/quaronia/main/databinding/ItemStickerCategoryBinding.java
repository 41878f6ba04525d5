/*
 * Binds the item_sticker_category layout, a RelativeLayout root holding the category text view.
 * Inflation goes through bind, which looks up the text view by id and throws NullPointerException
 * naming the id if it is absent.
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

public final class ItemStickerCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvStickerCategory;

  private ItemStickerCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView tvStickerCategory) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvStickerCategory = tvStickerCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sticker_category, parent, false);
    // With attachToParent true, parent must be non-null or addView fails; the single-argument
    // overload always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root doubles as this field, so no lookup is made here and id is not set until the text
      // view search; the cast throws ClassCastException for any other root type.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_sticker_category;
      TextView tvStickerCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerCategory == null) {
        break missingId;
      }

      return new ItemStickerCategoryBinding((RelativeLayout) rootView, layout, tvStickerCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

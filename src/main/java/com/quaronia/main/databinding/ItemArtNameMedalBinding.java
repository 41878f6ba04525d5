/*
 * Collects the one medal image view of the item_art_name_medal layout together with its
 * LinearLayout root. Both inflate overloads end in bind, which does the single lookup and builds
 * the instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.item_art_name_medal for ArtNameMedalListView.
 */
public final class ItemArtNameMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivMedal;

  /**
   * Only bind calls this, and it passes views it has already checked for null.
   */
  private ItemArtNameMedalBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView ivMedal) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtNameMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtNameMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so parent only supplies layout parameters. Attaching is done
    // separately below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_art_name_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemArtNameMedalBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last identifier tried, so breaking out lets the lines after the block name
    // exactly the view that was not found.
    missingId: {
      id = R.id.iv_medal;
      SimpleDraweeView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type fails here
      // with ClassCastException instead of the missing-view message.
      return new ItemArtNameMedalBinding((LinearLayout) rootView, ivMedal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

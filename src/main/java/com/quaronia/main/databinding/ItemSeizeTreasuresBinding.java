/*
 * Wraps the item_seize_treasures layout so callers get typed references to its ten named
 * descendant views plus the RelativeLayout root. Either inflate overload creates the view tree and
 * hands it to bind. bind looks up every required id in a fixed order and builds the immutable
 * holder, and it can also be called directly on a tree inflated elsewhere. Each reference is
 * resolved once when the holder is built, so later access is a plain field read rather than a
 * fresh lookup.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.SquareFrameLayout;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.SeizeProgressView;
import com.quaronia.main.discovery.views.SeizeRecyclerVIew;

public final class ItemSeizeTreasuresBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RemoteDraweeView imgProduct;

  @NonNull
  public final SeizeProgressView progressView;

  @NonNull
  public final SeizeRecyclerVIew recyclerView;

  @NonNull
  public final RelativeLayout rlProgressbarContainer;

  @NonNull
  public final SquareFrameLayout topLayout;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvParticipateIn;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private ItemSeizeTreasuresBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RemoteDraweeView imgProduct,
      @NonNull SeizeProgressView progressView, @NonNull SeizeRecyclerVIew recyclerView,
      @NonNull RelativeLayout rlProgressbarContainer, @NonNull SquareFrameLayout topLayout,
      @NonNull TextView tvEnd, @NonNull TextView tvParticipateIn, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.imgProduct = imgProduct;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.rlProgressbarContainer = rlProgressbarContainer;
    this.topLayout = topLayout;
    this.tvEnd = tvEnd;
    this.tvParticipateIn = tvParticipateIn;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeizeTreasuresBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeizeTreasuresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; a given parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_seize_treasures, parent, false);
    // Attaching is done here instead, after inflation; a true flag with a null parent fails on
    // this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemSeizeTreasuresBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    // Labeled block: a failed lookup breaks out past the constructor call to the throw below,
    // while full success returns from inside.
    missingId: {
      id = R.id.bottom_layout;
      // Example: if this lookup finds nothing, the break leaves id equal to R.id.bottom_layout and
      // the message names bottom_layout; no later id is checked.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.img_product;
      RemoteDraweeView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SeizeProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SeizeRecyclerVIew recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_progressbar_container;
      RelativeLayout rlProgressbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressbarContainer == null) {
        break missingId;
      }

      id = R.id.top_layout;
      SquareFrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_participate_in;
      TextView tvParticipateIn = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipateIn == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ItemSeizeTreasuresBinding((RelativeLayout) rootView, bottomLayout, imgProduct,
          progressView, recyclerView, rlProgressbarContainer, topLayout, tvEnd, tvParticipateIn,
          tvProgress, tvTitle);
    }
    // Reached only through a break; getResourceName turns the recorded id into its
    // package:type/entry name, e.g. ending in id/tv_end when tv_end is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding that is returned always has every field
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

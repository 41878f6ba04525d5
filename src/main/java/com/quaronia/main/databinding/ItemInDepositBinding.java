/*
 * Binds a card layout showing goods details, a copyable hash row, totals and a nested RecyclerView
 * of offers, so callers reach fourteen child views through fields. inflate builds the view tree
 * and passes it to bind, or bind is used directly on an existing view. bind resolves each id in
 * alphabetical order of id name and throws on the first that is absent, so the fields of a
 * returned binding are never null. The nested list is exposed as-is; nothing here sets its adapter
 * or layout manager.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.item_in_deposit for InDepositItemView.
 */
public final class ItemInDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods such as visibility work without a cast.
   */
  @NonNull
  public final View artHashContainer;

  /**
   * Plain View as well; its concrete class is not checked by bind.
   */
  @NonNull
  public final View bottomContainer;

  @NonNull
  public final RemoteDraweeView ivCover;

  /**
   * Another plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View offerDivider;

  /**
   * Returned with no adapter or layout manager set by this class; the caller must supply both
   * before items appear.
   */
  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final TextView tvArtHash;

  @NonNull
  public final TextView tvBottomLeft;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStyleCode;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalLabel;

  /**
   * Private; takes the views in the same order bind finds them, so adding a field means updating
   * both places.
   */
  private ItemInDepositBinding(@NonNull LinearLayout rootView, @NonNull View artHashContainer, @NonNull View bottomContainer, @NonNull RemoteDraweeView ivCover, @NonNull View offerDivider, @NonNull RecyclerView rvOffers, @NonNull TextView tvArtHash, @NonNull TextView tvBottomLeft, @NonNull TextView tvBottomText, @NonNull TextView tvCopy, @NonNull TextView tvGoodsName, @NonNull TextView tvSize, @NonNull TextView tvStyleCode, @NonNull TextView tvTotalCount, @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.artHashContainer = artHashContainer;
    this.bottomContainer = bottomContainer;
    this.ivCover = ivCover;
    this.offerDivider = offerDivider;
    this.rvOffers = rvOffers;
    this.tvArtHash = tvArtHash;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomText = tvBottomText;
    this.tvCopy = tvCopy;
    this.tvGoodsName = tvGoodsName;
    this.tvSize = tvSize;
    this.tvStyleCode = tvStyleCode;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no LayoutParams from its layout_ attributes until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false so the returned view is the card root; the parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_in_deposit, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemInDepositBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a break happens it holds the id that was not found.
    int id;
    // With fourteen lookups, the labeled block keeps one shared throw instead of fourteen copies.
    missingId: {
      id = R.id.art_hash_container;
      View artHashContainer = ViewBindings.findChildViewById(rootView, id);
      if (artHashContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // Assigned to RemoteDraweeView, so a child with this id of another type throws
      // ClassCastException here.
      RemoteDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.offer_divider;
      View offerDivider = ViewBindings.findChildViewById(rootView, id);
      if (offerDivider == null) {
        break missingId;
      }

      id = R.id.rv_offers;
      // Cast to RecyclerView on assignment, failing with ClassCastException if the child is some
      // other type.
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      // Found independently of artHashContainer; bind does not check that this text view sits
      // inside that container.
      id = R.id.tv_art_hash;
      TextView tvArtHash = ViewBindings.findChildViewById(rootView, id);
      if (tvArtHash == null) {
        break missingId;
      }

      id = R.id.tv_bottom_left;
      TextView tvBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_style_code;
      TextView tvStyleCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleCode == null) {
        break missingId;
      }

      // Lookups continue in order; for example, if only tv_total_count were absent, the twelve
      // views before it are found and the error names tv_total_count.
      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; a non-LinearLayout root throws
      // ClassCastException on the cast.
      return new ItemInDepositBinding((LinearLayout) rootView, artHashContainer, bottomContainer, ivCover, offerDivider, rvOffers, tvArtHash, tvBottomLeft, tvBottomText, tvCopy, tvGoodsName, tvSize, tvStyleCode, tvTotalCount, tvTotalLabel);
    }
    // Converts the int id to its resource name so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_bid_detail layout in a holder that exposes four of its views as fields.
 * inflate builds the tree and defers to bind, which fetches btn_submit, ll_bottom_container,
 * recycler_view and tv_total in that order. It returns a binding only when all four exist, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance.
 */
public final class FragmentBidDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiceEmojiTextView tvTotal;

  private FragmentBidDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBottomContainer, @NonNull RecyclerView recyclerView,
      @NonNull NiceEmojiTextView tvTotal) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llBottomContainer = llBottomContainer;
    this.recyclerView = recyclerView;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by addView below; passing parent here still lets
    // its LayoutParams type apply to the root.
    View root = inflater.inflate(R.layout.fragment_bid_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // The assignment casts the found view to Button, so a view with this id but another type
      // throws ClassCastException here instead of reaching the missing-id path.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_total;
      NiceEmojiTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new FragmentBidDetailBinding((RelativeLayout) rootView, btnSubmit, llBottomContainer,
          recyclerView, tvTotal);
    }
    // Example: if btn_submit is found but ll_bottom_container is not, id still holds
    // R.id.ll_bottom_container. Only that name appears in the message, and recycler_view and
    // tv_total are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

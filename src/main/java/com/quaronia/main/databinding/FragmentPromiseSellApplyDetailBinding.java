/*
 * Gives typed access to the views of the fragment_promise_sell_apply_detail layout: a submit
 * button, a bottom container, a detail RecyclerView and a total text, under a RelativeLayout root.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up each required
 * child by resource ID and throws as soon as one is absent. A caller that already holds the
 * inflated tree can call bind directly. Every reference is final and set once in the private
 * constructor.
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

public final class FragmentPromiseSellApplyDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottomContainer;

  /**
   * Holds the same object as rootView. bind fills it by casting the root, not by a child lookup,
   * so this reference can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final NiceEmojiTextView tvTotal;

  private FragmentPromiseSellApplyDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull LinearLayout llBottomContainer,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull RecyclerView rvDetail,
      @NonNull NiceEmojiTextView tvTotal) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llBottomContainer = llBottomContainer;
    this.rootRelativeLayout = rootRelativeLayout;
    this.rvDetail = rvDetail;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromiseSellApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromiseSellApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params and bind
    // receives the layout root itself. Attaching happens below through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promise_sell_apply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromiseSellApplyDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails and control breaks out of the
    // labeled block, the exception below names exactly that view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the root's descendants and returns null when none has the ID.
      // If a view of another type has that ID, this assignment fails with a ClassCastException
      // instead.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      // Casts the root itself, not a child. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first two lookups have already passed.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.tv_total;
      NiceEmojiTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new FragmentPromiseSellApplyDetailBinding((RelativeLayout) rootView, btnSubmit,
          llBottomContainer, rootRelativeLayout, rvDetail, tvTotal);
    }
    // getResourceName turns the numeric ID into its full name, so a missing tv_total gives a
    // message ending in id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

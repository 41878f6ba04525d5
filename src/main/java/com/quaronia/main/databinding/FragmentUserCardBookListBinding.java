/*
 * Binds the card book list layout, a FrameLayout root with a no-result view and a RecyclerView, to
 * typed fields. Inflating delegates to bind. bind looks up both children and throws for the first
 * one that is missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.views.SimpleNoResultView;
public final class FragmentUserCardBookListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held next to recyclerView; which of the two is shown is left to the caller, since this class
   * never changes visibility.
   */
  @NonNull
  public final SimpleNoResultView emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentUserCardBookListBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleNoResultView emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCardBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCardBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_user_card_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCardBookListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // If empty_layout is missing, recyclerView is never searched and the message names only
    // empty_layout.
    missingId: {
      id = R.id.empty_layout;
      SimpleNoResultView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new FragmentUserCardBookListBinding((FrameLayout) rootView, emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

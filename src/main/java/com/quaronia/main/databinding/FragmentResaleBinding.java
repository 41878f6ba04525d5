/*
 * Binds the fragment_resale layout, whose root is a LinearLayout, to four child views. The
 * children are an empty-state TextView, a progress bar, a RecyclerView and a
 * NiceSwipeRefreshLayout. inflate creates the tree and always ends in bind, which finds each child
 * by id in order. It then returns a holder with final fields, or throws naming the first id it
 * could not find. Field names differ from the layout ids in places, so code that uses emptyText or
 * recyclerView depends on the ids none and resale_recyclerview.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;

public final class FragmentResaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiceSwipeRefreshLayout swipeRefresh;

  private FragmentResaleBinding(@NonNull LinearLayout root, @NonNull TextView emptyText,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull NiceSwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentResaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_resale, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The emptyText field is bound to the id none, not to an id matching its name; renaming
      // either side breaks the lookup.
      id = R.id.none;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The progressBar, recyclerView and swipeRefresh fields come from resale_-prefixed ids, in
      // that order.
      id = R.id.resale_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resale_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resale_swipe;
      NiceSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a different root type throws ClassCastException after
      // all four lookups succeed.
      return new FragmentResaleBinding((LinearLayout) rootView, emptyText, progressBar, recyclerView,
          swipeRefresh);
    }
    // Reached only by a break, so id holds the first absent child; for example, with
    // resale_progress absent the message names resale_progress even if later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

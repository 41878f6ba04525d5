/*
 * Binds the fragment_goat_rank_list layout: a RelativeLayout root holding a RecyclerView, a
 * SmartRefreshLayout from the scwang refresh library and a TextView. The inflate overloads build
 * the tree and pass it to bind. bind looks up the three IDs in order and creates the instance
 * through the private constructor only when all are present, else it throws a NullPointerException
 * naming the first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGoatRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentGoatRankListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvRank, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvRank = rvRank;
    this.smartRefresh = smartRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoatRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned unattached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoatRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is attached to only through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_goat_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoatRankListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // The ID is searched in the whole subtree below the root, so binding does not depend on how
      // the refresh layout and the RecyclerView are nested.
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The view given to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentGoatRankListBinding((RelativeLayout) rootView, rvRank, smartRefresh,
          tvEmpty);
    }
    // For example, with rv_rank present but smart_refresh missing, the message names smart_refresh
    // and tv_empty is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the trade entrance layout, whose LinearLayout root must contain a RecyclerView with id
 * rv_trade_list, exposed as rvTradeList; inflate creates the tree and bind verifies and wraps it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityTradeEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTradeList;

  private ActivityTradeEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTradeList) {
    this.rootView = rootView;
    this.rvTradeList = rvTradeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, the view the caller attaches or sets as
    // content.
    return rootView;
  }

  @NonNull
  public static ActivityTradeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trade_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeEntranceBinding bind(@NonNull View rootView) {
    int id;
    // One lookup only, so a break always leaves id at R.id.rv_trade_list and the exception names
    // that id.
    missingId: {
      id = R.id.rv_trade_list;
      RecyclerView rvTradeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTradeList == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ActivityTradeEntranceBinding((LinearLayout) rootView, rvTradeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with a message such as one ending in id/rv_trade_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

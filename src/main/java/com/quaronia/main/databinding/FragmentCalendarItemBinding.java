/*
 * Binds the fragment_calendar_item layout, whose root is a FrameLayout, to three typed child
 * fields. bind looks them up in order and throws a NullPointerException naming the first missing
 * id. Otherwise it wraps them with the root in a new instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCalendarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout smtRefresh;

  private FragmentCalendarItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout smtRefresh) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
    this.smtRefresh = smtRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it naming the absent view.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // This id comes from the Android framework's R class, not the app's, so the list must use
      // that platform id in the layout.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.smt_refresh;
      SmartRefreshLayout smtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smtRefresh == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is of
      // another type.
      return new FragmentCalendarItemBinding((FrameLayout) rootView, emptyViewHolder, list,
          smtRefresh);
    }
    // Example: if smt_refresh is absent, id is R.id.smt_refresh here, and getResourceName yields a
    // package:id/smt_refresh string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

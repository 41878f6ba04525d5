/*
 * Wraps the fragment_fafa_record layout so callers reach its root RelativeLayout and five named
 * child views through typed final fields instead of repeated findViewById calls. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up each child by ID, casts the
 * root, and only then calls the private constructor, so no instance is ever built with a missing
 * view. When a lookup fails, bind throws a NullPointerException naming that resource instead of
 * returning.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentFafaRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final LinearLayout llLookAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLookAll;

  private FragmentFafaRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout emptyLayout, @NonNull LinearLayout llLookAll,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty, @NonNull TextView tvLookAll) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.llLookAll = llLookAll;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvLookAll = tvLookAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFafaRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the returned root unattached, with no layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFafaRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply matching layout
    // params, while attaching by hand keeps the new root as the value returned. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_fafa_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFafaRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_look_all;
      LinearLayout llLookAll = ViewBindings.findChildViewById(rootView, id);
      if (llLookAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_look_all;
      TextView tvLookAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentFafaRecordBinding((RelativeLayout) rootView, emptyLayout, llLookAll,
          recyclerView, tvEmpty, tvLookAll);
    }
    // Only reached through a break, so id holds the ID that failed. For example, if empty_layout
    // is found but ll_look_all is not, the message ends with the full resource name of ll_look_all
    // in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

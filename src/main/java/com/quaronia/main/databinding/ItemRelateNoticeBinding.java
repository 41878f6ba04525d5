/*
 * Wraps a layout whose only view is its TextView root, so no child lookups happen and getRoot
 * hands back that same text view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.item_relate_notice for DetailRelateNoticeAdapter.
 */
public final class ItemRelateNoticeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRelateNoticeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds layout params from the root's layout attributes but
    // still returns the root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_relate_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelateNoticeBinding bind(@NonNull View rootView) {
    // A root of any other class fails here with ClassCastException.
    return new ItemRelateNoticeBinding((TextView) rootView);
  }
}

/*
 * Binds the fragment_immediate_realization layout, rooted in a FrameLayout, to its RecyclerView
 * and TextView. bind finds both by id and throws with the missing id's name if either is absent;
 * inflate runs it on a freshly created tree.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentImmediateRealizationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView offerRv;

  @NonNull
  public final TextView tvEmpty;

  private FragmentImmediateRealizationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView offerRv, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.offerRv = offerRv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmediateRealizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImmediateRealizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the FrameLayout root, not parent, which is what
    // bind needs; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_immediate_realization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImmediateRealizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // offer_rv is checked before tv_empty, so if both are missing the exception names offer_rv.
    missingId: {
      id = R.id.offer_rv;
      RecyclerView offerRv = ViewBindings.findChildViewById(rootView, id);
      if (offerRv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentImmediateRealizationBinding((FrameLayout) rootView, offerRv, tvEmpty);
    }
    // Only reached through a break, so id is always an id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

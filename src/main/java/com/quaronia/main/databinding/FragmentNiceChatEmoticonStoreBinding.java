/*
 * Inflates or wraps the fragment_nice_chat_emoticon_store layout and keeps references to its
 * RelativeLayout root, an empty-state RelativeLayout and a RecyclerView. Both inflate overloads
 * end in bind, which either returns a binding with every field non-null or throws an exception
 * naming the missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentNiceChatEmoticonStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNiceChatEmoticonStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNiceChatEmoticonStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no LayoutParams from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNiceChatEmoticonStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the LayoutParams; attaching is done separately so that
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_nice_chat_emoticon_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNiceChatEmoticonStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      // emptyViewHolder is checked first, so if both views are missing, the error reports
      // empty_view_holder.
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // The list uses the platform ID android.R.id.list, not an ID from this module's R.
      id = android.R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new FragmentNiceChatEmoticonStoreBinding((RelativeLayout) rootView, emptyViewHolder,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

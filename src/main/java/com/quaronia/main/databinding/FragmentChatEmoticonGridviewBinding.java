/*
 * Gives typed access to the fragment_chat_emoticon_gridview layout, a FrameLayout root holding one
 * RecyclerView that bind resolves or else reports as missing.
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

public final class FragmentChatEmoticonGridviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView emoticonRecyclerView;

  private FragmentChatEmoticonGridviewBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView emoticonRecyclerView) {
    this.root = root;
    this.emoticonRecyclerView = emoticonRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChatEmoticonGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatEmoticonGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. If attachToParent is true, parent must
    // be non-null for the manual addView below.
    View root = inflater.inflate(R.layout.fragment_chat_emoticon_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatEmoticonGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The id keeps its mixed casing, emoticon_recyclerView; the layout must match it exactly.
      id = R.id.emoticon_recyclerView;
      RecyclerView emoticonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonRecyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root class raises ClassCastException.
      return new FragmentChatEmoticonGridviewBinding((FrameLayout) rootView,
          emoticonRecyclerView);
    }
    // With a single lookup, the only name this can report is emoticon_recyclerView, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

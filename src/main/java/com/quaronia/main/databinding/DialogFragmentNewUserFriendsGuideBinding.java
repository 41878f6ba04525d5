/*
 * Binds dialog_fragment_new_user_friends_guide, rooted at a LinearLayout, to a button and a
 * RecyclerView. inflate builds the tree and hands it to bind. bind checks btn_know first and then
 * recycler_view, returning a binding or throwing a NullPointerException that names the first
 * missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogFragmentNewUserFriendsGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button knowButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind after both lookups succeed, so neither field is ever null.
   */
  private DialogFragmentNewUserFriendsGuideBinding(@NonNull LinearLayout rootView,
      @NonNull Button knowButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.knowButton = knowButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNewUserFriendsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewUserFriendsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the root, not parent. When
    // attachToParent is true it is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_new_user_friends_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNewUserFriendsGuideBinding bind(@NonNull View rootView) {
    // Jumps to the error path with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_know;
      Button knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here even though both lookups passed.
      return new DialogFragmentNewUserFriendsGuideBinding((LinearLayout) rootView, knowButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

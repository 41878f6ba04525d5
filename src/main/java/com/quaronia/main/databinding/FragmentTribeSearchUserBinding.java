/*
 * Binds the views of the tribe user search layout, which has a LinearLayout root, to typed fields.
 * Both inflate overloads lead into bind. bind looks up five children by id, stops at the first one
 * absent, and calls the private constructor only after all five are found, so no field of a built
 * instance is null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class FragmentTribeSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnSearchCancel;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Resolved from R.id.txtSearch as a NiceEmojiEditText; a view with that id but another type
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final NiceEmojiEditText txtSearch;

  private FragmentTribeSearchUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageButton btnSearchCancel, @NonNull FrameLayout fragment,
      @NonNull RelativeLayout searchLayout, @NonNull NiceEmojiEditText txtSearch) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSearchCancel = btnSearchCancel;
    this.fragment = fragment;
    this.searchLayout = searchLayout;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTribeSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTribeSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false; attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tribe_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTribeSearchUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below with its id.
    int id;
    // Each check leaves id set to the view just searched, and that id is the one named in the
    // exception if the view is missing; a layout lacking btnSearchCancel exits with id equal to
    // R.id.btnSearchCancel, and fragment, search_layout and txtSearch are never looked up.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSearchCancel;
      ImageButton btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      NiceEmojiEditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root cast succeeds only if the root is a LinearLayout; any other root throws
      // ClassCastException here instead of the missing view exception.
      return new FragmentTribeSearchUserBinding((LinearLayout) rootView, btnCancel, btnSearchCancel,
          fragment, searchLayout, txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

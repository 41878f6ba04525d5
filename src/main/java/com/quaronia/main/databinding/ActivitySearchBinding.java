/*
 * Binds activity_search by inflating it straight into a parent supplied by the caller and treating
 * that parent as the root. The holder's root is therefore whatever container was passed, and only
 * the fragment container is looked up inside it. Unlike the other holders, there is no overload
 * that inflates without a parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Plain View, since it is the caller's parent (or any view given to bind), not a type set by the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fragment;

  private ActivitySearchBinding(@NonNull View rootView, @NonNull FrameLayout fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this explicit check fails fast with a named
    // message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated content to parent, which
    // is why bind then runs on parent rather than on a returned view.
    inflater.inflate(R.layout.activity_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block for the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // No cast here: any View whose subtree contains the fragment ID is accepted as the root.
      return new ActivitySearchBinding(rootView, fragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the nice_player_view_layoutv2 layout, whose only required child is a ViewStub for a
 * loading view. inflate attaches the layout to the given parent and binds parent, so getRoot
 * returns the caller's container. bind looks up the stub and throws, naming its ID, if it cannot
 * be found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class NicePlayerViewLayoutv2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the ViewStub found at bind time; once the stub is inflated it is replaced in the view
   * tree, so this field keeps referring to the stub object.
   */
  @NonNull
  public final ViewStub loadingViewStub;

  private NicePlayerViewLayoutv2Binding(@NonNull View rootView,
      @NonNull ViewStub loadingViewStub) {
    this.rootView = rootView;
    this.loadingViewStub = loadingViewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NicePlayerViewLayoutv2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because it would be used both as the attach target and as the
    // bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.nice_player_view_layoutv2, parent);
    return bind(parent);
  }

  @NonNull
  public static NicePlayerViewLayoutv2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is passed directly and only copied into id on failure, since there is a single
      // lookup and no other ID could be in progress.
      ViewStub loadingViewStub = ViewBindings.findChildViewById(rootView, R.id.viewstub_loading_view);
      if (loadingViewStub == null) {
        // Assigning id only inside this branch is enough for the compiler, because the code after
        // the block is reached only through this break.
        id = R.id.viewstub_loading_view;
        break missingId;
      }

      return new NicePlayerViewLayoutv2Binding(rootView, loadingViewStub);
    }
    // Resolves the failing ID to its full resource name so the exception names
    // viewstub_loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

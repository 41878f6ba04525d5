/*
 * Binds the single RemoteDraweeView of the live_discover_card layout after attaching that layout
 * to a caller-supplied parent, which then serves as the binding's root; bind throws if the pic
 * view is not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class LiveDiscoverCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView pic;

  private LiveDiscoverCardBinding(@NonNull View rootView, @NonNull RemoteDraweeView pic) {
    this.rootView = rootView;
    this.pic = pic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDiscoverCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check is needed because @NonNull does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the new views to parent, which is why parent, not a returned view, is
    // bound next.
    inflater.inflate(R.layout.live_discover_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveDiscoverCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pic;
      RemoteDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      return new LiveDiscoverCardBinding(rootView, pic);
    }
    // Resolves the id to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

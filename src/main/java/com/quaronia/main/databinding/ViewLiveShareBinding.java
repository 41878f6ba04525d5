/*
 * Binds the view_live_share layout, a RelativeLayout root whose only required child is the
 * RecyclerView stored in shareListView.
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

public final class ViewLiveShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView shareListView;

  private ViewLiveShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView shareListView) {
    this.rootView = rootView;
    this.shareListView = shareListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached during inflation, so a non-null parent only supplies layout
   * parameters. If attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ViewLiveShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveShareBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.share_list_view;
      RecyclerView shareListView = ViewBindings.findChildViewById(rootView, id);
      if (shareListView == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found. The cast throws ClassCastException if bind
      // is given a root that is not a RelativeLayout.
      return new ViewLiveShareBinding((RelativeLayout) rootView, shareListView);
    }
    // Runs only after the break, when id still holds R.id.share_list_view, the single id this
    // method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

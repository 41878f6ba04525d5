/*
 * Wraps the fragment_tab layout, whose root must be a LinearLayout, and exposes its camera button,
 * list and tab container as typed fields. Both inflate overloads end in bind, which looks up each
 * child by id and throws if one is absent, so a constructed binding never holds a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaronia.main.R;
import com.quaronia.main.views.listview.NiceListView;

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabCamera;

  @NonNull
  public final NiceListView listView;

  @NonNull
  public final RelativeLayout tabContainer;

  private FragmentTabBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabCamera, @NonNull NiceListView listView,
      @NonNull RelativeLayout tabContainer) {
    this.rootView = rootView;
    this.fabCamera = fabCamera;
    this.listView = listView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater size the root from parent's
    // layout params without adding it. Adding is done below, so attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so leaving this block early keeps the id of the first
    // absent view for the error below.
    missingId: {
      id = R.id.fab_camera;
      FloatingActionButton fabCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabCamera == null) {
        break missingId;
      }

      // The list uses the platform id android.R.id.list, not an app id, so the layout must declare
      // it that way.
      id = android.R.id.list;
      NiceListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      return new FragmentTabBinding((LinearLayout) rootView, fabCamera, listView, tabContainer);
    }
    // With the list absent, the message ends in android:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

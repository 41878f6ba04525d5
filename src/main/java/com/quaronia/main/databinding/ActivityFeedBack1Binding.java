/*
 * Binds the activity_feed_back1 layout, whose root LinearLayout is also exposed as the container
 * field, to a RecyclerView and an included title bar. The inflate methods build the tree and pass
 * it to bind. bind looks up the two required IDs, wraps the title bar in its own nested binding,
 * and throws with the resource name of the first ID it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityFeedBack1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field holds a nested binding, not a raw view. Its views are reached through the fields of
   * TitlebarBinding.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  private ActivityFeedBack1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TitlebarBinding titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBack1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBack1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBack1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for the container. It is the root cast to LinearLayout, so container and
      // getRoot() return the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title_bar view becomes the root of a nested binding. Any exception that
      // TitlebarBinding.bind throws for its own views passes through this method unchanged.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      return new ActivityFeedBack1Binding((LinearLayout) rootView, container, recyclerView,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

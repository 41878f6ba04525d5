/*
 * Wraps the activity_recycler_base layout in a holder for a RelativeLayout root, an empty-state
 * container, a RecyclerView, an inner layout and a nested title binding. bind finds four ids in
 * order, stops at the first missing one, and hands the title view to TitlebarBinding.bind. The
 * result is a holder with a nested binding for the title. inflate only builds and optionally
 * attaches the tree before delegating to bind.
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

public final class ActivityRecyclerBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by searching under the root for root_view, so it is a descendant, not the view getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A nested binding rather than a view; its own child views are resolved by TitlebarBinding.bind,
   * not by this class.
   */
  @NonNull
  public final TitlebarBinding title;

  private ActivityRecyclerBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootView2, @NonNull TitlebarBinding title) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.recyclerView = recyclerView;
    this.rootLayout = rootView2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_recycler_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current search so the error message after this block can name whichever id was
    // not found.
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id is root_view, but this lookup covers children only; the layout must contain an
      // inner view with this id apart from the root.
      id = R.id.root_view;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the title view itself is found; whatever TitlebarBinding.bind requires of
      // that view then applies to this layout too.
      TitlebarBinding binding_title = TitlebarBinding.bind(title);

      return new ActivityRecyclerBaseBinding((RelativeLayout) rootView, emptyViewHolder,
          recyclerView, rootLayout, binding_title);
    }
    // Turns the failing id into a resource name. Example: if recycler_view is missing, root_view
    // and title are never searched, and the message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

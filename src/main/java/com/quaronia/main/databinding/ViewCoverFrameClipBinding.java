/*
 * Binds R.layout.view_cover_frame_clip, a FrameLayout root holding a CoverChoiceView with id
 * choice_view and a LinearLayout with id ll_cover_container. bind looks them up in that order and
 * reports the first missing one by name in a NullPointerException. Otherwise it casts the root and
 * builds the binding, which both inflate overloads return.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.cover.CoverChoiceView;

public final class ViewCoverFrameClipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoverChoiceView choiceView;

  @NonNull
  public final LinearLayout llCoverContainer;

  /**
   * Private, so only bind, after both lookups succeeded, creates instances; the fields are just
   * stored.
   */
  private ViewCoverFrameClipBinding(@NonNull FrameLayout rootView,
      @NonNull CoverChoiceView choiceView, @NonNull LinearLayout llCoverContainer) {
    this.rootView = rootView;
    this.choiceView = choiceView;
    this.llCoverContainer = llCoverContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, matching the cast bind applies to the root.
    return rootView;
  }

  @NonNull
  public static ViewCoverFrameClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoverFrameClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated layout, not parent, is returned. A true attachToParent
    // needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_cover_frame_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoverFrameClipBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.choice_view;
      // Only descendants of rootView are searched; an id on the root itself is not found.
      CoverChoiceView choiceView = ViewBindings.findChildViewById(rootView, id);
      if (choiceView == null) {
        break missingId;
      }

      // This lookup runs only when choice_view was found, so with both views missing, the message
      // names choice_view alone.
      id = R.id.ll_cover_container;
      LinearLayout llCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCoverContainer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeeded; another root type throws
      // ClassCastException here.
      return new ViewCoverFrameClipBinding((FrameLayout) rootView, choiceView, llCoverContainer);
    }
    // id holds the last id tried, which getResourceName turns into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

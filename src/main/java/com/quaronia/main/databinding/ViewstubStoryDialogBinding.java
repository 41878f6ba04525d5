/*
 * Gives typed access to a layout whose root is a StoryDialog_ view, returned by getRoot. inflate
 * builds the layout and hands its root to bind, which only checks and casts it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.story.view.StoryDialog_;

public final class ViewstubStoryDialogBinding implements ViewBinding {
  @NonNull
  private final StoryDialog_ root;

  private ViewstubStoryDialogBinding(@NonNull StoryDialog_ root) {
    this.root = root;
  }

  @Override
  @NonNull
  public StoryDialog_ getRoot() {
    return root;
  }

  @NonNull
  public static ViewstubStoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubStoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root, not the parent; the root is
    // added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.viewstub_story_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubStoryDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting here means a root of another type fails with ClassCastException at bind time, not at
    // a later use.
    return new ViewstubStoryDialogBinding((StoryDialog_) rootView);
  }
}

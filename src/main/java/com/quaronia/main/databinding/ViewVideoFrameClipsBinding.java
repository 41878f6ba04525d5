/*
 * Binds view_video_frame_clips, a FrameLayout that holds a RecyclerView and a VideoClipsView, and
 * exposes both as public final fields. The three-argument inflate builds the layout detached,
 * attaches it to parent if asked, and hands the new root to bind. bind fails with a
 * NullPointerException carrying the resource name of the first child it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.clips.VideoClipsView;

public final class ViewVideoFrameClipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView clipsRecyclerview;

  @NonNull
  public final VideoClipsView clipsView;

  private ViewVideoFrameClipsBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView clipsRecyclerview, @NonNull VideoClipsView clipsView) {
    this.root = root;
    this.clipsRecyclerview = clipsRecyclerview;
    this.clipsView = clipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewVideoFrameClipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoFrameClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_frame_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoFrameClipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matters only for the error text: if both ids are absent, the message names
    // clips_recyclerview.
    missingId: {
      // findChildViewById is generic, so its result is cast to RecyclerView at this assignment. A
      // view with this id but of another type would throw ClassCastException rather than yield
      // null.
      RecyclerView clipsRecyclerview = ViewBindings.findChildViewById(rootView, R.id.clips_recyclerview);
      if (clipsRecyclerview == null) {
        id = R.id.clips_recyclerview;
        break missingId;
      }
      VideoClipsView clipsView = ViewBindings.findChildViewById(rootView, R.id.clips_view);
      if (clipsView == null) {
        id = R.id.clips_view;
        break missingId;
      }
      return new ViewVideoFrameClipsBinding((FrameLayout) rootView, clipsRecyclerview, clipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

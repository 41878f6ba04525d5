/*
 * Binds the nice_streaming_view_layout_v2 layout: a RelativeLayout root with a header ImageView,
 * an exit ImageButton and a StreamingBaseViewV2_. Both inflate overloads create the layout
 * detached, optionally add it to a parent, and give the new root to bind. bind looks up the three
 * children in order and throws on the first one it cannot find; otherwise it casts the root and
 * builds the binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.widget.StreamingBaseViewV2_;

/**
 * The private constructor means every instance has passed bind's lookups, so its three child
 * fields are never null.
 */
public final class NiceStreamingViewLayoutV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgHeaderView;

  @NonNull
  public final ImageButton streamingExitButton;

  @NonNull
  public final StreamingBaseViewV2_ streamingBaseView;

  private NiceStreamingViewLayoutV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgHeaderView, @NonNull ImageButton streamingExitButton,
      @NonNull StreamingBaseViewV2_ streamingBaseView) {
    this.rootView = rootView;
    this.bgHeaderView = bgHeaderView;
    this.streamingExitButton = streamingExitButton;
    this.streamingBaseView = streamingBaseView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root has no LayoutParams from a container, so the caller must supply them
   * when adding it.
   */
  @NonNull
  public static NiceStreamingViewLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceStreamingViewLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater's return value as the new root while still using parent
    // for LayoutParams, which is why the root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.nice_streaming_view_layout_v2, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceStreamingViewLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; after a break it holds exactly the ID that was missing.
    missingId: {
      id = R.id.bg_header_view;
      ImageView bgHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (bgHeaderView == null) {
        break missingId;
      }

      id = R.id.btn_streaming_exit;
      ImageButton streamingExitButton = ViewBindings.findChildViewById(rootView, id);
      if (streamingExitButton == null) {
        break missingId;
      }

      // Checked last, so if both bg_header_view and streamingBaseView are absent only
      // bg_header_view is reported.
      id = R.id.streamingBaseView;
      StreamingBaseViewV2_ streamingBaseView = ViewBindings.findChildViewById(rootView, id);
      if (streamingBaseView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children are found, so a root of another
      // type fails with ClassCastException rather than the missing-ID message.
      return new NiceStreamingViewLayoutV2Binding((RelativeLayout) rootView, bgHeaderView,
          streamingExitButton, streamingBaseView);
    }
    // Turns the missing ID into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

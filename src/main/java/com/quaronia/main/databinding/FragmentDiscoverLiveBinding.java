/*
 * Binds the views of the fragment_discover_live layout to final fields: a return button, title
 * row, title text, segment control and scrollable pager. inflate builds the tree and passes its
 * root to bind. bind checks each of the five children by id in order and throws on the first one
 * missing; otherwise it wraps them together with the RelativeLayout root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentDiscoverLiveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and taken from bind's cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgReturn;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SegmentController segmentController;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollableViewPager viewpager;

  /**
   * Private; bind is the only caller and has already rejected null lookups.
   */
  private FragmentDiscoverLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgReturn, @NonNull RelativeLayout rlTitle,
      @NonNull SegmentController segmentController, @NonNull TextView titleText,
      @NonNull ScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.rlTitle = rlTitle;
    this.segmentController = segmentController;
    this.titleText = titleText;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; attaching is a separate addView
   * that requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentDiscoverLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverLiveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the exception code, with id left at the view that failed.
    missingId: {
      id = R.id.img_return;
      ImageButton imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.segment_controller;
      SegmentController segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting to RelativeLayout happens only after all five children are found.
      return new FragmentDiscoverLiveBinding((RelativeLayout) rootView, imgReturn, rlTitle,
          segmentController, titleText, viewpager);
    }
    // Example: if segment_controller is absent, the first two lookups pass, id becomes
    // R.id.segment_controller, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the fragment_message_v2 layout in final, typed fields. Both inflate methods
 * inflate that layout and pass the root to bind, which can also be called on an existing root.
 * bind finds seven descendants by id, then casts the root to RelativeLayout only when constructing
 * the binding, so unlike the other bindings here no rootLayout field repeats the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.notice.SegmentControllerWithRedDot;

public final class FragmentMessageV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View border1;

  @NonNull
  public final ViewPager messageViewPager;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SegmentControllerWithRedDot segmentController;

  @NonNull
  public final RelativeLayout tipViewContainer;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final LinearLayout titlebarReturn;

  private FragmentMessageV2Binding(@NonNull RelativeLayout rootView, @NonNull View border1,
      @NonNull ViewPager messageViewPager, @NonNull RelativeLayout rlTitle,
      @NonNull SegmentControllerWithRedDot segmentController,
      @NonNull RelativeLayout tipViewContainer, @NonNull ImageView titlebarIcon,
      @NonNull LinearLayout titlebarReturn) {
    this.rootView = rootView;
    this.border1 = border1;
    this.messageViewPager = messageViewPager;
    this.rlTitle = rlTitle;
    this.segmentController = segmentController;
    this.tipViewContainer = tipViewContainer;
    this.titlebarIcon = titlebarIcon;
    this.titlebarReturn = titlebarReturn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and when attachToParent
    // is true it must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_message_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageV2Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported below.
    int id;
    // Breaking out keeps id at the failed lookup; the return inside the block means the code after
    // it runs only on failure.
    missingId: {
      id = R.id.border1;
      View border1 = ViewBindings.findChildViewById(rootView, id);
      if (border1 == null) {
        break missingId;
      }

      id = R.id.messageViewPager;
      ViewPager messageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (messageViewPager == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.segment_controller;
      SegmentControllerWithRedDot segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.tip_view_container;
      RelativeLayout tipViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipViewContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.titlebar_return;
      LinearLayout titlebarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarReturn == null) {
        break missingId;
      }

      // The root is cast here only after all seven lookups succeed, so a non-RelativeLayout root
      // fails last, with ClassCastException.
      return new FragmentMessageV2Binding((RelativeLayout) rootView, border1, messageViewPager,
          rlTitle, segmentController, tipViewContainer, titlebarIcon, titlebarReturn);
    }
    // Turns the numeric id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

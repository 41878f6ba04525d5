/*
 * Binds the view_feed_live_info layout to typed fields. It is a RelativeLayout holding a class
 * event view, live icons, an animated image, two image views with a mask container, and a
 * ViewStub. Both inflate overloads create the tree unattached and pass it to bind. bind checks
 * nine child ids in a fixed order and builds the binding only if each one resolves. A missing view
 * ends the lookup and raises a NullPointerException naming that id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.ClassEventView_;

public final class ViewFeedLiveInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClassEventView_ classEvent;

  @NonNull
  public final ImageView icLive;

  @NonNull
  public final SquareDraweeView imgPic;

  @NonNull
  public final ImageView ivAnim1;

  @NonNull
  public final FrameLayout layoutIconLive;

  @NonNull
  public final RemoteDraweeView liveEventIcon;

  @NonNull
  public final SquareDraweeView mask;

  @NonNull
  public final LinearLayout maskContainer;

  /**
   * Holds the stub as found at bind time. Once inflated, a ViewStub leaves the hierarchy, so its
   * content must be reached through the view its inflate call returns.
   */
  @NonNull
  public final ViewStub viewstubFmEntrance;

  private ViewFeedLiveInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ClassEventView_ classEvent, @NonNull ImageView icLive,
      @NonNull SquareDraweeView imgPic, @NonNull ImageView ivAnim1,
      @NonNull FrameLayout layoutIconLive, @NonNull RemoteDraweeView liveEventIcon,
      @NonNull SquareDraweeView mask, @NonNull LinearLayout maskContainer,
      @NonNull ViewStub viewstubFmEntrance) {
    this.rootView = rootView;
    this.classEvent = classEvent;
    this.icLive = icLive;
    this.imgPic = imgPic;
    this.ivAnim1 = ivAnim1;
    this.layoutIconLive = layoutIconLive;
    this.liveEventIcon = liveEventIcon;
    this.mask = mask;
    this.maskContainer = maskContainer;
    this.viewstubFmEntrance = viewstubFmEntrance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps a single bind path. A non-null parent
    // only sets the root's layout params.
    View root = inflater.inflate(R.layout.view_feed_live_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedLiveInfoBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first missing view's id.
    int id;
    // Each step stores the id before searching, so on a break id names the failed lookup. For
    // example, if the first six views resolve and mask does not, id is R.id.mask and the message
    // reports mask's resource name; mask_container and viewstub_fm_entrance are never checked.
    missingId: {
      id = R.id.class_event;
      ClassEventView_ classEvent = ViewBindings.findChildViewById(rootView, id);
      if (classEvent == null) {
        break missingId;
      }

      id = R.id.ic_live;
      ImageView icLive = ViewBindings.findChildViewById(rootView, id);
      if (icLive == null) {
        break missingId;
      }

      id = R.id.img_pic;
      SquareDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.iv_anim_1;
      ImageView ivAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim1 == null) {
        break missingId;
      }

      id = R.id.layout_icon_live;
      FrameLayout layoutIconLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconLive == null) {
        break missingId;
      }

      id = R.id.live_event_icon;
      RemoteDraweeView liveEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveEventIcon == null) {
        break missingId;
      }

      id = R.id.mask;
      SquareDraweeView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mask_container;
      LinearLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
      if (maskContainer == null) {
        break missingId;
      }

      id = R.id.viewstub_fm_entrance;
      ViewStub viewstubFmEntrance = ViewBindings.findChildViewById(rootView, id);
      if (viewstubFmEntrance == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise ClassCastException is thrown, but only after
      // all nine lookups succeed.
      return new ViewFeedLiveInfoBinding((RelativeLayout) rootView, classEvent, icLive, imgPic,
          ivAnim1, layoutIconLive, liveEventIcon, mask, maskContainer, viewstubFmEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the nine child views of the view_live_info_gesture layout, which is inflated into a
 * caller's parent that becomes the root. bind looks up each view by ID in the order the fields are
 * declared and stops at the first absent one, throwing an exception that carries its resource
 * name. Because construction happens only after all nine lookups succeed, no field of a returned
 * binding is ever null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.VerticalViewPager;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewLiveInfoGestureBinding implements ViewBinding {
  /**
   * The view bind searched; after inflate it is the parent group supplied by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final RelativeLayout followOwnerBtn;

  @NonNull
  public final ImageView followOwnerTip;

  @NonNull
  public final RelativeLayout liveEndContainer;

  @NonNull
  public final Avatar40View liveOwnerAvatar;

  @NonNull
  public final NiceEmojiTextView liveOwnerName;

  @NonNull
  public final RemoteDraweeView maskLoading;

  @NonNull
  public final LiveStarLayout starLayout;

  @NonNull
  public final VerticalViewPager viewPager;

  private ViewLiveInfoGestureBinding(@NonNull View rootView, @NonNull ImageButton btnExit,
      @NonNull RelativeLayout followOwnerBtn, @NonNull ImageView followOwnerTip,
      @NonNull RelativeLayout liveEndContainer, @NonNull Avatar40View liveOwnerAvatar,
      @NonNull NiceEmojiTextView liveOwnerName, @NonNull RemoteDraweeView maskLoading,
      @NonNull LiveStarLayout starLayout, @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.followOwnerBtn = followOwnerBtn;
    this.followOwnerTip = followOwnerTip;
    this.liveEndContainer = liveEndContainer;
    this.liveOwnerAvatar = liveOwnerAvatar;
    this.liveOwnerName = liveOwnerName;
    this.maskLoading = maskLoading;
    this.starLayout = starLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflation attaches the layout to parent immediately, and parent is then bound, so the IDs are
   * searched under parent as a whole. A null parent throws a NullPointerException with message
   * "parent" before anything is inflated.
   */
  @NonNull
  public static ViewLiveInfoGestureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_info_gesture, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveInfoGestureBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id on the missing view. For
    // example, if mask_loading is absent, the six earlier lookups succeed, the seventh breaks, and
    // mask_loading's ID is reported; star_layout and viewpager are never searched.
    missingId: {
      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.follow_owner_btn;
      RelativeLayout followOwnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (followOwnerBtn == null) {
        break missingId;
      }

      id = R.id.follow_owner_tip;
      ImageView followOwnerTip = ViewBindings.findChildViewById(rootView, id);
      if (followOwnerTip == null) {
        break missingId;
      }

      id = R.id.live_end_container;
      RelativeLayout liveEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveEndContainer == null) {
        break missingId;
      }

      id = R.id.live_owner_avatar;
      Avatar40View liveOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.live_owner_name;
      NiceEmojiTextView liveOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (liveOwnerName == null) {
        break missingId;
      }

      id = R.id.mask_loading;
      RemoteDraweeView maskLoading = ViewBindings.findChildViewById(rootView, id);
      if (maskLoading == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LiveStarLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      // The viewPager field is read from the ID named viewpager, so that is the ID to change if
      // this view is renamed in the layout.
      id = R.id.viewpager;
      VerticalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewLiveInfoGestureBinding(rootView, btnExit, followOwnerBtn,
          followOwnerTip, liveEndContainer, liveOwnerAvatar, liveOwnerName, maskLoading, starLayout,
          viewPager);
    }
    // Turns the numeric ID into its resource name so the exception text identifies the view. Only
    // the first failure is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

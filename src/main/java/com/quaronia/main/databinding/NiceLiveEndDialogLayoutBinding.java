/*
 * Binds the end-of-live dialog layout. inflate builds the view tree from its layout resource and
 * passes the root to bind. bind resolves thirteen required children by ID, in the order the fields
 * are declared. It then stores them in final public fields next to the private RelativeLayout root
 * returned by getRoot. A missing child aborts the binding with an exception that names its
 * resource, so a returned instance never holds a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

/**
 * Nice live end dialogBinding implementation.
 */
public final class NiceLiveEndDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it comes from bind's argument, not from an ID
   * lookup.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final Button btnNextLive;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final SquareDraweeView imgPic;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final TextView liveInfoTv;

  @NonNull
  public final RelativeLayout liveUserWarp;

  @NonNull
  public final TextView replayBtn;

  @NonNull
  public final RelativeLayout topWrap;

  @NonNull
  public final TextView userTv;

  private NiceLiveEndDialogLayoutBinding(@NonNull RelativeLayout root,
      @NonNull Avatar40View avatar, @NonNull TextView btnFollow, @NonNull Button btnNextLive,
      @NonNull View dividingLine, @NonNull Button exitBtn, @NonNull ImageView guideImage,
      @NonNull SquareDraweeView imgPic, @NonNull RelativeLayout layout1,
      @NonNull TextView liveInfoTv, @NonNull RelativeLayout liveUserWarp,
      @NonNull TextView replayBtn, @NonNull RelativeLayout topWrap, @NonNull TextView userTv) {
    this.root = root;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.btnNextLive = btnNextLive;
    this.dividingLine = dividingLine;
    this.exitBtn = exitBtn;
    this.guideImage = guideImage;
    this.imgPic = imgPic;
    this.layout1 = layout1;
    this.liveInfoTv = liveInfoTv;
    this.liveUserWarp = liveUserWarp;
    this.replayBtn = replayBtn;
    this.topWrap = topWrap;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NiceLiveEndDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root lacks container layout parameters
    // until someone adds it to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceLiveEndDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root and not the parent.
    // The optional attach happens separately afterwards.
    View root = inflater.inflate(R.layout.nice_live_end_dialog_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceLiveEndDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup first stores its ID in id, then breaks out of the block on null. After the
    // block, id therefore names the failing child. For example, if the first five children resolve
    // but guide_image does not, id is R.id.guide_image and img_pic through user_tv are never
    // searched.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_next_live;
      Button btnNextLive = ViewBindings.findChildViewById(rootView, id);
      if (btnNextLive == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      Button exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.img_pic;
      SquareDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.live_info_tv;
      TextView liveInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoTv == null) {
        break missingId;
      }

      id = R.id.live_user_warp;
      RelativeLayout liveUserWarp = ViewBindings.findChildViewById(rootView, id);
      if (liveUserWarp == null) {
        break missingId;
      }

      id = R.id.replay_btn;
      TextView replayBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayBtn == null) {
        break missingId;
      }

      id = R.id.top_wrap;
      RelativeLayout topWrap = ViewBindings.findChildViewById(rootView, id);
      if (topWrap == null) {
        break missingId;
      }

      id = R.id.user_tv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the inflated root to be
      // a RelativeLayout and throws ClassCastException otherwise.
      return new NiceLiveEndDialogLayoutBinding((RelativeLayout) rootView, avatar, btnFollow,
          btnNextLive, dividingLine, exitBtn, guideImage, imgPic, layout1, liveInfoTv, liveUserWarp,
          replayBtn, topWrap, userTv);
    }
    // Runs only after a break. It converts the held ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a checked exception, so callers of bind
    // and inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

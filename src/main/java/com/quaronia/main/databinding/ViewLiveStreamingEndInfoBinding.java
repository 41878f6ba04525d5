/*
 * Binds typed references to the views of the view_live_streaming_end_info layout, whose root is a
 * RelativeLayout. inflate builds the tree from the layout and hands it to bind; bind can also be
 * called on a tree inflated elsewhere. bind resolves sixteen children by ID in a fixed order and
 * returns a binding only when all are found. Otherwise it throws a NullPointerException that names
 * the first missing ID. The root is stored twice, as the private root behind getRoot and as the
 * public rootContainer.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.SquareRelativeLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

/**
 * Every public field is non-null once built, because bind rejects a tree with any missing view
 * before calling the constructor.
 */
public final class ViewLiveStreamingEndInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SquareDraweeView picImage;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final Avatar40View userAvatar;

  /**
   * Not found by ID: bind casts the root view to RelativeLayout and stores it here, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final SquareRelativeLayout liveInfoContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView liveDescCommentsText;

  @NonNull
  public final TextView liveDescCommentsDescText;

  @NonNull
  public final TextView liveDescNicerText;

  @NonNull
  public final TextView liveDescNicerDescText;

  @NonNull
  public final TextView liveDescTimeText;

  @NonNull
  public final TextView liveDescTimeDescText;

  @NonNull
  public final TextView livePraisedNumText;

  @NonNull
  public final TextView qrcodeDescText;

  @NonNull
  public final TextView qrcodeTitleText;

  @NonNull
  public final TextView userNameText;

  /**
   * Only bind calls this, so the argument order must stay in step with the constructor call at the
   * end of bind.
   */
  private ViewLiveStreamingEndInfoBinding(@NonNull RelativeLayout root,
      @NonNull SquareDraweeView picImage, @NonNull ImageView qrcodeImage,
      @NonNull Avatar40View userAvatar, @NonNull RelativeLayout rootContainer,
      @NonNull SquareRelativeLayout liveInfoContainer, @NonNull ImageView logoImage,
      @NonNull TextView descText, @NonNull TextView liveDescCommentsText,
      @NonNull TextView liveDescCommentsDescText, @NonNull TextView liveDescNicerText,
      @NonNull TextView liveDescNicerDescText, @NonNull TextView liveDescTimeText,
      @NonNull TextView liveDescTimeDescText, @NonNull TextView livePraisedNumText,
      @NonNull TextView qrcodeDescText, @NonNull TextView qrcodeTitleText,
      @NonNull TextView userNameText) {
    this.root = root;
    this.picImage = picImage;
    this.qrcodeImage = qrcodeImage;
    this.userAvatar = userAvatar;
    this.rootContainer = rootContainer;
    this.liveInfoContainer = liveInfoContainer;
    this.logoImage = logoImage;
    this.descText = descText;
    this.liveDescCommentsText = liveDescCommentsText;
    this.liveDescCommentsDescText = liveDescCommentsDescText;
    this.liveDescNicerText = liveDescNicerText;
    this.liveDescNicerDescText = liveDescNicerDescText;
    this.liveDescTimeText = liveDescTimeText;
    this.liveDescTimeDescText = liveDescTimeDescText;
    this.livePraisedNumText = livePraisedNumText;
    this.qrcodeDescText = qrcodeDescText;
    this.qrcodeTitleText = qrcodeTitleText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveStreamingEndInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, giving a detached root without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStreamingEndInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the layout's own root comes back; parent is used only
    // for layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.view_live_streaming_end_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStreamingEndInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw after the block with id set to the failing ID; the
    // block returns only after all sixteen lookups succeed.
    missingId: {
      id = R.id.iv_pic;
      // The generic lookup is cast to SquareDraweeView on assignment, so a view of a different
      // class under iv_pic throws ClassCastException rather than being reported as missing.
      SquareDraweeView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      Avatar40View userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Cast here, in the middle of the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException after the first three children are found and before the rest are
      // checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.layout_live_info_container;
      // Found anywhere under the root's children, not only among direct children, like every other
      // lookup here.
      SquareRelativeLayout liveInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_live_desc_comments;
      TextView liveDescCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (liveDescCommentsText == null) {
        break missingId;
      }

      id = R.id.tv_live_desc_comments_desc;
      TextView liveDescCommentsDescText = ViewBindings.findChildViewById(rootView, id);
      if (liveDescCommentsDescText == null) {
        break missingId;
      }

      id = R.id.tv_live_desc_nicer;
      TextView liveDescNicerText = ViewBindings.findChildViewById(rootView, id);
      if (liveDescNicerText == null) {
        break missingId;
      }

      id = R.id.tv_live_desc_nicer_desc;
      TextView liveDescNicerDescText = ViewBindings.findChildViewById(rootView, id);
      if (liveDescNicerDescText == null) {
        break missingId;
      }

      id = R.id.tv_live_desc_time;
      TextView liveDescTimeText = ViewBindings.findChildViewById(rootView, id);
      if (liveDescTimeText == null) {
        break missingId;
      }

      id = R.id.tv_live_desc_time_desc;
      TextView liveDescTimeDescText = ViewBindings.findChildViewById(rootView, id);
      if (liveDescTimeDescText == null) {
        break missingId;
      }

      id = R.id.tv_live_praised_num;
      TextView livePraisedNumText = ViewBindings.findChildViewById(rootView, id);
      if (livePraisedNumText == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_desc;
      TextView qrcodeDescText = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDescText == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_title;
      TextView qrcodeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // rootView is cast again for root, matching rootContainer, which was already cast from the
      // same object.
      return new ViewLiveStreamingEndInfoBinding((RelativeLayout) rootView, picImage, qrcodeImage,
          userAvatar, rootContainer, liveInfoContainer, logoImage, descText, liveDescCommentsText,
          liveDescCommentsDescText, liveDescNicerText, liveDescNicerDescText, liveDescTimeText,
          liveDescTimeDescText, livePraisedNumText, qrcodeDescText, qrcodeTitleText, userNameText);
    }
    // Turns the stored numeric ID into its resource name; if tv_qrcode_title were absent, the
    // message would end in id/tv_qrcode_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with only the first missing view named, since lookups stop at
    // the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

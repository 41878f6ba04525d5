/*
 * Binds six views of the live_gift_brand_info layout, among them an Avatar40View, a
 * RemoteDraweeView and a NiceEmojiTextView, under a RelativeLayout root. inflate builds a separate
 * root view, optionally adds it to a parent, and binds that new root, so getRoot returns the
 * inflated RelativeLayout itself. bind also accepts a root of this layout inflated elsewhere and
 * throws on the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class LiveGiftBrandInfoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind casts whatever view it receives; a root of any other type
   * raises ClassCastException, but only after all six lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final LinearLayout brandInfoLayout;

  @NonNull
  public final ImageButton btnFollow;

  @NonNull
  public final RemoteDraweeView draweeView;

  @NonNull
  public final NiceEmojiTextView nameText;

  @NonNull
  public final Button sureBtn;

  private LiveGiftBrandInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatarView, @NonNull LinearLayout brandInfoLayout,
      @NonNull ImageButton btnFollow, @NonNull RemoteDraweeView draweeView,
      @NonNull NiceEmojiTextView nameText, @NonNull Button sureBtn) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.brandInfoLayout = brandInfoLayout;
    this.btnFollow = btnFollow;
    this.draweeView = draweeView;
    this.nameText = nameText;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGiftBrandInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGiftBrandInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, when given, only supplies layout params; adding
    // happens below under the caller's flag.
    View root = inflater.inflate(R.layout.live_gift_brand_info, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGiftBrandInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order, from avatar_view to sure_btn; the first null decides which id is
    // reported.
    missingId: {
      id = R.id.avatar_view;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.brand_info_layout;
      LinearLayout brandInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoLayout == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.drawee_view;
      RemoteDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      id = R.id.name_text;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      return new LiveGiftBrandInfoBinding((RelativeLayout) rootView, avatarView, brandInfoLayout,
          btnFollow, draweeView, nameText, sureBtn);
    }
    // Turns the recorded id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

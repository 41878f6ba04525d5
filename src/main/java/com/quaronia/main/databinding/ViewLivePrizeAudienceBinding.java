/*
 * Binds six child views of the prize audience layout to final fields: two RemoteDraweeView images,
 * a PrivilegeAvatarView, a RelativeLayout image container, a prize TextView and a LinearLayout
 * text container. inflate places the layout into the caller's parent and binds to that parent, so
 * getRoot returns the parent. bind throws, naming the first id it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.itemview.PrivilegeAvatarView;

public final class ViewLivePrizeAudienceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView audiencePic;

  @NonNull
  public final RemoteDraweeView audiencePicBackground;

  @NonNull
  public final PrivilegeAvatarView avatarLayout;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final TextView prizeContent;

  @NonNull
  public final LinearLayout txtContainer;

  private ViewLivePrizeAudienceBinding(@NonNull View rootView,
      @NonNull RemoteDraweeView audiencePic,
      @NonNull RemoteDraweeView audiencePicBackground,
      @NonNull PrivilegeAvatarView avatarLayout,
      @NonNull RelativeLayout imgContainer,
      @NonNull TextView prizeContent,
      @NonNull LinearLayout txtContainer) {
    this.rootView = rootView;
    this.audiencePic = audiencePic;
    this.audiencePicBackground = audiencePicBackground;
    this.avatarLayout = avatarLayout;
    this.imgContainer = imgContainer;
    this.prizeContent = prizeContent;
    this.txtContainer = txtContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePrizeAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is needed because @NonNull is not enforced at run time and a null parent must not
    // reach inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this attaches the new children to parent alongside any it already
    // holds; a second call on one parent adds a second copy.
    inflater.inflate(R.layout.view_live_prize_audience, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLivePrizeAudienceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, in field order, so if both audience_pic_background and
      // txt_container are absent, the exception names audience_pic_background.
      id = R.id.audience_pic;
      RemoteDraweeView audiencePic = ViewBindings.findChildViewById(rootView, id);
      if (audiencePic == null) {
        break missingId;
      }

      id = R.id.audience_pic_background;
      RemoteDraweeView audiencePicBackground = ViewBindings.findChildViewById(rootView, id);
      if (audiencePicBackground == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      PrivilegeAvatarView avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.prize_content;
      TextView prizeContent = ViewBindings.findChildViewById(rootView, id);
      if (prizeContent == null) {
        break missingId;
      }

      id = R.id.txt_container;
      LinearLayout txtContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, which is what lets every field be
      // @NonNull.
      return new ViewLivePrizeAudienceBinding(rootView, audiencePic, audiencePicBackground,
          avatarLayout, imgContainer, prizeContent, txtContainer);
    }
    // getResourceName turns the int id into its full name, so the message reads as text rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the praise row layout's nine child views to typed fields, so callers can use them without
 * their own lookups. The inflate method adds the layout's views straight into a given parent. It
 * then passes that parent to bind, so the parent itself becomes the binding's root. bind resolves
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The binding only holds these references and keeps no other state.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ShowPraiseViewBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class, because inflate uses the caller's parent as
   * the root and that parent can be any ViewGroup.
   */
  @NonNull
  private final View root;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final Button brandPraiseIcon;

  @NonNull
  public final RowLayout container;

  @NonNull
  public final ImageView liveReplayIcon;

  @NonNull
  public final SquareDraweeView praiseImg;

  @NonNull
  public final ImageView shortVideoIcon;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final TextView type;

  private ShowPraiseViewBinding(@NonNull View root, @NonNull Avatar40View avatar,
      @NonNull Button brandPraiseIcon, @NonNull RowLayout container,
      @NonNull ImageView liveReplayIcon, @NonNull SquareDraweeView praiseImg,
      @NonNull ImageView shortVideoIcon, @NonNull TextView txtTime, @NonNull TextView txtUser,
      @NonNull TextView type) {
    this.root = root;
    this.avatar = avatar;
    this.brandPraiseIcon = brandPraiseIcon;
    this.container = container;
    this.liveReplayIcon = liveReplayIcon;
    this.praiseImg = praiseImg;
    this.shortVideoIcon = shortVideoIcon;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ShowPraiseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this explicit check is what turns a
    // null parent into a NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the new views to parent and
    // the returned view is discarded. bind then searches the whole parent, which can include
    // children that were in parent before this call.
    inflater.inflate(R.layout.show_praise_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ShowPraiseViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported below.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to that view's id. The
    // constructor runs and returns only when all nine views are found, so code after the block
    // handles only the failure case.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.brand_praise_icon;
      Button brandPraiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandPraiseIcon == null) {
        break missingId;
      }

      id = R.id.container;
      RowLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.live_replay_icon;
      ImageView liveReplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveReplayIcon == null) {
        break missingId;
      }

      id = R.id.praiseImg;
      SquareDraweeView praiseImg = ViewBindings.findChildViewById(rootView, id);
      if (praiseImg == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ShowPraiseViewBinding(rootView, avatar, brandPraiseIcon, container, liveReplayIcon,
          praiseImg, shortVideoIcon, txtTime, txtUser, type);
    }
    // Example: if avatar is found but brand_praise_icon is not, id still holds
    // R.id.brand_praise_icon. getResourceName then returns its package-qualified
    // id/brand_praise_icon name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of layout view_dynamic_zan_one_photo into typed fields, with the caller's parent
 * serving as the root. inflate adds the layout's views directly under that parent and binds the
 * parent. bind requires an avatar, a photo view, a short-video icon, a description and a time
 * view, checked in that order, and throws naming the first one absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewDynamicZanOnePhotoBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final SimpleDraweeView sdvPhoto;

  /**
   * Bound like the other views, so it must exist in the layout even when no video is shown.
   */
  @NonNull
  public final ImageView shortVideoIcon;

  @NonNull
  public final NiceEmojiTextView tvDesc;

  @NonNull
  public final TextView tvTime;

  private ViewDynamicZanOnePhotoBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull SimpleDraweeView sdvPhoto, @NonNull ImageView shortVideoIcon,
      @NonNull NiceEmojiTextView tvDesc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.sdvPhoto = sdvPhoto;
    this.shortVideoIcon = shortVideoIcon;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicZanOnePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop null, so this explicit check fails fast with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this overload attach the views and return parent. bind therefore
    // works on parent, not on a separate layout root.
    inflater.inflate(R.layout.view_dynamic_zan_one_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDynamicZanOnePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id always holds the current one. If sdv_photo is
    // absent, avatar has already been found, and short_video_icon, tv_desc and tv_time are never
    // checked.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.sdv_photo;
      SimpleDraweeView sdvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sdvPhoto == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewDynamicZanOnePhotoBinding(rootView, avatar, sdvPhoto, shortVideoIcon, tvDesc,
          tvTime);
    }
    // The exception names the resource, for example one ending in ":id/short_video_icon", so a
    // layout mismatch can be traced without a debugger.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

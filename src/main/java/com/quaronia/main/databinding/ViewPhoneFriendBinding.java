/*
 * Binds the avatar, its container, a checkbox image and a name text of the view_phone_friend
 * layout to fields. inflate takes a required parent, inflates the layout straight into it and
 * binds against that parent. The binding's root is therefore the parent itself, and its type stays
 * View. bind also works alone on any tree holding the four ids.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewPhoneFriendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final NiceEmojiTextView name;

  private ViewPhoneFriendBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull RelativeLayout avatarContainer, @NonNull ImageView checkbox,
      @NonNull NiceEmojiTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.checkbox = checkbox;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup. If avatar and avatar_container are present but checkbox is
      // missing, the break leaves id at R.id.checkbox and name is never looked up.
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ViewPhoneFriendBinding(rootView, avatar, avatarContainer, checkbox, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPhoneFriendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent, which the annotation alone does not stop at run
    // time, into an immediate exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because this inflate attaches to parent, the looked-up views sit under parent, which is why
    // bind receives parent and not the inflated return value.
    inflater.inflate(R.layout.view_phone_friend, parent);
    return bind(parent);
  }
}

/*
 * Binds a RelativeLayout-rooted layout to four required children (an AvatarView_, a CheckBox and
 * two NiceEmojiTextViews) plus the root itself exposed as content. Inflating the layout and
 * binding an existing view both go through bind. bind checks the children in a fixed order and
 * builds the holder only when all are present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView_;

public final class ViewTribeInviteFriendsItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final NiceEmojiTextView description;

  @NonNull
  public final CheckBox followCheckbox;

  @NonNull
  public final NiceEmojiTextView name;

  private ViewTribeInviteFriendsItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView_ avatar, @NonNull RelativeLayout content,
      @NonNull NiceEmojiTextView description, @NonNull CheckBox followCheckbox,
      @NonNull NiceEmojiTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.description = description;
    this.followCheckbox = followCheckbox;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTribeInviteFriendsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTribeInviteFriendsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so root stays the inflated view.
    // A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tribe_invite_friends_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTribeInviteFriendsItemViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The followCheckbox field is read from the checkbox_follow ID, so the names differ.
      id = R.id.checkbox_follow;
      CheckBox followCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (followCheckbox == null) {
        break missingId;
      }

      id = R.id.description;
      NiceEmojiTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // content is the root cast to RelativeLayout, not a lookup. It cannot be reported missing,
      // but a root of another type throws ClassCastException here, after avatar, checkbox_follow
      // and description were already found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // By now name has also been found. content and rootView are the same object, so getRoot and
      // content return the same view.
      return new ViewTribeInviteFriendsItemViewBinding((RelativeLayout) rootView, avatar, content,
          description, followCheckbox, name);
    }
    // id names the lookup that broke out, for example R.id.description if avatar and
    // checkbox_follow were found but description was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a LinearLayout-rooted layout with one required TextView child. It can be built by
 * inflating the layout or by binding an existing root. Either way, the instance exists only if
 * bind finds the char_name child.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewTribeInviteFriendCharacterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView charName;

  private ViewTribeInviteFriendCharacterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView charName) {
    this.rootView = rootView;
    this.charName = charName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTribeInviteFriendCharacterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTribeInviteFriendCharacterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A supplied parent only shapes layout params, and attaching is
    // done with addView so that bind gets the inflated root.
    View root = inflater.inflate(R.layout.view_tribe_invite_friend_character_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTribeInviteFriendCharacterItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.char_name;
      TextView charName = ViewBindings.findChildViewById(rootView, id);
      if (charName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewTribeInviteFriendCharacterItemBinding((LinearLayout) rootView, charName);
    }
    // Only the char_name lookup can break out, so this message always names R.id.char_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

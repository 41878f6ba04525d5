/*
 * Binds the new_search_item_user layout: an avatar view, two TextViews and an emoji text view
 * under a LinearLayout root, which is also exposed as containerLayout. The inflate overloads
 * create the tree and call bind. bind checks the ids in a fixed order and throws naming the first
 * absent one, or fails on the root cast if the root is not a LinearLayout.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NewSearchItemUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView photoNum;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final NiceEmojiTextView userName;

  /**
   * Stores the references. containerLayout and rootView are the same object when bind builds the
   * binding.
   */
  private NewSearchItemUserBinding(@NonNull LinearLayout rootView, @NonNull Avatar40View avatar,
      @NonNull TextView fansNum, @NonNull TextView photoNum,
      @NonNull LinearLayout containerLayout, @NonNull NiceEmojiTextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fansNum = fansNum;
    this.photoNum = photoNum;
    this.containerLayout = containerLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSearchItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSearchItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached and the parent only shapes the layout parameters. Attaching
    // with true needs a non-null parent.
    View root = inflater.inflate(R.layout.new_search_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSearchItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks decides which error appears. For example, if photo_num and userName are
    // both absent, the message names photo_num, because its break runs first.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fans_num;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.photo_num;
      TextView photoNum = ViewBindings.findChildViewById(rootView, id);
      if (photoNum == null) {
        break missingId;
      }

      // This cast comes after three lookups and before the last one. A wrong root type surfaces as
      // a ClassCastException only when avatar, fans_num and photo_num are all present.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // This id is written as userName, unlike the underscore style of the other ids here, and it
      // must match the layout exactly.
      id = R.id.userName;
      NiceEmojiTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new NewSearchItemUserBinding((LinearLayout) rootView, avatar, fansNum, photoNum,
          containerLayout, userName);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

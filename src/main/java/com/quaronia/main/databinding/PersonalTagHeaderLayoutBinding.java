/*
 * Binds the views of the personal tag header layout. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child by id and returns an object that
 * holds direct references to the four children and the root. An instance is only created when
 * every child is found, so callers can read the public fields without null checks.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

public final class PersonalTagHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar56View avatar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final NiceEmojiTextView tvTag;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  private PersonalTagHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar56View avatar, @NonNull TextView tvAll, @NonNull NiceEmojiTextView tvTag,
      @NonNull NiceEmojiTextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvAll = tvAll;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalTagHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller has to add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalTagHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout params from
    // it without adding the view. The view is attached by addView only when asked, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.personal_tag_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalTagHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar56View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      NiceEmojiTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PersonalTagHeaderLayoutBinding((RelativeLayout) rootView, avatar, tvAll, tvTag,
          tvTitle);
    }
    // id still holds the first lookup that failed, checked in avatar, tv_all, tv_tag, tv_title
    // order, so only that id is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the item_own_rank layout through typed fields: an avatar, an inner rank container, a
 * rank image and count, name and rank texts. Callers either inflate the layout here or pass an
 * existing root to bind. Either way bind must find all six children before an instance exists.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ItemOwnRankBinding implements ViewBinding {
  /**
   * Outer RelativeLayout of the item. It is separate from fragmentRank, which bind finds as a
   * child under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final RelativeLayout fragmentRank;

  @NonNull
  public final RemoteDraweeView rankImage;

  @NonNull
  public final TextView countText;

  /**
   * Typed as NiceEmojiTextView, so the view under tv_name must be that class for the assignment in
   * bind to hold.
   */
  @NonNull
  public final NiceEmojiTextView nameText;

  @NonNull
  public final TextView rankText;

  private ItemOwnRankBinding(@NonNull RelativeLayout rootView, @NonNull Avatar40View avatarView,
      @NonNull RelativeLayout fragmentRank, @NonNull RemoteDraweeView rankImage,
      @NonNull TextView countText, @NonNull NiceEmojiTextView nameText,
      @NonNull TextView rankText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.fragmentRank = fragmentRank;
    this.rankImage = rankImage;
    this.countText = countText;
    this.nameText = nameText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ItemOwnRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never left to the inflater. The root is added to parent only when attachToParent
   * is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemOwnRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_own_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOwnRankBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips the constructor. Control falls to the throw, with id naming
    // the child that was absent, for example tv_count when avatar, fragment_rank and img_rank were
    // present.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.fragment_rank;
      RelativeLayout fragmentRank = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRank == null) {
        break missingId;
      }

      id = R.id.img_rank;
      RemoteDraweeView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // Constructed only after every lookup returned a view. A root that is not a RelativeLayout
      // fails at this cast.
      return new ItemOwnRankBinding((RelativeLayout) rootView, avatarView, fragmentRank, rankImage,
          countText, nameText, rankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

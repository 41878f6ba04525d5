/*
 * Binds the live recommendation card layout to typed references so callers can reach its eight
 * child views without repeated lookups. Callers either use an inflate overload, which ends in
 * bind, or call bind directly on a root that is already inflated. bind resolves every child by ID
 * before construction, so an instance exists only when all children were found. Each field then
 * keeps the same view object for the life of the binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;

public final class FeedLiveRecommendCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audienceNumText;

  @NonNull
  public final Avatar28View avatar;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final SquareDraweeView cover;

  @NonNull
  public final RelativeLayout coverContainer;

  @NonNull
  public final NiceEmojiTextView liveContent;

  @NonNull
  public final ImageView liveEventIcon;

  @NonNull
  public final NiceEmojiTextView userNameText;

  private FeedLiveRecommendCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audienceNumText, @NonNull Avatar28View avatar,
      @NonNull LinearLayout avatarLayout, @NonNull SquareDraweeView cover,
      @NonNull RelativeLayout coverContainer, @NonNull NiceEmojiTextView liveContent,
      @NonNull ImageView liveEventIcon, @NonNull NiceEmojiTextView userNameText) {
    this.rootView = rootView;
    this.audienceNumText = audienceNumText;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.liveContent = liveContent;
    this.liveEventIcon = liveEventIcon;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLiveRecommendCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card: with no parent, the root gets no layout params generated by a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLiveRecommendCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // inflate still returns the card's own root rather than the parent. Attaching happens
    // afterward so bind receives that root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_live_recommend_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLiveRecommendCardViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A missing child breaks out of this block with id still set to the ID that failed, skipping
    // the constructor and falling through to the exception. For example, if the cover is absent,
    // id is R.id.cover and the message names that resource.
    missingId: {
      id = R.id.audience_num_text;
      TextView audienceNumText = ViewBindings.findChildViewById(rootView, id);
      if (audienceNumText == null) {
        break missingId;
      }

      id = R.id.avatar;
      Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      LinearLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.cover;
      SquareDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_container;
      RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.live_content;
      NiceEmojiTextView liveContent = ViewBindings.findChildViewById(rootView, id);
      if (liveContent == null) {
        break missingId;
      }

      id = R.id.live_event_icon;
      ImageView liveEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveEventIcon == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      NiceEmojiTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root of another type fails here with
      // a ClassCastException rather than the missing-view error.
      return new FeedLiveRecommendCardViewBinding((RelativeLayout) rootView, audienceNumText,
          avatar, avatarLayout, cover, coverContainer, liveContent, liveEventIcon, userNameText);
    }
    // getResourceName gives the full name in package:id/entry form, so the message points at the
    // exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

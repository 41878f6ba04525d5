/*
 * Binds the view_show_notice_brand_friend_praise layout to typed references for its RelativeLayout
 * root and five children. inflate builds the tree and hands it to bind, which looks up each child
 * by id in a fixed order and builds the binding only if all five exist. Two fields are named apart
 * from their ids: timeText is bound to txt_time and userName to txt_user. An error for either
 * therefore reports the id name, not the field name.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewShowNoticeBrandFriendPraiseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final SquareDraweeView commentPic;

  /**
   * Looked up through R.id.txt_time, not through an id named after this field.
   */
  @NonNull
  public final TextView timeText;

  /**
   * Looked up through R.id.txt_user.
   */
  @NonNull
  public final NiceEmojiTextView userName;

  @NonNull
  public final TextView type;

  /**
   * Called only from bind, once all five lookups have returned non-null views.
   */
  private ViewShowNoticeBrandFriendPraiseBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull SquareDraweeView commentPic,
      @NonNull TextView timeText, @NonNull NiceEmojiTextView userName, @NonNull TextView type) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentPic = commentPic;
    this.timeText = timeText;
    this.userName = userName;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowNoticeBrandFriendPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowNoticeBrandFriendPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the check below, so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.view_show_notice_brand_friend_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowNoticeBrandFriendPraiseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then breaks on null, so the first absent view ends the search and the
    // views after it are never looked up.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.commentPic;
      SquareDraweeView commentPic = ViewBindings.findChildViewById(rootView, id);
      if (commentPic == null) {
        break missingId;
      }

      // Example: if txt_time is absent, the break here leaves id as R.id.txt_time, and the message
      // names txt_time even though the field is timeText.
      id = R.id.txt_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.txt_user;
      NiceEmojiTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type causes ClassCastException only when
      // all five children are present.
      return new ViewShowNoticeBrandFriendPraiseBinding((RelativeLayout) rootView, avatar,
          commentPic, timeText, userName, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a comment item: a LinearLayout root holding thirteen required views, among them an avatar,
 * the comment text, a zan icon, count and group, and a RecyclerView. inflate builds the layout
 * detached, optionally adds it to parent, then calls bind. bind finds each view by id in a fixed
 * order and throws, naming the first missing id. Seven views can also be reached through id-named
 * alias fields set from the same arguments, so each pair always refers to one view object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar32View;

public final class ItemSocietyCommentViewBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so it is the same object as the inflated root and as
   * getRoot's result.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an Avatar32View; a view with id avatar of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Avatar32View avatar;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final View underMoreLine;

  @NonNull
  public final LinearLayout zanLayout;

  /**
   * Only located here; this class sets no adapter or layout manager on it, so callers configure it
   * before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout mainCommentLayout;

  @NonNull
  public final AtFriendsTextView commentText;

  @NonNull
  public final TextView moreReplyText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userNameText;

  /**
   * Unlike zanLayout, this view has no alias field, so this name is the only way to reach it.
   */
  @NonNull
  public final TextView zanNumText;

  @NonNull
  public final TextView iconText;

  /** The view of mainCommentLayout, under the name its id gives (rl_main_comment). */
  @NonNull
  public final RelativeLayout rlMainComment;

  /** The view of commentText, under the name its id gives (tv_comment). */
  @NonNull
  public final AtFriendsTextView tvComment;

  /** The view of userNameText, under the name its id gives (tv_user_name). */
  @NonNull
  public final TextView tvUserName;

  /** The view of zanLayout, under the name its id gives (ll_zan). */
  @NonNull
  public final LinearLayout llZan;

  /** The view of moreReplyText, under the name its id gives (tv_more_reply). */
  @NonNull
  public final TextView tvMoreReply;

  /** The view of timeText, under the name its id gives (tv_time). */
  @NonNull
  public final TextView tvTime;

  /** The view of iconText, under the name its id gives (txt_icon). */
  @NonNull
  public final TextView txtIcon;

  private ItemSocietyCommentViewBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar32View avatar, @NonNull FrameLayout avatarLayout, @NonNull ImageView zanIcon,
      @NonNull View underMoreLine, @NonNull LinearLayout zanLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout mainCommentLayout,
      @NonNull AtFriendsTextView commentText, @NonNull TextView moreReplyText,
      @NonNull TextView timeText, @NonNull TextView userNameText, @NonNull TextView zanNumText,
      @NonNull TextView iconText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.zanIcon = zanIcon;
    this.underMoreLine = underMoreLine;
    this.zanLayout = zanLayout;
    this.recyclerView = recyclerView;
    this.mainCommentLayout = mainCommentLayout;
    this.commentText = commentText;
    this.moreReplyText = moreReplyText;
    this.timeText = timeText;
    this.userNameText = userNameText;
    this.zanNumText = zanNumText;
    this.iconText = iconText;
    // Alias assignments reuse the constructor arguments, so rlMainComment and the other six
    // aliases point to exactly the views in their descriptive fields.
    this.rlMainComment = mainCommentLayout;
    this.tvComment = commentText;
    this.tvUserName = userNameText;
    this.llZan = zanLayout;
    this.tvMoreReply = moreReplyText;
    this.tvTime = timeText;
    this.txtIcon = iconText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocietyCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes are not applied
    // and the caller must add the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocietyCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false here so the root is added at most once, by the addView below; a given
    // parent still lends layout params.
    View root = inflater.inflate(R.layout.item_society_comment_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocietyCommentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Thirteen lookups follow. id is updated before each one, so a break leaves exactly the id
      // whose lookup returned null.
      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView zanIcon = ViewBindings.findChildViewById(rootView, id);
      if (zanIcon == null) {
        break missingId;
      }

      id = R.id.line_under_more;
      View underMoreLine = ViewBindings.findChildViewById(rootView, id);
      if (underMoreLine == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout zanLayout = ViewBindings.findChildViewById(rootView, id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_main_comment;
      RelativeLayout mainCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainCommentLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      // The view with id tv_comment must be an AtFriendsTextView, otherwise this assignment throws
      // ClassCastException.
      AtFriendsTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_more_reply;
      TextView moreReplyText = ViewBindings.findChildViewById(rootView, id);
      if (moreReplyText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView zanNumText = ViewBindings.findChildViewById(rootView, id);
      if (zanNumText == null) {
        break missingId;
      }

      id = R.id.txt_icon;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen lookups pass; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemSocietyCommentViewBinding((LinearLayout) rootView, avatar, avatarLayout,
          zanIcon, underMoreLine, zanLayout, recyclerView, mainCommentLayout, commentText,
          moreReplyText, timeText, userNameText, zanNumText, iconText);
    }
    // Example: if tv_time is absent but every earlier id is found, id equals R.id.tv_time and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

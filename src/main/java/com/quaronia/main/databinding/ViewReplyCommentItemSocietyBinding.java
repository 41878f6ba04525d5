/*
 * Binds the reply-comment row of the view_reply_comment_item_society layout. The row holds an
 * avatar, name and reply-target rows, two medal lists, the content text, the time, and the like
 * count with its icon. bind walks thirteen ids in a fixed order and gives up at the first absent
 * one. A single missing view therefore makes the whole binding fail rather than leaving a null
 * field. On success the root is cast to RelativeLayout and every field is set once and stays
 * final.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.avatars.Avatar28View;

public final class ViewReplyCommentItemSocietyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Avatar28View, so the view at R.id.avatar must be that class or a subclass. A view
   * of another class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final Avatar28View avatar;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llReplyUser;

  @NonNull
  public final LinearLayout llZan;

  /**
   * The two medal lists share one class: medalMainRv is bound from medal_main_rv and medalReplyRv
   * from medal_reply_rv. Swapping those ids in the layout swaps the fields without any error.
   */
  @NonNull
  public final ArtSmallMedalListView medalMainRv;

  @NonNull
  public final ArtSmallMedalListView medalReplyRv;

  @NonNull
  public final NiceEmojiTextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null.
   */
  private ViewReplyCommentItemSocietyBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar28View avatar, @NonNull ImageView ivZan, @NonNull LinearLayout llName,
      @NonNull LinearLayout llReplyUser, @NonNull LinearLayout llZan,
      @NonNull ArtSmallMedalListView medalMainRv, @NonNull ArtSmallMedalListView medalReplyRv,
      @NonNull NiceEmojiTextView tvContent, @NonNull TextView tvName, @NonNull TextView tvReply,
      @NonNull TextView tvReplyName, @NonNull TextView tvTime, @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivZan = ivZan;
    this.llName = llName;
    this.llReplyUser = llReplyUser;
    this.llZan = llZan;
    this.medalMainRv = medalMainRv;
    this.medalReplyRv = medalReplyRv;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvReplyName = tvReplyName;
    this.tvTime = tvTime;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyCommentItemSocietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReplyCommentItemSocietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, then added by hand. parent only supplies layout
    // params here, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_reply_comment_item_society, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReplyCommentItemSocietyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. If both avatar and tv_time are
      // absent, the error names avatar because its check breaks first.
      id = R.id.avatar;
      Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_reply_user;
      LinearLayout llReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (llReplyUser == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.medal_main_rv;
      ArtSmallMedalListView medalMainRv = ViewBindings.findChildViewById(rootView, id);
      if (medalMainRv == null) {
        break missingId;
      }

      id = R.id.medal_reply_rv;
      ArtSmallMedalListView medalReplyRv = ViewBindings.findChildViewById(rootView, id);
      if (medalReplyRv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tv_content must be a NiceEmojiTextView, not a plain TextView like the name and time
      // fields.
      NiceEmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      return new ViewReplyCommentItemSocietyBinding((RelativeLayout) rootView, avatar, ivZan, llName,
          llReplyUser, llZan, medalMainRv, medalReplyRv, tvContent, tvName, tvReply, tvReplyName,
          tvTime, tvZanNum);
    }
    // Reached only via break; the thrown message ends with the resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the view_detail_comment_reply_item layout to a holder of thirteen final view references
 * under a RelativeLayout root. The references cover an Avatar28View, three LinearLayouts, two
 * ArtSmallMedalListView instances, a NiceEmojiTextView and six TextViews. Either inflate overload
 * produces the root and delegates to bind. bind checks each id in turn and constructs the holder
 * only when none is missing. The first failed lookup aborts with a NullPointerException whose
 * message carries that id's resource name.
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

public final class ViewDetailCommentReplyItemBinding implements ViewBinding {
  /**
   * The same root passed to bind, after it has been cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final ArtSmallMedalListView medalMainRv;

  /**
   * medalMainRv and medalReplyRv share a type but bind looks them up under different ids, so the
   * layout must contain both.
   */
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
   * Private, reached only from bind once every argument has been confirmed non-null.
   */
  private ViewDetailCommentReplyItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so it supplies layout params without attaching. The binding root
    // is therefore the inflated view, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_detail_comment_reply_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws here before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailCommentReplyItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Checks run top to bottom, so the reported id is the earliest missing one in this order.
      // For example, if ll_zan and tv_content are both absent, bind breaks at ll_zan and names
      // ll_zan.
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

      // If only medal_reply_rv is absent, every earlier check passes and the message names
      // medal_reply_rv.
      id = R.id.medal_reply_rv;
      ArtSmallMedalListView medalReplyRv = ViewBindings.findChildViewById(rootView, id);
      if (medalReplyRv == null) {
        break missingId;
      }

      id = R.id.tv_content;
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

      // Reached only with all thirteen references non-null. A root of another type than
      // RelativeLayout fails here with a ClassCastException.
      return new ViewDetailCommentReplyItemBinding((RelativeLayout) rootView, avatar, ivZan, llName,
          llReplyUser, llZan, medalMainRv, medalReplyRv, tvContent, tvName, tvReply, tvReplyName,
          tvTime, tvZanNum);
    }
    // id still holds the value from the step that failed, so the message names that view in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the thirteen required views of the view_detail_comment layout under a
 * RelativeLayout root. These include an avatar, a medal list, an image container, a reply
 * RecyclerView and several text views, two of them NiceEmojiTextView. inflate creates the layout,
 * optionally attaches it, and defers to bind. bind resolves each child by id in a fixed order and
 * builds the holder only when every lookup succeeds. Any miss stops the sequence with a
 * NullPointerException carrying the resource name of the first absent id, so a holder is never
 * partly filled.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.avatars.Avatar32View;

public final class ViewDetailCommentBinding implements ViewBinding {
  /**
   * The same object that bind received, kept as a RelativeLayout after the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar32View avatar;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final ArtSmallMedalListView medalListRv;

  @NonNull
  public final FrameLayout multiImgContainer;

  /**
   * This field holds a LinearLayout, so code that treats it as another layout type would fail to
   * compile.
   */
  @NonNull
  public final LinearLayout rlName;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final View split1;

  @NonNull
  public final NiceEmojiTextView tvComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final NiceEmojiTextView tvUserName;

  @NonNull
  public final TextView tvViewMoreReply;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private ViewDetailCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar32View avatar, @NonNull ImageView ivZan, @NonNull LinearLayout llZan,
      @NonNull ArtSmallMedalListView medalListRv, @NonNull FrameLayout multiImgContainer,
      @NonNull LinearLayout rlName, @NonNull RecyclerView rvReply, @NonNull View split1,
      @NonNull NiceEmojiTextView tvComment, @NonNull TextView tvTime,
      @NonNull NiceEmojiTextView tvUserName, @NonNull TextView tvViewMoreReply,
      @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivZan = ivZan;
    this.llZan = llZan;
    this.medalListRv = medalListRv;
    this.multiImgContainer = multiImgContainer;
    this.rlName = rlName;
    this.rvReply = rvReply;
    this.split1 = split1;
    this.tvComment = tvComment;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvViewMoreReply = tvViewMoreReply;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false, so the root is detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params, so the binding's root stays the inflated
    // RelativeLayout and not parent.
    View root = inflater.inflate(R.layout.view_detail_comment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true ends here with a NullPointerException, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailCommentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Example: if avatar is found but rv_reply and tv_time are both absent, the checks pass
      // rl_name, stop at rv_reply, and the message names rv_reply.
      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.medal_list_rv;
      ArtSmallMedalListView medalListRv = ViewBindings.findChildViewById(rootView, id);
      if (medalListRv == null) {
        break missingId;
      }

      id = R.id.multi_img_container;
      FrameLayout multiImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiImgContainer == null) {
        break missingId;
      }

      id = R.id.rl_name;
      LinearLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.split_1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      NiceEmojiTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      NiceEmojiTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_view_more_reply;
      TextView tvViewMoreReply = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreReply == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups are non-null. A root that is not a RelativeLayout
      // still fails here with a ClassCastException.
      return new ViewDetailCommentBinding((RelativeLayout) rootView, avatar, ivZan, llZan,
          medalListRv, multiImgContainer, rlName, rvReply, split1, tvComment, tvTime, tvUserName,
          tvViewMoreReply, tvZanNum);
    }
    // The lookup uses the id of the failed step, so the message shows its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

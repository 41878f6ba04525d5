/*
 * Maps the view_detail_score_vote_item layout onto nineteen required child views plus a
 * LinearLayout root, held as final public fields for the caller to fill. inflate only creates the
 * tree. bind does the work: it looks up each id in a fixed order from iv_left_vote_btn_icon to
 * vote_progress and builds the holder only when every one is found. The holder keeps no other
 * state and sets nothing on the views itself.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.GoodsVoteProgressView;

public final class ViewDetailScoreVoteItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind was called on, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next two are RemoteDraweeView. bind assigns each lookup to that type, so a
   * view of another class under these ids fails with ClassCastException at the assignment.
   */
  @NonNull
  public final RemoteDraweeView ivLeftVoteBtnIcon;

  @NonNull
  public final RemoteDraweeView ivRightVoteBtnIcon;

  @NonNull
  public final RemoteDraweeView ivTips;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llLeftVoteBtn;

  /**
   * Typed RelativeLayout, unlike its sibling llLeft, which is a LinearLayout. bind looks it up
   * with the same RelativeLayout type, so the layout must declare it as one.
   */
  @NonNull
  public final RelativeLayout llRight;

  @NonNull
  public final LinearLayout llRightVoteBtn;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvLeftStatusTitle;

  @NonNull
  public final TextView tvLeftVoteBtnName;

  @NonNull
  public final TextView tvRightStatusTitle;

  @NonNull
  public final TextView tvRightVoteBtnName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreUnit;

  @NonNull
  public final TextView tvSubDesc;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDividerLine;

  /**
   * A GoodsVoteProgressView; this holder only stores the reference and leaves its setup to the
   * caller.
   */
  @NonNull
  public final GoodsVoteProgressView voteProgress;

  private ViewDetailScoreVoteItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView ivLeftVoteBtnIcon, @NonNull RemoteDraweeView ivRightVoteBtnIcon,
      @NonNull RemoteDraweeView ivTips, @NonNull LinearLayout llBtn, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llLeftVoteBtn, @NonNull RelativeLayout llRight,
      @NonNull LinearLayout llRightVoteBtn, @NonNull RelativeLayout rlScore,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvLeftStatusTitle,
      @NonNull TextView tvLeftVoteBtnName, @NonNull TextView tvRightStatusTitle,
      @NonNull TextView tvRightVoteBtnName, @NonNull TextView tvScore,
      @NonNull TextView tvScoreUnit, @NonNull TextView tvSubDesc, @NonNull View viewDividerLine,
      @NonNull GoodsVoteProgressView voteProgress) {
    this.rootView = rootView;
    this.ivLeftVoteBtnIcon = ivLeftVoteBtnIcon;
    this.ivRightVoteBtnIcon = ivRightVoteBtnIcon;
    this.ivTips = ivTips;
    this.llBtn = llBtn;
    this.llLeft = llLeft;
    this.llLeftVoteBtn = llLeftVoteBtn;
    this.llRight = llRight;
    this.llRightVoteBtn = llRightVoteBtn;
    this.rlScore = rlScore;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvLeftStatusTitle = tvLeftStatusTitle;
    this.tvLeftVoteBtnName = tvLeftVoteBtnName;
    this.tvRightStatusTitle = tvRightStatusTitle;
    this.tvRightVoteBtnName = tvRightVoteBtnName;
    this.tvScore = tvScore;
    this.tvScoreUnit = tvScoreUnit;
    this.tvSubDesc = tvSubDesc;
    this.viewDividerLine = viewDividerLine;
    this.voteProgress = voteProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailScoreVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailScoreVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so parent only supplies layout params. With
    // attachToParent true the root is added afterwards, which needs a non-null parent or
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_detail_score_vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailScoreVoteItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    // A null result breaks out of this labelled block straight to the throw, and none of the later
    // ids is looked up. The block ends in a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.iv_left_vote_btn_icon;
      RemoteDraweeView ivLeftVoteBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftVoteBtnIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_vote_btn_icon;
      RemoteDraweeView ivRightVoteBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightVoteBtnIcon == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      RemoteDraweeView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_left_vote_btn;
      LinearLayout llLeftVoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (llLeftVoteBtn == null) {
        break missingId;
      }

      id = R.id.ll_right;
      RelativeLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_right_vote_btn;
      LinearLayout llRightVoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (llRightVoteBtn == null) {
        break missingId;
      }

      id = R.id.rl_score;
      RelativeLayout rlScore = ViewBindings.findChildViewById(rootView, id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_left_status_title;
      TextView tvLeftStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_vote_btn_name;
      TextView tvLeftVoteBtnName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftVoteBtnName == null) {
        break missingId;
      }

      id = R.id.tv_right_status_title;
      TextView tvRightStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_vote_btn_name;
      TextView tvRightVoteBtnName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightVoteBtnName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_unit;
      TextView tvScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreUnit == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLine == null) {
        break missingId;
      }

      id = R.id.vote_progress;
      GoodsVoteProgressView voteProgress = ViewBindings.findChildViewById(rootView, id);
      if (voteProgress == null) {
        break missingId;
      }

      // The argument order must match the private constructor. The cast throws ClassCastException
      // when the layout root is not a LinearLayout.
      return new ViewDetailScoreVoteItemBinding((LinearLayout) rootView, ivLeftVoteBtnIcon,
          ivRightVoteBtnIcon, ivTips, llBtn, llLeft, llLeftVoteBtn, llRight, llRightVoteBtn,
          rlScore, tvEmptyDesc, tvLeftStatusTitle, tvLeftVoteBtnName, tvRightStatusTitle,
          tvRightVoteBtnName, tvScore, tvScoreUnit, tvSubDesc, viewDividerLine, voteProgress);
    }
    // Example: if the first six lookups succeed and ll_right is absent, the block is left with id
    // equal to R.id.ll_right. getResourceName turns it into the full name ending in id/ll_right,
    // and the NullPointerException carries that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

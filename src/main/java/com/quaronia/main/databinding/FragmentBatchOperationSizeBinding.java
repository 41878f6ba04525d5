/*
 * Gives typed access to the views of the fragment_batch_operation_size layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required id among
 * the root's descendants, then either builds the binding or throws an error naming the first id it
 * could not find. The root must itself be a NestedScrollView, and it is stored twice, as rootView
 * and as scrollView. Every field is set once in the private constructor and is final.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.BatchOperationListView_;

/**
 * The only constructor is private and is called only from bind after every lookup succeeded, so
 * each instance has all seventeen public view fields and the root set to non-null views.
 */
public final class FragmentBatchOperationSizeBinding implements ViewBinding {
  /**
   * The exact view bind received, cast to NestedScrollView; it is the same object as scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final NiceTintImageView ivAgreeArrow;

  @NonNull
  public final ImageView ivTipArrow;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llBottomAgreementInfo;

  @NonNull
  public final LinearLayout llBottomAgreementTips;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * This field is not found by id: bind casts the root view itself into it, so scrollView and
   * getRoot refer to one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BatchOperationListView_ operationView;

  @NonNull
  public final RelativeLayout rlTimeLimit;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final View timeLimitDividerLine;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  @NonNull
  public final TextView tvAgreementTips;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTimeLimitTitle;

  private FragmentBatchOperationSizeBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox checkboxAgree, @NonNull NiceTintImageView ivAgreeArrow,
      @NonNull ImageView ivTipArrow, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llBottomAgreementInfo, @NonNull LinearLayout llBottomAgreementTips,
      @NonNull LinearLayout llRoot, @NonNull NestedScrollView scrollView,
      @NonNull BatchOperationListView_ operationView, @NonNull RelativeLayout rlTimeLimit,
      @NonNull RecyclerView rvSize, @NonNull View timeLimitDividerLine, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeInfo, @NonNull TextView tvAgreementTips,
      @NonNull TextView tvTimeLimit, @NonNull TextView tvTimeLimitTitle) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.ivAgreeArrow = ivAgreeArrow;
    this.ivTipArrow = ivTipArrow;
    this.llAgree = llAgree;
    this.llBottomAgreementInfo = llBottomAgreementInfo;
    this.llBottomAgreementTips = llBottomAgreementTips;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
    this.operationView = operationView;
    this.rlTimeLimit = rlTimeLimit;
    this.rvSize = rvSize;
    this.timeLimitDividerLine = timeLimitDividerLine;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvAgreementTips = tvAgreementTips;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTimeLimitTitle = tvTimeLimitTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchOperationSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchOperationSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type, while the attach step is left to the check below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_batch_operation_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh root whether or not it was attached, so both inflate paths share
    // one lookup and error path.
    return bind(root);
  }

  @NonNull
  public static FragmentBatchOperationSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block has two exits. The return runs when every lookup succeeds; otherwise a
    // break falls through to the throw below, with id still holding the failed lookup. For
    // example, if tv_agree is absent, the nine lookups before it succeed, the break leaves id
    // equal to R.id.tv_agree, and the exception names that resource.
    missingId: {
      id = R.id.checkbox_agree;
      // findChildViewById searches the root's descendants and yields null when none has the id. A
      // view that has the id but is of another class fails this assignment with a
      // ClassCastException instead.
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.iv_agree_arrow;
      NiceTintImageView ivAgreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeArrow == null) {
        break missingId;
      }

      id = R.id.iv_tip_arrow;
      ImageView ivTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTipArrow == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_bottom_agreement_info;
      LinearLayout llBottomAgreementInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAgreementInfo == null) {
        break missingId;
      }

      id = R.id.ll_bottom_agreement_tips;
      LinearLayout llBottomAgreementTips = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAgreementTips == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is cast. A root that is not a NestedScrollView
      // therefore throws ClassCastException, not the missing-view error.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.operation_view;
      BatchOperationListView_ operationView = ViewBindings.findChildViewById(rootView, id);
      if (operationView == null) {
        break missingId;
      }

      id = R.id.rl_time_limit;
      RelativeLayout rlTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeLimit == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.time_limit_divider_line;
      View timeLimitDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitDividerLine == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_info;
      TextView tvAgreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeInfo == null) {
        break missingId;
      }

      id = R.id.tv_agreement_tips;
      TextView tvAgreementTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTips == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_title;
      TextView tvTimeLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitTitle == null) {
        break missingId;
      }

      // This is reached only when all sixteen id lookups returned views. Casting rootView again
      // yields the same object already held in scrollView.
      return new FragmentBatchOperationSizeBinding((NestedScrollView) rootView, checkboxAgree,
          ivAgreeArrow, ivTipArrow, llAgree, llBottomAgreementInfo, llBottomAgreementTips, llRoot,
          scrollView, operationView, rlTimeLimit, rvSize, timeLimitDividerLine, tvAgree, tvAgreeInfo,
          tvAgreementTips, tvTimeLimit, tvTimeLimitTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, and it throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, because the lookups after the break
    // never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the views of the fragment_storage_apply layout, whose root is a
 * RelativeLayout. Either inflate overload builds the layout and hands its root to bind, which
 * finds 22 required views by id and passes them with the root to the private constructor; bind can
 * also be called directly on a view inflated elsewhere. Each reference is final and set once, so
 * nothing in the binding changes after construction. A lookup that finds nothing stops binding
 * with a NullPointerException naming the missing id, so a layout that drops or renames a view
 * fails at bind time rather than at first use.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.storage.views.StorageApplySizeView;

public final class FragmentStorageApplyBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the passed view to RelativeLayout
   * before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlActivity;

  @NonNull
  public final RelativeLayout rlSku;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final StorageApplySizeView sizeView;

  @NonNull
  public final NiceEmojiTextView tvActivity;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  @NonNull
  public final NiceEmojiTextView tvDeposit;

  @NonNull
  public final NiceEmojiTextView tvDetail;

  /**
   * Despite the tv prefix this holds a SimpleDraweeView, which is an image view, so TextView
   * methods are not available on it.
   */
  @NonNull
  public final SimpleDraweeView tvLabel;

  @NonNull
  public final NiceEmojiTextView tvRule;

  @NonNull
  public final NiceEmojiTextView tvTip;

  @NonNull
  public final NiceEmojiTextView tvTotal;

  /**
   * Private, so bind is the only way to get an instance; every argument has already been checked
   * for null there, and is assigned here without further checks.
   */
  private FragmentStorageApplyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox checkboxAgree, @NonNull ImageView ivArrow, @NonNull ImageView ivArrowRight,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llBottomContainer,
      @NonNull RelativeLayout more, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlActivity, @NonNull RelativeLayout rlSku,
      @NonNull ScrollView scrollView, @NonNull SquareDraweeView sdvCover,
      @NonNull StorageApplySizeView sizeView, @NonNull NiceEmojiTextView tvActivity,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeInfo,
      @NonNull NiceEmojiTextView tvDeposit, @NonNull NiceEmojiTextView tvDetail,
      @NonNull SimpleDraweeView tvLabel, @NonNull NiceEmojiTextView tvRule,
      @NonNull NiceEmojiTextView tvTip, @NonNull NiceEmojiTextView tvTotal) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkboxAgree = checkboxAgree;
    this.ivArrow = ivArrow;
    this.ivArrowRight = ivArrowRight;
    this.llAgree = llAgree;
    this.llBottomContainer = llBottomContainer;
    this.more = more;
    this.recyclerView = recyclerView;
    this.rlActivity = rlActivity;
    this.rlSku = rlSku;
    this.scrollView = scrollView;
    this.sdvCover = sdvCover;
    this.sizeView = sizeView;
    this.tvActivity = tvActivity;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvDeposit = tvDeposit;
    this.tvDetail = tvDetail;
    this.tvLabel = tvLabel;
    this.tvRule = tvRule;
    this.tvTip = tvTip;
    this.tvTotal = tvTotal;
  }

  /**
   * Returns the narrower RelativeLayout type instead of View, so callers can use RelativeLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; with a null parent the inflater has no container to
   * build layout params from, so the root's layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static FragmentStorageApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // stays false so the returned view is the layout root itself and not the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.fragment_storage_apply, parent, false);
    // Attaching is done by hand after inflation, so attachToParent set to true needs a non-null
    // parent or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that has all 22 ids among its descendants, such as a root inflated by a
   * fragment; the root itself must be a RelativeLayout or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentStorageApplyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error thrown below.
    int id;
    // id is set before every lookup, so when a break fires it still holds the id that was not
    // found, and since checks run in field order only the first missing view is reported; for
    // example, with btn_submit found and checkbox_agree absent, id is R.id.checkbox_agree at the
    // break.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById is generic, so a view that has this id but is not a Button fails with
      // ClassCastException at this assignment instead of producing null.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.more;
      RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_activity;
      RelativeLayout rlActivity = ViewBindings.findChildViewById(rootView, id);
      if (rlActivity == null) {
        break missingId;
      }

      id = R.id.rl_sku;
      RelativeLayout rlSku = ViewBindings.findChildViewById(rootView, id);
      if (rlSku == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.size_view;
      StorageApplySizeView sizeView = ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      NiceEmojiTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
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

      id = R.id.tv_deposit;
      NiceEmojiTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      NiceEmojiTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_label;
      SimpleDraweeView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      NiceEmojiTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      NiceEmojiTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_total;
      NiceEmojiTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned a view.
      return new FragmentStorageApplyBinding((RelativeLayout) rootView, btnSubmit, checkboxAgree,
          ivArrow, ivArrowRight, llAgree, llBottomContainer, more, recyclerView, rlActivity, rlSku,
          scrollView, sdvCover, sizeView, tvActivity, tvAgree, tvAgreeInfo, tvDeposit, tvDetail,
          tvLabel, tvRule, tvTip, tvTotal);
    }
    // Turns the numeric id back into its resource name, in the form package:id/entry, so the
    // message says which view is missing; the name is built only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

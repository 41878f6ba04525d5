/*
 * Binds fragment_sku_deal_action, the largest layout here, to fifteen typed child views under a
 * RelativeLayout root. inflate builds the tree and calls bind. bind checks each id in the order
 * the fields are declared, setting the id variable to the current one so the failure path can name
 * it. The private constructor runs only after all fifteen lookups return non-null, so callers can
 * use any field without null checks. A root that is not a RelativeLayout is caught by the cast in
 * the return statement, after the lookups.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentSkuDealActionBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and passed to the constructor as the cast root view.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  /**
   * Bound to id ll_bottom_container; the field name drops the ll_ prefix.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Bound to id ll_middle, so searching the layout for a middle_container id finds nothing.
   */
  @NonNull
  public final LinearLayout middleContainer;

  /**
   * Bound to id rl_container. It is a child of the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final SquareDraweeView sdvCover;

  /**
   * The four DrawableCenterTextView fields are looked up one after another, with ids tv_delete,
   * tv_edit, tv_resell and tv_share.
   */
  @NonNull
  public final DrawableCenterTextView tvDelete;

  @NonNull
  public final DrawableCenterTextView tvEdit;

  @NonNull
  public final DrawableCenterTextView tvResell;

  @NonNull
  public final DrawableCenterTextView tvShare;

  @NonNull
  public final NiceEmojiTextView tvSkuName;

  @NonNull
  public final NiceEmojiTextView tvViewpagerTitle;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Arguments are positional, and several share a type: three Buttons and four
   * DrawableCenterTextViews. Reordering them would still compile but would bind the wrong views,
   * so keep this order in step with the call in bind.
   */
  private FragmentSkuDealActionBinding(@NonNull RelativeLayout rootLayout, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull Button btnSure, @NonNull IndicatorLayout indicatorLayout,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout middleContainer,
      @NonNull RelativeLayout rlContainer, @NonNull SquareDraweeView sdvCover,
      @NonNull DrawableCenterTextView tvDelete, @NonNull DrawableCenterTextView tvEdit,
      @NonNull DrawableCenterTextView tvResell, @NonNull DrawableCenterTextView tvShare,
      @NonNull NiceEmojiTextView tvSkuName, @NonNull NiceEmojiTextView tvViewpagerTitle,
      @NonNull ScrollableViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnSure = btnSure;
    this.indicatorLayout = indicatorLayout;
    this.bottomContainer = bottomContainer;
    this.middleContainer = middleContainer;
    this.rlContainer = rlContainer;
    this.sdvCover = sdvCover;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvResell = tvResell;
    this.tvShare = tvShare;
    this.tvSkuName = tvSkuName;
    this.tvViewpagerTitle = tvViewpagerTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSkuDealActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuDealActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_sku_deal_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuDealActionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break exits the labeled block it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btn_left;
      // findChildViewById returns the type the assignment expects. A view with a matching id but a
      // different class throws ClassCastException at the assignment rather than taking the
      // missing-id path.
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      // sdvCover must be a SquareDraweeView. Any other view class carrying id sdv_cover fails at
      // this assignment.
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      DrawableCenterTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      DrawableCenterTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_resell;
      DrawableCenterTextView tvResell = ViewBindings.findChildViewById(rootView, id);
      if (tvResell == null) {
        break missingId;
      }

      id = R.id.tv_share;
      DrawableCenterTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      NiceEmojiTextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_viewpager_title;
      NiceEmojiTextView tvViewpagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewpagerTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup. Passing its null check means all fifteen views were found.
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after every lookup. A root of another type
      // with all views present throws ClassCastException.
      return new FragmentSkuDealActionBinding((RelativeLayout) rootView, btnLeft, btnRight, btnSure,
          indicatorLayout, bottomContainer, middleContainer, rlContainer, sdvCover, tvDelete,
          tvEdit, tvResell, tvShare, tvSkuName, tvViewpagerTitle, viewPager);
    }
    // For example, if tv_resell is missing: the ten lookups from btn_left through tv_edit succeed,
    // id is left as R.id.tv_resell, and tv_share, tv_sku_name, tv_viewpager_title and view_pager
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

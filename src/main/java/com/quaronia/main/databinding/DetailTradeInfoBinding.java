/*
 * Holds direct references to the views of the trade-info layout, a tree rooted in a LinearLayout.
 * The inflate methods build the tree from R.layout.detail_trade_info and hand its root to bind,
 * which looks up seventeen ids in a fixed order and stops at the first one absent. On success the
 * constructor stores many of the views twice: once under a field named like its id and once under
 * a second public name. Both names then read and change the same view object.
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
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

public final class DetailTradeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorLayout indicator;

  @NonNull
  public final ImageView ivLoginArrow;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout llGuideLogin;

  @NonNull
  public final LinearLayout llTradeTitle;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final LinearLayout rlViewAll;

  @NonNull
  public final RelativeLayout rlVpContent;

  @NonNull
  public final View spaceBottom;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final ViewPager viewPager;

  /** The view of tvGoLogin, under the name its users give. */
  @NonNull
  public final TextView goLoginText;

  /** The view of ivLoginArrow, under the name its users give. */
  @NonNull
  public final ImageView loginArrow;

  /** The view of tvTitle, under the name its users give. */
  @NonNull
  public final TextView titleText;

  /** The view of llGuideLogin, under the name its users give. */
  @NonNull
  public final LinearLayout guideLoginLayout;

  /**
   * Unlike its neighbours, this field has no id-named twin; it holds the view with id
   * vp_content_layout, which is filled from the last lookup in bind.
   */
  @NonNull
  public final LinearLayout vpContentLayout;

  /** The view of rlViewAll, under the name its users give. */
  @NonNull
  public final LinearLayout viewAllLayout;

  /** The view of lineTop, under the name its users give. */
  @NonNull
  public final View topLine;

  /** The view of spaceBottom, under the name its users give. */
  @NonNull
  public final View bottomSpace;

  /** The view of lineBottom, under the name its users give. */
  @NonNull
  public final View bottomLine;

  /** The view of spaceTop, under the name its users give. */
  @NonNull
  public final View topSpace;

  /** The view of tvViewAll, under the name its users give. */
  @NonNull
  public final TextView viewAllText;

  /** The view of tvEmptyTip, under the name its users give. */
  @NonNull
  public final TextView emptyTipText;

  /**
   * The parameter order matches the call in bind, which passes views in the order they are looked
   * up. Several parameters share a type, such as lineBottom and lineTop, so swapping two of them
   * still compiles but wires the wrong view to a field.
   */
  private DetailTradeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorLayout indicator, @NonNull ImageView ivLoginArrow,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull LinearLayout llGuideLogin,
      @NonNull LinearLayout llTradeTitle, @NonNull RelativeLayout rlContent,
      @NonNull LinearLayout rlViewAll, @NonNull RelativeLayout rlVpContent,
      @NonNull View spaceBottom, @NonNull View spaceTop, @NonNull TextView tvEmptyTip,
      @NonNull TextView tvGoLogin, @NonNull TextView tvTitle, @NonNull TextView tvViewAll,
      @NonNull ViewPager viewPager, @NonNull LinearLayout vpContentLayout) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivLoginArrow = ivLoginArrow;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.llGuideLogin = llGuideLogin;
    this.llTradeTitle = llTradeTitle;
    this.rlContent = rlContent;
    this.rlViewAll = rlViewAll;
    this.rlVpContent = rlVpContent;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvEmptyTip = tvEmptyTip;
    this.tvGoLogin = tvGoLogin;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.viewPager = viewPager;
    // From here on, the second names are assigned from the same parameters as above, so each pair,
    // such as goLoginText and tvGoLogin, refers to one view; text set through either shows on the
    // same widget.
    this.goLoginText = tvGoLogin;
    this.loginArrow = ivLoginArrow;
    this.titleText = tvTitle;
    this.guideLoginLayout = llGuideLogin;
    this.vpContentLayout = vpContentLayout;
    this.viewAllLayout = rlViewAll;
    this.topLine = lineTop;
    this.bottomSpace = spaceBottom;
    this.bottomLine = lineBottom;
    this.topSpace = spaceTop;
    this.viewAllText = tvViewAll;
    this.emptyTipText = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a parent or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. attachToRoot stays
    // false so that the returned View is the inflated root, which bind needs, and not parent.
    View root = inflater.inflate(R.layout.detail_trade_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTradeInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each id is written to id just before its lookup, so after a break, id still holds the one
    // that came back null. For example, if indicator and ivLoginArrow are found but lineBottom is
    // not, the exception names lineBottom's resource and the later ids are never checked.
    missingId: {
      id = R.id.indicator;
      IndicatorLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivLoginArrow;
      ImageView ivLoginArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginArrow == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.llGuideLogin;
      LinearLayout llGuideLogin = ViewBindings.findChildViewById(rootView, id);
      if (llGuideLogin == null) {
        break missingId;
      }

      id = R.id.ll_trade_title;
      LinearLayout llTradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTradeTitle == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlViewAll;
      // The view at rlViewAll must be a LinearLayout; if the layout declares another class at that
      // id, the assignment throws ClassCastException instead of breaking out.
      LinearLayout rlViewAll = ViewBindings.findChildViewById(rootView, id);
      if (rlViewAll == null) {
        break missingId;
      }

      id = R.id.rlVpContent;
      RelativeLayout rlVpContent = ViewBindings.findChildViewById(rootView, id);
      if (rlVpContent == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tvGoLogin;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vp_content_layout;
      LinearLayout vpContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpContentLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the argument order here must line up with the
      // constructor's parameters.
      return new DetailTradeInfoBinding((LinearLayout) rootView, indicator, ivLoginArrow,
          lineBottom, lineTop, llGuideLogin, llTradeTitle, rlContent, rlViewAll,
          rlVpContent, spaceBottom, spaceTop, tvEmptyTip, tvGoLogin, tvTitle, tvViewAll,
          viewPager, vpContentLayout);
    }
    // getResourceName turns the numeric id into the form package:type/entry, so the message shows
    // a readable id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

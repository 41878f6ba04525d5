/*
 * Binds the view tree of the fragment_ensure_home_page layout to typed, non-null fields so callers
 * can reach each widget without calling findViewById themselves. Callers get an instance from one
 * of the two inflate factories, which inflate the layout and pass its root to bind, or they call
 * bind on a root they already hold. bind looks up every required child by resource id in a fixed
 * order, stops at the first one it cannot find, and then throws with that id's resource name.
 * Otherwise it passes all the views to the private constructor, which stores them in final fields.
 * An instance is never changed after construction.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.NoNetworkTipView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one reference per required view plus the layout root. Only bind builds instances, and it
 * passes the constructor no nulls, so every field is non-null once construction finishes. The
 * fields are final, which means a binding stays tied to the one view tree it was built from; a
 * fresh inflation needs a fresh binding.
 */
public final class FragmentEnsureHomePageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is RelativeLayout because bind casts
   * the root it receives to that class, so a layout whose top element is any other class fails at
   * that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.appbarlayout. The field appBarLayout further down is a separate view bound
   * from R.id.app_bar_layout, so the layout must contain both ids, and code that changes one bar
   * does not touch the other.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flBack;

  /**
   * flOfferOne and flOfferOneOld come from different ids (fl_offer_one and fl_offer_one_old), so
   * both containers exist in the tree at once. The same holds for every name ending in Old and its
   * counterpart without the suffix. Deciding which of a pair is visible is left to the callers.
   */
  @NonNull
  public final FrameLayout flOfferOne;

  @NonNull
  public final FrameLayout flOfferOneOld;

  @NonNull
  public final FrameLayout flOfferTwo;

  @NonNull
  public final FrameLayout flOfferTwoOld;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final RemoteDraweeView iconNice;

  @NonNull
  public final RemoteDraweeView iconSubTitle;

  @NonNull
  public final RemoteDraweeView iconSubTitleOld;

  @NonNull
  public final RemoteDraweeView imgOfferOne;

  @NonNull
  public final RemoteDraweeView imgOfferOneOld;

  @NonNull
  public final RemoteDraweeView imgOfferTwo;

  @NonNull
  public final RemoteDraweeView imgOfferTwoOld;

  @NonNull
  public final RemoteDraweeView imgStep1;

  @NonNull
  public final RemoteDraweeView imgStep2;

  @NonNull
  public final RemoteDraweeView imgStep3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RemoteDraweeView ivEnsure;

  @NonNull
  public final RemoteDraweeView ivInviteNewUser;

  @NonNull
  public final RemoteDraweeView ivSlogan;

  /**
   * Typed as plain View because bind declares the matching local as View. Only the base View API
   * is available here unless the caller casts.
   */
  @NonNull
  public final View lineVertical;

  @NonNull
  public final RelativeLayout llBatchBuy;

  @NonNull
  public final RelativeLayout llBatchBuyOld;

  @NonNull
  public final LinearLayout llPackShow;

  @NonNull
  public final LinearLayout llPackShowOld;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTypeOne;

  @NonNull
  public final LinearLayout llTypeTwo;

  @NonNull
  public final MaterialHeader materialHeader;

  /**
   * place and placeTopView are also plain View references, looked up from R.id.place and
   * R.id.place_top_view. They are as mandatory as every other field: if either one is absent,
   * binding fails.
   */
  @NonNull
  public final View place;

  @NonNull
  public final View placeTopView;

  /**
   * Taken from R.id.recyclerView. The binding only finds this list; adapters and layout managers
   * are not attached here, so callers must set them up before it shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A SmartRefreshLayout from R.id.refreshLayout. Its pull-to-refresh listeners are not set by the
   * binding. materialHeader is bound separately from R.id.material_header, so both views must be
   * present for binding to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAmount;

  @NonNull
  public final RelativeLayout rlItems;

  @NonNull
  public final RelativeLayout rlType1;

  @NonNull
  public final RelativeLayout rlType2;

  @NonNull
  public final TextView tvAccumulated;

  @NonNull
  public final TextView tvAccumulatedProfit;

  @NonNull
  public final TextView tvAccumulatedYesterday;

  @NonNull
  public final TextView tvAmountContent;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvAmountNum;

  @NonNull
  public final TextView tvBatchBuyOnShow;

  @NonNull
  public final TextView tvBatchBuyOnShowOld;

  @NonNull
  public final TextView tvBatchBuySpecialShow;

  @NonNull
  public final TextView tvBatchBuySpecialShowOld;

  @NonNull
  public final TextView tvEstimatedValue;

  @NonNull
  public final TextView tvEstimatedValueNum;

  @NonNull
  public final TextView tvGoodCount;

  @NonNull
  public final TextView tvHeadUnit;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourAmountTips;

  @NonNull
  public final TextView tvInputInviteCode;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvOfferProportionOne;

  @NonNull
  public final TextView tvOfferProportionOneOld;

  @NonNull
  public final TextView tvOfferProportionTwo;

  @NonNull
  public final TextView tvOfferProportionTwoOld;

  @NonNull
  public final TextView tvProfitDetailed;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceiveNum;

  @NonNull
  public final TextView tvRuleOne;

  @NonNull
  public final TextView tvRuleTwo;

  @NonNull
  public final TextView tvSaleCount;

  @NonNull
  public final TextView tvSaleNum;

  @NonNull
  public final TextView tvSelling;

  @NonNull
  public final TextView tvSellingNum;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalValue;

  @NonNull
  public final TextView tvTotalValueNum;

  /**
   * viewNoNetwork and noNetworkTipView are two distinct NoNetworkTipView instances, bound from
   * R.id.viewNoNetwork and R.id.no_network_tip_view. The layout has to declare both ids, each on a
   * view of that class.
   */
  @NonNull
  public final NoNetworkTipView viewNoNetwork;

  @NonNull
  public final NoNetworkTipView noNetworkTipView;

  @NonNull
  public final TextView tvAccumulatedProfitNum;

  /**
   * Bound from R.id.app_bar_layout, which is separate from the appbarlayout field bound from
   * R.id.appbarlayout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView titleBar;

  /**
   * Private so that bind is the only way in; bind has already checked each argument against null,
   * and the constructor only stores them. Many parameters share a type, for example dozens of
   * TextView, so passing arguments out of order would still compile but would put views under the
   * wrong field names.
   */
  private FragmentEnsureHomePageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flOfferOne,
      @NonNull FrameLayout flOfferOneOld, @NonNull FrameLayout flOfferTwo,
      @NonNull FrameLayout flOfferTwoOld, @NonNull FrameLayout flTopContainer,
      @NonNull RemoteDraweeView iconNice, @NonNull RemoteDraweeView iconSubTitle,
      @NonNull RemoteDraweeView iconSubTitleOld, @NonNull RemoteDraweeView imgOfferOne,
      @NonNull RemoteDraweeView imgOfferOneOld, @NonNull RemoteDraweeView imgOfferTwo,
      @NonNull RemoteDraweeView imgOfferTwoOld, @NonNull RemoteDraweeView imgStep1,
      @NonNull RemoteDraweeView imgStep2, @NonNull RemoteDraweeView imgStep3,
      @NonNull ImageView ivBack, @NonNull RemoteDraweeView ivEnsure,
      @NonNull RemoteDraweeView ivInviteNewUser, @NonNull RemoteDraweeView ivSlogan,
      @NonNull View lineVertical, @NonNull RelativeLayout llBatchBuy,
      @NonNull RelativeLayout llBatchBuyOld, @NonNull LinearLayout llPackShow,
      @NonNull LinearLayout llPackShowOld, @NonNull LinearLayout llStep1,
      @NonNull LinearLayout llStep2, @NonNull LinearLayout llStep3, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTypeOne, @NonNull LinearLayout llTypeTwo,
      @NonNull MaterialHeader materialHeader, @NonNull View place, @NonNull View placeTopView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlAmount, @NonNull RelativeLayout rlItems,
      @NonNull RelativeLayout rlType1, @NonNull RelativeLayout rlType2,
      @NonNull TextView tvAccumulated, @NonNull TextView tvAccumulatedProfit,
      @NonNull TextView tvAccumulatedYesterday, @NonNull TextView tvAmountContent,
      @NonNull TextView tvAmountDesc, @NonNull TextView tvAmountNum,
      @NonNull TextView tvBatchBuyOnShow, @NonNull TextView tvBatchBuyOnShowOld,
      @NonNull TextView tvBatchBuySpecialShow, @NonNull TextView tvBatchBuySpecialShowOld,
      @NonNull TextView tvEstimatedValue, @NonNull TextView tvEstimatedValueNum,
      @NonNull TextView tvGoodCount, @NonNull TextView tvHeadUnit, @NonNull TextView tvHour,
      @NonNull TextView tvHourAmountTips, @NonNull TextView tvInputInviteCode,
      @NonNull TextView tvNotify, @NonNull TextView tvOfferProportionOne,
      @NonNull TextView tvOfferProportionOneOld, @NonNull TextView tvOfferProportionTwo,
      @NonNull TextView tvOfferProportionTwoOld, @NonNull TextView tvProfitDetailed,
      @NonNull TextView tvReceive, @NonNull TextView tvReceiveNum, @NonNull TextView tvRuleOne,
      @NonNull TextView tvRuleTwo, @NonNull TextView tvSaleCount, @NonNull TextView tvSaleNum,
      @NonNull TextView tvSelling, @NonNull TextView tvSellingNum, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2, @NonNull TextView tvStep3, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalValue, @NonNull TextView tvTotalValueNum,
      @NonNull NoNetworkTipView viewNoNetwork, @NonNull NoNetworkTipView noNetworkTipView, @NonNull TextView tvAccumulatedProfitNum, @NonNull AppBarLayout appBarLayout, @NonNull TextView titleBar) {
    // Every assignment copies one argument into the field of the same name. The parameter list,
    // this block and the argument list in bind must all follow the same order for each view to
    // land in the field named after it.
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flBack = flBack;
    this.flOfferOne = flOfferOne;
    this.flOfferOneOld = flOfferOneOld;
    this.flOfferTwo = flOfferTwo;
    this.flOfferTwoOld = flOfferTwoOld;
    this.flTopContainer = flTopContainer;
    this.iconNice = iconNice;
    this.iconSubTitle = iconSubTitle;
    this.iconSubTitleOld = iconSubTitleOld;
    this.imgOfferOne = imgOfferOne;
    this.imgOfferOneOld = imgOfferOneOld;
    this.imgOfferTwo = imgOfferTwo;
    this.imgOfferTwoOld = imgOfferTwoOld;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.ivBack = ivBack;
    this.ivEnsure = ivEnsure;
    this.ivInviteNewUser = ivInviteNewUser;
    this.ivSlogan = ivSlogan;
    this.lineVertical = lineVertical;
    this.llBatchBuy = llBatchBuy;
    this.llBatchBuyOld = llBatchBuyOld;
    this.llPackShow = llPackShow;
    this.llPackShowOld = llPackShowOld;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.llTitle = llTitle;
    this.llTypeOne = llTypeOne;
    this.llTypeTwo = llTypeTwo;
    this.materialHeader = materialHeader;
    this.place = place;
    this.placeTopView = placeTopView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlAmount = rlAmount;
    this.rlItems = rlItems;
    this.rlType1 = rlType1;
    this.rlType2 = rlType2;
    this.tvAccumulated = tvAccumulated;
    this.tvAccumulatedProfit = tvAccumulatedProfit;
    this.tvAccumulatedYesterday = tvAccumulatedYesterday;
    this.tvAmountContent = tvAmountContent;
    this.tvAmountDesc = tvAmountDesc;
    this.tvAmountNum = tvAmountNum;
    this.tvBatchBuyOnShow = tvBatchBuyOnShow;
    this.tvBatchBuyOnShowOld = tvBatchBuyOnShowOld;
    this.tvBatchBuySpecialShow = tvBatchBuySpecialShow;
    this.tvBatchBuySpecialShowOld = tvBatchBuySpecialShowOld;
    this.tvEstimatedValue = tvEstimatedValue;
    this.tvEstimatedValueNum = tvEstimatedValueNum;
    this.tvGoodCount = tvGoodCount;
    this.tvHeadUnit = tvHeadUnit;
    this.tvHour = tvHour;
    this.tvHourAmountTips = tvHourAmountTips;
    this.tvInputInviteCode = tvInputInviteCode;
    this.tvNotify = tvNotify;
    this.tvOfferProportionOne = tvOfferProportionOne;
    this.tvOfferProportionOneOld = tvOfferProportionOneOld;
    this.tvOfferProportionTwo = tvOfferProportionTwo;
    this.tvOfferProportionTwoOld = tvOfferProportionTwoOld;
    this.tvProfitDetailed = tvProfitDetailed;
    this.tvReceive = tvReceive;
    this.tvReceiveNum = tvReceiveNum;
    this.tvRuleOne = tvRuleOne;
    this.tvRuleTwo = tvRuleTwo;
    this.tvSaleCount = tvSaleCount;
    this.tvSaleNum = tvSaleNum;
    this.tvSelling = tvSelling;
    this.tvSellingNum = tvSellingNum;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTitle = tvTitle;
    this.tvTotalValue = tvTotalValue;
    this.tvTotalValueNum = tvTotalValueNum;
    // These final five fields are grouped after tvTotalValueNum instead of sorted with the rest.
    // The constructor signature and the call in bind follow that same tail order, so any new view
    // has to be added at the same position in all three places.
    this.viewNoNetwork = viewNoNetwork;
    this.noNetworkTipView = noNetworkTipView;
    this.tvAccumulatedProfitNum = tvAccumulatedProfitNum;
    this.appBarLayout = appBarLayout;
    this.titleBar = titleBar;
  }

  /**
   * Satisfies ViewBinding. It returns the RelativeLayout root that bind received, narrowed from
   * View so callers can use RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view a fragment would hand back as its content view. It is the layout's own
    // root, never a parent it was attached to.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent the inflater has
   * no container to build layout params for the root, so the root's layout_* attributes are not
   * applied until the root is added somewhere.
   */
  @NonNull
  public static FragmentEnsureHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with parent null and attachToParent false. That
    // path never calls addView, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against an optional parent and optionally attaches it. When attachToParent
   * is true, parent must be non-null, because the method calls addView on it directly.
   */
  @NonNull
  public static FragmentEnsureHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. Passing true
    // would make inflate return the parent instead of the layout root, and bind would then search
    // and cast the wrong view. Passing parent still lets the inflater create layout params suited
    // to that container.
    View root = inflater.inflate(R.layout.fragment_ensure_home_page, parent, false);
    // Attachment is done by hand after inflating, so root stays the layout's own top view whether
    // or not it gets added. With a null parent and attachToParent true, this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the root is already in the parent when the lookups
    // run. The lookups only search beneath root, so attachment does not change what they find.
    return bind(root);
  }

  /**
   * Accepts any view that claims to be the root of this layout. It throws NullPointerException
   * naming the first required id it cannot find, and ClassCastException if a found view, or the
   * root itself, is not of the expected class.
   */
  @NonNull
  public static FragmentEnsureHomePageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still in scope after a break. That
    // value is the id of the view that was not found.
    int id;
    // Each lookup below ends the block early with break when it comes back null. Control then
    // skips the return and falls through to the throw at the end of the method. If all lookups
    // succeed, the block returns and the throw is never reached.
    missingId: {
      // Assigning id before each lookup is what lets the error path report the exact view that
      // failed. Without it, the message would name whichever id was assigned last.
      id = R.id.appbarlayout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // if nothing matches. Its generic return type is cast to the declared local type here, so a
      // view with this id but of another class raises ClassCastException on this line rather than
      // a null.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is missing from the inflated tree, for example when a layout
      // variant leaves this view out. The break turns that into the error at the end of the method
      // instead of a null field.
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_offer_one;
      FrameLayout flOfferOne = ViewBindings.findChildViewById(rootView, id);
      if (flOfferOne == null) {
        break missingId;
      }

      id = R.id.fl_offer_one_old;
      FrameLayout flOfferOneOld = ViewBindings.findChildViewById(rootView, id);
      if (flOfferOneOld == null) {
        break missingId;
      }

      id = R.id.fl_offer_two;
      FrameLayout flOfferTwo = ViewBindings.findChildViewById(rootView, id);
      if (flOfferTwo == null) {
        break missingId;
      }

      id = R.id.fl_offer_two_old;
      FrameLayout flOfferTwoOld = ViewBindings.findChildViewById(rootView, id);
      if (flOfferTwoOld == null) {
        break missingId;
      }

      // The lookups run one at a time in the order the fields are listed. When several ids are
      // missing, only the first in this sequence is reported; moving a block changes which id the
      // error names, not whether binding fails.
      id = R.id.fl_top_container;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.icon_nice;
      RemoteDraweeView iconNice = ViewBindings.findChildViewById(rootView, id);
      if (iconNice == null) {
        break missingId;
      }

      id = R.id.icon_sub_title;
      RemoteDraweeView iconSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconSubTitle == null) {
        break missingId;
      }

      id = R.id.icon_sub_title_old;
      RemoteDraweeView iconSubTitleOld = ViewBindings.findChildViewById(rootView, id);
      if (iconSubTitleOld == null) {
        break missingId;
      }

      id = R.id.img_offer_one;
      RemoteDraweeView imgOfferOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferOne == null) {
        break missingId;
      }

      id = R.id.img_offer_one_old;
      RemoteDraweeView imgOfferOneOld = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferOneOld == null) {
        break missingId;
      }

      id = R.id.img_offer_two;
      RemoteDraweeView imgOfferTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferTwo == null) {
        break missingId;
      }

      id = R.id.img_offer_two_old;
      RemoteDraweeView imgOfferTwoOld = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferTwoOld == null) {
        break missingId;
      }

      id = R.id.img_step_1;
      RemoteDraweeView imgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = R.id.img_step_2;
      RemoteDraweeView imgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = R.id.img_step_3;
      RemoteDraweeView imgStep3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep3 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_ensure;
      RemoteDraweeView ivEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsure == null) {
        break missingId;
      }

      id = R.id.iv_invite_new_user;
      RemoteDraweeView ivInviteNewUser = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteNewUser == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      RemoteDraweeView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      // Declared as View, so any widget class with id line_vertical passes this lookup; the class
      // check at the assignment cannot fail here.
      id = R.id.line_vertical;
      View lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.ll_batch_buy;
      RelativeLayout llBatchBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBatchBuy == null) {
        break missingId;
      }

      id = R.id.ll_batch_buy_old;
      RelativeLayout llBatchBuyOld = ViewBindings.findChildViewById(rootView, id);
      if (llBatchBuyOld == null) {
        break missingId;
      }

      id = R.id.ll_pack_show;
      LinearLayout llPackShow = ViewBindings.findChildViewById(rootView, id);
      if (llPackShow == null) {
        break missingId;
      }

      id = R.id.ll_pack_show_old;
      LinearLayout llPackShowOld = ViewBindings.findChildViewById(rootView, id);
      if (llPackShowOld == null) {
        break missingId;
      }

      id = R.id.ll_step_1;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.ll_step_2;
      LinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llStep2 == null) {
        break missingId;
      }

      id = R.id.ll_step_3;
      LinearLayout llStep3 = ViewBindings.findChildViewById(rootView, id);
      if (llStep3 == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_type_one;
      LinearLayout llTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (llTypeOne == null) {
        break missingId;
      }

      id = R.id.ll_type_two;
      LinearLayout llTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTypeTwo == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      // Like lineVertical, place and place_top_view accept a view of any class. They are only
      // checked for being present.
      id = R.id.place;
      View place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.place_top_view;
      View placeTopView = ViewBindings.findChildViewById(rootView, id);
      if (placeTopView == null) {
        break missingId;
      }

      // The id string is recyclerView in camel case, unlike most ids here. The ids must match the
      // layout exactly as written, so renaming an id in the layout means changing this reference
      // too.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Declared as SmartRefreshLayout, so a layout that puts a different refresh container under
      // this id fails with ClassCastException here. It does not reach the null check.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_amount;
      RelativeLayout rlAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlAmount == null) {
        break missingId;
      }

      id = R.id.rl_items;
      RelativeLayout rlItems = ViewBindings.findChildViewById(rootView, id);
      if (rlItems == null) {
        break missingId;
      }

      id = R.id.rl_type_1;
      RelativeLayout rlType1 = ViewBindings.findChildViewById(rootView, id);
      if (rlType1 == null) {
        break missingId;
      }

      id = R.id.rl_type_2;
      RelativeLayout rlType2 = ViewBindings.findChildViewById(rootView, id);
      if (rlType2 == null) {
        break missingId;
      }

      id = R.id.tv_accumulated;
      TextView tvAccumulated = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulated == null) {
        break missingId;
      }

      id = R.id.tv_accumulated_profit;
      TextView tvAccumulatedProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedProfit == null) {
        break missingId;
      }

      id = R.id.tv_accumulated_yesterday;
      TextView tvAccumulatedYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedYesterday == null) {
        break missingId;
      }

      id = R.id.tv_amount_content;
      TextView tvAmountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountContent == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_amount_num;
      TextView tvAmountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountNum == null) {
        break missingId;
      }

      id = R.id.tv_batch_buy_on_show;
      TextView tvBatchBuyOnShow = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchBuyOnShow == null) {
        break missingId;
      }

      id = R.id.tv_batch_buy_on_show_old;
      TextView tvBatchBuyOnShowOld = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchBuyOnShowOld == null) {
        break missingId;
      }

      id = R.id.tv_batch_buy_special_show;
      TextView tvBatchBuySpecialShow = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchBuySpecialShow == null) {
        break missingId;
      }

      id = R.id.tv_batch_buy_special_show_old;
      TextView tvBatchBuySpecialShowOld = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchBuySpecialShowOld == null) {
        break missingId;
      }

      id = R.id.tv_estimated_value;
      TextView tvEstimatedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedValue == null) {
        break missingId;
      }

      id = R.id.tv_estimated_value_num;
      TextView tvEstimatedValueNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedValueNum == null) {
        break missingId;
      }

      id = R.id.tv_good_count;
      TextView tvGoodCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodCount == null) {
        break missingId;
      }

      id = R.id.tv_head_unit;
      TextView tvHeadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadUnit == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_amount_tips;
      TextView tvHourAmountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHourAmountTips == null) {
        break missingId;
      }

      id = R.id.tv_input_invite_code;
      TextView tvInputInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInputInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_offer_proportion_one;
      TextView tvOfferProportionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferProportionOne == null) {
        break missingId;
      }

      id = R.id.tv_offer_proportion_one_old;
      TextView tvOfferProportionOneOld = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferProportionOneOld == null) {
        break missingId;
      }

      id = R.id.tv_offer_proportion_two;
      TextView tvOfferProportionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferProportionTwo == null) {
        break missingId;
      }

      id = R.id.tv_offer_proportion_two_old;
      TextView tvOfferProportionTwoOld = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferProportionTwoOld == null) {
        break missingId;
      }

      id = R.id.tv_profit_detailed;
      TextView tvProfitDetailed = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitDetailed == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_receive_num;
      TextView tvReceiveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNum == null) {
        break missingId;
      }

      id = R.id.tv_rule_one;
      TextView tvRuleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleOne == null) {
        break missingId;
      }

      id = R.id.tv_rule_two;
      TextView tvRuleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTwo == null) {
        break missingId;
      }

      id = R.id.tv_sale_count;
      TextView tvSaleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleCount == null) {
        break missingId;
      }

      id = R.id.tv_sale_num;
      TextView tvSaleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleNum == null) {
        break missingId;
      }

      id = R.id.tv_selling;
      TextView tvSelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSelling == null) {
        break missingId;
      }

      id = R.id.tv_selling_num;
      TextView tvSellingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingNum == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_total_value_num;
      TextView tvTotalValueNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueNum == null) {
        break missingId;
      }

      // This id is also camelCase, while the next lookup uses the snake_case no_network_tip_view.
      // They are two different resource entries and both must resolve.
      id = R.id.viewNoNetwork;
      NoNetworkTipView viewNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (viewNoNetwork == null) {
        break missingId;
      }

      id = R.id.no_network_tip_view;
      NoNetworkTipView noNetworkTipView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkTipView == null) {
        break missingId;
      }

      id = R.id.tv_accumulated_profit_num;
      TextView tvAccumulatedProfitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedProfitNum == null) {
        break missingId;
      }

      // The second AppBarLayout lookup, keyed by app_bar_layout, which is distinct from the
      // appbarlayout lookup at the start of the block.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Last lookup in the chain. If it succeeds, all 84 child views have been found and the
      // return below runs.
      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child lookup succeeds. A root of any
      // other class therefore first passes all lookups and then fails with ClassCastException
      // here. Argument order must match the constructor parameters one for one.
      return new FragmentEnsureHomePageBinding((RelativeLayout) rootView, appbarlayout,
          coordinatorLayout, flBack, flOfferOne, flOfferOneOld, flOfferTwo, flOfferTwoOld,
          flTopContainer, iconNice, iconSubTitle, iconSubTitleOld, imgOfferOne, imgOfferOneOld,
          imgOfferTwo, imgOfferTwoOld, imgStep1, imgStep2, imgStep3, ivBack, ivEnsure,
          ivInviteNewUser, ivSlogan, lineVertical, llBatchBuy, llBatchBuyOld, llPackShow,
          llPackShowOld, llStep1, llStep2, llStep3, llTitle, llTypeOne, llTypeTwo, materialHeader,
          place, placeTopView, recyclerView, refreshLayout, rlAmount, rlItems, rlType1, rlType2,
          tvAccumulated, tvAccumulatedProfit, tvAccumulatedYesterday, tvAmountContent, tvAmountDesc,
          tvAmountNum, tvBatchBuyOnShow, tvBatchBuyOnShowOld, tvBatchBuySpecialShow,
          tvBatchBuySpecialShowOld, tvEstimatedValue, tvEstimatedValueNum, tvGoodCount, tvHeadUnit,
          tvHour, tvHourAmountTips, tvInputInviteCode, tvNotify, tvOfferProportionOne,
          tvOfferProportionOneOld, tvOfferProportionTwo, tvOfferProportionTwoOld, tvProfitDetailed,
          tvReceive, tvReceiveNum, tvRuleOne, tvRuleTwo, tvSaleCount, tvSaleNum, tvSelling,
          tvSellingNum, tvStep1, tvStep2, tvStep3, tvTitle, tvTotalValue, tvTotalValueNum,
          viewNoNetwork, noNetworkTipView, tvAccumulatedProfitNum, appBarLayout, titleBar);
    }
    // Reached only through a break, so id is always a real entry from R.id. getResourceName
    // returns the full package:type/entry form, for example "com.quaronia.main:id/tv_title" when
    // tv_title was the first one absent. The local variable shares its name with the label above;
    // Java keeps labels and variables in separate namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, even though the cause is a missing view rather
    // than a null dereference by the caller. Any code that catches failures from bind must catch
    // this type. The message is the fixed prefix joined to the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

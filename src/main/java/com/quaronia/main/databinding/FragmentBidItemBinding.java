/*
 * Gives typed, non-null access to the views of the fragment_bid_item layout. A caller either
 * inflates the layout through inflate, which may then add the new root to a parent, or passes an
 * existing view tree to bind. bind looks up every required child id in a fixed order and builds
 * the object only when all of them are present. The first missing id stops the search and becomes
 * the message of a NullPointerException. The fields are final and set once by the private
 * constructor, and the binding keeps no other state, so it refers to the tree it was bound to for
 * as long as the caller holds it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView_;
import com.quaronia.main.shop.buysize.views.DescTextView;
import com.quaronia.main.shop.sell.views.SellNumView_;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, since the constructor is private and inflate also ends in bind.
 */
public final class FragmentBidItemBinding implements ViewBinding {
  /**
   * The top of the bound tree. getRoot returns it, and rlRootView below refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Apart from rlRootView, each public field holds the descendant whose id matches its name in
   * snake case; for example, checkboxAgree comes from R.id.checkbox_agree and viewSplit00 from
   * R.id.view_split_00. Because bind rejects a tree where any of them is missing, none of these
   * fields is null once an instance exists.
   */
  @NonNull
  public final CheckBox checkboxAgree;

  /**
   * An emoji-aware edit field for the price. Nothing in this class attaches listeners, filters or
   * text to it, so reading and checking the entered value is left to code that holds the binding.
   */
  @NonNull
  public final NiceEmojiEditText etPrice;

  @NonNull
  public final NiceTintImageView ivAgreeArrow;

  @NonNull
  public final ImageView ivStorageLink;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressTitle;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llDepositInfo;

  @NonNull
  public final LinearLayout llStorageTitle;

  @NonNull
  public final RelativeLayout rlBatch;

  @NonNull
  public final RelativeLayout rlBuyerInfo;

  /**
   * Not found by id. bind fills this field by casting the root itself, so it is the same instance
   * as rootView and as the result of getRoot().
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlExpress;

  @NonNull
  public final RelativeLayout rlStorageInfo;

  @NonNull
  public final RelativeLayout rlTimeLimit;

  /**
   * Found and required like the other views, but nothing here sets a layout manager or adapter on
   * it. Whoever uses the binding must supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView rvBatch;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final DescTextView tvAddressTitleTip;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  @NonNull
  public final NiceEmojiTextView tvAmount;

  @NonNull
  public final NiceEmojiTextView tvAmountNum;

  @NonNull
  public final NiceEmojiTextView tvAmountUnit;

  @NonNull
  public final TextView tvBatchLabel;

  @NonNull
  public final NiceEmojiTextView tvBidInfo;

  @NonNull
  public final TextView tvDepositInfo;

  @NonNull
  public final TextView tvDepositNum;

  @NonNull
  public final TextView tvDepositUnit;

  @NonNull
  public final TextView tvExpressContent;

  @NonNull
  public final NiceEmojiTextView tvExpressTip;

  @NonNull
  public final TextView tvExpressTitle;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final NiceEmojiTextView tvStorageDesc;

  @NonNull
  public final NiceEmojiTextView tvStorageTitle;

  @NonNull
  public final DescTextView tvStorageTitleTip;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final NiceEmojiTextView tvUserLocation;

  @NonNull
  public final NiceEmojiTextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final View viewBgSplit;

  /**
   * viewFee and viewSellNum use the FeeView_ and SellNumView_ classes exactly as named. bind only
   * locates the instances the layout inflated and does nothing else to them.
   */
  @NonNull
  public final FeeView_ viewFee;

  @NonNull
  public final View viewMask;

  @NonNull
  public final SellNumView_ viewSellNum;

  /**
   * The split views are plain View objects, yet they are just as required as the rest. If one of
   * them is removed from the layout, bind throws even when no code reads that field.
   */
  @NonNull
  public final View viewSplit;

  @NonNull
  public final View viewSplit00;

  @NonNull
  public final View viewSplit2;

  @NonNull
  public final View viewSplit3;

  /**
   * Stores each argument unchanged and checks nothing itself. It relies on bind having already
   * rejected every missing view, which is why it is private.
   */
  private FragmentBidItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkboxAgree,
      @NonNull NiceEmojiEditText etPrice, @NonNull NiceTintImageView ivAgreeArrow,
      @NonNull ImageView ivStorageLink, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAddressTitle, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llDepositInfo, @NonNull LinearLayout llStorageTitle,
      @NonNull RelativeLayout rlBatch, @NonNull RelativeLayout rlBuyerInfo,
      @NonNull RelativeLayout rlRootView, @NonNull RelativeLayout rlExpress,
      @NonNull RelativeLayout rlStorageInfo, @NonNull RelativeLayout rlTimeLimit,
      @NonNull RecyclerView rvBatch, @NonNull TextView tvAddAddress,
      @NonNull TextView tvAddressTitle, @NonNull DescTextView tvAddressTitleTip,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeInfo, @NonNull NiceEmojiTextView tvAmount,
      @NonNull NiceEmojiTextView tvAmountNum, @NonNull NiceEmojiTextView tvAmountUnit,
      @NonNull TextView tvBatchLabel, @NonNull NiceEmojiTextView tvBidInfo,
      @NonNull TextView tvDepositInfo, @NonNull TextView tvDepositNum,
      @NonNull TextView tvDepositUnit, @NonNull TextView tvExpressContent,
      @NonNull NiceEmojiTextView tvExpressTip, @NonNull TextView tvExpressTitle,
      @NonNull TextView tvPriceUnit, @NonNull NiceEmojiTextView tvStorageDesc,
      @NonNull NiceEmojiTextView tvStorageTitle, @NonNull DescTextView tvStorageTitleTip,
      @NonNull TextView tvTimeLimit, @NonNull NiceEmojiTextView tvUserLocation,
      @NonNull NiceEmojiTextView tvUserName, @NonNull TextView tvUserPhone,
      @NonNull View viewBgSplit, @NonNull FeeView_ viewFee, @NonNull View viewMask,
      @NonNull SellNumView_ viewSellNum, @NonNull View viewSplit, @NonNull View viewSplit00,
      @NonNull View viewSplit2, @NonNull View viewSplit3) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.etPrice = etPrice;
    this.ivAgreeArrow = ivAgreeArrow;
    this.ivStorageLink = ivStorageLink;
    this.llAddress = llAddress;
    this.llAddressTitle = llAddressTitle;
    this.llAgree = llAgree;
    this.llDepositInfo = llDepositInfo;
    this.llStorageTitle = llStorageTitle;
    this.rlBatch = rlBatch;
    this.rlBuyerInfo = rlBuyerInfo;
    this.rlRootView = rlRootView;
    this.rlExpress = rlExpress;
    this.rlStorageInfo = rlStorageInfo;
    this.rlTimeLimit = rlTimeLimit;
    this.rvBatch = rvBatch;
    this.tvAddAddress = tvAddAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressTitleTip = tvAddressTitleTip;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvAmount = tvAmount;
    this.tvAmountNum = tvAmountNum;
    this.tvAmountUnit = tvAmountUnit;
    this.tvBatchLabel = tvBatchLabel;
    this.tvBidInfo = tvBidInfo;
    this.tvDepositInfo = tvDepositInfo;
    this.tvDepositNum = tvDepositNum;
    this.tvDepositUnit = tvDepositUnit;
    this.tvExpressContent = tvExpressContent;
    this.tvExpressTip = tvExpressTip;
    this.tvExpressTitle = tvExpressTitle;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStorageDesc = tvStorageDesc;
    this.tvStorageTitle = tvStorageTitle;
    this.tvStorageTitleTip = tvStorageTitleTip;
    this.tvTimeLimit = tvTimeLimit;
    this.tvUserLocation = tvUserLocation;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.viewBgSplit = viewBgSplit;
    this.viewFee = viewFee;
    this.viewMask = viewMask;
    this.viewSellNum = viewSellNum;
    this.viewSplit = viewSplit;
    this.viewSplit00 = viewSplit00;
    this.viewSplit2 = viewSplit2;
    this.viewSplit3 = viewSplit3;
  }

  /**
   * Returns the same root that was passed to bind or produced by inflate, never one of its
   * children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent. The root gets no layout params from a container and is not attached, so
   * the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static FragmentBidItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_bid_item, optionally attaches it, and then binds it.
   */
  @NonNull
  public static FragmentBidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. Passing a non-null parent still lets the inflater build layout params for that root
    // from it.
    View root = inflater.inflate(R.layout.fragment_bid_item, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView is called on null and throws NullPointerException. Attaching happens
    // before bind, so a bind failure leaves the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates an existing tree. Every listed id must be found below rootView, and rootView itself
   * must be a RelativeLayout.
   */
  @NonNull
  public static FragmentBidItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and lands on the throw.
    // Only a pass in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.checkbox_agree;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself. Its generic result is cast to the type of the local it is assigned to.
      // Lookups run in this fixed order, so when several ids are absent the error names the first
      // one in this sequence. For example, with both tv_agree and view_mask absent, the message
      // names tv_agree.
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.et_price;
      NiceEmojiEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_agree_arrow;
      NiceTintImageView ivAgreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeArrow == null) {
        break missingId;
      }

      id = R.id.iv_storage_link;
      ImageView ivStorageLink = ViewBindings.findChildViewById(rootView, id);
      if (ivStorageLink == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_address_title;
      LinearLayout llAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAddressTitle == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_deposit_info;
      LinearLayout llDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDepositInfo == null) {
        break missingId;
      }

      id = R.id.ll_storage_title;
      LinearLayout llStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (llStorageTitle == null) {
        break missingId;
      }

      id = R.id.rl_batch;
      RelativeLayout rlBatch = ViewBindings.findChildViewById(rootView, id);
      if (rlBatch == null) {
        break missingId;
      }

      id = R.id.rl_buyer_info;
      RelativeLayout rlBuyerInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyerInfo == null) {
        break missingId;
      }

      // The root is cast instead of looked up. If rootView is not a RelativeLayout, this line
      // throws ClassCastException rather than the missing-view error. The cast is reached only
      // after the earlier lookups have succeeded.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.rl_express;
      RelativeLayout rlExpress = ViewBindings.findChildViewById(rootView, id);
      if (rlExpress == null) {
        break missingId;
      }

      id = R.id.rl_storage_info;
      RelativeLayout rlStorageInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlStorageInfo == null) {
        break missingId;
      }

      id = R.id.rl_time_limit;
      RelativeLayout rlTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeLimit == null) {
        break missingId;
      }

      id = R.id.rv_batch;
      RecyclerView rvBatch = ViewBindings.findChildViewById(rootView, id);
      if (rvBatch == null) {
        break missingId;
      }

      id = R.id.tv_add_address;
      TextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_title_tip;
      DescTextView tvAddressTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitleTip == null) {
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

      id = R.id.tv_amount;
      NiceEmojiTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_num;
      NiceEmojiTextView tvAmountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountNum == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      NiceEmojiTextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_batch_label;
      TextView tvBatchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchLabel == null) {
        break missingId;
      }

      id = R.id.tv_bid_info;
      NiceEmojiTextView tvBidInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBidInfo == null) {
        break missingId;
      }

      id = R.id.tv_deposit_info;
      TextView tvDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositInfo == null) {
        break missingId;
      }

      id = R.id.tv_deposit_num;
      TextView tvDepositNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositNum == null) {
        break missingId;
      }

      id = R.id.tv_deposit_unit;
      TextView tvDepositUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositUnit == null) {
        break missingId;
      }

      id = R.id.tv_express_content;
      TextView tvExpressContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressContent == null) {
        break missingId;
      }

      id = R.id.tv_express_tip;
      NiceEmojiTextView tvExpressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressTip == null) {
        break missingId;
      }

      id = R.id.tv_express_title;
      TextView tvExpressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_storage_desc;
      NiceEmojiTextView tvStorageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageDesc == null) {
        break missingId;
      }

      id = R.id.tv_storage_title;
      NiceEmojiTextView tvStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageTitle == null) {
        break missingId;
      }

      id = R.id.tv_storage_title_tip;
      DescTextView tvStorageTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_user_location;
      NiceEmojiTextView tvUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLocation == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      NiceEmojiTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.view_bg_split;
      View viewBgSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewBgSplit == null) {
        break missingId;
      }

      id = R.id.view_fee;
      // The generic result is cast to FeeView_ on assignment. A view of another class under
      // view_fee therefore throws ClassCastException on this line instead of reaching the null
      // check.
      FeeView_ viewFee = ViewBindings.findChildViewById(rootView, id);
      if (viewFee == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_sell_num;
      SellNumView_ viewSellNum = ViewBindings.findChildViewById(rootView, id);
      if (viewSellNum == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.view_split_00;
      View viewSplit00 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit00 == null) {
        break missingId;
      }

      id = R.id.view_split_2;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      id = R.id.view_split_3;
      View viewSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit3 == null) {
        break missingId;
      }

      // Casts the root a second time for rootView. Together with the earlier cast, this makes
      // rootView and rlRootView hold the same object.
      return new FragmentBidItemBinding((RelativeLayout) rootView, checkboxAgree, etPrice,
          ivAgreeArrow, ivStorageLink, llAddress, llAddressTitle, llAgree, llDepositInfo,
          llStorageTitle, rlBatch, rlBuyerInfo, rlRootView, rlExpress, rlStorageInfo, rlTimeLimit,
          rvBatch, tvAddAddress, tvAddressTitle, tvAddressTitleTip, tvAgree, tvAgreeInfo, tvAmount,
          tvAmountNum, tvAmountUnit, tvBatchLabel, tvBidInfo, tvDepositInfo, tvDepositNum,
          tvDepositUnit, tvExpressContent, tvExpressTip, tvExpressTitle, tvPriceUnit, tvStorageDesc,
          tvStorageTitle, tvStorageTitleTip, tvTimeLimit, tvUserLocation, tvUserName, tvUserPhone,
          viewBgSplit, viewFee, viewMask, viewSellNum, viewSplit, viewSplit00, viewSplit2,
          viewSplit3);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a name of the form package:type/entry; for example, a missing view_split_3 gives a
    // message ending in id/view_split_3.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and is not caught here, so it propagates out of bind and, through
    // bind, out of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for the views of the fragment_buy_detail layout so callers reach each view
 * through a final field instead of looking it up by id. inflate turns the layout resource into a
 * view tree and passes it to bind. bind looks up every required id under the root, in a fixed
 * order, and stops at the first one that is absent. If all lookups succeed, bind hands the views
 * to the private constructor, which stores them in fields, and getRoot returns the top
 * RelativeLayout. An instance holds only view references and is never changed after construction;
 * three fields are extra names for views that other fields already hold.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.OperationalNumView;
import com.quaronia.main.shop.buysize.views.DescTextView;

/**
 * Every instance comes from bind, so a caller holding one can rely on each public field being
 * non-null. Several fields name the same view, and some pairs of similar name, such as
 * checkboxAgree and cbAgree, are separate views found under separate ids.
 */
public final class FragmentBuyDetailBinding implements ViewBinding {
  /**
   * The inflated top view. It is private and reached only through getRoot, which returns it as a
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under btn_submit. It is the first id bind checks, so when it is absent the error names
   * it even if later ids are also absent.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * Found under checkbox_agree. This is a different view from cbAgree, which bind finds under
   * cb_agree, so setting one does not change the other.
   */
  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final NiceTintImageView ivAgreeArrow;

  @NonNull
  public final ImageView ivStorageLink;

  @NonNull
  public final LinearLayout linearIdentify;

  @NonNull
  public final LinearLayout llAddressTitle;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llStorageTitle;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LinearLayout multiBuyLayout;

  /**
   * Found under num_view. This is not the same view as opNumView, which comes from op_num_view,
   * although both have the same class.
   */
  @NonNull
  public final OperationalNumView numView;

  /**
   * Found under price_recycler_view. This RecyclerView is separate from rvPriceNum, rvFee and
   * rvTip, and each needs its own adapter if it is to show items.
   */
  @NonNull
  public final RecyclerView priceRecyclerView;

  @NonNull
  public final RelativeLayout rlBuyerInfo;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final RelativeLayout rlNoFlaw;

  @NonNull
  public final RelativeLayout rlSku;

  @NonNull
  public final RelativeLayout rlStorageInfo;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvFee;

  @NonNull
  public final RecyclerView rvTip;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SquareDraweeView sdvSkuPic;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final NiceEmojiTextView tvAddressTip;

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
  public final NiceEmojiTextView tvBuyInfo;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvDeliveryTip;

  @NonNull
  public final TextView tvMultiBuyPricesInfo;

  @NonNull
  public final TextView tvNewBuy;

  @NonNull
  public final TextView tvNewDesc;

  @NonNull
  public final TextView tvSellerInfo;

  @NonNull
  public final TextView tvSkuChange;

  @NonNull
  public final NiceEmojiTextView tvSkuName;

  @NonNull
  public final NiceEmojiTextView tvSkuPrice;

  @NonNull
  public final NiceEmojiTextView tvSkuSize;

  @NonNull
  public final NiceEmojiTextView tvStorageDesc;

  @NonNull
  public final NiceEmojiTextView tvStorageTitle;

  @NonNull
  public final DescTextView tvStorageTitleTip;

  @NonNull
  public final NiceEmojiTextView tvTotal;

  @NonNull
  public final NiceEmojiTextView tvUserLocation;

  @NonNull
  public final NiceEmojiTextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final View viewSplit00;

  @NonNull
  public final View viewSplit01;

  @NonNull
  public final View viewSplit02;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Found under cb_agree, late in the lookup order. If this view and checkbox_agree were both
   * absent, the error would name only checkbox_agree, because that lookup runs first.
   */
  @NonNull
  public final CheckBox cbAgree;

  /** The view of linearIdentify, under the name its users give. */
  @NonNull
  public final LinearLayout llIdentify;

  @NonNull
  public final TextView tvNoFlawDesc;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStorageBannerDesc;

  @NonNull
  public final DescTextView tvDeliveryDesc;

  @NonNull
  public final LinearLayout storageLayout;

  @NonNull
  public final View storageDivider;

  /** The view of llStorageTitle, under the name its users give. */
  @NonNull
  public final LinearLayout storageTitleLayout;

  /** The view of rlContent, under the name its users give. */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Found under op_num_view. This is a different view from numView even though the class matches,
   * so a change made through one field does not reach the other.
   */
  @NonNull
  public final OperationalNumView opNumView;

  @NonNull
  public final RecyclerView rvPriceNum;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final View priceDivider;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvFeeTitle;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final NiceEmojiTextView tvResellTitle;

  @NonNull
  public final TextView tvResellContent;

  @NonNull
  public final LinearLayout llResellInfo;

  @NonNull
  public final TextView tvAddressRemark;

  /**
   * Private, so bind is the only way to get an instance. The arguments are positional, and the
   * call in bind must list them in exactly this order. Because several neighbouring parameters
   * share a type, a swap would still compile but would put views in the wrong fields.
   */
  private FragmentBuyDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox checkboxAgree, @NonNull NiceTintImageView ivAgreeArrow,
      @NonNull ImageView ivStorageLink, @NonNull LinearLayout linearIdentify,
      @NonNull LinearLayout llAddressTitle, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llDelivery,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llStorageTitle,
      @NonNull FrameLayout loadingLayout, @NonNull LinearLayout multiBuyLayout,
      @NonNull OperationalNumView numView, @NonNull RecyclerView priceRecyclerView,
      @NonNull RelativeLayout rlBuyerInfo, @NonNull LinearLayout rlContent,
      @NonNull RelativeLayout rlNoFlaw, @NonNull RelativeLayout rlSku,
      @NonNull RelativeLayout rlStorageInfo, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvFee, @NonNull RecyclerView rvTip, @NonNull NestedScrollView scrollView,
      @NonNull SquareDraweeView sdvSkuPic, @NonNull TextView tvAddAddress,
      @NonNull NiceEmojiTextView tvAddressTip, @NonNull TextView tvAddressTitle,
      @NonNull DescTextView tvAddressTitleTip, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeInfo, @NonNull NiceEmojiTextView tvAmount,
      @NonNull NiceEmojiTextView tvAmountNum, @NonNull NiceEmojiTextView tvBuyInfo,
      @NonNull TextView tvDeliveryDate, @NonNull TextView tvDeliveryTip,
      @NonNull TextView tvMultiBuyPricesInfo, @NonNull TextView tvNewBuy,
      @NonNull TextView tvNewDesc, @NonNull TextView tvSellerInfo, @NonNull TextView tvSkuChange,
      @NonNull NiceEmojiTextView tvSkuName, @NonNull NiceEmojiTextView tvSkuPrice,
      @NonNull NiceEmojiTextView tvSkuSize, @NonNull NiceEmojiTextView tvStorageDesc,
      @NonNull NiceEmojiTextView tvStorageTitle, @NonNull DescTextView tvStorageTitleTip,
      @NonNull NiceEmojiTextView tvTotal, @NonNull NiceEmojiTextView tvUserLocation,
      @NonNull NiceEmojiTextView tvUserName, @NonNull TextView tvUserPhone,
      @NonNull View viewSplit00, @NonNull View viewSplit01, @NonNull View viewSplit02, @NonNull TextView tvAgreement, @NonNull CheckBox cbAgree, @NonNull TextView tvNoFlawDesc, @NonNull RemoteDraweeView ivGoods, @NonNull TextView tvGoodsName, @NonNull TextView tvSize, @NonNull TextView tvStorageBannerDesc, @NonNull DescTextView tvDeliveryDesc, @NonNull LinearLayout storageLayout, @NonNull View storageDivider, @NonNull OperationalNumView opNumView, @NonNull RecyclerView rvPriceNum, @NonNull TextView tvPriceLabel, @NonNull TextView tvPayPrice, @NonNull View priceDivider, @NonNull TextView tvPrice, @NonNull TextView tvFeeTitle, @NonNull LinearLayout addressLayout, @NonNull NiceEmojiTextView tvResellTitle, @NonNull TextView tvResellContent, @NonNull LinearLayout llResellInfo, @NonNull TextView tvAddressRemark) {
    // The root is stored as given. bind has already cast it, so any mismatch of class shows up
    // there and not here.
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkboxAgree = checkboxAgree;
    this.ivAgreeArrow = ivAgreeArrow;
    this.ivStorageLink = ivStorageLink;
    this.linearIdentify = linearIdentify;
    this.llAddressTitle = llAddressTitle;
    this.llAgree = llAgree;
    this.llBottomContainer = llBottomContainer;
    this.llDelivery = llDelivery;
    this.llHeader = llHeader;
    this.llStorageTitle = llStorageTitle;
    this.loadingLayout = loadingLayout;
    this.multiBuyLayout = multiBuyLayout;
    this.numView = numView;
    this.priceRecyclerView = priceRecyclerView;
    this.rlBuyerInfo = rlBuyerInfo;
    this.rlContent = rlContent;
    this.rlNoFlaw = rlNoFlaw;
    this.rlSku = rlSku;
    this.rlStorageInfo = rlStorageInfo;
    this.rlTop = rlTop;
    this.rvFee = rvFee;
    this.rvTip = rvTip;
    this.scrollView = scrollView;
    this.sdvSkuPic = sdvSkuPic;
    this.tvAddAddress = tvAddAddress;
    this.tvAddressTip = tvAddressTip;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressTitleTip = tvAddressTitleTip;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvAmount = tvAmount;
    this.tvAmountNum = tvAmountNum;
    this.tvBuyInfo = tvBuyInfo;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDeliveryTip = tvDeliveryTip;
    this.tvMultiBuyPricesInfo = tvMultiBuyPricesInfo;
    this.tvNewBuy = tvNewBuy;
    this.tvNewDesc = tvNewDesc;
    this.tvSellerInfo = tvSellerInfo;
    this.tvSkuChange = tvSkuChange;
    this.tvSkuName = tvSkuName;
    this.tvSkuPrice = tvSkuPrice;
    this.tvSkuSize = tvSkuSize;
    this.tvStorageDesc = tvStorageDesc;
    this.tvStorageTitle = tvStorageTitle;
    this.tvStorageTitleTip = tvStorageTitleTip;
    this.tvTotal = tvTotal;
    this.tvUserLocation = tvUserLocation;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.viewSplit00 = viewSplit00;
    this.viewSplit01 = viewSplit01;
    this.viewSplit02 = viewSplit02;
    this.tvAgreement = tvAgreement;
    this.cbAgree = cbAgree;
    // There is no parameter or lookup for this field. It gets the same object as linearIdentify,
    // so visibility or listeners set through either name act on the one view.
    this.llIdentify = linearIdentify;
    this.tvNoFlawDesc = tvNoFlawDesc;
    this.ivGoods = ivGoods;
    this.tvGoodsName = tvGoodsName;
    this.tvSize = tvSize;
    this.tvStorageBannerDesc = tvStorageBannerDesc;
    this.tvDeliveryDesc = tvDeliveryDesc;
    this.storageLayout = storageLayout;
    this.storageDivider = storageDivider;
    // This reuses the llStorageTitle argument, so the two fields always point at the same view.
    this.storageTitleLayout = llStorageTitle;
    // This reuses the rlContent argument, whose declared type is LinearLayout, so contentLayout
    // has that type as well.
    this.contentLayout = rlContent;
    this.opNumView = opNumView;
    this.rvPriceNum = rvPriceNum;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPayPrice = tvPayPrice;
    this.priceDivider = priceDivider;
    this.tvPrice = tvPrice;
    this.tvFeeTitle = tvFeeTitle;
    this.addressLayout = addressLayout;
    this.tvResellTitle = tvResellTitle;
    this.tvResellContent = tvResellContent;
    this.llResellInfo = llResellInfo;
    this.tvAddressRemark = tvAddressRemark;
  }

  /**
   * Returns the root with the narrower type RelativeLayout. The ViewBinding interface allows this
   * covariant return, so callers get RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Without a parent, LayoutInflater does not turn
   * the root's layout_ attributes into LayoutParams, so the caller that later adds the root to a
   * container supplies them.
   */
  @NonNull
  public static FragmentBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. The same missing-view exception as bind applies. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater returns
    // the parent instead of the inflated view, and bind needs the layout's own root. Passing
    // parent still lets the inflater build LayoutParams that fit it.
    View root = inflater.inflate(R.layout.fragment_buy_detail, parent, false);
    // Attaching happens here, before bind runs. So if bind later throws because a view is missing,
    // the root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result holds the root that was just inflated, whether or not it was attached. bind
    // throws rather than returning null when an id is missing.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView and builds the binding. It throws
   * NullPointerException naming the first absent id, and ClassCastException if a view or the root
   * is not of the class declared here. All views are required, so there is no partial result.
   */
  @NonNull
  public static FragmentBuyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The block is labelled so that any failed lookup can leave it with one break. Success returns
    // from inside the block, so the code after it runs only on failure. At that point id still
    // holds the id whose lookup failed, because id is set before each lookup. For example, if
    // tv_agree is absent, id equals R.id.tv_agree when the break happens.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById is generic, so the declared type of the local variable decides the cast.
      // A view of another class under this id fails here with a ClassCastException, not with the
      // missing-view error.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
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

      // This is the only lookup for linear_identify. The constructor copies the result into both
      // linearIdentify and llIdentify.
      id = R.id.linear_identify;
      LinearLayout linearIdentify = ViewBindings.findChildViewById(rootView, id);
      if (linearIdentify == null) {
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

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_delivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The one view found here is later stored in both llStorageTitle and storageTitleLayout.
      id = R.id.ll_storage_title;
      LinearLayout llStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (llStorageTitle == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.multi_buy_layout;
      LinearLayout multiBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiBuyLayout == null) {
        break missingId;
      }

      id = R.id.num_view;
      OperationalNumView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.price_recycler_view;
      RecyclerView priceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (priceRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_buyer_info;
      RelativeLayout rlBuyerInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyerInfo == null) {
        break missingId;
      }

      // The id rl_content is looked up as a LinearLayout, so the layout must declare a
      // LinearLayout or a subclass under it. The result is also stored as contentLayout.
      id = R.id.rl_content;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_no_flaw;
      RelativeLayout rlNoFlaw = ViewBindings.findChildViewById(rootView, id);
      if (rlNoFlaw == null) {
        break missingId;
      }

      id = R.id.rl_sku;
      RelativeLayout rlSku = ViewBindings.findChildViewById(rootView, id);
      if (rlSku == null) {
        break missingId;
      }

      id = R.id.rl_storage_info;
      RelativeLayout rlStorageInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlStorageInfo == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_fee;
      RecyclerView rvFee = ViewBindings.findChildViewById(rootView, id);
      if (rvFee == null) {
        break missingId;
      }

      id = R.id.rv_tip;
      RecyclerView rvTip = ViewBindings.findChildViewById(rootView, id);
      if (rvTip == null) {
        break missingId;
      }

      // The scroll container is required like every other view, so a layout variant without
      // scroll_view cannot be bound.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sdv_sku_pic;
      SquareDraweeView sdvSkuPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvSkuPic == null) {
        break missingId;
      }

      id = R.id.tv_add_address;
      TextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_tip;
      NiceEmojiTextView tvAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTip == null) {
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

      id = R.id.tv_buy_info;
      NiceEmojiTextView tvBuyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyInfo == null) {
        break missingId;
      }

      id = R.id.tv_delivery_date;
      TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_delivery_tip;
      TextView tvDeliveryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTip == null) {
        break missingId;
      }

      id = R.id.tv_multi_buy_prices_info;
      TextView tvMultiBuyPricesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiBuyPricesInfo == null) {
        break missingId;
      }

      id = R.id.tv_new_buy;
      TextView tvNewBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBuy == null) {
        break missingId;
      }

      id = R.id.tv_new_desc;
      TextView tvNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDesc == null) {
        break missingId;
      }

      id = R.id.tv_seller_info;
      TextView tvSellerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerInfo == null) {
        break missingId;
      }

      id = R.id.tv_sku_change;
      TextView tvSkuChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuChange == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      NiceEmojiTextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_sku_price;
      NiceEmojiTextView tvSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPrice == null) {
        break missingId;
      }

      id = R.id.tv_sku_size;
      NiceEmojiTextView tvSkuSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSize == null) {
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

      id = R.id.tv_total;
      NiceEmojiTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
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

      // The three split views are found as plain View, so any view class under these ids passes
      // the cast.
      id = R.id.view_split_00;
      View viewSplit00 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit00 == null) {
        break missingId;
      }

      id = R.id.view_split_01;
      View viewSplit01 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit01 == null) {
        break missingId;
      }

      id = R.id.view_split_02;
      View viewSplit02 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit02 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // This lookup runs after checkbox_agree has already succeeded. A missing cb_agree is
      // reported under its own id.
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tv_no_flaw_desc;
      TextView tvNoFlawDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlawDesc == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_storage_banner_desc;
      TextView tvStorageBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_delivery_desc;
      DescTextView tvDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDesc == null) {
        break missingId;
      }

      id = R.id.storage_layout;
      LinearLayout storageLayout = ViewBindings.findChildViewById(rootView, id);
      if (storageLayout == null) {
        break missingId;
      }

      id = R.id.storage_divider;
      View storageDivider = ViewBindings.findChildViewById(rootView, id);
      if (storageDivider == null) {
        break missingId;
      }

      // A second OperationalNumView is looked up here. Its class must match just as num_view's
      // did, or the generic cast fails.
      id = R.id.op_num_view;
      OperationalNumView opNumView = ViewBindings.findChildViewById(rootView, id);
      if (opNumView == null) {
        break missingId;
      }

      id = R.id.rv_price_num;
      RecyclerView rvPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (rvPriceNum == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.price_divider;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.tv_resell_title;
      NiceEmojiTextView tvResellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResellTitle == null) {
        break missingId;
      }

      id = R.id.tv_resell_content;
      TextView tvResellContent = ViewBindings.findChildViewById(rootView, id);
      if (tvResellContent == null) {
        break missingId;
      }

      id = R.id.ll_resell_info;
      LinearLayout llResellInfo = ViewBindings.findChildViewById(rootView, id);
      if (llResellInfo == null) {
        break missingId;
      }

      // This is the last required lookup. Once it passes, every local variable is non-null, and
      // the constructor call below can rely on that for each parameter.
      id = R.id.tv_address_remark;
      TextView tvAddressRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressRemark == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout is the only check on the root's class. A layout
      // whose root is another class throws ClassCastException here, after all the child lookups
      // have succeeded. The arguments follow the constructor's parameter order exactly.
      return new FragmentBuyDetailBinding((RelativeLayout) rootView, btnSubmit, checkboxAgree,
          ivAgreeArrow, ivStorageLink, linearIdentify, llAddressTitle, llAgree, llBottomContainer,
          llDelivery, llHeader, llStorageTitle, loadingLayout, multiBuyLayout, numView,
          priceRecyclerView, rlBuyerInfo, rlContent, rlNoFlaw, rlSku, rlStorageInfo, rlTop,
          rvFee, rvTip, scrollView, sdvSkuPic, tvAddAddress, tvAddressTip, tvAddressTitle,
          tvAddressTitleTip, tvAgree, tvAgreeInfo, tvAmount, tvAmountNum, tvBuyInfo, tvDeliveryDate,
          tvDeliveryTip, tvMultiBuyPricesInfo, tvNewBuy, tvNewDesc, tvSellerInfo, tvSkuChange,
          tvSkuName, tvSkuPrice, tvSkuSize, tvStorageDesc, tvStorageTitle, tvStorageTitleTip,
          tvTotal, tvUserLocation, tvUserName, tvUserPhone, viewSplit00, viewSplit01, viewSplit02, tvAgreement, cbAgree, tvNoFlawDesc, ivGoods, tvGoodsName, tvSize, tvStorageBannerDesc, tvDeliveryDesc, storageLayout, storageDivider, opNumView, rvPriceNum, tvPriceLabel, tvPayPrice, priceDivider, tvPrice, tvFeeTitle, addressLayout, tvResellTitle, tvResellContent, llResellInfo, tvAddressRemark);
    }
    // Reached only through a break out of the labelled block. getResourceName turns the numeric id
    // back into its full name of the form package:id/entry, for example ending in id/tv_agree when
    // that lookup failed, so the message names the absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, not by returning null. So every caller of bind or
    // inflate either gets a fully populated binding or gets this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

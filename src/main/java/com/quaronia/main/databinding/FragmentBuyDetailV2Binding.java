/*
 * Holds typed references to the views of the fragment_buy_detail_v2 layout, so callers can reach
 * each view without looking it up again. A caller gets an instance from inflate, which inflates
 * the layout and can add it to a parent before binding, or from bind, which takes a root that is
 * already inflated. bind looks up each listed child ID under the root in a fixed order. The first
 * ID it cannot find stops the lookup and raises a NullPointerException that names that ID's
 * resource. After construction the instance only exposes the stored references, and getRoot
 * returns the root cast to RelativeLayout.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.views.DescTextView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. Every
 * field is final and set once in the private constructor, so if a view is later removed from the
 * tree or replaced, the binding still points at the view it found at bind time.
 */
public final class FragmentBuyDetailV2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
     * the root to that type, so a layout with any other root class would fail with a
     * ClassCastException in bind, after every ID had been found.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The NonNull marks on this and the other child fields hold because bind never calls the
     * constructor until every lookup has returned a non-null view.
     */
    @NonNull
    public final CheckBox checkboxAgree;

    /**
     * Declared as the project type NiceTintImageView. The lookup in bind returns its generic type
     * through an erased cast, so a layout that puts a different view class under this ID fails
     * with a ClassCastException at the assignment in bind.
     */
    @NonNull
    public final NiceTintImageView ivAgreeArrow;

    @NonNull
    public final ImageView ivPlatformSalesLink;

    @NonNull
    public final ImageView ivStorageLink;
    @NonNull
    public final LinearLayout linearIdentify;

    @NonNull
    public final LinearLayout llAddressTitle;

    @NonNull
    public final LinearLayout llAgree;

    @NonNull
    public final LinearLayout llDelivery;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llPlatformSalesTitle;
    @NonNull
    public final LinearLayout llStorageTitle;
    @NonNull
    public final RelativeLayout rlBuyerInfo;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlNoFlaw;
    @NonNull
    public final RelativeLayout rlPlatformSales;
    @NonNull
    public final RelativeLayout rlSku;

    @NonNull
    public final RelativeLayout rlStorageInfo;

    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Only the RecyclerView reference is held here; nothing in this class sets an adapter or a
     * layout manager, so the caller must set both before the list shows anything.
     */
    @NonNull
    public final RecyclerView rvFee;

    @NonNull
    public final RecyclerView rvTip;

    /**
     * Found by ID as a descendant of the root, so it is a different object from the RelativeLayout
     * that getRoot returns.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Project image view type SquareDraweeView; the same cast-at-assignment rule as the other
     * custom types applies to it in bind.
     */
    @NonNull
    public final SquareDraweeView sdvSkuPic;

    @NonNull
    public final TextView tvAddAddress;
    /**
     * Several text fields use NiceEmojiTextView and others plain TextView. The declared type must
     * match the class that the layout uses for each ID, or bind throws a ClassCastException.
     */
    @NonNull
    public final NiceEmojiTextView tvAddressTip;
    @NonNull
    public final TextView tvAddressTitle;
    /**
     * DescTextView is a project view class, and bind finds it by ID like every other child.
     */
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
    public final TextView tvGuideStorageTips;
    @NonNull
    public final TextView tvNewBuy;
    @NonNull
    public final TextView tvNewDesc;
    @NonNull
    public final NiceEmojiTextView tvPlatformSalesDesc;
    @NonNull
    public final NiceEmojiTextView tvPlatformSalesTitle;
    @NonNull
    public final DescTextView tvPlatformSalesTitleTip;
    @NonNull
    public final TextView tvSellerInfo;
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
    public final NiceEmojiTextView tvUserLocation;
    @NonNull
    public final NiceEmojiTextView tvUserName;
    @NonNull
    public final TextView tvUserPhone;
    /**
     * Typed as plain View, so only View methods such as setVisibility are available on it without
     * a cast. The lookup for this ID succeeds whatever view class the layout uses.
     */
    @NonNull
    public final View viewPlatformBottomLine;
    @NonNull
    public final View viewPlatformCover;
    @NonNull
    public final View viewSplit00;
    @NonNull
    public final View viewSplit01;
    @NonNull
    public final View viewSplit02;
    /**
     * Private, so instances come only from bind. The parameters are positional and many neighbours
     * share a type, such as the long runs of NiceEmojiTextView and TextView, so swapping two of
     * them still compiles but binds the wrong view. The order here must match the call in bind.
     */
    private FragmentBuyDetailV2Binding(@NonNull RelativeLayout rootLayout,
            @NonNull CheckBox checkboxAgree, @NonNull NiceTintImageView ivAgreeArrow,
            @NonNull ImageView ivPlatformSalesLink, @NonNull ImageView ivStorageLink,
            @NonNull LinearLayout linearIdentify, @NonNull LinearLayout llAddressTitle,
            @NonNull LinearLayout llAgree, @NonNull LinearLayout llDelivery,
            @NonNull LinearLayout llHeader, @NonNull LinearLayout llPlatformSalesTitle,
            @NonNull LinearLayout llStorageTitle, @NonNull RelativeLayout rlBuyerInfo,
            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlNoFlaw,
            @NonNull RelativeLayout rlPlatformSales, @NonNull RelativeLayout rlSku,
            @NonNull RelativeLayout rlStorageInfo, @NonNull RelativeLayout rlTop,
            @NonNull RecyclerView rvFee, @NonNull RecyclerView rvTip,
            @NonNull NestedScrollView scrollView, @NonNull SquareDraweeView sdvSkuPic,
            @NonNull TextView tvAddAddress, @NonNull NiceEmojiTextView tvAddressTip,
            @NonNull TextView tvAddressTitle, @NonNull DescTextView tvAddressTitleTip,
            @NonNull TextView tvAgree, @NonNull TextView tvAgreeInfo,
            @NonNull NiceEmojiTextView tvAmount, @NonNull NiceEmojiTextView tvAmountNum,
            @NonNull NiceEmojiTextView tvBuyInfo, @NonNull TextView tvDeliveryDate,
            @NonNull TextView tvDeliveryTip, @NonNull TextView tvGuideStorageTips,
            @NonNull TextView tvNewBuy, @NonNull TextView tvNewDesc,
            @NonNull NiceEmojiTextView tvPlatformSalesDesc,
            @NonNull NiceEmojiTextView tvPlatformSalesTitle,
            @NonNull DescTextView tvPlatformSalesTitleTip, @NonNull TextView tvSellerInfo,
            @NonNull NiceEmojiTextView tvSkuName, @NonNull NiceEmojiTextView tvSkuPrice,
            @NonNull NiceEmojiTextView tvSkuSize, @NonNull NiceEmojiTextView tvStorageDesc,
            @NonNull NiceEmojiTextView tvStorageTitle, @NonNull DescTextView tvStorageTitleTip,
            @NonNull NiceEmojiTextView tvUserLocation, @NonNull NiceEmojiTextView tvUserName,
            @NonNull TextView tvUserPhone, @NonNull View viewPlatformBottomLine,
            @NonNull View viewPlatformCover, @NonNull View viewSplit00, @NonNull View viewSplit01,
            @NonNull View viewSplit02) {
        // No null checks happen here, because the NonNull annotations are not enforced at runtime;
        // the guarantee comes entirely from the early exits in bind.
        this.rootLayout = rootLayout;
        this.checkboxAgree = checkboxAgree;
        this.ivAgreeArrow = ivAgreeArrow;
        this.ivPlatformSalesLink = ivPlatformSalesLink;
        this.ivStorageLink = ivStorageLink;
        this.linearIdentify = linearIdentify;
        this.llAddressTitle = llAddressTitle;
        this.llAgree = llAgree;
        this.llDelivery = llDelivery;
        this.llHeader = llHeader;
        this.llPlatformSalesTitle = llPlatformSalesTitle;
        this.llStorageTitle = llStorageTitle;
        this.rlBuyerInfo = rlBuyerInfo;
        this.rlContent = rlContent;
        this.rlNoFlaw = rlNoFlaw;
        this.rlPlatformSales = rlPlatformSales;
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
        this.tvGuideStorageTips = tvGuideStorageTips;
        this.tvNewBuy = tvNewBuy;
        this.tvNewDesc = tvNewDesc;
        this.tvPlatformSalesDesc = tvPlatformSalesDesc;
        this.tvPlatformSalesTitle = tvPlatformSalesTitle;
        this.tvPlatformSalesTitleTip = tvPlatformSalesTitleTip;
        this.tvSellerInfo = tvSellerInfo;
        this.tvSkuName = tvSkuName;
        this.tvSkuPrice = tvSkuPrice;
        this.tvSkuSize = tvSkuSize;
        this.tvStorageDesc = tvStorageDesc;
        this.tvStorageTitle = tvStorageTitle;
        this.tvStorageTitleTip = tvStorageTitleTip;
        this.tvUserLocation = tvUserLocation;
        this.tvUserName = tvUserName;
        this.tvUserPhone = tvUserPhone;
        this.viewPlatformBottomLine = viewPlatformBottomLine;
        this.viewPlatformCover = viewPlatformCover;
        this.viewSplit00 = viewSplit00;
        this.viewSplit01 = viewSplit01;
        this.viewSplit02 = viewSplit02;
    }

    /**
     * Satisfies ViewBinding; the cast in bind fixes the concrete return type.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // This is the same object that was passed to bind as rootView, so a caller can put it in a
        // view hierarchy and use the child fields without any further lookup.
        return rootLayout;
    }

    /**
     * Convenience form with no parent: the inflated root comes back detached, and LayoutInflater
     * ignores the root's layout_ attributes when no parent is given.
     */
    @NonNull
    public static FragmentBuyDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the attach branch in the three-argument
        // form is skipped, so the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one call. parent may be null only when attachToParent is
     * false.
     */
    @NonNull
    public static FragmentBuyDetailV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root instead of the
        // parent, while a non-null parent still supplies matching LayoutParams. If true were
        // passed, LayoutInflater would return the parent, and bind would cast and search the wrong
        // view.
        View root = inflater.inflate(R.layout.fragment_buy_detail_v2, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after the attach means the same lookup runs whether or not the view was added to
        // a parent, and a missing ID still throws after the view has been added.
        return bind(root);
    }

    /**
     * rootView must be the root of the fragment_buy_detail_v2 layout and must be a RelativeLayout.
     * Each child ID is searched below it, and any missing one ends the call with an exception.
     */
    @NonNull
    public static FragmentBuyDetailV2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed, which the error message below needs.
        int id;
        // Each break jumps past the return straight to the error path, so the only normal way out
        // of the block is the constructor call. For example, if tv_agree is absent, every earlier
        // lookup succeeds, id holds R.id.tv_agree at the break, and none of the later lookups run.
        missingId: {
            // When several IDs are missing, only the first one in this sequence is reported, so
            // reordering these steps changes which ID the exception names.
            id = R.id.checkbox_agree;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when nothing matches. An ID set on the root view
            // alone would therefore count as missing.
            CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
            if (checkboxAgree == null) {
                break missingId;
            }

            // Each step repeats the same pattern: record the ID first so a failure reports it,
            // then look it up, then leave on null.
            id = R.id.iv_agree_arrow;
            NiceTintImageView ivAgreeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivAgreeArrow == null) {
                break missingId;
            }

            id = R.id.iv_platform_sales_link;
            ImageView ivPlatformSalesLink = ViewBindings.findChildViewById(rootView, id);
            if (ivPlatformSalesLink == null) {
                break missingId;
            }

            id = R.id.iv_storage_link;
            ImageView ivStorageLink = ViewBindings.findChildViewById(rootView, id);
            if (ivStorageLink == null) {
                break missingId;
            }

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

            id = R.id.ll_platform_sales_title;
            LinearLayout llPlatformSalesTitle = ViewBindings.findChildViewById(rootView, id);
            if (llPlatformSalesTitle == null) {
                break missingId;
            }

            id = R.id.ll_storage_title;
            LinearLayout llStorageTitle = ViewBindings.findChildViewById(rootView, id);
            if (llStorageTitle == null) {
                break missingId;
            }

            id = R.id.rl_buyer_info;
            RelativeLayout rlBuyerInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlBuyerInfo == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_no_flaw;
            RelativeLayout rlNoFlaw = ViewBindings.findChildViewById(rootView, id);
            if (rlNoFlaw == null) {
                break missingId;
            }

            id = R.id.rl_platform_sales;
            RelativeLayout rlPlatformSales = ViewBindings.findChildViewById(rootView, id);
            if (rlPlatformSales == null) {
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

            // Both RecyclerViews are required here, even when a caller only uses one of them; a
            // layout that drops either one makes every bind fail.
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

            // This lookup only searches below the root, which the final cast treats as a
            // RelativeLayout, so the scroll view has to sit below it as a child for the lookup to
            // succeed.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The found view is assigned to the SquareDraweeView local, and the erased cast is
            // checked at that assignment, so a wrong class fails here before the null check.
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

            id = R.id.tv_guide_storage_tips;
            TextView tvGuideStorageTips = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideStorageTips == null) {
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

            // Like the lookups above, this one keeps id in step before the call, so the error path
            // can name the platform sales description view if it is absent.
            id = R.id.tv_platform_sales_desc;
            NiceEmojiTextView tvPlatformSalesDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatformSalesDesc == null) {
                break missingId;
            }

            id = R.id.tv_platform_sales_title;
            NiceEmojiTextView tvPlatformSalesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatformSalesTitle == null) {
                break missingId;
            }

            id = R.id.tv_platform_sales_title_tip;
            DescTextView tvPlatformSalesTitleTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatformSalesTitleTip == null) {
                break missingId;
            }

            id = R.id.tv_seller_info;
            TextView tvSellerInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSellerInfo == null) {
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

            // The buyer-detail text views are looked up one by one, so the first absent one stops
            // the chain.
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

            // The plain View lookups at the end accept any view class, so they can fail only when
            // the ID itself is absent.
            id = R.id.view_platform_bottom_line;
            View viewPlatformBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewPlatformBottomLine == null) {
                break missingId;
            }

            id = R.id.view_platform_cover;
            View viewPlatformCover = ViewBindings.findChildViewById(rootView, id);
            if (viewPlatformCover == null) {
                break missingId;
            }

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

            // This is the last required lookup; once it passes, every local declared in the block
            // is known to be non-null.
            id = R.id.view_split_02;
            View viewSplit02 = ViewBindings.findChildViewById(rootView, id);
            if (viewSplit02 == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a root of the wrong type
            // raises a ClassCastException here instead of the missing-ID error. The arguments
            // follow the constructor's parameter order exactly.
            return new FragmentBuyDetailV2Binding((RelativeLayout) rootView, checkboxAgree,
                    ivAgreeArrow, ivPlatformSalesLink, ivStorageLink, linearIdentify, llAddressTitle,
                    llAgree, llDelivery, llHeader, llPlatformSalesTitle, llStorageTitle,
                    rlBuyerInfo, rlContent, rlNoFlaw, rlPlatformSales, rlSku, rlStorageInfo, rlTop,
                    rvFee, rvTip, scrollView, sdvSkuPic, tvAddAddress, tvAddressTip, tvAddressTitle,
                    tvAddressTitleTip, tvAgree, tvAgreeInfo, tvAmount, tvAmountNum, tvBuyInfo,
                    tvDeliveryDate, tvDeliveryTip, tvGuideStorageTips, tvNewBuy, tvNewDesc,
                    tvPlatformSalesDesc, tvPlatformSalesTitle, tvPlatformSalesTitleTip, tvSellerInfo,
                    tvSkuName, tvSkuPrice, tvSkuSize, tvStorageDesc, tvStorageTitle, tvStorageTitleTip,
                    tvUserLocation, tvUserName, tvUserPhone, viewPlatformBottomLine,
                    viewPlatformCover, viewSplit00, viewSplit01, viewSplit02);
        }
        // Reached only through a break. getResourceName returns the package:type/entry form, so
        // the tv_agree example gives a name ending in id/tv_agree.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's NonNull return true, so a layout that
        // does not match fails at bind time rather than at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, non-null references to 55 views of the fragment_bid_confirm layout and to its
 * LinearLayout root. Both inflate overloads inflate that layout and hand the root to bind. bind
 * searches the tree for each view by ID in a fixed alphabetical order, and it builds an instance
 * only after every search succeeds. The first ID not found ends the search with a
 * NullPointerException naming it. The private constructor copies the found views into final
 * fields, so an instance keeps the same views for its whole life. Callers read the public fields
 * to work with single views and use getRoot to reach the whole tree.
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
 * Implementing ViewBinding lets code that knows only the interface reach the root through getRoot.
 * The constructor is private, so bind is the only place an instance is created. bind passes only
 * views it has already checked against null, so no field of a built instance is null.
 */
public final class FragmentBidConfirmBinding implements ViewBinding {
    /**
     * Holds the view bind finds at ID ll_address_title, the sixth of its 55 lookups; the element
     * there must be a LinearLayout or extend it, or the lookup fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout addressTitleLayout;
    /**
     * Set from tv_add_address, lookup 25 and the first of 25 text lookups; declared as plain
     * TextView, so any element that is a TextView or extends it passes.
     */
    @NonNull
    public final TextView addAddressText;
    /**
     * Set from tv_address_tip, lookup 26. It is declared as NiceEmojiTextView from
     * com.quaronia.emoji.views, so the element at that ID must be that class or extend it, or bind
     * fails at this lookup with ClassCastException.
     */
    @NonNull
    public final NiceEmojiTextView addressTipText;
    /**
     * Set from tv_address_title; bind looks it up after tv_address_tip and before
     * tv_address_title_tip, so with all three missing only tv_address_tip is reported.
     */
    @NonNull
    public final TextView addressTitleText;
    /**
     * Set from tv_address_title_tip, lookup 28; typed as DescTextView from
     * com.quaronia.main.shop.buysize.views, one of two fields of that type together with
     * storageTitleTipText.
     */
    @NonNull
    public final DescTextView addressTitleTipText;
    /**
     * Set from ll_agree, lookup seven; a LinearLayout or subclass is required there.
     */
    @NonNull
    public final LinearLayout agreeLayout;
    /**
     * Set from checkbox_agree, the second lookup; if btn_submit exists but this ID does not, the
     * exception names checkbox_agree.
     */
    @NonNull
    public final CheckBox agreeCheckBox;
    /**
     * agreeArrowImage has the type NiceTintImageView from com.quaronia.common.views, while
     * storageLinkImage is a plain ImageView. Each lookup in bind() requires the matching class in
     * the XML.
     */
    @NonNull
    public final NiceTintImageView agreeArrowImage;
    /**
     * Set from tv_agree, lookup 29; a plain TextView field, while 16 of the 25 text fields are
     * NiceEmojiTextView.
     */
    @NonNull
    public final TextView agreeText;
    /**
     * Set from tv_agree_info, looked up directly after tv_agree; plain TextView.
     */
    @NonNull
    public final TextView agreeInfoText;
    /**
     * Set from tv_amount_num, lookup 31; needs a NiceEmojiTextView at that ID.
     */
    @NonNull
    public final NiceEmojiTextView amountNumText;
    /**
     * Set from tv_amount_title, lookup 32. Because bind runs in alphabetical ID order, each
     * num/title pair (amount, deposit, time limit) has its num ID checked before its title ID.
     */
    @NonNull
    public final NiceEmojiTextView amountTitleText;
    /**
     * Set from ll_bottom_container, lookup nine.
     */
    @NonNull
    public final LinearLayout bottomContainer;
    /**
     * Set from tv_buy_info, lookup 33; typed NiceEmojiTextView.
     */
    @NonNull
    public final NiceEmojiTextView buyInfoText;
    /**
     * Set from ll_base_info, lookup eight, one step before ll_bottom_container even though this
     * field is declared after bottomContainer.
     */
    @NonNull
    public final LinearLayout baseInfoLayout;
    /**
     * Set from rl_buyer_info, the first of nine RelativeLayout lookups, which run as lookups 12 to
     * 20 from rl_buyer_info to rl_total.
     */
    @NonNull
    public final RelativeLayout buyerInfoLayout;
    /**
     * Set from btn_submit, the very first lookup, so the error for a tree that lacks every ID
     * names btn_submit.
     */
    @NonNull
    public final Button submitButton;
    /**
     * Set from tv_deposit_num, lookup 34.
     */
    @NonNull
    public final NiceEmojiTextView depositNumText;
    /**
     * Set from tv_deposit_title, lookup 35, right after tv_deposit_num.
     */
    @NonNull
    public final NiceEmojiTextView depositTitleText;
    /**
     * Set from rl_deposit, lookup 14.
     */
    @NonNull
    public final RelativeLayout depositLayout;
    /**
     * Set from rl_content, lookup 13.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * Set from rl_express, lookup 15.
     */
    @NonNull
    public final RelativeLayout expressLayout;
    /**
     * Set from tv_express_content, lookup 36; plain TextView, checked before tv_express_title.
     */
    @NonNull
    public final TextView expressContentText;
    /**
     * Set from tv_express_title, lookup 37; plain TextView.
     */
    @NonNull
    public final TextView expressTitleText;
    /**
     * Set from ll_header, lookup ten.
     */
    @NonNull
    public final LinearLayout headerLayout;
    /**
     * Set from linear_identify, lookup five; its ID starts with linear_ rather than the ll_ of the
     * other six LinearLayout IDs, so a search of the XML for ll_ does not find it.
     */
    @NonNull
    public final LinearLayout identifyLayout;
    /**
     * Set from scroll_view, lookup 23. The element must be androidx NestedScrollView or extend it,
     * so a framework ScrollView at that ID fails the lookup with ClassCastException.
     */
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Set from tv_sku_name, lookup 38, before tv_sku_price and tv_sku_size.
     */
    @NonNull
    public final NiceEmojiTextView skuNameText;
    /**
     * Set from tv_sku_price, lookup 39.
     */
    @NonNull
    public final NiceEmojiTextView skuPriceText;
    /**
     * Set from tv_sku_size, lookup 40.
     */
    @NonNull
    public final NiceEmojiTextView skuSizeText;
    /**
     * Set from rl_sku, lookup 16.
     */
    @NonNull
    public final RelativeLayout skuLayout;
    /**
     * skuPicView has the type SquareDraweeView from com.quaronia.common.image. The XML element with ID
     * sdv_sku_pic must be that class or a subclass, or bind() fails at its lookup with
     * ClassCastException.
     */
    @NonNull
    public final SquareDraweeView skuPicView;
    /**
     * Set from tv_storage_desc, lookup 41.
     */
    @NonNull
    public final NiceEmojiTextView storageDescText;
    /**
     * Set from tv_storage_title, lookup 42.
     */
    @NonNull
    public final NiceEmojiTextView storageTitleText;
    /**
     * Set from tv_storage_title_tip, lookup 43; the second DescTextView field, so the element at
     * that ID must be a DescTextView or extend it.
     */
    @NonNull
    public final DescTextView storageTitleTipText;
    /**
     * Set from iv_storage_link, lookup four; any element that is an ImageView or extends it
     * passes.
     */
    @NonNull
    public final ImageView storageLinkImage;
    /**
     * Set from rl_storage_info, lookup 17.
     */
    @NonNull
    public final RelativeLayout storageInfoLayout;
    /**
     * Set from ll_storage_title, lookup 11 and the last LinearLayout lookup.
     */
    @NonNull
    public final LinearLayout storageTitleLayout;
    /**
     * Set from rl_top, lookup 19.
     */
    @NonNull
    public final RelativeLayout topLayout;
    /**
     * Set from rl_total, lookup 20 and the last RelativeLayout lookup.
     */
    @NonNull
    public final RelativeLayout totalLayout;
    /**
     * Set from tv_total, lookup 46.
     */
    @NonNull
    public final NiceEmojiTextView totalText;
    /**
     * Set from rv_tip, lookup 22; bind only finds this RecyclerView and sets neither an adapter
     * nor a layout manager on it.
     */
    @NonNull
    public final RecyclerView tipList;
    /**
     * Set from rv_fee, lookup 21, one step before rv_tip although this field is declared after
     * tipList; with both IDs missing, the error names rv_fee.
     */
    @NonNull
    public final RecyclerView feeList;
    /**
     * Set from rl_time_limit, lookup 18.
     */
    @NonNull
    public final RelativeLayout timeLimitLayout;
    /**
     * Set from tv_time_limit_num, lookup 44.
     */
    @NonNull
    public final NiceEmojiTextView timeLimitNumText;
    /**
     * Set from tv_time_limit_title, lookup 45.
     */
    @NonNull
    public final NiceEmojiTextView timeLimitTitleText;
    /**
     * Set from view_split_time_limit, lookup 55 and the last one. It is typed as View, so any
     * element type at that ID passes and only the ID's presence is checked.
     */
    @NonNull
    public final View splitTimeLimit;
    /**
     * Set from view_split_deposit, lookup 53; plain View, so only presence is checked.
     */
    @NonNull
    public final View splitDeposit;
    /**
     * Set from view_split_express, lookup 54; plain View.
     */
    @NonNull
    public final View splitExpress;
    /**
     * Set from tv_user_name, lookup 48, one step after tv_user_location although this field is
     * declared first.
     */
    @NonNull
    public final NiceEmojiTextView userNameText;
    /**
     * Set from tv_user_location, lookup 47.
     */
    @NonNull
    public final NiceEmojiTextView userLocationText;
    /**
     * Set from tv_user_phone, lookup 49 and the last text lookup; plain TextView.
     */
    @NonNull
    public final TextView userPhoneText;
    /**
     * Holds the rootView given to bind, cast to LinearLayout. It is the one field not filled by an
     * ID lookup, and it is private, so callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Set from view_split_00, lookup 50; like the other five split fields it is a plain View, so
     * any element type passes.
     */
    @NonNull
    public final View split00;
    /**
     * Set from view_split_01, lookup 51.
     */
    @NonNull
    public final View split01;
    /**
     * Set from view_split_02, lookup 52.
     */
    @NonNull
    public final View split02;

    private FragmentBidConfirmBinding(@NonNull LinearLayout rootLayout, @NonNull Button submitButton, @NonNull CheckBox agreeCheckBox, @NonNull NiceTintImageView agreeArrowImage, @NonNull ImageView storageLinkImage, @NonNull LinearLayout identifyLayout, @NonNull LinearLayout addressTitleLayout, @NonNull LinearLayout agreeLayout, @NonNull LinearLayout baseInfoLayout, @NonNull LinearLayout bottomContainer, @NonNull LinearLayout headerLayout, @NonNull LinearLayout storageTitleLayout, @NonNull RelativeLayout buyerInfoLayout, @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout depositLayout, @NonNull RelativeLayout expressLayout, @NonNull RelativeLayout skuLayout, @NonNull RelativeLayout storageInfoLayout, @NonNull RelativeLayout timeLimitLayout, @NonNull RelativeLayout topLayout, @NonNull RelativeLayout totalLayout, @NonNull RecyclerView feeList, @NonNull RecyclerView tipList, @NonNull NestedScrollView scrollView, @NonNull SquareDraweeView skuPicView, @NonNull TextView addAddressText, @NonNull NiceEmojiTextView addressTipText, @NonNull TextView addressTitleText, @NonNull DescTextView addressTitleTipText, @NonNull TextView agreeText, @NonNull TextView agreeInfoText, @NonNull NiceEmojiTextView amountNumText, @NonNull NiceEmojiTextView amountTitleText, @NonNull NiceEmojiTextView buyInfoText, @NonNull NiceEmojiTextView depositNumText, @NonNull NiceEmojiTextView depositTitleText, @NonNull TextView expressContentText, @NonNull TextView expressTitleText, @NonNull NiceEmojiTextView skuNameText, @NonNull NiceEmojiTextView skuPriceText, @NonNull NiceEmojiTextView skuSizeText, @NonNull NiceEmojiTextView storageDescText, @NonNull NiceEmojiTextView storageTitleText, @NonNull DescTextView storageTitleTipText, @NonNull NiceEmojiTextView timeLimitNumText, @NonNull NiceEmojiTextView timeLimitTitleText, @NonNull NiceEmojiTextView totalText, @NonNull NiceEmojiTextView userLocationText, @NonNull NiceEmojiTextView userNameText, @NonNull TextView userPhoneText, @NonNull View split00, @NonNull View split01, @NonNull View split02, @NonNull View splitDeposit, @NonNull View splitExpress, @NonNull View splitTimeLimit) {
        // Stores the root given to bind; getRoot returns exactly this object.
        this.rootLayout = rootLayout;
        // The remaining assignments run in field declaration order, not parameter order. Each one
        // only copies one reference, so their order has no effect.
        this.addressTitleLayout = addressTitleLayout;
        this.addAddressText = addAddressText;
        this.addressTipText = addressTipText;
        this.addressTitleText = addressTitleText;
        this.addressTitleTipText = addressTitleTipText;
        this.agreeLayout = agreeLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.agreeArrowImage = agreeArrowImage;
        this.agreeText = agreeText;
        this.agreeInfoText = agreeInfoText;
        this.amountNumText = amountNumText;
        this.amountTitleText = amountTitleText;
        this.bottomContainer = bottomContainer;
        this.buyInfoText = buyInfoText;
        this.baseInfoLayout = baseInfoLayout;
        this.buyerInfoLayout = buyerInfoLayout;
        this.submitButton = submitButton;
        this.depositNumText = depositNumText;
        this.depositTitleText = depositTitleText;
        this.depositLayout = depositLayout;
        this.contentLayout = contentLayout;
        this.expressLayout = expressLayout;
        this.expressContentText = expressContentText;
        this.expressTitleText = expressTitleText;
        this.headerLayout = headerLayout;
        this.identifyLayout = identifyLayout;
        this.scrollView = scrollView;
        this.skuNameText = skuNameText;
        this.skuPriceText = skuPriceText;
        this.skuSizeText = skuSizeText;
        this.skuLayout = skuLayout;
        this.skuPicView = skuPicView;
        this.storageDescText = storageDescText;
        this.storageTitleText = storageTitleText;
        this.storageTitleTipText = storageTitleTipText;
        this.storageLinkImage = storageLinkImage;
        this.storageInfoLayout = storageInfoLayout;
        this.storageTitleLayout = storageTitleLayout;
        this.topLayout = topLayout;
        this.totalLayout = totalLayout;
        this.totalText = totalText;
        this.tipList = tipList;
        this.feeList = feeList;
        this.timeLimitLayout = timeLimitLayout;
        this.timeLimitNumText = timeLimitNumText;
        this.timeLimitTitleText = timeLimitTitleText;
        this.splitTimeLimit = splitTimeLimit;
        this.splitDeposit = splitDeposit;
        this.splitExpress = splitExpress;
        this.userNameText = userNameText;
        this.userLocationText = userLocationText;
        this.userPhoneText = userPhoneText;
        this.split00 = split00;
        this.split01 = split01;
        this.split02 = split02;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers get the layout
     * type without a cast. After inflate with attachToParent true, this is the same view that was
     * added to parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Gives a detached binding. Because no parent is passed, LayoutInflater does not turn the
     * layout_width, layout_height and other layout_* attributes on the root element into layout
     * params. Adding getRoot() to a hierarchy is left to the caller.
     */
    @NonNull
    public static FragmentBidConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * then called on it directly. With attachToParent false, parent may be null.
     */
    @NonNull
    public static FragmentBidConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag here is always false. Passing parent still lets LayoutInflater build
        // layout params for the root that suit parent's type, and attaching is done below. With
        // false, inflate returns the layout's own root rather than parent, which bind needs
        // because it treats its argument as the LinearLayout root.
        View root = inflater.inflate(R.layout.fragment_bid_confirm, parent, false);
        if (attachToParent) {
            // addView keeps the layout params that inflate built from parent. It runs before bind,
            // so if bind then throws, root stays added to parent and no binding is returned.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any inflated view whose descendants carry all 55 IDs, and it neither inflates nor
     * attaches anything. The root's type is checked only by the cast in the constructor call, so a
     * root that is not a LinearLayout passes every lookup and then fails with ClassCastException
     * rather than NullPointerException.
     */
    @NonNull
    public static FragmentBidConfirmBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress, and it is read only on the failure path. Each
        // step sets it before searching, so when a search returns null, the throw at the end
        // reports that step's ID.
        int id;
        // The value reported if btn_submit is the missing one, which also happens when rootView
        // has no children to search.
        id = R.id.btn_submit;
        // ViewBindings.findChildViewById searches the views below rootView and returns null when
        // none has the ID. Its generic result is assigned without an explicit cast, so a wrong
        // element type shows up as ClassCastException here rather than as null. If two descendants
        // share an ID, whichever is found first is used.
        Button submitButton = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
        // Each later lookup is nested inside the previous non-null check, so a null skips every
        // lookup after it and control falls straight to the throw at the end.
        if (submitButton != null) {
            id = R.id.checkbox_agree;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, R.id.checkbox_agree);
            if (agreeCheckBox != null) {
                id = R.id.iv_agree_arrow;
                NiceTintImageView agreeArrowImage = ViewBindings.findChildViewById(rootView, R.id.iv_agree_arrow);
                if (agreeArrowImage != null) {
                    id = R.id.iv_storage_link;
                    ImageView storageLinkImage = ViewBindings.findChildViewById(rootView, R.id.iv_storage_link);
                    if (storageLinkImage != null) {
                        id = R.id.linear_identify;
                        // R.id.linear_identify is referenced directly, so renaming or removing
                        // that ID in the XML makes this line fail to compile; the same holds for
                        // every R.id constant in this method.
                        LinearLayout identifyLayout = ViewBindings.findChildViewById(rootView, R.id.linear_identify);
                        if (identifyLayout != null) {
                            id = R.id.ll_address_title;
                            LinearLayout addressTitleLayout = ViewBindings.findChildViewById(rootView, R.id.ll_address_title);
                            if (addressTitleLayout != null) {
                                id = R.id.ll_agree;
                                LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, R.id.ll_agree);
                                if (agreeLayout != null) {
                                    id = R.id.ll_base_info;
                                    LinearLayout baseInfoLayout = ViewBindings.findChildViewById(rootView, R.id.ll_base_info);
                                    if (baseInfoLayout != null) {
                                        id = R.id.ll_bottom_container;
                                        LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.ll_bottom_container);
                                        if (bottomContainer != null) {
                                            id = R.id.ll_header;
                                            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.ll_header);
                                            if (headerLayout != null) {
                                                id = R.id.ll_storage_title;
                                                LinearLayout storageTitleLayout = ViewBindings.findChildViewById(rootView, R.id.ll_storage_title);
                                                if (storageTitleLayout != null) {
                                                    id = R.id.rl_buyer_info;
                                                    RelativeLayout buyerInfoLayout = ViewBindings.findChildViewById(rootView, R.id.rl_buyer_info);
                                                    if (buyerInfoLayout != null) {
                                                        id = R.id.rl_content;
                                                        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.rl_content);
                                                        if (contentLayout != null) {
                                                            id = R.id.rl_deposit;
                                                            // Worked case: if rl_deposit is absent, the 13
                                                            // lookups from btn_submit to rl_content have
                                                            // succeeded, id now holds R.id.rl_deposit, and this
                                                            // check fails, so the exception names rl_deposit
                                                            // even if later IDs are also absent.
                                                            RelativeLayout depositLayout = ViewBindings.findChildViewById(rootView, R.id.rl_deposit);
                                                            if (depositLayout != null) {
                                                                id = R.id.rl_express;
                                                                RelativeLayout expressLayout = ViewBindings.findChildViewById(rootView, R.id.rl_express);
                                                                if (expressLayout != null) {
                                                                    id = R.id.rl_sku;
                                                                    RelativeLayout skuLayout = ViewBindings.findChildViewById(rootView, R.id.rl_sku);
                                                                    if (skuLayout != null) {
                                                                        id = R.id.rl_storage_info;
                                                                        RelativeLayout storageInfoLayout = ViewBindings.findChildViewById(rootView, R.id.rl_storage_info);
                                                                        if (storageInfoLayout != null) {
                                                                            id = R.id.rl_time_limit;
                                                                            RelativeLayout timeLimitLayout = ViewBindings.findChildViewById(rootView, R.id.rl_time_limit);
                                                                            if (timeLimitLayout != null) {
                                                                                id = R.id.rl_top;
                                                                                RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.rl_top);
                                                                                if (topLayout != null) {
                                                                                    id = R.id.rl_total;
                                                                                    RelativeLayout totalLayout = ViewBindings.findChildViewById(rootView, R.id.rl_total);
                                                                                    if (totalLayout != null) {
                                                                                        id = R.id.rv_fee;
                                                                                        // rv_fee is searched before rv_tip, matching the
                                                                                        // constructor's parameter order, where feeList comes
                                                                                        // before tipList.
                                                                                        RecyclerView feeList = ViewBindings.findChildViewById(rootView, R.id.rv_fee);
                                                                                        if (feeList != null) {
                                                                                            id = R.id.rv_tip;
                                                                                            RecyclerView tipList = ViewBindings.findChildViewById(rootView, R.id.rv_tip);
                                                                                            if (tipList != null) {
                                                                                                id = R.id.scroll_view;
                                                                                                // The local is typed NestedScrollView, so the
                                                                                                // lookup's result is cast to that class at this
                                                                                                // assignment.
                                                                                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                                                if (scrollView != null) {
                                                                                                    id = R.id.sdv_sku_pic;
                                                                                                    SquareDraweeView skuPicView = ViewBindings.findChildViewById(rootView, R.id.sdv_sku_pic);
                                                                                                    if (skuPicView != null) {
                                                                                                        id = R.id.tv_add_address;
                                                                                                        // From here on, 25 text lookups use three declared
                                                                                                        // types. TextView accepts any element that is a
                                                                                                        // TextView or extends it. NiceEmojiTextView and
                                                                                                        // DescTextView need those classes or subclasses at
                                                                                                        // their IDs.
                                                                                                        TextView addAddressText = ViewBindings.findChildViewById(rootView, R.id.tv_add_address);
                                                                                                        if (addAddressText != null) {
                                                                                                            id = R.id.tv_address_tip;
                                                                                                            NiceEmojiTextView addressTipText = ViewBindings.findChildViewById(rootView, R.id.tv_address_tip);
                                                                                                            if (addressTipText != null) {
                                                                                                                id = R.id.tv_address_title;
                                                                                                                TextView addressTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_address_title);
                                                                                                                if (addressTitleText != null) {
                                                                                                                    id = R.id.tv_address_title_tip;
                                                                                                                    // DescTextView lookup; the same type is needed again
                                                                                                                    // at tv_storage_title_tip, lookup 43.
                                                                                                                    DescTextView addressTitleTipText = ViewBindings.findChildViewById(rootView, R.id.tv_address_title_tip);
                                                                                                                    if (addressTitleTipText != null) {
                                                                                                                        id = R.id.tv_agree;
                                                                                                                        // Plain TextView lookup, so any TextView-derived
                                                                                                                        // element at tv_agree passes.
                                                                                                                        TextView agreeText = ViewBindings.findChildViewById(rootView, R.id.tv_agree);
                                                                                                                        if (agreeText != null) {
                                                                                                                            id = R.id.tv_agree_info;
                                                                                                                            TextView agreeInfoText = ViewBindings.findChildViewById(rootView, R.id.tv_agree_info);
                                                                                                                            if (agreeInfoText != null) {
                                                                                                                                id = R.id.tv_amount_num;
                                                                                                                                // The amount, deposit and time-limit pairs each
                                                                                                                                // check their num ID first, so for a pair with both
                                                                                                                                // IDs missing the num ID is reported.
                                                                                                                                NiceEmojiTextView amountNumText = ViewBindings.findChildViewById(rootView, R.id.tv_amount_num);
                                                                                                                                if (amountNumText != null) {
                                                                                                                                    id = R.id.tv_amount_title;
                                                                                                                                    NiceEmojiTextView amountTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_amount_title);
                                                                                                                                    if (amountTitleText != null) {
                                                                                                                                        id = R.id.tv_buy_info;
                                                                                                                                        NiceEmojiTextView buyInfoText = ViewBindings.findChildViewById(rootView, R.id.tv_buy_info);
                                                                                                                                        if (buyInfoText != null) {
                                                                                                                                            id = R.id.tv_deposit_num;
                                                                                                                                            NiceEmojiTextView depositNumText = ViewBindings.findChildViewById(rootView, R.id.tv_deposit_num);
                                                                                                                                            if (depositNumText != null) {
                                                                                                                                                id = R.id.tv_deposit_title;
                                                                                                                                                NiceEmojiTextView depositTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_deposit_title);
                                                                                                                                                if (depositTitleText != null) {
                                                                                                                                                    id = R.id.tv_express_content;
                                                                                                                                                    TextView expressContentText = ViewBindings.findChildViewById(rootView, R.id.tv_express_content);
                                                                                                                                                    if (expressContentText != null) {
                                                                                                                                                        id = R.id.tv_express_title;
                                                                                                                                                        TextView expressTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_express_title);
                                                                                                                                                        if (expressTitleText != null) {
                                                                                                                                                            id = R.id.tv_sku_name;
                                                                                                                                                            // The three sku text lookups run together in the
                                                                                                                                                            // order name, price, size, after the express pair.
                                                                                                                                                            NiceEmojiTextView skuNameText = ViewBindings.findChildViewById(rootView, R.id.tv_sku_name);
                                                                                                                                                            if (skuNameText != null) {
                                                                                                                                                                id = R.id.tv_sku_price;
                                                                                                                                                                NiceEmojiTextView skuPriceText = ViewBindings.findChildViewById(rootView, R.id.tv_sku_price);
                                                                                                                                                                if (skuPriceText != null) {
                                                                                                                                                                    id = R.id.tv_sku_size;
                                                                                                                                                                    NiceEmojiTextView skuSizeText = ViewBindings.findChildViewById(rootView, R.id.tv_sku_size);
                                                                                                                                                                    if (skuSizeText != null) {
                                                                                                                                                                        id = R.id.tv_storage_desc;
                                                                                                                                                                        NiceEmojiTextView storageDescText = ViewBindings.findChildViewById(rootView, R.id.tv_storage_desc);
                                                                                                                                                                        if (storageDescText != null) {
                                                                                                                                                                            id = R.id.tv_storage_title;
                                                                                                                                                                            NiceEmojiTextView storageTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_storage_title);
                                                                                                                                                                            if (storageTitleText != null) {
                                                                                                                                                                                id = R.id.tv_storage_title_tip;
                                                                                                                                                                                // The last DescTextView lookup; a plain TextView at
                                                                                                                                                                                // tv_storage_title_tip fails here with
                                                                                                                                                                                // ClassCastException instead of null.
                                                                                                                                                                                DescTextView storageTitleTipText = ViewBindings.findChildViewById(rootView, R.id.tv_storage_title_tip);
                                                                                                                                                                                if (storageTitleTipText != null) {
                                                                                                                                                                                    id = R.id.tv_time_limit_num;
                                                                                                                                                                                    NiceEmojiTextView timeLimitNumText = ViewBindings.findChildViewById(rootView, R.id.tv_time_limit_num);
                                                                                                                                                                                    if (timeLimitNumText != null) {
                                                                                                                                                                                        id = R.id.tv_time_limit_title;
                                                                                                                                                                                        NiceEmojiTextView timeLimitTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_time_limit_title);
                                                                                                                                                                                        if (timeLimitTitleText != null) {
                                                                                                                                                                                            id = R.id.tv_total;
                                                                                                                                                                                            // tv_total is lookup 46; a missing rl_total would
                                                                                                                                                                                            // already have stopped the chain at lookup 20, long
                                                                                                                                                                                            // before this.
                                                                                                                                                                                            NiceEmojiTextView totalText = ViewBindings.findChildViewById(rootView, R.id.tv_total);
                                                                                                                                                                                            if (totalText != null) {
                                                                                                                                                                                                id = R.id.tv_user_location;
                                                                                                                                                                                                // tv_user_location comes before tv_user_name in both
                                                                                                                                                                                                // the lookup order and the constructor call, which
                                                                                                                                                                                                // is the reverse of their field declaration order.
                                                                                                                                                                                                NiceEmojiTextView userLocationText = ViewBindings.findChildViewById(rootView, R.id.tv_user_location);
                                                                                                                                                                                                if (userLocationText != null) {
                                                                                                                                                                                                    id = R.id.tv_user_name;
                                                                                                                                                                                                    NiceEmojiTextView userNameText = ViewBindings.findChildViewById(rootView, R.id.tv_user_name);
                                                                                                                                                                                                    if (userNameText != null) {
                                                                                                                                                                                                        id = R.id.tv_user_phone;
                                                                                                                                                                                                        TextView userPhoneText = ViewBindings.findChildViewById(rootView, R.id.tv_user_phone);
                                                                                                                                                                                                        if (userPhoneText != null) {
                                                                                                                                                                                                            id = R.id.view_split_00;
                                                                                                                                                                                                            // The six divider lookups use View, so they check
                                                                                                                                                                                                            // only that an element with each ID exists, whatever
                                                                                                                                                                                                            // its type.
                                                                                                                                                                                                            View split00 = ViewBindings.findChildViewById(rootView, R.id.view_split_00);
                                                                                                                                                                                                            if (split00 != null) {
                                                                                                                                                                                                                id = R.id.view_split_01;
                                                                                                                                                                                                                View split01 = ViewBindings.findChildViewById(rootView, R.id.view_split_01);
                                                                                                                                                                                                                if (split01 != null) {
                                                                                                                                                                                                                    id = R.id.view_split_02;
                                                                                                                                                                                                                    View split02 = ViewBindings.findChildViewById(rootView, R.id.view_split_02);
                                                                                                                                                                                                                    if (split02 != null) {
                                                                                                                                                                                                                        id = R.id.view_split_deposit;
                                                                                                                                                                                                                        View splitDeposit = ViewBindings.findChildViewById(rootView, R.id.view_split_deposit);
                                                                                                                                                                                                                        if (splitDeposit != null) {
                                                                                                                                                                                                                            id = R.id.view_split_express;
                                                                                                                                                                                                                            View splitExpress = ViewBindings.findChildViewById(rootView, R.id.view_split_express);
                                                                                                                                                                                                                            if (splitExpress != null) {
                                                                                                                                                                                                                                id = R.id.view_split_time_limit;
                                                                                                                                                                                                                                // The last lookup. Once it passes, all 55 locals are
                                                                                                                                                                                                                                // non-null, and that is what lets every constructor
                                                                                                                                                                                                                                // parameter and field carry @NonNull.
                                                                                                                                                                                                                                View splitTimeLimit = ViewBindings.findChildViewById(rootView, R.id.view_split_time_limit);
                                                                                                                                                                                                                                if (splitTimeLimit != null) {
                                                                                                                                                                                                                                    // rootView is cast to LinearLayout only here, after
                                                                                                                                                                                                                                    // all lookups have passed. Arguments are positional
                                                                                                                                                                                                                                    // and must stay in the constructor's parameter
                                                                                                                                                                                                                                    // order. For example, split00, split01, split02,
                                                                                                                                                                                                                                    // splitDeposit, splitExpress and splitTimeLimit are
                                                                                                                                                                                                                                    // all View, so reordering them compiles silently but
                                                                                                                                                                                                                                    // points fields at the wrong dividers.
                                                                                                                                                                                                                                    return new FragmentBidConfirmBinding((LinearLayout) rootView, submitButton, agreeCheckBox, agreeArrowImage, storageLinkImage, identifyLayout, addressTitleLayout, agreeLayout, baseInfoLayout, bottomContainer, headerLayout, storageTitleLayout, buyerInfoLayout, contentLayout, depositLayout, expressLayout, skuLayout, storageInfoLayout, timeLimitLayout, topLayout, totalLayout, feeList, tipList, scrollView, skuPicView, addAddressText, addressTipText, addressTitleText, addressTitleTipText, agreeText, agreeInfoText, amountNumText, amountTitleText, buyInfoText, depositNumText, depositTitleText, expressContentText, expressTitleText, skuNameText, skuPriceText, skuSizeText, storageDescText, storageTitleText, storageTitleTipText, timeLimitNumText, timeLimitTitleText, totalText, userLocationText, userNameText, userPhoneText, split00, split01, split02, splitDeposit, splitExpress, splitTimeLimit);
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup above returned null. Views are checked in a fixed
        // order from btn_submit to view_split_time_limit, and the first missing one stops the
        // chain, so only that one is reported. getResourceName gives the full "package:type/entry"
        // form, for example "com.quaronia.main:id/tv_total". The exception is a NullPointerException,
        // so callers that catch other exception types around bind() will not catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

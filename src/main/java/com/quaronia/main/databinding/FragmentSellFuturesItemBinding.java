/*
 * Gives typed access to the views of the fragment_sell_futures_item layout under a RelativeLayout
 * root: an emoji edit text, a check box, a tint image, three linear layouts, eleven text views,
 * two plain views, a FeeView_ and a SellNumView_. Callers reach bind either through an inflate
 * overload or with a view they inflated themselves. bind walks twenty-one child ids in a fixed
 * order, stops at the first absent one and throws with its name; otherwise it hands every view to
 * the private constructor. The root is kept twice, as the private rootLayout returned by getRoot
 * and as the public rootContainer.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView_;
import com.quaronia.main.shop.sell.views.SellNumView_;

public final class FragmentSellFuturesItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final NiceEmojiEditText priceEditText;

    @NonNull
    public final NiceTintImageView agreeArrowImage;

    @NonNull
    public final LinearLayout agreeLayout;

    @NonNull
    public final LinearLayout depositLayout;

    @NonNull
    public final LinearLayout depositInfoLayout;

    /**
     * Set from the root itself rather than by an id lookup, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final TextView agreeText;

    @NonNull
    public final TextView agreeInfoText;

    @NonNull
    public final NiceEmojiTextView amountText;

    @NonNull
    public final NiceEmojiTextView amountUnitText;

    @NonNull
    public final TextView depositInfoText;

    @NonNull
    public final TextView depositNumText;

    @NonNull
    public final TextView depositTipsText;

    @NonNull
    public final TextView depositUnitText;

    @NonNull
    public final NiceEmojiTextView expressTipText;

    @NonNull
    public final NiceEmojiTextView incomeNumText;

    @NonNull
    public final TextView priceUnitText;

    @NonNull
    public final View bgSplitView;

    @NonNull
    public final FeeView_ feeView;

    @NonNull
    public final SellNumView_ sellNumView;

    @NonNull
    public final View splitView;

    /**
     * Takes twenty-three positional parameters, several sharing a type: seven TextView, four
     * NiceEmojiTextView, three LinearLayout and two View. Swapping two same-typed arguments in the
     * call from bind would still compile but point a field at the wrong view.
     */
    private FragmentSellFuturesItemBinding(@NonNull RelativeLayout rootLayout,
            @NonNull CheckBox agreeCheckBox, @NonNull NiceEmojiEditText priceEditText,
            @NonNull NiceTintImageView agreeArrowImage, @NonNull LinearLayout agreeLayout,
            @NonNull LinearLayout depositLayout, @NonNull LinearLayout depositInfoLayout,
            @NonNull RelativeLayout rootContainer, @NonNull TextView agreeText,
            @NonNull TextView agreeInfoText, @NonNull NiceEmojiTextView amountText,
            @NonNull NiceEmojiTextView amountUnitText, @NonNull TextView depositInfoText,
            @NonNull TextView depositNumText, @NonNull TextView depositTipsText,
            @NonNull TextView depositUnitText, @NonNull NiceEmojiTextView expressTipText,
            @NonNull NiceEmojiTextView incomeNumText, @NonNull TextView priceUnitText,
            @NonNull View bgSplitView, @NonNull FeeView_ feeView,
            @NonNull SellNumView_ sellNumView, @NonNull View splitView) {
        this.rootLayout = rootLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.priceEditText = priceEditText;
        this.agreeArrowImage = agreeArrowImage;
        this.agreeLayout = agreeLayout;
        this.depositLayout = depositLayout;
        this.depositInfoLayout = depositInfoLayout;
        this.rootContainer = rootContainer;
        this.agreeText = agreeText;
        this.agreeInfoText = agreeInfoText;
        this.amountText = amountText;
        this.amountUnitText = amountUnitText;
        this.depositInfoText = depositInfoText;
        this.depositNumText = depositNumText;
        this.depositTipsText = depositTipsText;
        this.depositUnitText = depositUnitText;
        this.expressTipText = expressTipText;
        this.incomeNumText = incomeNumText;
        this.priceUnitText = priceUnitText;
        this.bgSplitView = bgSplitView;
        this.feeView = feeView;
        this.sellNumView = sellNumView;
        this.splitView = splitView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSellFuturesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSellFuturesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the root is returned unattached, carrying layout parameters
        // derived from parent if one was supplied.
        View root = inflater.inflate(R.layout.fragment_sell_futures_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSellFuturesItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Ids are tried in alphabetical order of their names, from checkbox_agree to view_split,
        // and only the first absent one is reported. A layout missing both tv_amount and view_fee
        // yields a message naming tv_amount.
        missingId: {
            id = R.id.checkbox_agree;
            // findChildViewById searches only the root's descendants, never the root itself, and
            // returns null for every id when rootView is not a ViewGroup. Such a root fails here
            // with the checkbox_agree name.
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.et_price;
            NiceEmojiEditText priceEditText = ViewBindings.findChildViewById(rootView, id);
            if (priceEditText == null) {
                break missingId;
            }

            id = R.id.iv_agree_arrow;
            NiceTintImageView agreeArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (agreeArrowImage == null) {
                break missingId;
            }

            id = R.id.ll_agree;
            LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreeLayout == null) {
                break missingId;
            }

            id = R.id.ll_deposit;
            LinearLayout depositLayout = ViewBindings.findChildViewById(rootView, id);
            if (depositLayout == null) {
                break missingId;
            }

            id = R.id.ll_deposit_info;
            LinearLayout depositInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (depositInfoLayout == null) {
                break missingId;
            }

            // This cast comes after six successful lookups. A ViewGroup root that is not a
            // RelativeLayout throws ClassCastException here, before the remaining fifteen ids are
            // checked.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.tv_agree;
            TextView agreeText = ViewBindings.findChildViewById(rootView, id);
            if (agreeText == null) {
                break missingId;
            }

            id = R.id.tv_agree_info;
            TextView agreeInfoText = ViewBindings.findChildViewById(rootView, id);
            if (agreeInfoText == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            // The ids tv_amount, tv_amount_unit, tv_express_tip and tv_income_num must hold
            // NiceEmojiTextView or a subclass, while the other text ids only need to be TextView.
            NiceEmojiTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.tv_amount_unit;
            NiceEmojiTextView amountUnitText = ViewBindings.findChildViewById(rootView, id);
            if (amountUnitText == null) {
                break missingId;
            }

            id = R.id.tv_deposit_info;
            TextView depositInfoText = ViewBindings.findChildViewById(rootView, id);
            if (depositInfoText == null) {
                break missingId;
            }

            id = R.id.tv_deposit_num;
            TextView depositNumText = ViewBindings.findChildViewById(rootView, id);
            if (depositNumText == null) {
                break missingId;
            }

            id = R.id.tv_deposit_tips;
            TextView depositTipsText = ViewBindings.findChildViewById(rootView, id);
            if (depositTipsText == null) {
                break missingId;
            }

            id = R.id.tv_deposit_unit;
            TextView depositUnitText = ViewBindings.findChildViewById(rootView, id);
            if (depositUnitText == null) {
                break missingId;
            }

            id = R.id.tv_express_tip;
            NiceEmojiTextView expressTipText = ViewBindings.findChildViewById(rootView, id);
            if (expressTipText == null) {
                break missingId;
            }

            id = R.id.tv_income_num;
            NiceEmojiTextView incomeNumText = ViewBindings.findChildViewById(rootView, id);
            if (incomeNumText == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
            if (priceUnitText == null) {
                break missingId;
            }

            id = R.id.view_bg_split;
            // Declared as a plain View, so this lookup can fail only when view_bg_split is absent,
            // never because of the view's class.
            View bgSplitView = ViewBindings.findChildViewById(rootView, id);
            if (bgSplitView == null) {
                break missingId;
            }

            id = R.id.view_fee;
            // The assignment casts to FeeView_. A view_fee of any other class throws
            // ClassCastException before the null check is reached.
            FeeView_ feeView = ViewBindings.findChildViewById(rootView, id);
            if (feeView == null) {
                break missingId;
            }

            id = R.id.view_sell_num;
            // The same rule holds for SellNumView_: a view_sell_num of another class makes this
            // assignment throw ClassCastException.
            SellNumView_ sellNumView = ViewBindings.findChildViewById(rootView, id);
            if (sellNumView == null) {
                break missingId;
            }

            id = R.id.view_split;
            // view_split is checked last, so id reaches R.id.view_split only after the other
            // twenty lookups have succeeded.
            View splitView = ViewBindings.findChildViewById(rootView, id);
            if (splitView == null) {
                break missingId;
            }

            // rootView is cast again here for rootLayout, alongside rootContainer, and the
            // arguments must mirror the constructor's parameter order exactly.
            return new FragmentSellFuturesItemBinding((RelativeLayout) rootView, agreeCheckBox,
                    priceEditText, agreeArrowImage, agreeLayout, depositLayout, depositInfoLayout,
                    rootContainer, agreeText, agreeInfoText, amountText, amountUnitText,
                    depositInfoText, depositNumText, depositTipsText, depositUnitText,
                    expressTipText, incomeNumText, priceUnitText, bgSplitView, feeView,
                    sellNumView, splitView);
        }
        // Reached only through a break, with id set to whichever lookup came back null. The id is
        // resolved to its resource entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

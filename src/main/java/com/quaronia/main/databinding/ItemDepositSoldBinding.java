/*
 * Holds typed references to the fourteen child views of the item_deposit_sold layout, along with
 * its LinearLayout root, so callers can read fields instead of calling findViewById again. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves every child by id in a
 * fixed order and only then calls the private constructor, so a binding object exists only when
 * all fourteen children were found. Every field is final and set once, and the binding keeps no
 * other state.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemDepositSoldBinding implements ViewBinding {
    /**
     * The same object as the View passed to bind, narrowed to LinearLayout; callers reach it
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llIncome;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LinearLayout llPriceTips;

    @NonNull
    public final SquareDraweeView cover;

    @NonNull
    public final TextView copyOrderNum;

    @NonNull
    public final TextView income;

    @NonNull
    public final TextView incomeTip;

    @NonNull
    public final TextView orderNum;

    @NonNull
    public final TextView orderStatus;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceTip;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView time;

    /**
     * Private, so bind is the only way to create an instance; it stores each view as given and
     * does no lookups or checks of its own.
     */
    private ItemDepositSoldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llIncome,
            @NonNull LinearLayout llPrice, @NonNull LinearLayout llPriceTips,
            @NonNull SquareDraweeView cover, @NonNull TextView copyOrderNum,
            @NonNull TextView income, @NonNull TextView incomeTip, @NonNull TextView orderNum,
            @NonNull TextView orderStatus, @NonNull TextView price, @NonNull TextView priceTip,
            @NonNull TextView productName, @NonNull TextView size, @NonNull TextView time) {
        this.rootView = rootView;
        this.llIncome = llIncome;
        this.llPrice = llPrice;
        this.llPriceTips = llPriceTips;
        this.cover = cover;
        this.copyOrderNum = copyOrderNum;
        this.income = income;
        this.incomeTip = incomeTip;
        this.orderNum = orderNum;
        this.orderStatus = orderStatus;
        this.price = price;
        this.priceTip = priceTip;
        this.productName = productName;
        this.size = size;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDepositSoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params for the
        // root; attaching is then done by hand only when asked, so attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_deposit_sold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDepositSoldBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays unattached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDepositSoldBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out with its id.
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the view that was
        // not found; for example, if tv_income is absent, the first five lookups succeed and id
        // holds R.id.tv_income when control reaches the throw.
        missingId: {
            id = R.id.ll_income;
            LinearLayout llIncome = ViewBindings.findChildViewById(rootView, id);
            if (llIncome == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.ll_price_tips;
            LinearLayout llPriceTips = ViewBindings.findChildViewById(rootView, id);
            if (llPriceTips == null) {
                break missingId;
            }

            id = R.id.sdv_cover;
            SquareDraweeView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.tv_copy_order_num;
            TextView copyOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (copyOrderNum == null) {
                break missingId;
            }

            id = R.id.tv_income;
            TextView income = ViewBindings.findChildViewById(rootView, id);
            if (income == null) {
                break missingId;
            }

            id = R.id.tv_income_tip;
            TextView incomeTip = ViewBindings.findChildViewById(rootView, id);
            if (incomeTip == null) {
                break missingId;
            }

            id = R.id.tv_order_num;
            TextView orderNum = ViewBindings.findChildViewById(rootView, id);
            if (orderNum == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
            if (orderStatus == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tv_price_tip;
            TextView priceTip = ViewBindings.findChildViewById(rootView, id);
            if (priceTip == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned a view; the cast throws
            // ClassCastException if the given root is not a LinearLayout.
            return new ItemDepositSoldBinding((LinearLayout) rootView, llIncome, llPrice,
                    llPriceTips, cover, copyOrderNum, income, incomeTip, orderNum, orderStatus,
                    price, priceTip, productName, size, time);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows which layout id was missing rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout without a required child fails here as a NullPointerException, and no partly
        // filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the activity_modify_express layout to typed fields. Either inflate overload
 * builds the view tree and passes its root to bind, which can also be called on a tree inflated
 * elsewhere. bind looks up each required child in a fixed order and stops at the first one absent.
 * It then throws a NullPointerException naming that ID, so a returned binding never holds a null
 * view. The titlebar child is kept as a TitlebarBinding, and the root is kept privately for
 * getRoot().
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

/**
 * Holds view references and no other state; one instance belongs to the single view tree passed to
 * bind.
 */
public final class ActivityModifyExpressBinding implements ViewBinding {
    /**
     * Outermost view, returned by getRoot(); bind obtains it by casting, so the layout's top
     * element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText newNumEdit;

    /**
     * Found under R.id.iv_new_num_scan and typed ImageView; a view of another class under that ID
     * makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ImageView newNumScanImage;

    @NonNull
    public final SquareDraweeView productImage;

    /**
     * Comes from R.id.line and is typed as plain View, so any view class is accepted there.
     */
    @NonNull
    public final View divider;

    /**
     * Found under R.id.ll_company and typed LinearLayout, unlike the other ll_ IDs below, which
     * must be RelativeLayout.
     */
    @NonNull
    public final LinearLayout companyLayout;

    /**
     * Bound from R.id.ll_new; this field, newInfoLayout and oldLayout all come from ll_ IDs but
     * are cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout newLayout;

    @NonNull
    public final RelativeLayout newInfoLayout;

    @NonNull
    public final RelativeLayout oldLayout;

    @NonNull
    public final RelativeLayout productLayout;

    /**
     * Result of TitlebarBinding.bind on the child with ID titlebar, not the child view itself.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView newCompanyLabel;

    @NonNull
    public final TextView newNumLabel;

    @NonNull
    public final TextView newTitle;

    @NonNull
    public final TextView oldCompany;

    @NonNull
    public final TextView oldNum;

    @NonNull
    public final TextView oldTitle;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView tip;

    /**
     * Private, so instances come only from bind; arguments are stored unchecked. Several
     * parameters share a type, so a swapped argument in bind's call would still compile.
     */
    private ActivityModifyExpressBinding(@NonNull RelativeLayout rootLayout,
            @NonNull Button submitButton, @NonNull EditText newNumEdit,
            @NonNull ImageView newNumScanImage, @NonNull SquareDraweeView productImage,
            @NonNull View divider, @NonNull LinearLayout companyLayout,
            @NonNull RelativeLayout newLayout, @NonNull RelativeLayout newInfoLayout,
            @NonNull RelativeLayout oldLayout, @NonNull RelativeLayout productLayout,
            @NonNull TitlebarBinding titlebar, @NonNull TextView newCompanyLabel,
            @NonNull TextView newNumLabel, @NonNull TextView newTitle,
            @NonNull TextView oldCompany, @NonNull TextView oldNum, @NonNull TextView oldTitle,
            @NonNull TextView orderId, @NonNull TextView price, @NonNull TextView productName,
            @NonNull TextView size, @NonNull TextView tip) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.newNumEdit = newNumEdit;
        this.newNumScanImage = newNumScanImage;
        this.productImage = productImage;
        this.divider = divider;
        this.companyLayout = companyLayout;
        this.newLayout = newLayout;
        this.newInfoLayout = newInfoLayout;
        this.oldLayout = oldLayout;
        this.productLayout = productLayout;
        this.titlebar = titlebar;
        this.newCompanyLabel = newCompanyLabel;
        this.newNumLabel = newNumLabel;
        this.newTitle = newTitle;
        this.oldCompany = oldCompany;
        this.oldNum = oldNum;
        this.oldTitle = oldTitle;
        this.orderId = orderId;
        this.price = price;
        this.productName = productName;
        this.size = size;
        this.tip = tip;
    }

    /**
     * Returns the object bind received, cast to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Uses no parent and does not attach, so the root's layout_ attributes are not applied until a
     * caller adds it to a container.
     */
    @NonNull
    public static ActivityModifyExpressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only so the inflater can build layout params; attaching happens through
     * addView when attachToParent is true, which needs a non-null parent. bind runs after the add,
     * so a missing child throws with the root possibly already in parent.
     */
    @NonNull
    public static ActivityModifyExpressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_modify_express, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before each lookup, so a null result breaks out with id naming the failed
     * view. For example, if iv_new_num_scan is absent, the third lookup fails, id is
     * R.id.iv_new_num_scan, and no later lookup runs. Lookups cover descendants of rootView only.
     */
    @NonNull
    public static ActivityModifyExpressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_submit;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.et_new_num;
            EditText newNumEdit = ViewBindings.findChildViewById(rootView, id);
            if (newNumEdit == null) {
                break missingId;
            }

            id = R.id.iv_new_num_scan;
            ImageView newNumScanImage = ViewBindings.findChildViewById(rootView, id);
            if (newNumScanImage == null) {
                break missingId;
            }

            id = R.id.iv_product;
            SquareDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ll_company;
            LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyLayout == null) {
                break missingId;
            }

            id = R.id.ll_new;
            RelativeLayout newLayout = ViewBindings.findChildViewById(rootView, id);
            if (newLayout == null) {
                break missingId;
            }

            id = R.id.ll_new_info;
            RelativeLayout newInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (newInfoLayout == null) {
                break missingId;
            }

            id = R.id.ll_old;
            RelativeLayout oldLayout = ViewBindings.findChildViewById(rootView, id);
            if (oldLayout == null) {
                break missingId;
            }

            id = R.id.rl_product;
            RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            // Runs only after the null check, so TitlebarBinding.bind never receives null.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            id = R.id.tv_new_company_label;
            TextView newCompanyLabel = ViewBindings.findChildViewById(rootView, id);
            if (newCompanyLabel == null) {
                break missingId;
            }

            id = R.id.tv_new_num_label;
            TextView newNumLabel = ViewBindings.findChildViewById(rootView, id);
            if (newNumLabel == null) {
                break missingId;
            }

            id = R.id.tv_new_title;
            TextView newTitle = ViewBindings.findChildViewById(rootView, id);
            if (newTitle == null) {
                break missingId;
            }

            id = R.id.tv_old_company;
            TextView oldCompany = ViewBindings.findChildViewById(rootView, id);
            if (oldCompany == null) {
                break missingId;
            }

            id = R.id.tv_old_num;
            TextView oldNum = ViewBindings.findChildViewById(rootView, id);
            if (oldNum == null) {
                break missingId;
            }

            id = R.id.tv_old_title;
            TextView oldTitle = ViewBindings.findChildViewById(rootView, id);
            if (oldTitle == null) {
                break missingId;
            }

            id = R.id.tv_order_id;
            TextView orderId = ViewBindings.findChildViewById(rootView, id);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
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

            id = R.id.tv_tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the argument order must match the
            // constructor exactly.
            return new ActivityModifyExpressBinding((RelativeLayout) rootView, submitButton,
                    newNumEdit, newNumScanImage, productImage, divider, companyLayout, newLayout,
                    newInfoLayout, oldLayout, productLayout, binding_titlebar, newCompanyLabel,
                    newNumLabel, newTitle, oldCompany, oldNum, oldTitle, orderId, price, productName,
                    size, tip);
        }
        // Reached only through a break. The message carries the full resource name, such as
        // "com.quaronia.main:id/line".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the activity_modify_address layout to typed fields, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and passes
 * its root to bind. bind can also be called directly on a tree inflated elsewhere. It looks up
 * each required child by ID in a fixed order and hands them all to the private constructor. The
 * first failed lookup ends bind with a NullPointerException naming that ID, so a returned binding
 * never holds a null view. The titlebar child is wrapped in a TitlebarBinding rather than kept as
 * a raw view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

/**
 * Holds view references and no other state, so one instance stays tied to the single view tree
 * that bind received.
 */
public final class ActivityModifyAddressBinding implements ViewBinding {
    /**
     * Top view of the layout, kept private and exposed through getRoot(); bind fills it by casting
     * the root view, so the layout's outermost element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Found under R.id.btn_submit, which bind looks up first, so a layout lacking it fails before
     * any other lookup runs.
     */
    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText newAddressEdit;

    @NonNull
    public final SquareDraweeView productImage;

    @NonNull
    public final RelativeLayout newLayout;

    @NonNull
    public final RelativeLayout newInfoLayout;

    @NonNull
    public final RelativeLayout oldLayout;

    @NonNull
    public final RelativeLayout productLayout;

    /**
     * Holds the result of TitlebarBinding.bind applied to the child with ID titlebar, not that
     * child view itself.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView newAddLabel;

    @NonNull
    public final TextView newArea;

    @NonNull
    public final TextView newAreaLabel;

    /**
     * Bound from R.id.tv_new_name but typed EditText, so the layout element with that ID must be
     * an editable field.
     */
    @NonNull
    public final EditText newNameEdit;

    @NonNull
    public final TextView newNameLabel;

    /**
     * Bound from R.id.tv_new_phone and, like newNameEdit, typed EditText although its ID shares
     * the tv_ prefix of the plain labels.
     */
    @NonNull
    public final EditText newPhoneEdit;

    @NonNull
    public final TextView newPhoneLabel;

    @NonNull
    public final TextView newTitle;

    @NonNull
    public final TextView oldAddLabel;

    @NonNull
    public final TextView oldAddress;

    @NonNull
    public final TextView oldName;

    @NonNull
    public final TextView oldNameLabel;

    @NonNull
    public final TextView oldPhone;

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
     * The three divider fields come from R.id.v_1, v_2 and v_3 in that order and are typed as
     * plain View, so any view class fits there.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    /**
     * Private, so bind is the only way to create an instance; it stores the arguments without
     * checks. Most parameters share the type TextView, so two arguments swapped in bind's call
     * would still compile and point fields at the wrong views.
     */
    private ActivityModifyAddressBinding(@NonNull RelativeLayout rootLayout,
            @NonNull Button submitButton, @NonNull EditText newAddressEdit,
            @NonNull SquareDraweeView productImage, @NonNull RelativeLayout newLayout,
            @NonNull RelativeLayout newInfoLayout, @NonNull RelativeLayout oldLayout,
            @NonNull RelativeLayout productLayout, @NonNull TitlebarBinding titlebar,
            @NonNull TextView newAddLabel, @NonNull TextView newArea,
            @NonNull TextView newAreaLabel, @NonNull EditText newNameEdit,
            @NonNull TextView newNameLabel, @NonNull EditText newPhoneEdit,
            @NonNull TextView newPhoneLabel, @NonNull TextView newTitle,
            @NonNull TextView oldAddLabel, @NonNull TextView oldAddress, @NonNull TextView oldName,
            @NonNull TextView oldNameLabel, @NonNull TextView oldPhone, @NonNull TextView oldTitle,
            @NonNull TextView orderId, @NonNull TextView price, @NonNull TextView productName,
            @NonNull TextView size, @NonNull TextView tip, @NonNull View divider1,
            @NonNull View divider2, @NonNull View divider3) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.newAddressEdit = newAddressEdit;
        this.productImage = productImage;
        this.newLayout = newLayout;
        this.newInfoLayout = newInfoLayout;
        this.oldLayout = oldLayout;
        this.productLayout = productLayout;
        this.titlebar = titlebar;
        this.newAddLabel = newAddLabel;
        this.newArea = newArea;
        this.newAreaLabel = newAreaLabel;
        this.newNameEdit = newNameEdit;
        this.newNameLabel = newNameLabel;
        this.newPhoneEdit = newPhoneEdit;
        this.newPhoneLabel = newPhoneLabel;
        this.newTitle = newTitle;
        this.oldAddLabel = oldAddLabel;
        this.oldAddress = oldAddress;
        this.oldName = oldName;
        this.oldNameLabel = oldNameLabel;
        this.oldPhone = oldPhone;
        this.oldTitle = oldTitle;
        this.orderId = orderId;
        this.price = price;
        this.productName = productName;
        this.size = size;
        this.tip = tip;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }

    /**
     * Returns the same object bind received, already cast to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes are not
     * turned into layout params until the caller adds it to a container.
     */
    @NonNull
    public static ActivityModifyAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build the root's layout params from the XML, while the
     * false argument defers attaching. The root is then added with addView only when
     * attachToParent is true, and that case needs a non-null parent. bind runs after the add, so a
     * missing child throws when the root may already sit in parent.
     */
    @NonNull
    public static ActivityModifyAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_modify_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup, so when a lookup returns null the labelled break leaves
     * with id naming that view, and no later lookup runs. For example, with btn_submit present and
     * et_new_address absent, the second lookup returns null and id is R.id.et_new_address.
     * findChildViewById searches the descendants of rootView, not rootView itself, so every ID
     * must sit inside that tree.
     */
    @NonNull
    public static ActivityModifyAddressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_submit;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.et_new_address;
            EditText newAddressEdit = ViewBindings.findChildViewById(rootView, id);
            if (newAddressEdit == null) {
                break missingId;
            }

            id = R.id.iv_product;
            SquareDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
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
            // The titlebar view has passed the null check like every other lookup, so
            // TitlebarBinding.bind always receives a non-null view.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

            id = R.id.tv_new_add_label;
            TextView newAddLabel = ViewBindings.findChildViewById(rootView, id);
            if (newAddLabel == null) {
                break missingId;
            }

            id = R.id.tv_new_area;
            TextView newArea = ViewBindings.findChildViewById(rootView, id);
            if (newArea == null) {
                break missingId;
            }

            id = R.id.tv_new_area_label;
            TextView newAreaLabel = ViewBindings.findChildViewById(rootView, id);
            if (newAreaLabel == null) {
                break missingId;
            }

            id = R.id.tv_new_name;
            EditText newNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (newNameEdit == null) {
                break missingId;
            }

            id = R.id.tv_new_name_label;
            TextView newNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (newNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_new_phone;
            EditText newPhoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (newPhoneEdit == null) {
                break missingId;
            }

            id = R.id.tv_new_phone_label;
            TextView newPhoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (newPhoneLabel == null) {
                break missingId;
            }

            id = R.id.tv_new_title;
            TextView newTitle = ViewBindings.findChildViewById(rootView, id);
            if (newTitle == null) {
                break missingId;
            }

            id = R.id.tv_old_add_label;
            TextView oldAddLabel = ViewBindings.findChildViewById(rootView, id);
            if (oldAddLabel == null) {
                break missingId;
            }

            id = R.id.tv_old_address;
            TextView oldAddress = ViewBindings.findChildViewById(rootView, id);
            if (oldAddress == null) {
                break missingId;
            }

            id = R.id.tv_old_name;
            TextView oldName = ViewBindings.findChildViewById(rootView, id);
            if (oldName == null) {
                break missingId;
            }

            id = R.id.tv_old_name_label;
            TextView oldNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (oldNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_old_phone;
            TextView oldPhone = ViewBindings.findChildViewById(rootView, id);
            if (oldPhone == null) {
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

            id = R.id.v_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.v_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.v_3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException if
            // rootView is not a RelativeLayout, and the argument order must match the
            // constructor's parameter list exactly.
            return new ActivityModifyAddressBinding((RelativeLayout) rootView, submitButton,
                    newAddressEdit, productImage, newLayout, newInfoLayout, oldLayout, productLayout,
                    binding_titlebar, newAddLabel, newArea, newAreaLabel, newNameEdit, newNameLabel,
                    newPhoneEdit, newPhoneLabel, newTitle, oldAddLabel, oldAddress, oldName, oldNameLabel,
                    oldPhone, oldTitle, orderId, price, productName, size, tip, divider1, divider2,
                    divider3);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName returns
        // "package:type/entry", for example "com.quaronia.main:id/tv_tip" if tv_tip were missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

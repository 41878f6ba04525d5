/*
 * Binds the views of the activity_create_old_shoes layout to typed fields. It follows the same
 * inflate-then-bind path as the dress binding in this package, but has no grid, no tv_category and
 * no tv_sex_require, which leaves eighteen lookups by id. bind builds an instance only when all
 * eighteen are found, and throws a NullPointerException naming the first id that is missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Every field is final and set once by the private constructor, so one instance always refers to a
 * single inflated tree.
 */
public final class ActivityCreateOldShoesBinding implements ViewBinding {
    /**
     * Same object as rootContainer; getRoot returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText etProName;

    @NonNull
    public final LinearLayout llChooseBrand;

    @NonNull
    public final LinearLayout llChooseSize;

    @NonNull
    public final RadioButton rbGender;

    @NonNull
    public final RadioButton rbMale;

    @NonNull
    public final RadioButton rbRemale;

    @NonNull
    public final RadioGroup rgGender;

    /**
     * Filled with the root view itself in bind, not found by id.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvBrand;

    @NonNull
    public final TextView tvBrandName;

    @NonNull
    public final TextView tvBrandRequire;

    @NonNull
    public final TextView tvCategoryRequire;

    @NonNull
    public final TextView tvProName;

    @NonNull
    public final TextView tvProNameRequire;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvSizeTitle;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Called only from bind, once every view has been found. Most parameters are TextViews, so the
     * argument order in bind must match this list exactly; a swap would compile without error.
     */
    private ActivityCreateOldShoesBinding(@NonNull LinearLayout rootLayout,
            @NonNull EditText etProName, @NonNull LinearLayout llChooseBrand,
            @NonNull LinearLayout llChooseSize, @NonNull RadioButton rbGender,
            @NonNull RadioButton rbMale, @NonNull RadioButton rbRemale,
            @NonNull RadioGroup rgGender, @NonNull LinearLayout rootContainer,
            @NonNull ScrollView scrollView, @NonNull TextView tvBrand,
            @NonNull TextView tvBrandName, @NonNull TextView tvBrandRequire,
            @NonNull TextView tvCategoryRequire, @NonNull TextView tvProName,
            @NonNull TextView tvProNameRequire, @NonNull TextView tvSex, @NonNull TextView tvSize,
            @NonNull TextView tvSizeTitle, @NonNull TextView tvSubmit) {
        this.rootLayout = rootLayout;
        this.etProName = etProName;
        this.llChooseBrand = llChooseBrand;
        this.llChooseSize = llChooseSize;
        this.rbGender = rbGender;
        this.rbMale = rbMale;
        this.rbRemale = rbRemale;
        this.rgGender = rgGender;
        this.rootContainer = rootContainer;
        this.scrollView = scrollView;
        this.tvBrand = tvBrand;
        this.tvBrandName = tvBrandName;
        this.tvBrandRequire = tvBrandRequire;
        this.tvCategoryRequire = tvCategoryRequire;
        this.tvProName = tvProName;
        this.tvProNameRequire = tvProNameRequire;
        this.tvSex = tvSex;
        this.tvSize = tvSize;
        this.tvSizeTitle = tvSizeTitle;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCreateOldShoesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; the caller is left to place the root, for example
        // with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateOldShoesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. The parent only supplies layout params, and this
        // keeps the returned view as the layout root, which bind needs.
        View root = inflater.inflate(R.layout.activity_create_old_shoes, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any bind failure happens after the attach above, so the root stays in the parent when
        // bind throws.
        return bind(root);
    }

    @NonNull
    public static ActivityCreateOldShoesBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the error path can name the view whose lookup failed.
        int id;
        // A break from anywhere in this block skips the return and goes to the throw below.
        missingId: {
            id = R.id.et_pro_name;
            // Yields null when no view under the root carries this id. A view with the right id
            // but the wrong type throws ClassCastException at the assignment.
            EditText etProName = ViewBindings.findChildViewById(rootView, id);
            if (etProName == null) {
                break missingId;
            }

            id = R.id.ll_choose_brand;
            LinearLayout llChooseBrand = ViewBindings.findChildViewById(rootView, id);
            if (llChooseBrand == null) {
                break missingId;
            }

            id = R.id.ll_choose_size;
            LinearLayout llChooseSize = ViewBindings.findChildViewById(rootView, id);
            if (llChooseSize == null) {
                break missingId;
            }

            id = R.id.rb_gender;
            RadioButton rbGender = ViewBindings.findChildViewById(rootView, id);
            if (rbGender == null) {
                break missingId;
            }

            id = R.id.rb_male;
            RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
            if (rbMale == null) {
                break missingId;
            }

            id = R.id.rb_remale;
            RadioButton rbRemale = ViewBindings.findChildViewById(rootView, id);
            if (rbRemale == null) {
                break missingId;
            }

            id = R.id.rg_gender;
            RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
            if (rgGender == null) {
                break missingId;
            }

            // The cast happens after the first seven lookups; a root that is not a LinearLayout
            // throws ClassCastException here rather than the missing-view error.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_brand;
            TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvBrand == null) {
                break missingId;
            }

            id = R.id.tv_brand_name;
            TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }

            id = R.id.tv_brand_require;
            TextView tvBrandRequire = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandRequire == null) {
                break missingId;
            }

            // The layout must still contain tv_category_require, even though this binding looks up
            // no tv_category or gv_category.
            id = R.id.tv_category_require;
            TextView tvCategoryRequire = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryRequire == null) {
                break missingId;
            }

            id = R.id.tv_pro_name;
            TextView tvProName = ViewBindings.findChildViewById(rootView, id);
            if (tvProName == null) {
                break missingId;
            }

            id = R.id.tv_pro_name_require;
            TextView tvProNameRequire = ViewBindings.findChildViewById(rootView, id);
            if (tvProNameRequire == null) {
                break missingId;
            }

            id = R.id.tv_sex;
            TextView tvSex = ViewBindings.findChildViewById(rootView, id);
            if (tvSex == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_size_title;
            TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeTitle == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The same root goes in as both the private root and rootContainer.
            return new ActivityCreateOldShoesBinding((LinearLayout) rootView, etProName, llChooseBrand,
                    llChooseSize, rbGender, rbMale, rbRemale, rgGender, rootContainer, scrollView,
                    tvBrand, tvBrandName, tvBrandRequire, tvCategoryRequire, tvProName,
                    tvProNameRequire, tvSex, tvSize, tvSizeTitle, tvSubmit);
        }
        // For example, if all views up to tv_brand_require are present but tv_category_require is
        // missing, id holds R.id.tv_category_require, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, because the lookups stop at the first gap.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

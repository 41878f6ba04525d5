/*
 * Binds the views of the activity_create_old_dress layout to typed fields, so callers can use them
 * without looking each one up again. Both inflate methods end in bind, and bind can also be called
 * directly on a root that was inflated elsewhere. bind looks up each required child by id in a
 * fixed order and hands them to the private constructor, so an instance exists only when every
 * view was found. The first missing id aborts the whole bind with a NullPointerException naming
 * that id.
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
import com.quaronia.main.views.AdaptionGridview;

/**
 * All fields are final, so an instance stays tied to the one view tree it was built from; a newly
 * inflated tree needs a new binding.
 */
public final class ActivityCreateOldDressBinding implements ViewBinding {
    /**
     * Holds the same object as rootContainer; getRoot returns it typed as LinearLayout, which
     * narrows the ViewBinding return type.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText etProName;

    @NonNull
    public final AdaptionGridview gvCategory;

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
     * Not looked up by id: bind fills it with the root view itself, cast to LinearLayout.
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
    public final TextView tvCategory;

    @NonNull
    public final TextView tvCategoryRequire;

    @NonNull
    public final TextView tvProName;

    @NonNull
    public final TextView tvProNameRequire;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvSexRequire;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvSizeTitle;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no argument is null. Many
     * parameters share the TextView type, so arguments in the wrong order would still compile; the
     * order here must match the call in bind.
     */
    private ActivityCreateOldDressBinding(@NonNull LinearLayout rootLayout,
            @NonNull EditText etProName, @NonNull AdaptionGridview gvCategory,
            @NonNull LinearLayout llChooseBrand, @NonNull LinearLayout llChooseSize,
            @NonNull RadioButton rbGender, @NonNull RadioButton rbMale,
            @NonNull RadioButton rbRemale, @NonNull RadioGroup rgGender,
            @NonNull LinearLayout rootContainer, @NonNull ScrollView scrollView,
            @NonNull TextView tvBrand, @NonNull TextView tvBrandName,
            @NonNull TextView tvBrandRequire, @NonNull TextView tvCategory,
            @NonNull TextView tvCategoryRequire, @NonNull TextView tvProName,
            @NonNull TextView tvProNameRequire, @NonNull TextView tvSex,
            @NonNull TextView tvSexRequire, @NonNull TextView tvSize,
            @NonNull TextView tvSizeTitle, @NonNull TextView tvSubmit) {
        this.rootLayout = rootLayout;
        this.etProName = etProName;
        this.gvCategory = gvCategory;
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
        this.tvCategory = tvCategory;
        this.tvCategoryRequire = tvCategoryRequire;
        this.tvProName = tvProName;
        this.tvProNameRequire = tvProNameRequire;
        this.tvSex = tvSex;
        this.tvSexRequire = tvSexRequire;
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
    public static ActivityCreateOldDressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gives the root no layout params from a container and
        // attaches it nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateOldDressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false, even when attachToParent is
        // true. The parent only supplies layout params for the root, and the attach happens by
        // hand below, so the inflater returns the layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_create_old_dress, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the attach, so if a required view is missing, the root has already been added
        // to the parent when bind throws.
        return bind(root);
    }

    @NonNull
    public static ActivityCreateOldDressBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Labelled block used as an early exit: any break skips the return and falls through to
        // the error path after the block.
        missingId: {
            id = R.id.et_pro_name;
            // findChildViewById returns null when no view under the root has this id. A view that
            // has the id but is of a different type fails at the assignment with a
            // ClassCastException instead.
            EditText etProName = ViewBindings.findChildViewById(rootView, id);
            if (etProName == null) {
                break missingId;
            }

            id = R.id.gv_category;
            AdaptionGridview gvCategory = ViewBindings.findChildViewById(rootView, id);
            if (gvCategory == null) {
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

            // The root is taken as it is, with no lookup, so it needs no id. A root that is not a
            // LinearLayout throws ClassCastException here, after the first eight lookups have
            // succeeded.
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

            id = R.id.tv_category;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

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

            id = R.id.tv_sex_require;
            TextView tvSexRequire = ViewBindings.findChildViewById(rootView, id);
            if (tvSexRequire == null) {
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

            // The same root object is passed twice: once for the private field behind getRoot and
            // once as rootContainer.
            return new ActivityCreateOldDressBinding((LinearLayout) rootView, etProName, gvCategory,
                    llChooseBrand, llChooseSize, rbGender, rbMale, rbRemale, rgGender, rootContainer,
                    scrollView, tvBrand, tvBrandName, tvBrandRequire, tvCategory, tvCategoryRequire,
                    tvProName, tvProNameRequire, tvSex, tvSexRequire, tvSize, tvSizeTitle,
                    tvSubmit);
        }
        // Turns the numeric id into its resource name. For example, if et_pro_name is found but
        // gv_category is not, id still holds R.id.gv_category, and the message ends in
        // id/gv_category.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups stop at the first gap, so only one missing id is reported even when several are
        // absent; callers that want to catch this must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

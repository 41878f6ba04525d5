/*
 * Binds the views and clicks declared by annotations on CreateOldDressActivity and builds intents
 * that start it. onCreate installs this instance's notifier around super.onCreate, then sets the
 * layout. Each setContentView override fires that notifier, which runs onViewChanged.
 * onViewChanged looks up every annotated view field, routes clicks on the four declared views to
 * onViewClick, and finally calls initViews.
 */
package com.quaronia.main.shop.createproduct;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateOldDressActivity_ extends CreateOldDressActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as a listener; registered in init_ and fired after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Assigns all view fields before calling initViews, because initViews and the handlers it
     * wires use them. A view missing from the layout simply gets no click listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCategory = (TextView)hasViews.internalFindViewById(R.id.tv_category);
        gvCategory = (GridView)hasViews.internalFindViewById(R.id.gv_category);
        llChooseBrand = (LinearLayout)hasViews.internalFindViewById(R.id.ll_choose_brand);
        tvBrand = (TextView)hasViews.internalFindViewById(R.id.tv_brand);
        tvBrandName = (TextView)hasViews.internalFindViewById(R.id.tv_brand_name);
        tvSex = (TextView)hasViews.internalFindViewById(R.id.tv_sex);
        rgGender = (RadioGroup)hasViews.internalFindViewById(R.id.rg_gender);
        tvProName = (TextView)hasViews.internalFindViewById(R.id.tv_pro_name);
        etProName = (EditText)hasViews.internalFindViewById(R.id.et_pro_name);
        tvSizeTitle = (TextView)hasViews.internalFindViewById(R.id.tv_size_title);
        tvSize = (TextView)hasViews.internalFindViewById(R.id.tv_size);
        rootView = (LinearLayout)hasViews.internalFindViewById(R.id.root_view);
        scrollView = (ScrollView)hasViews.internalFindViewById(R.id.scroll_view);
        tvSubmit = (TextView)hasViews.internalFindViewById(R.id.tv_submit);
        rbMale = (RadioButton)hasViews.internalFindViewById(R.id.rb_male);
        rbFemale = (RadioButton)hasViews.internalFindViewById(R.id.rb_remale);
        rbGender = (RadioButton)hasViews.internalFindViewById(R.id.rb_gender);
        // The size row has no field, so it is looked up only to attach the click listener.
        View view_ll_choose_size = hasViews.internalFindViewById(R.id.ll_choose_size);
        View view_ll_choose_brand = llChooseBrand;
        if (view_ll_choose_brand != null) {
            view_ll_choose_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateOldDressActivity_.this.onViewClick(view);
                }
            });
        }
        View view_tv_submit = tvSubmit;
        if (view_tv_submit != null) {
            view_tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateOldDressActivity_.this.onViewClick(view);
                }
            });
        }
        if (view_ll_choose_size != null) {
            view_ll_choose_size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateOldDressActivity_.this.onViewClick(view);
                }
            });
        }
        View view_root_view = rootView;
        if (view_root_view != null) {
            view_root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateOldDressActivity_.this.onViewClick(view);
                }
            });
        }
        // Runs last, once every field above is assigned.
        initViews();
    }

    /**
     * Swaps in this instance's notifier so that init_ registers with it, then puts back the
     * previous one once super.onCreate returns. The layout is set after super.onCreate, so the
     * parent's onCreate runs before any view is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_create_old_dress);
    }

    /**
     * Every setContentView variant fires the notifier, so replacing the content view binds the
     * fields again and calls initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Registers this activity with the notifier currently installed, which onCreate has set to
     * this instance's own.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Builder for an intent that starts this activity from a context.
     */
    public static CreateOldDressActivity_.IntentBuilder intentFor(Context context) {
        return new CreateOldDressActivity_.IntentBuilder(context);
    }

    /**
     * Builder that starts this activity from a support fragment.
     */
    public static CreateOldDressActivity_.IntentBuilder intentFor(Fragment supportFragment) {
        return new CreateOldDressActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Lookup used by onViewChanged for every binding.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Intent builder targeting CreateOldDressActivity_.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<CreateOldDressActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CreateOldDressActivity_.class);
        }

        /**
         * Prefers the fragment, so the result goes to the fragment's onActivityResult. An Activity
         * context starts for a result with lastOptions. Any other context gets a plain
         * startActivity, which drops the request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment for
         * startForResult.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CreateOldDressActivity_.class);
            this.fragment = fragment;
        }

    }

}

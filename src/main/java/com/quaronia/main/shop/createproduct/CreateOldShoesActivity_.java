/*
 * Binds the layout's views and click handlers onto CreateOldShoesActivity and provides intent
 * builders to start it. onCreate registers this activity as a view-change listener on its own
 * notifier, then sets the layout. Each setContentView override notifies that notifier, which calls
 * onViewChanged to look up every view field, attach onViewClick to the four clickable views and
 * finally call initViews. So initViews runs only after the fields and click listeners are in
 * place.
 */
package com.quaronia.main.shop.createproduct;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateOldShoesActivity_ extends CreateOldShoesActivity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity instance; the activity registers itself on it in
     * registerListeners.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registerOnViewChangedListener reaches only the currently installed notifier,
        // so this instance's notifier is installed around registration and super.onCreate and the
        // previous one restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore fires notifyViewChanged, which runs onViewChanged
        // on this activity.
        setContentView(R.layout.activity_create_old_shoes);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface instead of the activity
        // directly.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null; click listeners below are attached
        // only to views that were found.
        chooseBrandLayout = hasViews.internalFindViewById(R.id.ll_choose_brand);
        brandView = hasViews.internalFindViewById(R.id.tv_brand);
        brandNameView = hasViews.internalFindViewById(R.id.tv_brand_name);
        genderView = hasViews.internalFindViewById(R.id.tv_sex);
        genderGroup = hasViews.internalFindViewById(R.id.rg_gender);
        proNameView = hasViews.internalFindViewById(R.id.tv_pro_name);
        proNameEdit = hasViews.internalFindViewById(R.id.et_pro_name);
        sizeTitleView = hasViews.internalFindViewById(R.id.tv_size_title);
        sizeView = hasViews.internalFindViewById(R.id.tv_size);
        rootView = hasViews.internalFindViewById(R.id.root_view);
        scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        submitView = hasViews.internalFindViewById(R.id.tv_submit);
        maleButton = hasViews.internalFindViewById(R.id.rb_male);
        femaleButton = hasViews.internalFindViewById(R.id.rb_remale);
        unisexButton = hasViews.internalFindViewById(R.id.rb_gender);
        // The size row has no field in the base class; it is looked up only to attach its click
        // listener.
        View view_ll_choose_size = hasViews.internalFindViewById(R.id.ll_choose_size);
        if (chooseBrandLayout != null) {
            chooseBrandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        if (submitView != null) {
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        if (view_ll_choose_size != null) {
            view_ll_choose_size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        // initViews is called last so the view fields and click listeners already exist when it
        // runs.
        initViews();
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CreateOldShoesActivity_.IntentBuilder intentBuilder(Context context) {
        return new CreateOldShoesActivity_.IntentBuilder(context);
    }

    public static CreateOldShoesActivity_.IntentBuilder intentBuilder(Fragment supportFragment) {
        return new CreateOldShoesActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<CreateOldShoesActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CreateOldShoesActivity_.class);
        }

        /**
         * Starting from a fragment keeps the fragment so startForResult can deliver the result to
         * it rather than to its activity.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CreateOldShoesActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment is used first, then an Activity context with any stored options; a plain
            // context cannot receive a result, so it starts the activity normally and the request
            // code is dropped.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}

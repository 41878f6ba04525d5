/*
 * Does the wiring for CustomerServiceActivity: it copies the defaultTab intent extra into the
 * field, looks up every annotated view once the content view is set, and then calls onViewsReady.
 * onCreate registers this object with its own notifier, loads extras, runs the parent onCreate and
 * restores the previous notifier. It then sets the layout, and that setContentView call triggers
 * onViewChanged. A nested builder creates and starts intents for the activity, carrying the tab
 * extra.
 */
package com.quaronia.main.shop.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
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

public final class CustomerServiceActivity_ extends CustomerServiceActivity implements HasViews, OnViewChangedListener  {
    public static final String EXTRA_DEFAULT_TAB = "defaultTab";
    private final OnViewChangedNotifier viewHook = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        // This runs while viewHook is the current notifier, so the registration lands in viewHook
        // and not in whichever notifier was active before onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The field keeps its empty default when the key is absent; a key stored with a null
            // value sets it to null.
            if (bundle.containsKey(EXTRA_DEFAULT_TAB)) {
                this.defaultTab = bundle.getString(EXTRA_DEFAULT_TAB);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.backButton = hasViews.internalFindViewById(R.id.iv_back);
        this.titleView = hasViews.internalFindViewById(R.id.tv_title);
        this.searchButton = hasViews.internalFindViewById(R.id.iv_search);
        this.titleBar = hasViews.internalFindViewById(R.id.rl_title_bar);
        this.selfServiceTitle = hasViews.internalFindViewById(R.id.tv_self_service_title);
        this.serviceListLayout = hasViews.internalFindViewById(R.id.ll_self_service_list);
        this.selfServiceLayout = hasViews.internalFindViewById(R.id.ll_self_service);
        this.segmentTab = hasViews.internalFindViewById(R.id.seg_tab);
        this.appBarLayout = hasViews.internalFindViewById(R.id.app_bar_layout);
        this.viewPager = hasViews.internalFindViewById(R.id.vp_content);
        // All views are assigned before onViewsReady runs, because it reads backButton,
        // searchButton and the other fields.
        onViewsReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHook = OnViewChangedNotifier.replaceNotifier(viewHook);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before onCreate began.
        OnViewChangedNotifier.replaceNotifier(previousViewHook);
        setContentView(R.layout.activity_customer_service);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies viewHook, so setting content again rebinds the
        // views and calls onViewsReady again, which reloads the config.
        viewHook.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes defaultTab but does not reload the config by itself.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHook.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHook.notifyViewChanged(this);
    }

    public static CustomerServiceIntentBuilder intent(Context context) {
        return new CustomerServiceIntentBuilder(context);
    }

    public static CustomerServiceIntentBuilder intent(Fragment fragment) {
        return new CustomerServiceIntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
    public static class CustomerServiceIntentBuilder extends ActivityIntentBuilder<CustomerServiceIntentBuilder> {

        private Fragment fragment;

        public CustomerServiceIntentBuilder(Context context) {
            super(context, CustomerServiceActivity_.class);
        }

        public CustomerServiceIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CustomerServiceActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment starts through that fragment so the result returns to
            // it. An Activity context uses ActivityCompat with any stored options. Any other
            // Context can only start the activity, with no result delivered.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                Activity activityContext = (Activity) context;
                ActivityCompat.startActivityForResult(activityContext, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public CustomerServiceIntentBuilder setDefaultTab(String defaultTab) {
            // Stores the tab under the same key that loadExtras reads.
            return super.extra("defaultTab", defaultTab);
        }

    }

}

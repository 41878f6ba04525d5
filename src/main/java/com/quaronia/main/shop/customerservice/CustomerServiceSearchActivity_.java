/*
 * Does the wiring for CustomerServiceSearchActivity. onCreate registers this object with its own
 * view notifier, runs the parent onCreate, restores the previous notifier and sets the layout; the
 * resulting view-changed callback calls initViews. It takes no extras and binds no view fields. A
 * nested builder creates and starts intents for the activity.
 */
package com.quaronia.main.shop.customerservice;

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

public final class CustomerServiceSearchActivity_ extends CustomerServiceSearchActivity implements HasViews, OnViewChangedListener  {
    private final OnViewChangedNotifier viewHook = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHook = OnViewChangedNotifier.replaceNotifier(viewHook);
        // Registration must happen while viewHook is the current notifier so that the later
        // notification reaches this object.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHook);
        setContentView(R.layout.activity_customer_service_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies viewHook, so setting content again calls
        // initViews again, which builds another search fragment.
        viewHook.notifyViewChanged(this);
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

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CustomerServiceSearchIntentBuilder intent(Context context) {
        return new CustomerServiceSearchIntentBuilder(context);
    }

    public static CustomerServiceSearchIntentBuilder intent(Fragment fragment) {
        return new CustomerServiceSearchIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews runs only after the layout is set, because it needs fl_container to exist.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
    public static class CustomerServiceSearchIntentBuilder extends ActivityIntentBuilder<CustomerServiceSearchIntentBuilder> {

        private Fragment fragment;

        public CustomerServiceSearchIntentBuilder(Context context) {
            super(context, CustomerServiceSearchActivity_.class);
        }

        public CustomerServiceSearchIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CustomerServiceSearchActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path comes first so the result returns to the fragment. Next, an
            // Activity context starts through ActivityCompat with any stored options. Otherwise
            // the activity starts plainly, with no result delivered.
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

    }

}

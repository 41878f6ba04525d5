/*
 * Generated AndroidAnnotations subclass that is the class actually launched for this screen.
 * onCreate registers it with a view-change notifier and then sets the layout. Each setContentView
 * override fires that notifier, whose callback runs initViews. The nested IntentBuilder targets
 * this class and starts it from a Context or a support Fragment.
 */
package com.quaronia.main.shop.storage.activity;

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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class StorageApplyActivity_ extends StorageApplyActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewChangedHelper the current notifier so the registration below attaches this
        // activity to it, then restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the white window background is already applied when the
        // notification runs initViews.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so initViews runs after any content view is set,
        // not only this layout.
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
    extends ActivityIntentBuilder<StorageApplyActivity_.IntentBuilder> {

        private Fragment fragment;

        /**
         * Instantiates a new intent builder.
         */
        public IntentBuilder(Context context) {
            super(context, StorageApplyActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context.
            super(fragment.getActivity(), StorageApplyActivity_.class);
            this.fragment = fragment;
        }

        @Override public PostActivityStarter startForResult(int requestCode) {
            // A fragment caller gets the result in its own onActivityResult. An Activity context
            // gets it with the builder's options, and any other context just starts the activity
            // with no result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);

            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned so a transition can be chained after launch.
            return new PostActivityStarter(context);
        }
    }

    /**
     * Creates an intent builder.
     *
     * @param context the context
     * @return the intent builder
     */
    public static StorageApplyActivity_.IntentBuilder intentBuilderForContext(Context context) {
        return new StorageApplyActivity_.IntentBuilder(context);
    }

    /**
     * Creates an intent builder.
     *
     * @param supportFragment the support fragment
     * @return the intent builder
     */
    public static StorageApplyActivity_.IntentBuilder intentBuilderForFragment(Fragment supportFragment) {
        return new StorageApplyActivity_.IntentBuilder(supportFragment);
    }
}

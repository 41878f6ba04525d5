/*
 * Wires MyPromiseSellListActivity to its intent and layout. It copies the defaultType extra into
 * the field before super.onCreate, registers itself for view-changed notifications, and sets the
 * layout. Every setContentView variant then calls initAfterViews, which starts the config load.
 * The nested IntentBuilder starts the screen with that extra, either from a Context or from a
 * support Fragment.
 */
package com.quaronia.main.shop.promisesell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class MyPromiseSellListActivity_ extends MyPromiseSellListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The same key is used as a literal in injectExtras_ and setDefaultType, so all three must
     * stay in step.
     */
    public static final String DEFAULT_TYPE_EXTRA = "defaultType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ so that the registration there goes to this
        // instance's notifier. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so defaultType already holds the intent value
        // before any base-class setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the override below, which notifies the listener and so runs
        // initAfterViews. The config request is sent from this point.
        setContentView(R.layout.activity_my_promise_sell_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView call notifies again. Calling it a second time runs initAfterViews
        // again and sends another config request.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyPromiseSellListActivity_.IntentBuilder intentBuilder(Context context) {
        return new MyPromiseSellListActivity_.IntentBuilder(context);
    }

    public static MyPromiseSellListActivity_.IntentBuilder intentBuilder(Fragment supportFragment) {
        return new MyPromiseSellListActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAfterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectExtras_() {
        // With no extras, or no "defaultType" key, the field keeps its empty-string default. A key
        // stored with a null value sets the field to null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("defaultType")) {
                defaultType = extras_.getString("defaultType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates defaultType only. It does not reload the config or rebuild the
        // fragment.
        super.setIntent(newIntent);
        injectExtras_();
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

    public static class IntentBuilder
        extends ActivityIntentBuilder<MyPromiseSellListActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyPromiseSellListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The Fragment constructor takes its context from fragment.getActivity(), so the
            // fragment must be attached when the builder is created.
            super(fragment.getActivity(), MyPromiseSellListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when given, receives the result. Otherwise an Activity context starts
            // for result with the stored options. Any other context falls back to a plain
            // startActivity, and requestCode is then ignored.
            if (fragment!= null) {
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

        public MyPromiseSellListActivity_.IntentBuilder setDefaultType(String defaultType) {
            // Stores the value under the key that injectExtras_ reads.
            return super.extra("defaultType", defaultType);
        }

    }

}

/*
 * Subclass of MyStockListActivity that reads the defaultType extra, sets the layout and then runs
 * initViews. onCreate makes this instance's notifier current, injects extras and registers the
 * activity on it, calls super.onCreate, restores the previous notifier and finally sets the
 * layout. Each setContentView variant fires the notifier, so onViewChanged calls initViews once
 * per content change. The nested builder creates intents for the activity and starts it from a
 * context or a fragment.
 */
package com.quaronia.main.shop.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MyStockListActivity_
    extends MyStockListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Must match the key that setDefaultType writes in the builder.
     */
    public final static String EXTRA_DEFAULT_TYPE = "defaultType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means initViews runs only after extras are injected and
        // super.onCreate has finished.
        setContentView(R.layout.activity_my_stock_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing extras bundle or key leaves defaultType as it was, which is null on a fresh
        // instance.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_DEFAULT_TYPE)) {
                defaultType = (extras_.getString(EXTRA_DEFAULT_TYPE));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only refreshes the field; a fragment already placed by initViews keeps the value it was
        // built with.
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

    public static MyStockListActivity_.MyStockListActivityBuilder intentBuilder(Context context) {
        return new MyStockListActivity_.MyStockListActivityBuilder(context);
    }

    public static MyStockListActivity_.MyStockListActivityBuilder intentBuilder(Fragment fragment) {
        return new MyStockListActivity_.MyStockListActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class MyStockListActivityBuilder
        extends ActivityIntentBuilder<MyStockListActivity_.MyStockListActivityBuilder>
    {

        private Fragment fragment_;

        public MyStockListActivityBuilder(Context context) {
            super(context, MyStockListActivity_.class);
        }

        public MyStockListActivityBuilder(Fragment fragment) {
            // The fragment must be attached, since its activity becomes the builder's context.
            super(fragment.getActivity(), MyStockListActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment routes the result to that fragment. A context that is
            // not an activity can only start without a result, so requestCode is dropped on that
            // path.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public MyStockListActivity_.MyStockListActivityBuilder setDefaultType(String defaultType) {
            return super.extra("defaultType", defaultType);
        }

    }

}

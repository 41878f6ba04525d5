/*
 * Concrete DirectBidMyStockListActivity that fills the api, params and source fields from the
 * launching Intent before the parent's onCreate, then sets the activity_direct_bid_list layout.
 * Through the view notifier, each setContentView call runs initFragment, which puts a fresh
 * fragment in fl_container. The nested builder creates Intents for this class and starts them from
 * either a Context or a Fragment.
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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class DirectBidMyStockListActivity_
        extends DirectBidMyStockListActivity
        implements HasViews, OnViewChangedListener {

    public static final String KEY_API = "api";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_SOURCE = "source";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Extras are read first, then the listener is registered with the notifier installed by
     * onCreate; the Bundle argument is not read.
     */
    private void setUpListeners(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        // getExtras returns null when the Intent carries no extras, leaving all three fields
        // unchanged.
        Bundle __extras__ = getIntent().getExtras();
        if (__extras__ != null) {
            if (__extras__.containsKey(("api"))) {
                DirectBidMyStockListActivity_.this.api = __extras__.getString(("api"));
            }
            if (__extras__.containsKey(("params"))) {
                DirectBidMyStockListActivity_.this.params = __extras__.getString(("params"));
            }
            if (__extras__.containsKey(("source"))) {
                DirectBidMyStockListActivity_.this.source = __extras__.getString(("source"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The same notifier swap as in the fragments: replace, register, run super.onCreate,
        // restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        setUpListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, yet still reaches onViewChanged because the
        // overridden setContentView notifies viewNotifier directly.
        setContentView(R.layout.activity_direct_bid_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the fields from a new Intent, but the fragment already shown keeps the
        // arguments it was built with, since initFragment is not called here.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public
    static DirectBidMyStockListActivityBuilder newBuilder(Context context) {
        return new DirectBidMyStockListActivityBuilder(context);
    }

    public
    static DirectBidMyStockListActivityBuilder newBuilderFor(Fragment fragment) {
        return new DirectBidMyStockListActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each notification builds a new fragment from the current fields and replaces the one in
        // fl_container.
        initFragment();
    }

    @Override
    @SuppressWarnings("unchecked")
    public
    <T extends View> T internalFindViewById(int id) {
        // Looks up views in the whole activity window, unlike the fragments, which search only
        // their own root view.
        return ((T) findViewById(id));
    }

    public static class DirectBidMyStockListActivityBuilder extends ActivityIntentBuilder<DirectBidMyStockListActivityBuilder> {



        private Fragment fragment;

        public DirectBidMyStockListActivityBuilder(Context context) {
            super(context, DirectBidMyStockListActivity_.class);
        }

        /**
         * The fragment's activity becomes the Intent's context, so the fragment must be attached
         * when this is called.
         */
        public DirectBidMyStockListActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), DirectBidMyStockListActivity_.class);
            this.fragment = fragment;
        }

        public DirectBidMyStockListActivityBuilder api(String api) {
            return super.extra("api", (api));
        }

        public DirectBidMyStockListActivityBuilder params(String params) {
            return super.extra("params", (params));
        }

        public DirectBidMyStockListActivityBuilder source(String source) {
            return super.extra("source", (source));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

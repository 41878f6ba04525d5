/*
 * Subclass that fills the base activity's extras and view fields and starts its setup. onCreate
 * copies the "from" and "defaultIndexType" extras, and every setContentView binds the seven view
 * fields and calls initView. The nested IntentBuilder puts the same extra keys into an intent and
 * starts the activity from a context or a fragment.
 */
package com.quaronia.main.shop.bid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.main.shop.bid.views.BuyBidTabView;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class BidDetailV2Activity_ extends BidDetailV2Activity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys must match those read in loadExtras and written by IntentBuilder.
     */
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_DEFAULT_INDEX_TYPE = "defaultIndexType";
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    /**
     * Creates an intent builder for this activity.
     *
     * @param context The context.
     */
    public static BidDetailV2Activity_.IntentBuilder intentBuilder(Context context) {
        return new BidDetailV2Activity_.IntentBuilder(context);
    }

    /**
     * Creates an intent builder for this activity.
     *
     * @param fragment The fragment.
     */
    public static BidDetailV2Activity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new BidDetailV2Activity_.IntentBuilder(fragment);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is installed as the global notifier only while injection registers this
        // activity as its listener, then the previous notifier is restored. Extras are read before
        // super.onCreate, so the base class sees them. Calling setContentView after super.onCreate
        // then binds views and runs initView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.quaronia.main.R.layout.activity_bid_detail_v2);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies listeners, so any later call rebinds the fields and
        // runs initView again, including another config request.
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent overwrites the extras it carries; keys it lacks keep their previous values.
        super.setIntent(newIntent);
        loadExtras();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without an extras bundle, or without a key, the matching field keeps its current value.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_DEFAULT_INDEX_TYPE)) {
                this.defaultIndexType = extras_.getString(EXTRA_DEFAULT_INDEX_TYPE);
            }
            if (extras_.containsKey(EXTRA_FROM)) {
                this.from = extras_.getString(EXTRA_FROM);
            }
        }
    }


    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null for an id missing from the layout, so such a field stays null.
        tabView = (BuyBidTabView) finder.internalFindViewById(com.quaronia.main.R.id.tab_view);
        topTipsIcon = ((ImageView) finder.internalFindViewById(com.quaronia.main.R.id.iv_top_tips));
        topTipsText = ((TextView) finder.internalFindViewById(com.quaronia.main.R.id.tv_top_tips));
        topTipsLayout = ((LinearLayout) finder.internalFindViewById(com.quaronia.main.R.id.ll_top_tips));
        appBarLayout = ((AppBarLayout) finder.internalFindViewById(com.quaronia.main.R.id.app_bar_layout));
        viewPager = ((ScrollableViewPager) finder.internalFindViewById(com.quaronia.main.R.id.vp_content));
        submitButton = ((Button) finder.internalFindViewById(com.quaronia.main.R.id.btn_submit));
        // initView runs only after every field is assigned, since it uses the tab view, pager and
        // button.
        initView();
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type surfaces as a ClassCastException where the
        // result is assigned.
        return (T) (findViewById(id));
    }


    public static class IntentBuilder
            extends ActivityIntentBuilder<BidDetailV2Activity_.IntentBuilder> {

        private Fragment fragment;


        public IntentBuilder(Context context) {
            super(context, BidDetailV2Activity_.class);
        }


        public BidDetailV2Activity_.IntentBuilder setFrom(String from) {
            return super.extra(EXTRA_FROM, from);
        }


        public BidDetailV2Activity_.IntentBuilder setDefaultIndexType(String defaultIndexType) {
            return super.extra(EXTRA_DEFAULT_INDEX_TYPE, defaultIndexType);
        }


        /**
         * The fragment's activity serves as the context, and the fragment is kept so that results
         * from startForResult go back to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BidDetailV2Activity_.class);
            this.fragment = fragment;
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment starts through that fragment; otherwise an activity
            // context starts for a result.
            Fragment fragment_ = this.fragment;
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                     ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the request
                    // code is dropped and the activity is started without a result.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}

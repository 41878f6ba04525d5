/*
 * Adds to BuyDetailV2Activity the wiring its annotations ask for. The "type", "huabeiId" and
 * "from" string extras are read into fields from each attached intent, and once a content view is
 * set ten views are bound and initAfterViews runs. onCreate installs this activity's own notifier
 * only around super.onCreate so the listener registration lands there, then restores the previous
 * one. It then sets the confirm order layout, which fires onViewChanged. The nested builder makes
 * launch intents with those extras.
 */
package com.quaronia.main.shop.buy;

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
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.bid.views.BuyBidTabView;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.confirm_order)
public final class BuyDetailV2Activity_ extends BuyDetailV2Activity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys; the builder's setters write under the same keys that loadExtras reads.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_HUABEI_ID = "huabeiId";
    public static final String EXTRA_FROM = "from";

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerViewChangedListener(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // Each field is overwritten only when its key is present, so a later intent lacking a key
        // keeps the earlier value.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_HUABEI_ID)) {
                huabeiId = extras_.getString(EXTRA_HUABEI_ID);
            }
            if (extras_.containsKey(EXTRA_FROM)) {
                from = extras_.getString(EXTRA_FROM);
            }
            if (extras_.containsKey(EXTRA_TYPE)) {
                type = extras_.getString(EXTRA_TYPE);
            }
        }
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // All views must be bound before initAfterViews, which uses contentPager, tabView and
        // submitButton at once.
        topTipsIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_top_tips);
        topTipsText = (TextView) hasViews.internalFindViewById(R.id.tv_top_tips);
        topTipsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_top_tips);
        appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.app_bar_layout);
        contentPager = (ScrollableViewPager) hasViews.internalFindViewById(R.id.vp_content);
        totalText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_total);
        submitButton = (Button) hasViews.internalFindViewById(R.id.btn_submit);
        bottomContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_container);
        tabView = (BuyBidTabView) hasViews.internalFindViewById(R.id.tab_view);
        // No cast is needed here, because the generic internalFindViewById infers View.
        topDividerLine = hasViews.internalFindViewById(R.id.top_divider_line);
        initAfterViews();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The swap must bracket super.onCreate: registration goes to the notifier current at that
        // moment, and restoring the old one leaves other components' notifiers alone.
        final OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
        setContentView(R.layout.activity_confirm_order_v2);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so the views get bound whichever is used. A
        // second call binds again and reruns initAfterViews, which creates a new adapter and
        // requests the config again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so a replaced intent also replaces type, huabeiId and from.
        loadExtras();
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static BuyDetailV2ActivityBuilder intentBuilder(final Context context) {
        return new BuyDetailV2ActivityBuilder(context);
    }

    public static BuyDetailV2ActivityBuilder intentBuilder(final Fragment fragment) {
        return new BuyDetailV2ActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Unchecked cast; a wrong expected type fails where the result is used.
        return (T) findViewById(id);
    }

    public static class BuyDetailV2ActivityBuilder extends ActivityIntentBuilder<BuyDetailV2ActivityBuilder> {

        private Fragment fragment;

        public BuyDetailV2ActivityBuilder(final Context context) {
            super(context, BuyDetailV2Activity_.class);
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            // From a fragment, the result comes back to that fragment, and from an Activity the
            // stored options are passed. Any other context starts the activity without a result,
            // ignoring requestCode.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public BuyDetailV2ActivityBuilder(final Fragment fragment) {
            // The fragment's host activity is the context for the intent.
            super(fragment.getActivity(), BuyDetailV2Activity_.class);
            this.fragment = fragment;
        }

        @Override
        public BuyDetailV2ActivityBuilder type(final String type) {
            // Stored under "type", the key loadExtras reads into the type field that the config
            // request sends.
            return super.extra(EXTRA_TYPE, type);
        }

        public BuyDetailV2ActivityBuilder setHuabeiId(final String huabeiId) {
            return super.extra(EXTRA_HUABEI_ID, huabeiId);
        }

        public BuyDetailV2ActivityBuilder setFrom(final String from) {
            return super.extra(EXTRA_FROM, from);
        }

    }

}

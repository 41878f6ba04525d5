/*
 * Subclass of OwnDetailActivity that supplies its injected parts. It reads the "orders" and "uid"
 * intent extras into tabs and uid, sets the content layout, finds the segment control, pager and
 * back button, and then calls setupViews. onCreate swaps in this instance's OnViewChangedNotifier,
 * so the overridden setContentView ends in onViewChanged on this same object. The nested
 * IntentBuilder starts the screen with those extras.
 */
package com.quaronia.main.shop.own;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(value = R.string.own)
public final class OwnDetailActivity_ extends OwnDetailActivity
        implements HasViews, OnViewChangedListener {
    /**
     * These keys match the ones read by loadExtras and written by IntentBuilder. "orders" fills
     * the tabs field.
     */
    public static final String ORDERS_EXTRA = "orders";
    public static final String UID_EXTRA = "uid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this creation only and then restored. The
        // registration in prepareInjection therefore goes to this instance's notifier without
        // touching other instances.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras load before the layout is set, so tabs and uid already hold their final values
        // when setupViews runs from onViewChanged.
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after super.onCreate has registered for events. The overridden setContentView
        // then fires onViewChanged, which runs setupViews.
        setContentView(R.layout.activity_own_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static OwnDetailActivity_.IntentBuilder intent(Context context) {
        return new OwnDetailActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are filled before setupViews, which uses them without a null check.
        segmentController = (SegmentController) hasViews.
                internalFindViewById(R.id.segment_controller);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.searchViewPager);
        View view_btn_back = hasViews.internalFindViewById(R.id.btn_back);
        // The back button is optional in the layout. If it is absent, no click handler is bound.
        if (view_btn_back != null) {
            view_btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        setupViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // With no "orders" key, the default own/want list from the field initialiser stays in
            // place.
            if (extras_.containsKey("orders")) {
                tabs = ((ArrayList<String>) extras_.getStringArrayList("orders"));
            }
            if (extras_.containsKey("uid")) {
                uid = extras_.getLong("uid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields change here. Views and pages already built by setupViews are not
        // rebuilt.
        loadExtras();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<OwnDetailActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, OwnDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // If a fragment is held, the activity starts from that fragment. Otherwise an Activity
            // context starts it with lastOptions. A non-Activity context can only use a plain
            // start, so requestCode is then dropped.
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

        /**
         * Sets the tab keys in page order. loadExtras reads them back into tabs.
         */
        public OwnDetailActivity_.IntentBuilder setOrders(ArrayList<String> orders) {
            return super.extra("orders", orders);
        }

        public OwnDetailActivity_.IntentBuilder setUid(long uid) {
            return super.extra("uid", uid);
        }
    }
}

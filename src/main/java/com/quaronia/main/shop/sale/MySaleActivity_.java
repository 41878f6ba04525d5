/*
 * Subclass of MySaleActivity that carries out the view lookups and intent-extra reading that the
 * annotations on MySaleActivity ask for. onCreate installs this activity's notifier, reads
 * defaultSelectType from the intent, runs the parent onCreate, restores the previous notifier and
 * then sets the layout. Each setContentView variant fires the notifier, and onViewChanged then
 * looks up the three views and calls initView. IntentBuilder builds the intent that starts this
 * class, carrying the default tab under the "defaultSelectType" key.
 */
package com.quaronia.main.shop.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MySaleActivity_ extends MySaleActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The listener is registered with this notifier, so only this activity's setContentView calls
     * reach its onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static final String EXTRA_DEFAULT_SELECT_TYPE = "defaultSelectType";

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before the layout is set, so defaultSelectType
        // is in place when initView chooses the starting tab.
        readIntentExtras();
    }

    private void readIntentExtras() {
        BaseBundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_DEFAULT_SELECT_TYPE)) {
                // A key present with a null value stores null, and getTypeIndex maps that to the
                // first tab.
                this.defaultSelectType = extras_.getString(EXTRA_DEFAULT_SELECT_TYPE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        segmentController = (SegmentController)hasViews.internalFindViewById(R.id.segment_controller);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.vp_sale);
        messageNumView = (TextView) hasViews.internalFindViewById(R.id.tv_message_num);
        // initView runs here on every setContentView call, so setting the layout a second time
        // would add four more fragments to the list.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around super.onCreate, so registrations made in that
        // window go to this activity's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout after super.onCreate means views are bound and initView runs only
        // once the EventBus registration is done.
        setContentView(R.layout.activity_my_sale);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates defaultSelectType but does not re-run initView, so the shown tab
        // stays the same.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static MySaleActivity_.IntentBuilder intentBuilder(Context context) {
        return new MySaleActivity_.IntentBuilder(context);
    }

    public static MySaleActivity_.IntentBuilder fragmentIntentBuilder(Fragment supportFragment) {
        return new MySaleActivity_.IntentBuilder(supportFragment);
    }
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MySaleActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            // The fragment's activity serves as the context that the intent is built with.
            super(supportFragment.getActivity(), MySaleActivity_.class);
            fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start delivers the result to that fragment; a context that is not an
            // Activity falls back to a plain start that returns no result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder defaultSelectType(String defaultSelectType) {
            return super.extra(EXTRA_DEFAULT_SELECT_TYPE, defaultSelectType);
        }

    }

}

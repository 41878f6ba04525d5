/*
 * Subclass of MyNiceResaleActivity that does the annotation injection. It reads the type and title
 * intent extras, looks up the three views, and then calls init. onCreate registers this activity
 * as a view-change listener around super.onCreate and then sets the layout. Each setContentView
 * override notifies the listener, which runs onViewChanged, so init only runs after the views are
 * found. IntentBuilder writes extras under the same keys that loadExtras reads, and it can start
 * the activity from a fragment, an activity or a plain context.
 */
package com.quaronia.main.shop.myniceresale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.shop.myniceresale.views.SegmentController2;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MyNiceResaleActivity_
    extends MyNiceResaleActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Holds the listener registered in setupInjection; notifying it on each content change repeats
     * the view lookup and init.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static MyNiceResaleActivity_.IntentBuilder intentBuilder(Context context) {
        return new MyNiceResaleActivity_.IntentBuilder(context);
    }

    public static MyNiceResaleActivity_.IntentBuilder intentBuilder(androidx.fragment.app.Fragment supportFragment) {
        return new MyNiceResaleActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the static current one so the registration in setupInjection lands
        // here. The previous notifier is restored after super.onCreate so that other injected
        // objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Extras are loaded before super.onCreate and before the layout, so type and title are set
        // by the time init reads them.
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call comes after the previous notifier is restored, yet the listener still fires
        // because the override notifies this instance's own notifier directly.
        setContentView(R.layout.activity_mynice_resale);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change rebinds the views and calls init again, so a second setContentView
        // sends the request a second time.
        notifier.notifyViewChanged(this);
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

    private void setupInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final static String EXTRA_TYPE = "type";
    public final static String EXTRA_TITLE = "title";

    /**
     * Only keys that are present overwrite the fields. A missing key keeps the earlier value,
     * including the "in_resale" default that init wrote into type.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                type = extras_.getString("type");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
        }
    }

    /**
     * A new intent refreshes type and title but does not run init again, so the current pages do
     * not change.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts rely on these ids holding views of these classes; an id not found leaves the
        // field null.
        segmentController = ((SegmentController2) hasViews.internalFindViewById(R.id.resale_segment_controller));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.resale_vp));
        swipeRefresh = ((NiceSwipeRefreshLayout) hasViews.internalFindViewById(R.id.resale_sw));
        init();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MyNiceResaleActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyNiceResaleActivity_.class);
        }

        /**
         * The fragment's activity supplies the context, and the fragment is kept so that results
         * come back to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyNiceResaleActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public MyNiceResaleActivity_.IntentBuilder type(String type) {
            return super.extra("type", type);
        }

        public MyNiceResaleActivity_.IntentBuilder title(String title) {
            return super.extra("title", title);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

    }

}

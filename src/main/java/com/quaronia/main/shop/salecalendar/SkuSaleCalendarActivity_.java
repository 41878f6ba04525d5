/*
 * Subclass that wires SkuSaleCalendarActivity's annotations: it copies the intent extras into the
 * protected fields, inflates the layout, looks up the views and then calls initViews. onCreate
 * installs its own notifier while the superclass's onCreate runs, then sets the content view,
 * which triggers onViewChanged. Later setContentView calls repeat the view binding, and setIntent
 * repeats the extra loading. IntentBuilder lets callers start the screen with typed extras.
 */
package com.quaronia.main.shop.salecalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.salecalendar.views.MonthHeaderView;
import com.quaronia.main.shop.salecalendar.views.SkuCalendarTabView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuSaleCalendarActivity_ extends SkuSaleCalendarActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys; loadExtras reads the same literal strings, so a key renamed here alone would
     * stop reaching the field.
     */
    public static final String YEAR_EXTRA = "year";
    public static final String MONTH_EXTRA = "month";
    public static final String SKU_ID_EXTRA = "skuId";
    public static final String SHOW_FILTER_EXTRA = "showFilter";
    public static final String SAVE_FILTER_EXTRA = "saveFilter";
    public static final String SKU_FILTER_PARAM_EXTRA = "skuFilterParam";

    /**
     * Collects the view-changed listeners registered during onCreate and notifies them after each
     * setContentView.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public static IntentBuilder builderForFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder builderForContext(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int resourceId) {
        return ((T) findViewById(resourceId));
    }

    /**
     * Registers this activity with the notifier installed at that moment, which is notifier_, and
     * reads the extras before super.onCreate, so the fields are set before any view work.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Only keys that are present overwrite fields, so missing extras leave null or false, and a
     * null bundle leaves every field unchanged.
     */
    private void loadExtras() {
        final Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("year")) {
                year = bundle_.getString("year");
            }
            if (bundle_.containsKey("month")) {
                month = bundle_.getString("month");
            }
            if (bundle_.containsKey("skuId")) {
                skuId = bundle_.getString("skuId");
            }
            if (bundle_.containsKey("showFilter")) {
                showFilter = bundle_.getBoolean("showFilter");
            }
            if (bundle_.containsKey("saveFilter")) {
                saveFilter = bundle_.getBoolean("saveFilter");
            }
            if (bundle_.containsKey("skuFilterParam")) {
                skuFilterParam = ((SkuFilterParam) bundle_.getParcelable("skuFilterParam"));
            }
        }
    }

    /**
     * Binds all five annotated views, then calls initViews. Each later setContentView runs this
     * again, including a new title and data request.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((MonthHeaderView) hasViews.internalFindViewById(R.id.head_view));
        tabView = ((SkuCalendarTabView) hasViews.internalFindViewById(R.id.tab_view));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.fragment_view_pager));
        nextButton = ((TextView) hasViews.internalFindViewById(R.id.titlebar_next_btn));
        guideView = ((ImageView) hasViews.internalFindViewById(R.id.iv_guide));
        initViews();
    }

    /**
     * Order matters: swap in notifier_, inject, run the parent onCreate (window background and
     * EventBus registration), restore the previous notifier, then inflate, which fires
     * onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sku_sale_calendar);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    /**
     * A new intent refreshes the extra fields only; views and loaded data are not rebuilt here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View viewRoot) {
        super.setContentView(viewRoot);
        notifier_.notifyViewChanged(this);
    }

    /**
     * Builds the launch intent. The fragment constructor keeps the fragment so that a result goes
     * back to it rather than to its activity.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_.class);
            this.fragment = fragment;
        }

        public com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_.IntentBuilder year(String year) {
            return super.extra("year", year);
        }

        public com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_.IntentBuilder month(String month) {
            return super.extra("month", month);
        }

        public com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_.IntentBuilder withSkuId(String skuId) {
            return super.extra("skuId", skuId);
        }

        public com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_.IntentBuilder withShowFilter(boolean showFilter) {
            return super.extra("showFilter", showFilter);
        }

        public com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_.IntentBuilder withSaveFilter(boolean saveFilter) {
            return super.extra("saveFilter", saveFilter);
        }

        public com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_.IntentBuilder withSkuFilterParam(SkuFilterParam skuFilterParam) {
            return super.extra("skuFilterParam", skuFilterParam);
        }

        /**
         * With a fragment, the fragment starts the activity. With an Activity context,
         * ActivityCompat starts it with lastOptions. Any other context uses a plain startActivity,
         * which delivers no result.
         */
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

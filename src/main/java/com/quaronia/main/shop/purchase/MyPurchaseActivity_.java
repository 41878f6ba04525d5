/*
 * Subclass of MyPurchaseActivity that reads the launch extra and binds views. onCreate installs
 * its own notifier, registers itself and copies the "defaultType" extra into type before
 * super.onCreate, then calls setContentView. Each setContentView override fires the notifier,
 * whose onViewChanged binds the pager and segment control and then runs initView. setIntent reads
 * the extra again. The nested intent builder starts this activity from a Context or a Fragment,
 * with the extra set by withDefaultType.
 */
package com.quaronia.main.shop.purchase;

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

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentControllerWithRedDotView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.my_purchase)
public final class MyPurchaseActivity_ extends MyPurchaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Extra key; readExtras and withDefaultType use the same literal.
     */
    public static final String DEFAULT_TYPE_ARG = "defaultType";

    public static MyPurchaseActivityIntentBuilder intentBuilder(Context context)
    {
        return new MyPurchaseActivityIntentBuilder(context);
    }

    public static MyPurchaseActivityIntentBuilder intentBuilder(Fragment fragment)
    {
        return new MyPurchaseActivityIntentBuilder(fragment);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so type is already set when initView later reads it.
        readExtras();
    }

    private void readExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("defaultType"))
            {
                // The extra key is "defaultType", while the field it fills is type.
                type = bundle.getString("defaultType");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Called after the previous notifier has been restored, yet each setContentView override
        // fires onViewChangedNotifier_ directly, so this activity's onViewChanged still runs.
        setContentView(R.layout.activity_my_purchase);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        segmentController = (SegmentControllerWithRedDotView)hasviews.internalFindViewById(R.id.segment_controller);
        viewPager = (ViewPager)hasviews.internalFindViewById(R.id.vp_sale);
        // initView runs only after both fields have been assigned.
        initView();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Only type is refreshed here; this method does not call initView again or change the
        // selected page.
        readExtras();
    }

    public static class MyPurchaseActivityIntentBuilder extends ActivityIntentBuilder<MyPurchaseActivityIntentBuilder>
    {

        private Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Launch order: with a fragment the fragment starts it and receives the result; with
            // an Activity context ActivityCompat starts it with any options; any other context
            // falls back to startActivity, and no result comes back.
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, i);
            } else
            if (context instanceof Activity)
            {
                Activity activity = (Activity)context;
                ActivityCompat.startActivityForResult(activity, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public MyPurchaseActivityIntentBuilder withDefaultType(String s)
        {
            return super.extra("defaultType", s);
        }

        public MyPurchaseActivityIntentBuilder(Context context)
        {
            super(context, MyPurchaseActivity_.class);
        }

        public MyPurchaseActivityIntentBuilder(Fragment fragment1)
        {
            // The fragment's activity becomes the context, and the fragment is kept so
            // startForResult can route the result to it.
            super(fragment1.getActivity(), MyPurchaseActivity_.class);
            fragment = fragment1;
        }
    }

}

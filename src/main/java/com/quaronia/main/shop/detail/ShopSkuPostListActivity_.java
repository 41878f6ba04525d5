/*
 * Extends ShopSkuPostListActivity so its goodsId and type extras are filled from the intent and
 * its initView runs once the layout is set. onCreate installs this activity's notifier, copies the
 * extras, registers the listener, runs the superclass onCreate, restores the previous notifier and
 * sets the post list layout, whose setContentView override fires onViewChanged. The nested builder
 * writes the same two keys and chooses how to start the activity.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShopSkuPostListActivity_ extends ShopSkuPostListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by injectExtras_ and the builder's goodsId and type setters.
     */
    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_TYPE = "type";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void afterInjectionInit(Bundle bundle)
    {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * goodsId is read with getLong, so a value stored under "goodsId" with another type reads as
     * 0; absent keys leave fields unchanged.
     */
    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("goodsId"))
                goodsId = bundle.getLong("goodsId");
            if (bundle.containsKey("type"))
                type = bundle.getString("type");
        }
    }

    public static ShopSkuPostListIntentBuilder intentBuilder(Context context)
    {
        return new ShopSkuPostListIntentBuilder(context);
    }

    public static ShopSkuPostListIntentBuilder intentBuilder(Fragment fragment)
    {
        return new ShopSkuPostListIntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        afterInjectionInit(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
        // Same layout as the parent's annotation; setting it here is what triggers onViewChanged
        // and so builds the fragment, using the extras injected before super.onCreate.
        setContentView(R.layout.activity_sku_post_list);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Delegates to the parent's initView, which creates and places the post list fragment;
        // each setContentView call repeats this.
        initView();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-injects so a later intent's goodsId and type replace the fields; the fragment already
     * shown is not rebuilt by this call.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras_();
    }

    public static class ShopSkuPostListIntentBuilder extends ActivityIntentBuilder<ShopSkuPostListIntentBuilder>
    {

        private Fragment fragment_;

        /**
         * A fragment-built builder starts through the fragment, an Activity context through
         * ActivityCompat with the stored options, and any other context with a plain start that
         * returns no result.
         */
        @Override
        public PostActivityStarter startForResult(int i)
        {
            if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, i);
            } else if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public ShopSkuPostListIntentBuilder goodsId(long l)
        {
            return super.extra("goodsId", l);
        }

        // Overrides the base builder's type(String): puts the "type" extra instead of setting the intent type.
        @Override
        public ShopSkuPostListIntentBuilder type(String s)
        {
            return super.extra("type", s);
        }

        public ShopSkuPostListIntentBuilder(Context context)
        {
            super(context, ShopSkuPostListActivity_.class);
        }

        public ShopSkuPostListIntentBuilder(Fragment fragment)
        {
            super(fragment.getActivity(), ShopSkuPostListActivity_.class);
            fragment_ = fragment;
        }
    }

}

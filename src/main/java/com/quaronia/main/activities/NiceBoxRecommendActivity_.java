/*
 * Opens the recommendation screen and provides an intent builder that can carry a title extra.
 * onCreate first checks the intent extras for a title, then makes this instance's notifier current
 * during the parent's onCreate and restores it. It then sets the layout, and the setContentView
 * override fires onViewChanged. onViewChanged calls showRecommendFragment to set the title bar and
 * commit a fragment. setIntent repeats the extra check whenever the intent is replaced.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NiceBoxRecommendActivity_
    extends NiceBoxRecommendActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by every setContentView overload.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Extras are checked before super.onCreate; getIntent already returns the launch intent at
        // this point.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        readTitleExtra();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout triggers onViewChanged and with it the fragment transaction.
        setContentView(R.layout.tag_followers_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Every later content change runs showRecommendFragment again, adding another fragment and
        // back-stack entry.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    /**
     * Returns a builder whose intent targets this subclass rather than NiceBoxRecommendActivity.
     */
    public static NiceBoxRecommendActivity_.NiceBoxRecommendActivityBuilder newBuilder(Context context)
    {
        return new NiceBoxRecommendActivity_.NiceBoxRecommendActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // Default key handling still runs after onBackPressed.
        return super.onKeyDown(i, keyevent);
    }

    private void readTitleExtra()
    {
        // getExtras returns null for an intent with no extras, hence the null check before
        // containsKey.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("title"))
        {
            bundle.getString("title");
        }
    }

    @Override
    public final void setIntent(Intent intent)
    {
        // Runs the extra check again whenever code replaces the intent through setIntent.
        super.setIntent(intent);
        readTitleExtra();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        showRecommendFragment();
    }

    public static final class NiceBoxRecommendActivityBuilder extends ActivityIntentBuilder<NiceBoxRecommendActivity_.NiceBoxRecommendActivityBuilder>
    {

        public NiceBoxRecommendActivityBuilder(Context context)
        {
            super(context, NiceBoxRecommendActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // Only an Activity gets the request code; other contexts start the screen without
            // expecting a result.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity) context, intent, i, null);
            } else if (Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the title under "title", the key readTitleExtra checks, and returns this builder
         * for chaining.
         */
        public final NiceBoxRecommendActivity_.NiceBoxRecommendActivityBuilder withTitle(String s)
        {
            return super.extra("title", s);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast taken from the caller's target type.
        return (T) findViewById(id);
    }
}

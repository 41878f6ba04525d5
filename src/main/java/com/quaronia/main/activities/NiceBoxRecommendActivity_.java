package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Binds NiceBoxRecommendActivity and reads the title extra from the launching intent.
 */
public final class NiceBoxRecommendActivity_
    extends NiceBoxRecommendActivity
    implements ViewFinder, InjectionTarget
{

    private final ViewInjector injector = new ViewInjector();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The injector is current only during the parent's onCreate and is restored after it.
        ViewInjector previous = ViewInjector.replace(injector);
        // Extras are read before the parent's onCreate runs.
        readTitleExtra();
        ViewInjector.register((InjectionTarget) this);
        super.onCreate(bundle);
        ViewInjector.replace(previous);
        // The layout is set after the parent's onCreate; the setContentView override then calls
        // onViewsReady.
        setContentView(2130903096);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView variant triggers binding again.
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViews((ViewFinder) this);
    }

    public static NiceBoxRecommendActivity_.NiceBoxRecommendActivityBuilder newBuilder(Context context)
    {
        return new NiceBoxRecommendActivity_.NiceBoxRecommendActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkVersion() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            // Only the first back press (repeat count 0) is forwarded; super still gets the event.
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    /**
     * Does nothing when the intent has no extras or no "title" key.
     */
    private void readTitleExtra()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("title"))
        {
            bundle.getString("title");
        }
    }

    @Override
    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A replaced intent has its extras read the same way as the one the activity started with.
        readTitleExtra();
    }

    @Override
    public final void onViewsReady(ViewFinder viewfinder)
    {
        // The fragment is shown only after binding is done.
        showRecommendFragment();
    }

    public static final class NiceBoxRecommendActivityBuilder extends ActivityIntentBuilder<NiceBoxRecommendActivity_.NiceBoxRecommendActivityBuilder>
    {

        public NiceBoxRecommendActivityBuilder(Context context)
        {
            super(context, NiceBoxRecommendActivity_.class);
        }

        @Override
        public final void startForResult(int i)
        {
            // An Activity context starts through ActivityCompat; other contexts use a plain start.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
            } else if (Build.VERSION.SDK_INT >= 16)
            {
                // From API 16 the overload that takes options is used, with null options.
                context.startActivity(intent, null);
            } else
            {
                context.startActivity(intent);
            }
        }

        public final NiceBoxRecommendActivity_.NiceBoxRecommendActivityBuilder withTitle(String s)
        {
            // Stored under "title", the key readTitleExtra checks.
            return super.putExtra("title", s);
        }
    }

}

/*
 * Adds view-change wiring to CampaignActivity. onCreate registers this activity on its own
 * notifier around the parent onCreate, then sets the layout. Each setContentView overload notifies
 * it, so onViewChanged runs initCampaign. No intent builder is offered for this class.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampaignActivity_ extends CampaignActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CampaignActivity_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Swapping in injector while registering attaches this activity to it; the previous
        // notifier returns after super.onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Each later setContentView call runs initCampaign again and adds another fragment.
        setContentView(R.layout.tag_followers_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    // 覆写源码方法
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // When AppUtils.getSdkInt() is below 5, a first back press calls onBackPressed, and the
        // event still reaches the parent.
        if (AppUtils.getSdkInt() < 5)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyevent.getRepeatCount() == 0)
                onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        initCampaign();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's view type.
        return (T) findViewById(id);
    }
}

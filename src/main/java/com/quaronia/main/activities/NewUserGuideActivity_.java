package com.quaronia.main.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.fragments.NewUserGuideLikePhotoFragment_;

import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Binds NewUserGuideActivity and shows the first guide fragment once views are ready.
 */
public final class NewUserGuideActivity_
    extends NewUserGuideActivity
    implements ViewFinder, InjectionTarget
{

    private final ViewInjector injector = new ViewInjector();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The injector is current only while the parent's onCreate runs; the earlier one is
        // restored afterwards.
        ViewInjector previous = ViewInjector.replace(injector);
        ViewInjector.register((InjectionTarget) this);
        super.onCreate(bundle);
        ViewInjector.replace(previous);
        // The layout is set after the parent's onCreate, which leads to onViewsReady.
        setContentView(2130903114);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView variant notifies the injector, so each call runs onViewsReady
        // again.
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

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkVersion() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewsReady(ViewFinder viewfinder)
    {
        // A new fragment is created on every onViewsReady, so another setContentView call would
        // replace the container's fragment again.
        NewUserGuideLikePhotoFragment_ newuserguidelikephotofragment_ = new NewUserGuideLikePhotoFragment_();
        FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
        fragmenttransaction.replace(2131624176, newuserguidelikephotofragment_);
        // The transaction goes onto the back stack even though the parent ignores back presses.
        fragmenttransaction.addToBackStack(null);
        fragmenttransaction.commit();
    }
}

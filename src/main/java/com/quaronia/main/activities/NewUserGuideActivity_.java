/*
 * Shows the new-user guide by placing a NewUserGuideLikePhotoFragment_ in the screen's container
 * once its layout is set. onCreate makes this instance's notifier current during the parent's
 * onCreate, restores the previous one, then sets the layout. The setContentView override fires
 * onViewChanged, which commits the fragment transaction.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.fragments.NewUserGuideLikePhotoFragment_;

import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserGuideActivity_
    extends NewUserGuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView overload fires it to run onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Registrations made during the parent's onCreate go to injector while it is current.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout here triggers onViewChanged, so the fragment is added only after
        // super.onCreate returns.
        setContentView(R.layout.new_user_guide_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Each content change commits another replace and another back-stack entry.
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

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            // The parent's onBackPressed has an empty body, so this call does nothing for this
            // class.
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // A new fragment instance on every view change, never a reused one.
        NewUserGuideLikePhotoFragment_ newuserguidelikephotofragment_ = new NewUserGuideLikePhotoFragment_();
        FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
        fragmenttransaction.replace(R.id.id_new_user_guide_activity, newuserguidelikephotofragment_);
        // Adds an unnamed back-stack entry for the replace.
        fragmenttransaction.addToBackStack(null);
        // commit schedules the transaction; the fragment is attached on a later pass of the main
        // thread, not inside this call.
        fragmenttransaction.commit();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast chosen by the caller's target type.
        return (T) findViewById(id);
    }
}

/*
 * Gives the tribe creation screen its layout and an intent builder. onCreate installs this
 * instance's view-change notifier only around the superclass onCreate, then sets the layout. Each
 * setContentView overload notifies that notifier after the content is set. No views or extras are
 * bound here, and the builder adds no extras, so the flow always starts at the name step.
 */
package com.quaronia.main.activities;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import unnamed.AppUtils;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CreateTribeActivity_ extends CreateTribeActivity
    implements HasViews
{

    /**
     * Installed as the current notifier only during the superclass onCreate, and notified again by
     * every setContentView overload.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CreateTribeActivity_()
    {
    }

    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below SDK 5, the first press that is not a repeat is routed to onBackPressed, which
        // walks back through the steps.
        if(AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        // The notifier swap brackets this call alone. The previous notifier is back in place
        // before the layout is set.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.create_tribe_activity);
    }

    @Override
    public final void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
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

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive a result; any other context starts the
            // screen without one.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }


        public IntentBuilder(Context context)
        {
            super(context, CreateTribeActivity_.class);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller expecting a different view type fails only where the
        // result is assigned.
        return (T) findViewById(id);
    }
}

/*
 * Extends RegisterLoginAntispamActivity with intent building, extra loading and view-change
 * notification. A caller builds an intent through intentBuilder, optionally sets the isRegister
 * flag, and starts it. On creation, loadExtras copies that flag into useAlternateText before the
 * parent's onCreate runs. Each setContentView overload forwards to the parent and then tells the
 * private OnViewChangedNotifier that views changed, passing this activity as the view finder.
 * setIntent reloads the extras, so a replaced intent updates the field.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Declared final, so its lifecycle overrides cannot be changed by a further subclass.
 */
public final class RegisterLoginAntispamActivity_ extends RegisterLoginAntispamActivity
    implements HasViews
{
    public static final class RegisterLoginAntispamIntentBuilder
        extends ActivityIntentBuilder<RegisterLoginAntispamIntentBuilder>
    {

        /**
         * Launches the built intent. From an Activity it goes through ActivityCompat with the request
         * code. Other contexts use startActivity, with the null-options overload only from API 16.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The activity starts before this returns; the PostActivityStarter is only built from
            // the same context.
            a(requestCode);
            return new PostActivityStarter(context);
        }

        public final void a(int i)
        {
            if (context instanceof Activity)
            {
                androidx.core.app.ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
                return;
            } else
            {
                context.startActivity(intent);
                return;
            }
        }

        /**
         * Stores the flag under "isRegister", the key that loadExtras reads into useAlternateText.
         */
        public final RegisterLoginAntispamIntentBuilder setRegister(boolean flag)
        {
            return super.extra("isRegister", flag);
        }

        public RegisterLoginAntispamIntentBuilder(Context context)
        {
            super(context, RegisterLoginAntispamActivity_.class);
        }
    }


    /**
     * Per-instance notifier that receives the view-change events raised by the setContentView
     * overloads.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public static RegisterLoginAntispamIntentBuilder intentBuilder(Context context)
    {
        return new RegisterLoginAntispamIntentBuilder(context);
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Assigns only when the key is present, so an intent without it leaves useAlternateText
        // unchanged rather than resetting it to false.
        if (bundle != null && bundle.containsKey("isRegister"))
        {
            useAlternateText = bundle.getBoolean("isRegister");
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Below platform level 5, a non-repeated back key is sent to onBackPressed by
        // hand.
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Makes helper the current notifier while the parent's onCreate runs, so any listener
        // registered there attaches to this instance. loadExtras comes first, so the parent
        // already sees the flag.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(helper);
        loadExtras();
        super.onCreate(bundle);
        // Restores the notifier that was current before, so later registrations elsewhere do not
        // land on helper.
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // The notification follows the parent call, so listeners can find the views that were just
        // set.
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent intent)
    {
        // Reloads the extras after the new intent is stored, because loadExtras reads through
        // getIntent.
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the expected view type is not verified here, so a wrong type fails where
        // the caller assigns the result.
        return (T) findViewById(id);
    }
}
